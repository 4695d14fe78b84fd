/*
 * Coin balance and sign-in state mapped from JSON, with a per-day list of sign-in entries and an
 * order task holding a ratio and a minimum amount. Both nested types are non-static inner classes,
 * so each instance is tied to an enclosing CoinInfo.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CoinInfo implements Serializable {

    @SerializedName("coins")
    public long coins;
    @SerializedName("whetherModifyInfo")
    public int whetherModifyInfo;
    @SerializedName("totalDays")
    public int totalDays;
    @SerializedName("todayCoins")
    public long todayCoins;
    @SerializedName("orderTaskInfo")
    public OrderTaskInfo orderTaskInfo;
    @SerializedName("whetherTodaySignIn")
    public int whetherTodaySignIn;
    /**
     * Starts as an empty list when built through the constructor, so it stays empty rather than
     * null until something assigns it.
     */
    @SerializedName("dateCoinInfoList")
    public List<DateCoinInfo> dateCoinInfoList = new ArrayList<>();

    public class DateCoinInfo implements Serializable {
        @SerializedName("whetherSign")
        public int whetherSign;
        @SerializedName("coins")
        public long coins;
        @SerializedName("date")
        public String date;
        @SerializedName("whetherToday")
        public int whetherToday;
    }

    public class OrderTaskInfo implements Serializable {
        @SerializedName("ratio")
        public int ratio;
        @SerializedName("minMoney")
        public int minMoney;
    }
}
