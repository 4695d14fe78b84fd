package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Upload response: picPath is the URL of the uploaded picture or video.
 */
public class UploadFile implements Serializable {

    @SerializedName("picPath")
    private String picPath;

    public String getPicPath() {
        return picPath;
    }
}
