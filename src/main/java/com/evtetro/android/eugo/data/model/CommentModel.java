/*
 * Comment with its author, an optional target user, like data and nested replies.
 * twoLevelCommentList carries the first batch of replies from JSON. showReplyList and
 * loadReplyList start as empty local lists for replies on screen and replies fetched later.
 * containsComment checks an id before a reply is appended, and getLikes flattens the liker names
 * into one string.
 */
package com.evtetro.android.eugo.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evtetro.android.eugo.entity.CommonExtraEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论消息
 */
public class CommentModel implements Serializable {

    /**
     * 首次加载的二级评论
     */
    @SerializedName("twoLevelCommentList")
    public CommonExtraEntity<CommentModel> twoLevelCommentList;
    /**
     * 显示的二级评论列表
     */
    public List<CommentModel> showReplyList = new ArrayList<>();

    /**
     * 加载更多的二级评论列表
     */
    public List<CommentModel> loadReplyList = new ArrayList<>();

    @SerializedName("commentId")
    public long commentId;
    @SerializedName("mainId")
    public long mainId;
    @SerializedName("mainType")
    public int mainType;
    @SerializedName("content")
    public String content;
    @SerializedName("isLike")
    public int isLike;
    @SerializedName("likeCount")
    public long likeCount;//点赞数量
    /**
     * status, isEffect and commentType all number from 1, so an unset 0 means none of the listed
     * states.
     */
    @SerializedName("status")
    public int status; //状态 1：正确；2：错误
    @SerializedName("commentType")
    public int commentType;     //评论类型 1：一级评论；2：二级评论
    @SerializedName("commentCount")
    public int commentCount;     //评论数
    @SerializedName("isEffect")
    public int isEffect;    //是否有效    1：有效；2：已删除
    @SerializedName("commenter")
    public AuthorModel commenter;   //评论者信息
    @SerializedName("commented")
    public AuthorModel commented;   //被评论用户信息，二级评论才有值，
    @SerializedName("coverImageUrl1")
    public String coverImageUrl1;//封面图
    @SerializedName("distanceTime")
    public String distanceTime;//评论时间
    @SerializedName("likeNicknameList")
    public List<String> likeNicknameList;//点赞用户列表

    /**
     * Joins liker nicknames with commas and no spaces, so ["a", "b"] gives "a,b". A null or empty
     * list gives "". The null test runs first, so size() is never called on null.
     */
    public String getLikes(){
        if (null == likeNicknameList || likeNicknameList.size() == 0){
            return "";
        }else{
            return TextUtils.join(",", likeNicknameList);
        }
    }

    /** Whether the list holds a comment with this id. */
    public static boolean containsComment(List<CommentModel> list, long commentId) {
        // Linear scan that returns at the first matching id. An empty list gives false, while a
        // null list or a null element throws NullPointerException.
        for (CommentModel m : list) {
            if (m.commentId == commentId) {
                return true;
            }
        }
        return false;
    }
}
