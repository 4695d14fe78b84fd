/*
 * Earnings account snapshot: balances, today's and yesterday's rewards split by article and video,
 * and the reward rules in dictRewardList. Most amounts are doubles, but availableBalance is a
 * String, so it must be parsed before any arithmetic with the others.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EarningModel implements Serializable {

    @SerializedName("accountId")
    public long accountId;
    @SerializedName("userId")
    public long userId;
    @SerializedName("status")
    public int status;
    /**
     * balance, freezeBalance and totalBalance are separate JSON values; nothing here derives one
     * from the others or checks that they agree.
     */
    @SerializedName("balance")
    public double balance;
    @SerializedName("freezeBalance")
    public double freezeBalance;
    @SerializedName("totalBalance")
    public double totalBalance;
    @SerializedName("availableBalance")
    public String availableBalance;
    @SerializedName("currency")
    public String currency;
    @SerializedName("yesterdayNewAdd")
    public double yesterdayNewAdd;
    @SerializedName("todayArticleReward")
    public double todayArticleReward;
    @SerializedName("todayVideoReward")
    public double todayVideoReward;
    @SerializedName("yesterdayArticleReward")
    public double yesterdayArticleReward;
    @SerializedName("yesterdayVideoReward")
    public double yesterdayVideoReward;
    @SerializedName("accountType")
    public int accountType;
    @SerializedName("dictRewardList")
    public List<EarnRewardModel> dictRewardList;


}
