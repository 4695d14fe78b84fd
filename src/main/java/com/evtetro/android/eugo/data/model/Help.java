/*
 * Help article with a string id, a title and body content, mapped from JSON keys.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Help implements Serializable {
    @SerializedName("id")
    public String id;  //ID
    @SerializedName("title")
    public String title; //标题
    @SerializedName("content")
    public String content; //文章内容
}
