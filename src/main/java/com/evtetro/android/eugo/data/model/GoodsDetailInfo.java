/*
 * Full product detail mapped from JSON: title, seller, yes/no flags, an HTML description, a
 * minimum shipping fee, album image URLs, and per-variant SKUs with their own price, stock and
 * attribute text. GoodsSKU is a non-static inner class, so each SKU is tied to an enclosing
 * GoodsDetailInfo.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailInfo implements Serializable {

    public class GoodsSKU implements Serializable {

        @SerializedName("skuId")
        public long skuId;
        /**
         * stock and sellPrice are strings, so comparing or summing them needs parsing first.
         */
        @SerializedName("stock")
        public String stock;
        @SerializedName("currencyUnit")
        public String currencyUnit;
        @SerializedName("goodsAttr")
        public String goodsAttr;
        @SerializedName("sellPrice")
        public String sellPrice;

    }

    /**
     * id is a boxed Long, so it is null rather than 0 when absent, unlike the int flags below,
     * which default to 0.
     */
    @SerializedName("id")
    public Long id;
    @SerializedName("goodsTitle")
    public String goodsTitle;
    @SerializedName("sellerId")
    public String sellerId;
    @SerializedName("whetherCollection")
    public int whetherCollection;
    @SerializedName("whetherPlatGuarantee")
    public int whetherPlatGuarantee;
    @SerializedName("whetherSellerAuth")
    public int whetherSellerAuth;
    @SerializedName("goodsDetailHtml")
    public String goodsDetailHtml;
    @SerializedName("whetherDelete")
    public int whetherDelete;
    @SerializedName("whetherSales")
    public int whetherSales;
    @SerializedName("whetherFreePost")
    public int whetherFreePost;
    @SerializedName("minTransFee")
    public String minTransFee;
    @SerializedName("sellerHxImId")
    public String sellerHxImId;
    @SerializedName("sellerHxImToken")
    public String sellerHxImToken;
    @SerializedName("goodsSkuList")
    public List<GoodsSKU> goodsSkuList;
    @SerializedName("albums")
    public List<String> albums;
}
