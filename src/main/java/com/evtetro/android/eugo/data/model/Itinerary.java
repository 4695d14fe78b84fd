/*
 * Holds one travel line as a Serializable bean. It carries identity and name, the list of scenic
 * spot entries, counts, media and intro text, and prices in three currencies, each kept as both a
 * raw and a display string. It also carries continent, country and city codes. Every field is
 * private and is reached only through a getter and setter pair that store and return the value
 * unchanged, with no validation, conversion or default, so unset fields stay null. Most values are
 * Strings, counts and prices included, and callers must parse them; toString dumps every field for
 * logging.
 */
package com.evtetro.android.eugo.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class Itinerary implements Serializable {
    private String id;
    private String travelLineId;
    private String travelLineName;
    /**
     * The setter keeps the list object it is given and the getter hands that same object back, so
     * a caller that edits the returned list changes this itinerary too; it stays null until set.
     */
    private List<ScenicSpotInfo> scenicSpotInfos;
    /**
     * Holds a count as text, and nothing here checks it against the size of scenicSpotInfos, so
     * the two can disagree.
     */
    private String numScenicSpots;
    private String voicePlayNum;
    private String image;
    //旅游线路介绍
    private String intro;
    private String travelLineRecommend;
    private String playTimeText;
    private String travelLineMap;
    /**
     * Holds a flag as a String rather than a boolean, so callers must compare its text themselves.
     */
    private String isRecommend;
    private String langCode;
    /**
     * Each currency has a raw price and a separate display string further down; every setter
     * changes one field only, so a raw price and its display text match only if the caller sets
     * both.
     */
    private String voiceEuroPrice;
    private String voiceRmbPrice;
    private String voiceDollarPrice;
    private String voiceEuroPriceDisplay;
    private String voiceRmbPriceDisplay;
    private String voiceDollarPriceDisplay;
    /**
     * The three location codes are stored exactly as given, with no check that the city belongs to
     * the country or the country to the continent.
     */
    private String continentCode;
    private String countryCode;
    private String cityCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTravelLineId() {
        return travelLineId;
    }

    public void setTravelLineId(String travelLineId) {
        this.travelLineId = travelLineId;
    }

    public String getTravelLineName() {
        return travelLineName;
    }

    public void setTravelLineName(String travelLineName) {
        this.travelLineName = travelLineName;
    }

    public List<ScenicSpotInfo> getScenicSpotInfos() {
        return scenicSpotInfos;
    }

    public void setScenicSpotInfos(List<ScenicSpotInfo> scenicSpotInfos) {
        this.scenicSpotInfos = scenicSpotInfos;
    }

    public String getNumScenicSpots() {
        return numScenicSpots;
    }

    public void setNumScenicSpots(String numScenicSpots) {
        this.numScenicSpots = numScenicSpots;
    }

    public String getVoicePlayNum() {
        return voicePlayNum;
    }

    public void setVoicePlayNum(String voicePlayNum) {
        this.voicePlayNum = voicePlayNum;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTravelLineRecommend() {
        return travelLineRecommend;
    }

    public void setTravelLineRecommend(String travelLineRecommend) {
        this.travelLineRecommend = travelLineRecommend;
    }

    public String getPlayTimeText() {
        return playTimeText;
    }

    public void setPlayTimeText(String playTimeText) {
        this.playTimeText = playTimeText;
    }

    public String getTravelLineMap() {
        return travelLineMap;
    }

    public void setTravelLineMap(String travelLineMap) {
        this.travelLineMap = travelLineMap;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getVoiceEuroPrice() {
        return voiceEuroPrice;
    }

    public void setVoiceEuroPrice(String voiceEuroPrice) {
        this.voiceEuroPrice = voiceEuroPrice;
    }

    public String getVoiceRmbPrice() {
        return voiceRmbPrice;
    }

    public void setVoiceRmbPrice(String voiceRmbPrice) {
        this.voiceRmbPrice = voiceRmbPrice;
    }

    public String getVoiceDollarPrice() {
        return voiceDollarPrice;
    }

    public void setVoiceDollarPrice(String voiceDollarPrice) {
        this.voiceDollarPrice = voiceDollarPrice;
    }

    public String getVoiceEuroPriceDisplay() {
        return voiceEuroPriceDisplay;
    }

    public void setVoiceEuroPriceDisplay(String voiceEuroPriceDisplay) {
        this.voiceEuroPriceDisplay = voiceEuroPriceDisplay;
    }

    public String getVoiceRmbPriceDisplay() {
        return voiceRmbPriceDisplay;
    }

    public void setVoiceRmbPriceDisplay(String voiceRmbPriceDisplay) {
        this.voiceRmbPriceDisplay = voiceRmbPriceDisplay;
    }

    public String getVoiceDollarPriceDisplay() {
        return voiceDollarPriceDisplay;
    }

    public void setVoiceDollarPriceDisplay(String voiceDollarPriceDisplay) {
        this.voiceDollarPriceDisplay = voiceDollarPriceDisplay;
    }

    public String getContinentCode() {
        return continentCode;
    }

    public void setContinentCode(String continentCode) {
        this.continentCode = continentCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public String toString() {
        // Every String field is wrapped in quotes, so an unset one prints as, for example,
        // id='null'. The list is printed through List.toString, which calls toString on each
        // ScenicSpotInfo, so a long list gives a long line.
        return "Itinerary{" +
                "id='" + id + '\'' +
                ", travelLineId='" + travelLineId + '\'' +
                ", travelLineName='" + travelLineName + '\'' +
                ", scenicSpotInfos=" + scenicSpotInfos +
                ", numScenicSpots='" + numScenicSpots + '\'' +
                ", voicePlayNum='" + voicePlayNum + '\'' +
                ", image='" + image + '\'' +
                ", intro='" + intro + '\'' +
                ", travelLineRecommend='" + travelLineRecommend + '\'' +
                ", playTimeText='" + playTimeText + '\'' +
                ", travelLineMap='" + travelLineMap + '\'' +
                ", isRecommend='" + isRecommend + '\'' +
                ", langCode='" + langCode + '\'' +
                ", voiceEuroPrice='" + voiceEuroPrice + '\'' +
                ", voiceRmbPrice='" + voiceRmbPrice + '\'' +
                ", voiceDollarPrice='" + voiceDollarPrice + '\'' +
                ", voiceEuroPriceDisplay='" + voiceEuroPriceDisplay + '\'' +
                ", voiceRmbPriceDisplay='" + voiceRmbPriceDisplay + '\'' +
                ", voiceDollarPriceDisplay='" + voiceDollarPriceDisplay + '\'' +
                ", continentCode='" + continentCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                '}';
    }
}
