/*
 * Gson-mapped user profile carrying login and IM tokens, contact details, social counters and
 * several int flags whose codes the field comments give. Fields are public and are mostly used
 * directly; the few accessors wrap the same fields. Missing numeric keys leave 0. For isOfficial,
 * isSettingPwd and canBindInviteCode, 0 matches none of their documented codes 1 and 2. toString
 * reveals only whether each token is present.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("userId")
    public String userId;

    @SerializedName("userName")
    public String userName;

    /**
     * The type codes are not defined here; a missing key leaves 0.
     */
    @SerializedName("userType")
    public int userType;

    /**
     * Sent as a credential, so it is kept out of toString output.
     */
    @SerializedName("token")
    public String token; // token


    @SerializedName("imToken")
    public String imToken; // IM token

    @SerializedName("phone")
    public String phone;

    @SerializedName("email")
    public String email;

    @SerializedName("avatarUrl")
    public String avatarUrl;

    /**
     * Birthday and the time fields are unparsed strings.
     */
    @SerializedName("birthday")
    public String birthday;

    /**
     * A primitive int, so an absent sex key reads as 0, which is not distinguishable from a sent
     * 0.
     */
    @SerializedName("sex")
    public int sex;

    /**
     * A missing key leaves 0, the same value as "not verified".
     */
    @SerializedName("authStatus")
    public int authStatus; //实名认证 0 未实名认证，1 已实名认证

    @SerializedName("whetherModifyInfo")
    public int whetherModifyInfo; //是否修改个人资料 0 未修改，1 已修改

    @SerializedName("regionCode")
    public String regionCode;

    @SerializedName("regionName")
    public String regionName;

    @SerializedName("memo")
    public String memo;

    @SerializedName("facebook")
    public String facebook;

    @SerializedName("twitter")
    public String twitter;

    @SerializedName("wx")
    public String wx;

    @SerializedName("job")
    public String job;

    @SerializedName("imId")
    public String imId;

    @SerializedName("imUsername")
    public String imUsername;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("grade")
    public int grade;

    /**
     * Stored as a long code; the ranges it stands for are not defined here.
     */
    @SerializedName("ageRange")
    public long ageRange;

    /**
     * Counters are longs and default to 0 when the server omits them.
     */
    @SerializedName("fans")
    public long fans;

    @SerializedName("articles")
    public long articles;

    /**
     * 是否关注 0 未关注 1 已关注
     */
    @SerializedName("followStatus")
    public int followStatus;

    /**
     * 作品数量
     */
    @SerializedName("works")
    public long works;
    /**
     * 关注
     */
    @SerializedName("followers")
    public long followers;
    /**
     * 小视频数量
     */
    @SerializedName("videos")
    public long videos;
    /**
     * 点赞
     */
    @SerializedName("likes")
    public long likes;
    /**
     * 收藏
     */
    @SerializedName("collections")
    public long collections;
    /**
     * 账号创建时间
     */
    @SerializedName("createTime")
    public String createTime;
    /**
     * 最新登录时间
     */
    @SerializedName("latestLoginTime")
    public String latestLoginTime;

    /**
     * 1: 认证视频/图片   2:未认证
     */
    @SerializedName("isOfficial")
    public int isOfficial;

    /**
     * 是否设置密码 1：未设置; 2; 已设置
     */
    @SerializedName("isSettingPwd")
    public int isSettingPwd;

    /**
     * 邀请奖励邮币
     */
    @SerializedName("inviteAwardAmount")
    public String inviteAwardAmount;

    // 是否可以绑定邀请码 1：是，2：否
    @SerializedName("canBindInviteCode")
    public int canBindInviteCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the phone field; there is no matching setter, so write phone directly.
     */
    public String getMobile() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Prints only whether token and imToken are set, never their values. No other field appears,
     * so output cannot be used to identify a user by id or name.
     */
    @Override
    public String toString() {
        // For example, a user with a token but no IM token prints User{hasToken=true,
        // hasImToken=false}.
        return "User{" +
                "hasToken=" + (token != null) +
                ", hasImToken=" + (imToken != null) +
                '}';
    }

}
