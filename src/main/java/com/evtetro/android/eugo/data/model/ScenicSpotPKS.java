/*
 * Holds one entry of a scenic spot's pks list, with ids, voice metadata and prices, as mutable
 * Serializable data. The six price fields are stored as strings but read back as numbers: the
 * three raw prices are parsed to int and the three display prices to double, with null or empty
 * giving 0. Parsing happens on every getter call, so malformed text is accepted by the setter and
 * only throws when read. A two-argument constructor fills just voicePkId and voiceName.
 */
package com.evtetro.android.eugo.data.model;

import android.text.TextUtils;

import java.io.Serializable;

//景点 PKS实体类
public class ScenicSpotPKS implements Serializable {

    private String id;
    private String scenicId;
    private String scenicSpotId;
    private String voiceType;
    private String createTime;
    private String voiceBg;
    /**
     * State is the only int field; every other value, counts and length included, is a string.
     */
    private int state;
    private String voiceName;
    private String voiceIntro;
    private String langCode;
    /**
     * Voice length is kept as text and never parsed here.
     */
    private String voiceLength;
    private String voiceLocation;
    private String voicePkId;
    private String voicePlayNum;
    private String voiceSupportNum;
    /**
     * The raw prices are kept as strings but read as ints, so a value like "2.5" stored here makes
     * its getter throw.
     */
    private String voiceEuroPrice;   //欧元价格
    private String voiceRmbPrice;    //人民币价格
    private String voiceDollarPrice;     //美元价格
    /**
     * The display prices are kept as strings but read as doubles.
     */
    private String voiceEuroPriceDisplay;    //欧元价格显示
    private String voiceRmbPriceDisplay;     //人民币价格显示
    private String voiceDollarPriceDisplay;  //美元价格显示

    /**
     * Leaves every field null or 0; the price getters then return 0.
     */
    public ScenicSpotPKS() {

    }

