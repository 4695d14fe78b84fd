/*
 * One banner entry mapped from JSON. link is a single string whose meaning depends on linkType, so
 * a consumer must branch on linkType before using it.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner implements Serializable{

    @SerializedName("id")
    public long id; //ID
    @SerializedName("name")
    public String name;//名称
    @SerializedName("imageUrl")
    public String imageUrl;//图片
    @SerializedName("linkType")
    public int linkType;//链接类型（1url，2精品推荐详情的ID，3body为accountType）
    @SerializedName("link")
    public String link;//链接内容
}
