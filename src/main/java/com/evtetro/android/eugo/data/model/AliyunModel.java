/*
 * Holds upload request and result fields mapped from JSON keys. Every field is a String, even size
 * and duration, so any numeric use needs parsing by the caller.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliyunModel implements Serializable {

    @SerializedName("requestId")
    public String requestId;
    @SerializedName("size")
    public String size;
    @SerializedName("url")
    public String url;
    @SerializedName("duration")
    public String duration;
    @SerializedName("imageId")
    public String imageId;
    @SerializedName("uploadAddress")
    public String uploadAddress;
    @SerializedName("uploadAuth")
    public String uploadAuth;
    @SerializedName("videoId")
    public String videoId;

    /**
     * Prints every field wrapped in single quotes, so a null field shows as requestId='null'
     * rather than an empty value; uploadAuth is printed like the others.
     */
    @Override
    public String toString() {
        return "AliyunModel{" +
                "requestId='" + requestId + '\'' +
                ", size='" + size + '\'' +
                ", url='" + url + '\'' +
                ", duration='" + duration + '\'' +
                ", imageId='" + imageId + '\'' +
                ", uploadAddress='" + uploadAddress + '\'' +
                ", uploadAuth='" + uploadAuth + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }
}