    /**
     * Sets only voicePkId and voiceName; the other fields stay null or 0, so every price getter
     * returns 0 until its string is set.
     */
    public ScenicSpotPKS(String voicePkId, String voiceName) {
        this.voicePkId = voicePkId;
        this.voiceName = voiceName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public String getScenicSpotId() {
        return scenicSpotId;
    }

    public void setScenicSpotId(String scenicSpotId) {
        this.scenicSpotId = scenicSpotId;
    }

    public String getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVoiceBg() {
        return voiceBg;
    }

    public void setVoiceBg(String voiceBg) {
        this.voiceBg = voiceBg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getVoiceIntro() {
        return voiceIntro;
    }

    public void setVoiceIntro(String voiceIntro) {
        this.voiceIntro = voiceIntro;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getVoiceLocation() {
        return voiceLocation;
    }

    public void setVoiceLocation(String voiceLocation) {
        this.voiceLocation = voiceLocation;
    }

    public String getVoicePkId() {
        return voicePkId;
    }

    public void setVoicePkId(String voicePkId) {
        this.voicePkId = voicePkId;
    }

    public String getVoicePlayNum() {
        return voicePlayNum;
    }

    public void setVoicePlayNum(String voicePlayNum) {
        this.voicePlayNum = voicePlayNum;
    }

    public String getVoiceSupportNum() {
        return voiceSupportNum;
    }

    public void setVoiceSupportNum(String voiceSupportNum) {
        this.voiceSupportNum = voiceSupportNum;
    }

    /**
     * A null or empty string gives 0; otherwise Integer.parseInt runs on each call, so "3" gives 3
     * while "3.50" or "abc" throws NumberFormatException.
     */
    public int getVoiceEuroPrice() {
        return TextUtils.isEmpty(voiceEuroPrice) ? 0 : Integer.parseInt(voiceEuroPrice);
    }

    /**
     * Stored unparsed; validity is only checked when the getter parses it.
     */
    public void setVoiceEuroPrice(String voiceEuroPrice) {
        this.voiceEuroPrice = voiceEuroPrice;
    }

    /**
     * Same int parsing rule as the euro price.
     */
    public int getVoiceRmbPrice() {
        return TextUtils.isEmpty(voiceRmbPrice) ? 0 : Integer.parseInt(voiceRmbPrice);
    }

    public void setVoiceRmbPrice(String voiceRmbPrice) {
        this.voiceRmbPrice = voiceRmbPrice;
    }

    /**
     * Same int parsing rule as the euro price.
     */
    public int getVoiceDollarPrice() {
        return TextUtils.isEmpty(voiceDollarPrice) ? 0 : Integer.parseInt(voiceDollarPrice);
    }

    public void setVoiceDollarPrice(String voiceDollarPrice) {
        this.voiceDollarPrice = voiceDollarPrice;
    }

    /**
     * A null or empty string gives 0.0; otherwise Double.parseDouble runs on each call, so "2.5"
     * gives 2.5 and non-numeric text throws NumberFormatException.
     */
    public double getVoiceEuroPriceDisplay() {
        return TextUtils.isEmpty(voiceEuroPriceDisplay) ? 0D : Double.parseDouble(voiceEuroPriceDisplay);
    }

    public void setVoiceEuroPriceDisplay(String voiceEuroPriceDisplay) {
        this.voiceEuroPriceDisplay = voiceEuroPriceDisplay;
    }

    /**
     * Same double parsing rule as the euro display price.
     */
    public double getVoiceRmbPriceDisplay() {
        return TextUtils.isEmpty(voiceRmbPriceDisplay) ? 0D : Double.parseDouble(voiceRmbPriceDisplay);
    }

    public void setVoiceRmbPriceDisplay(String voiceRmbPriceDisplay) {
        this.voiceRmbPriceDisplay = voiceRmbPriceDisplay;
    }

    /**
     * Same double parsing rule as the euro display price.
     */
    public double getVoiceDollarPriceDisplay() {
        return TextUtils.isEmpty(voiceDollarPriceDisplay) ? 0D : Double.parseDouble(voiceDollarPriceDisplay);
    }

    public void setVoiceDollarPriceDisplay(String voiceDollarPriceDisplay) {
        this.voiceDollarPriceDisplay = voiceDollarPriceDisplay;
    }

    /**
     * Prints the stored strings, so the prices appear as raw quoted text, not parsed numbers;
     * state is wrapped in quotes even though it is an int.
     */
    @Override
    public String toString() {
        return "ScenicSpotPKS{" +
                "id='" + id + '\'' +
                ", scenicId='" + scenicId + '\'' +
                ", scenicSpotId='" + scenicSpotId + '\'' +
                ", voiceType='" + voiceType + '\'' +
                ", createTime='" + createTime + '\'' +
                ", voiceBg='" + voiceBg + '\'' +
                ", state='" + state + '\'' +
                ", voiceName='" + voiceName + '\'' +
                ", voiceIntro='" + voiceIntro + '\'' +
                ", langCode='" + langCode + '\'' +
                ", voiceLength='" + voiceLength + '\'' +
                ", voiceLocation='" + voiceLocation + '\'' +
                ", voicePkId='" + voicePkId + '\'' +
                ", voicePlayNum='" + voicePlayNum + '\'' +
                ", voiceSupportNum='" + voiceSupportNum + '\'' +
                ", voiceEuroPrice='" + voiceEuroPrice + '\'' +
                ", voiceRmbPrice='" + voiceRmbPrice + '\'' +
                ", voiceDollarPrice='" + voiceDollarPrice + '\'' +
                ", voiceEuroPriceDisplay='" + voiceEuroPriceDisplay + '\'' +
                ", voiceRmbPriceDisplay='" + voiceRmbPriceDisplay + '\'' +
                ", voiceDollarPriceDisplay='" + voiceDollarPriceDisplay + '\'' +
                '}';
    }
}
