/*
 * Holds only the isLike flag; because its values are 1 and 2, a default 0 matches neither state.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentLikeModel implements Serializable {

    @SerializedName("isLike")
    public int isLike;//是否点赞，是返回1，否返回2
}
