/*
 * Goods summary with price, stock, sales and listing state. The price is a string paired with
 * currencyUnit, and goodsOnOffStatus is tracked apart from goodsStatus.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommodityInfo implements Serializable {

    @SerializedName("id")
    public long id;//商品id
    @SerializedName("goodsStatus")
    public int goodsStatus;//商品状态
    @SerializedName("goodsTitle")
    public String goodsTitle;//商品名称
    @SerializedName("goodsPrice")
    public String goodsPrice;//商品价格
    @SerializedName("currencyUnit")
    public String currencyUnit;//商品单位
    @SerializedName("masterImg")
    public String masterImg;//商品封面
    @SerializedName("createTime")
    public String createTime;//创建时间
    @SerializedName("sales")
    public int sales;//商品销量
    @SerializedName("stock")
    public int stock;//商品库存
    /**
     * Only 1 and 2 are defined, so a 0 left by a missing key means neither.
     */
    @SerializedName("goodsOnOffStatus")
    public int goodsOnOffStatus;//上下架状态 1-上架中 2-已下架
}
