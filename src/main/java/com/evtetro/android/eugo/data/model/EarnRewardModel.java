/*
 * One reward rule listed inside EarningModel: an amount in rewardCurrency, a configType,
 * criticalV1, and a startDate to endDate window kept as raw strings. The amounts are doubles, so
 * they carry binary rounding.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EarnRewardModel implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("rewardCurrency")
    public String rewardCurrency;
    @SerializedName("rewardAmount")
    public double rewardAmount;
    @SerializedName("configType")
    public int configType;
    @SerializedName("criticalV1")
    public double criticalV1;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("comment")
    public String comment;
}
