/*
 * Maps the JSON of one scenic voice directly onto public fields through Gson's @SerializedName,
 * with no accessors or logic. Each JSON key matches its field name.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScenicVoice implements Serializable{

    /**
     * Each annotation pins the JSON key, so a field can be renamed in Java without changing which
     * key Gson reads.
     */
    @SerializedName("createTime")
    public long createTime;
    /**
     * The numeric ids are ints here, while ScenicSpotPKS keeps its ids as strings.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("isDefault")
    public String isDefault;
    @SerializedName("langCode")
    public String langCode;
    @SerializedName("orderBy")
    public String orderBy;
    @SerializedName("scenicId")
    public String scenicId;
    @SerializedName("scenicSpotId")
    public int scenicSpotId;
    @SerializedName("state")
    public int state;
    @SerializedName("voiceBg")
    public String voiceBg;
    /**
     * The prices stay strings and nothing in this class parses them.
     */
    @SerializedName("voiceDollarPrice")
    public String voiceDollarPrice;
    @SerializedName("voiceDollarPriceDisplay")
    public String voiceDollarPriceDisplay;
    @SerializedName("voiceEuroPrice")
    public String voiceEuroPrice;
    @SerializedName("voiceEuroPriceDisplay")
    public String voiceEuroPriceDisplay;
    @SerializedName("voiceIntro")
    public String voiceIntro;
    /**
     * Voice length is a long here, while ScenicSpotPKS keeps voiceLength as a string.
     */
    @SerializedName("voiceLength")
    public long voiceLength;
    @SerializedName("voiceLocation")
    public String voiceLocation;
    @SerializedName("voiceName")
    public String voiceName;
    @SerializedName("voicePkId")
    public int voicePkId;
    /**
     * Counts are ints here, while ScenicSpotPKS keeps them as strings.
     */
    @SerializedName("voicePlayNum")
    public int voicePlayNum;
    @SerializedName("voiceRmbPrice")
    public String voiceRmbPrice;
    @SerializedName("voiceRmbPriceDisplay")
    public String voiceRmbPriceDisplay;
    @SerializedName("voiceSupportNum")
    public int voiceSupportNum;
    @SerializedName("voiceType")
    public int voiceType;
}
