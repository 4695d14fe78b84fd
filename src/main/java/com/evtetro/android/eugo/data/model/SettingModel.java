/*
 * Maps one settings JSON object onto public fields through Gson's @SerializedName: unread counts
 * as longs, several int flags and two strings. It carries no logic or defaults beyond Java's zero
 * and null.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SettingModel implements Serializable{

    /**
     * The unread counts are longs; a missing key leaves them at 0.
     */
    @SerializedName("commentUnreadNum")
    public long commentUnreadNum;
    /**
     * Kept as an opaque string; nothing here reads or changes it.
     */
    @SerializedName("crypto")
    public String crypto;
    @SerializedName("followUnreadNum")
    public long followUnreadNum;
    /**
     * The notice and play settings are ints, so callers compare their values themselves; no
     * boolean helpers exist here.
     */
    @SerializedName("isAutoPlay")
    public int isAutoPlay;
    @SerializedName("isCommentNotice")
    public int isCommentNotice;
    @SerializedName("isFollowNotice")
    public int isFollowNotice;
    @SerializedName("isLetterNotice")
    public int isLetterNotice;
    @SerializedName("isLikeNotice")
    public int isLikeNotice;
    @SerializedName("isMessageNotice")
    public int isMessageNotice;
    @SerializedName("likeUnreadNum")
    public long likeUnreadNum;
    @SerializedName("loginPwd")
    public int loginPwd;
    @SerializedName("num")
    public int num;
    @SerializedName("payPwd")
    public int payPwd;
    /**
     * Held as an int, so Gson cannot read a fractional JSON number into it.
     */
    @SerializedName("ratio")
    public int ratio;
    @SerializedName("status")
    public int status;
    @SerializedName("uniqueMark")
    public String uniqueMark;
}
