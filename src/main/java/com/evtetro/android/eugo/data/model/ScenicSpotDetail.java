/*
 * Holds the details of one scenic spot as a Serializable bean. It covers coordinates, location
 * codes, three picture sizes, voice guide pricing in three currencies with display strings, intro
 * texts for price, traffic and opening time, and counts kept as text. Each field is private and
 * reached only through a plain getter and setter. getScenicSpotInfo is the one method that derives
 * a value: it reads the first entry of the scenicSpotInfos list. toString dumps everything for
 * logging.
 */
package com.evtetro.android.eugo.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; a field change breaks
 * reading back instances serialized before it.
 */
public class ScenicSpotDetail implements Serializable {

    /**
     * This list is the source for getScenicSpotInfo. The setter keeps the given list object and
     * the getter returns it, so a caller that adds or removes entries, above all at index 0,
     * changes what getScenicSpotInfo reports.
     */
    private List<ScenicSpotInfo> scenicSpotInfos;

    private String id;

    private String scenic;
    /**
     * 纬度
     */
    private double lat;
    /**
     * 经度
     */
    private double lng;//经度
    private String cityCode;
    /**
     * A semicolon standing alone in a class body is an empty declaration; this one and the others
     * below have no effect on the fields.
     */
    ;
    private String countryCode;
    ;
    private String continentCode;
    ;
    private String bigPic;

    private String longPic;
    ;
    private String smallPic;
    ;
    /**
     * A String flag, not a boolean, and nothing ties it to the price fields below. A spot marked
     * free can still carry prices, and callers must decide which one wins.
     */
    private String voiceIsFree;
    ;
    private String voiceEuroPrice;
    ;
    private String voiceRmbPrice;
    ;
    private String voiceDollarPrice;
    ;
    private String creater;
    ;
    private String updater;
    ;
    /**
     * The counts and the distance are kept as text, so callers must parse them and handle null or
     * non-numeric values.
     */
    private String voiceNum;
    ;
    private String scenicName;

    private String scenicIntro;

    private String scenicAddress;
    ;
    private String priceIntro;
    ;
    private String trafficIntro;
    ;
    private String openTimeIntro;
    ;
    private String scenicType;
    ;
    private String langCode;
    ;
    private String distance;
    ;
    private String voicePlayNum;
    ;
    private String commentNum;
    ;
    private String priceTemplateId;
    ;
    private String videoLocation;
    ;
    /**
     * The display strings are stored apart from the raw prices above, and each setter changes one
     * field only, so a caller who updates a price must set its display text as well.
     */
    private String voiceEuroPriceDisplay;
    ;
    private String voiceRmbPriceDisplay;
    ;
    private String voiceDollarPriceDisplay;

