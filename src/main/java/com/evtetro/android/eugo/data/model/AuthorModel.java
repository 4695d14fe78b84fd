/*
 * User profile and counters mapped from JSON, used as commenter and commented user in
 * CommentModel. Several status flags are plain ints whose meanings appear only in the inline
 * notes.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthorModel implements Serializable {

    @SerializedName("userId")
    public long userId;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    /**
     * isAuthor is a long with no documented values, unlike the flags below.
     */
    @SerializedName("isAuthor")
    public long isAuthor;
    @SerializedName("memo")
    public String memo;
    @SerializedName("collections")
    public int collections;
    @SerializedName("articles")
    public int articles;
    @SerializedName("videos")
    public int videos;
    @SerializedName("fans")
    public long fans;
    @SerializedName("likes")
    public long likes;
    @SerializedName("works")
    public long works;//我的：作品数
    @SerializedName("followers")
    public long followers;//我的：关注数
    /**
     * isNewDynamic and isOfficial use 1 for yes and 2 for no, not 0 and 1, so a missing key leaves
     * 0, which matches neither.
     */
    @SerializedName("isNewDynamic")
    public int isNewDynamic;//是否更新动态，1更新，2未更新
    @SerializedName("isOfficial")
    public int isOfficial;//是否官方账号，1.是 2.否
    @SerializedName("followStatus")
    public int followStatus;//关注状态 1:互相关注; 2:有关注; 3:被关注; 4:相互拉黑;5:单方拉黑;6 未关注
    @SerializedName("lastAccessTime")
    public String lastAccessTime;//最后登录时间
    @SerializedName("focusTime")
    public String focusTime;//最近一次关注时间
}
