/*
 * Holds one music track as a Serializable record with public fields and no methods. The
 * annotations tie most fields to fixed Gson JSON keys, so those fields can be renamed without
 * changing the keys; uri, path, displayName and size have no annotation. The flags isEffect and
 * isCollect are ints, not booleans, and they stay 0 when unset.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MusicModel implements Serializable {
    public String uri;
    public String path;
    public String displayName;
    public long size;

    @SerializedName("id")
    public long id;

    @SerializedName("musicUrl")
    public String musicUrl;

    @SerializedName("musicName")
    public String musicName;

    @SerializedName("musicCoverUrl")
    public String musicCoverUrl;

    @SerializedName("musicDuration")
    public int musicDuration;

    @SerializedName("musicDesc")
    public String musicDesc;

    @SerializedName("singerName")
    public String singerName;

    @SerializedName("isEffect")
    public int isEffect;

    @SerializedName("playCount")
    public int playCount;

    @SerializedName("useCount")
    public int useCount;

    @SerializedName("isCollect")
    public int isCollect;
}