    /**
     * Returns the first entry of scenicSpotInfos, or null when the list is null or empty. For
     * example, a list of three entries yields the one at index 0 and ignores the other two, while
     * an empty list yields null instead of throwing. There is no matching field or setter, so the
     * result always comes from the list, and callers must null-check it.
     */
    public ScenicSpotInfo getScenicSpotInfo() {
        // The null test comes first, so size() is never called on a null list.
        if (scenicSpotInfos != null && scenicSpotInfos.size() > 0) {
            return scenicSpotInfos.get(0);
        } else {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * lat and lng are primitives, so an unset value reads 0.0 and cannot be told apart from a real
     * coordinate of zero.
     */
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getContinentCode() {
        return continentCode;
    }

    public void setContinentCode(String continentCode) {
        this.continentCode = continentCode;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getLongPic() {
        return longPic;
    }

    public void setLongPic(String longPic) {
        this.longPic = longPic;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getVoiceIsFree() {
        return voiceIsFree;
    }

    public void setVoiceIsFree(String voiceIsFree) {
        this.voiceIsFree = voiceIsFree;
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

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public String getVoiceNum() {
        return voiceNum;
    }

    public void setVoiceNum(String voiceNum) {
        this.voiceNum = voiceNum;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public String getScenicIntro() {
        return scenicIntro;
    }

    public void setScenicIntro(String scenicIntro) {
        this.scenicIntro = scenicIntro;
    }

    public String getScenicAddress() {
        return scenicAddress;
    }

    public void setScenicAddress(String scenicAddress) {
        this.scenicAddress = scenicAddress;
    }

    public String getPriceIntro() {
        return priceIntro;
    }

    public void setPriceIntro(String priceIntro) {
        this.priceIntro = priceIntro;
    }

    public String getTrafficIntro() {
        return trafficIntro;
    }

    public void setTrafficIntro(String trafficIntro) {
        this.trafficIntro = trafficIntro;
    }

    public String getOpenTimeIntro() {
        return openTimeIntro;
    }

    public void setOpenTimeIntro(String openTimeIntro) {
        this.openTimeIntro = openTimeIntro;
    }

    public String getScenicType() {
        return scenicType;
    }

    public void setScenicType(String scenicType) {
        this.scenicType = scenicType;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getVoicePlayNum() {
        return voicePlayNum;
    }

    public void setVoicePlayNum(String voicePlayNum) {
        this.voicePlayNum = voicePlayNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getPriceTemplateId() {
        return priceTemplateId;
    }

    public void setPriceTemplateId(String priceTemplateId) {
        this.priceTemplateId = priceTemplateId;
    }

    public String getVideoLocation() {
        return videoLocation;
    }

    public void setVideoLocation(String videoLocation) {
        this.videoLocation = videoLocation;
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

    /**
     * scenic and scenicName are separate fields with their own setters, and nothing here keeps
     * them equal.
     */
    public String getScenic() {
        return scenic;
    }

    public void setScenic(String scenic) {
        this.scenic = scenic;
    }

    public List<ScenicSpotInfo> getScenicSpotInfos() {
        return scenicSpotInfos;
    }

    public void setScenicSpotInfos(List<ScenicSpotInfo> scenicSpotInfos) {
        this.scenicSpotInfos = scenicSpotInfos;
    }

    @Override
    public String toString() {
        // Wraps every value in quotes, doubles included, so a lat of 31.5 prints as lat='31.5' and
        // an unset String prints as 'null'. scenic and the list come last; the list is labelled
        // scenicSpotInfoInfos in the output and is printed through each entry's toString.
        return "ScenicSpotDetail{" +
                "id='" + id + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", continentCode='" + continentCode + '\'' +
                ", bigPic='" + bigPic + '\'' +
                ", longPic='" + longPic + '\'' +
                ", smallPic='" + smallPic + '\'' +
                ", voiceIsFree='" + voiceIsFree + '\'' +
                ", voiceEuroPrice='" + voiceEuroPrice + '\'' +
                ", voiceRmbPrice='" + voiceRmbPrice + '\'' +
                ", voiceDollarPrice='" + voiceDollarPrice + '\'' +
                ", creater='" + creater + '\'' +
                ", updater='" + updater + '\'' +
                ", voiceNum='" + voiceNum + '\'' +
                ", scenicName='" + scenicName + '\'' +
                ", scenicIntro='" + scenicIntro + '\'' +
                ", scenicAddress='" + scenicAddress + '\'' +
                ", priceIntro='" + priceIntro + '\'' +
                ", trafficIntro='" + trafficIntro + '\'' +
                ", openTimeIntro='" + openTimeIntro + '\'' +
                ", scenicType='" + scenicType + '\'' +
                ", langCode='" + langCode + '\'' +
                ", distance='" + distance + '\'' +
                ", voicePlayNum='" + voicePlayNum + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", priceTemplateId='" + priceTemplateId + '\'' +
                ", videoLocation='" + videoLocation + '\'' +
                ", voiceEuroPriceDisplay='" + voiceEuroPriceDisplay + '\'' +
                ", voiceRmbPriceDisplay='" + voiceRmbPriceDisplay + '\'' +
                ", voiceDollarPriceDisplay='" + voiceDollarPriceDisplay + '\'' +
                ", scenic='" + scenic + '\'' +
                ", scenicSpotInfoInfos=" + scenicSpotInfos +
                '}';
    }
}
