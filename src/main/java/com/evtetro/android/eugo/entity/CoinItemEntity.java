/*
 * Holds one coin balance change read by Gson: the change amount, change type, business type,
 * creation time as text and an order number.
 */
package com.evtetro.android.eugo.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Java field orderId is filled from the JSON key orderNo, so code and JSON use different
 * names.
 */
public class CoinItemEntity implements Serializable {

    /**
     * 积分变化
     */
    @SerializedName("coins")
    public int coins;
    /**
     * 积分变化类型
     */
    @SerializedName("changeType")
    public int changeType;

    /**
     * 类型
     */
    @SerializedName("businessType")
    public int businessType;

    /**
     * 变化时间
     */
    @SerializedName("createTime")
    public String createTime;

    /**
     * 订单号
     */
    @SerializedName("orderNo")
    public String orderId;
}
