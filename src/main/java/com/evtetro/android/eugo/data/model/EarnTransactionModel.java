/*
 * One earnings transaction row mapped from JSON. Unlike EarningModel, the amount txMoney and the
 * result txResult are strings, while the two type fields are ints whose values are not defined
 * here.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EarnTransactionModel implements Serializable {

    @SerializedName("time")
    public String time;
    @SerializedName("behaviorTypeId")
    public int behaviorTypeId;
    @SerializedName("txType")
    public int txType;
    @SerializedName("txResult")
    public String txResult;
    @SerializedName("txMoney")
    public String txMoney;
    @SerializedName("currency")
    public String currency;
    @SerializedName("auxInfo")
    public String auxInfo;
}
