/*
 * Invite program state: code, invite count, activity window, earnings and status. It is not
 * Serializable, unlike most models here. All times and amounts are raw strings, and
 * inviteActivityStatus uses 1 and 2, so 0 matches neither.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteCodeModel {

    @SerializedName("inviteCode")
    public String inviteCode;//邀请码
    @SerializedName("inviteCount")
    public int inviteCount;//邀请人数
    @SerializedName("inviteActivityStartTime")
    public String inviteActivityStartTime;//活动开始时间
    @SerializedName("inviteActivityEndTime")
    public String inviteActivityEndTime;//活动结束时间
    @SerializedName("inviteTotalProfit")
    public String inviteTotalProfit;//累计收益
    @SerializedName("inviteAwardAmount")
    public String inviteAwardAmount;//邀请获奖励金额
    @SerializedName("inviteActivityStatus")
    public int inviteActivityStatus;//邀请活动状态（1：开启 2：关闭）
    @SerializedName("inviteActiveTime")
    public String inviteActiveTime;//激活时间
}
