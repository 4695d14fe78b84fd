package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An entry of the share list: an icon URL and a title.
 */
public class IdNameModel implements Serializable {

    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("title")
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }
}
