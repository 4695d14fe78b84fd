/*
 * Goods list item plus the sort codes. The Java names differ from the JSON keys: for example,
 * goodsTitle fills goodsname and masterImg fills goodsimage.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsInfo implements Serializable {

    /**
     * Codes 1 to 6. Complex and new product each stand alone, while sales and price each have a
     * descending code (2, 3) and an ascending one (5, 6).
     */
    public static final int SORT_COMPLEX = 1;    //综合
    public static final int SORT_SALES_DESC = 2;    //销量降序
    public static final int SORT_PRICE_DESC = 3;    //价格降序
    public static final int SORT_NEW_PRODUCT = 4; //新品
    public static final int SORT_SALES_ASC = 5;    //销量升序
    public static final int SORT_PRICE_ASC = 6;    //价格升序

    @SerializedName("id")
    public Long id;
    @SerializedName("whetherDelete")
    public int whetherDelete;
    @SerializedName("whetherSales")
    public int whetherSales;
    @SerializedName("goodsTitle")
    public String goodsname;
    @SerializedName("currencyUnit")
    public String unit;
    @SerializedName("goodsPrice")
    public String goodsprice;
    @SerializedName("masterImg")
    public String goodsimage;
}
