/*
 * Holds one scenic spot as plain mutable data: location, pictures, names, codes, prices, ticket
 * details and the current user's flags, read and written through getters and setters. A few
 * accessors change the value on the way out: the three display prices are stored as strings but
 * parsed to doubles on each read, and three int flags get boolean helpers that are true only for
 * the value 1. maxLines uses 0 to mean unset, and its getter turns that into 2. The class is
 * Serializable and nests a list of ScenicSpotPKS, which is also Serializable.
 */
package com.evtetro.android.eugo.data.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

//景点 实体类
public class ScenicSpotInfo implements Serializable {

    /**
     * Identifiers and codes are all kept as strings, so they are compared and passed on as text,
     * never as numbers.
     */
    private String id;
    private String scenicId;
    /**
     * Longitude and latitude are primitive doubles, so a spot that never had them set reads as 0.0
     * rather than null.
     */
    private double lng;
    private double lat;
    private String longPic;
    private String smallPic;
    private String lastTime;
    private String createTime;
    private String bigPic;
    private String scenicSpotName;
    private String consumeIntro;
    private String toiletIntro;
    private String scenicSpotType;
    private String langCode;
    private String voicePlayNum;
    private String videoLocation;
    /**
     * Distance is kept as a string exactly as it was set; nothing in this class computes it from
     * lng and lat.
     */
    private String distance;                //距离
    private String cityCode;
    private String countryCode;
    private String continentCode;
    private String orderNum;
    /**
     * Nested entries of type ScenicSpotPKS; null until setPks is called.
     */
    private List<ScenicSpotPKS> pks;
    /**
     * The three raw voice prices stay strings in both the field and the getter, unlike the display
     * prices below and unlike ScenicSpotPKS, which parses its raw prices to int.
     */
    private String voiceEuroPrice;           //欧元价格
    private String voiceRmbPrice;            //人民币价格
    private String voiceDollarPrice;         //美元价格
    /**
     * The display prices are stored as strings but read back as doubles, parsed on every call to
     * the matching getter.
     */
    private String voiceEuroPriceDisplay;    //欧元价格显示
    private String voiceRmbPriceDisplay;     //人民币价格显示
    private String voiceDollarPriceDisplay;  //美元价格显示
    private String scenicSpotLabel;          //景点label
    private String scenicSpotDesc;           //景点简介
    private String openTimeText;             //景点开放时间
    private String playTimeText;             //景点游玩时间
    private String orderBy;
    /**
     * Kept as a plain int with no boolean helper, so callers compare its value themselves.
     */
    private int enable;                      //是否可用
    private String newScenicSpotType;        //新的景点类型
    /**
     * Read as a boolean through isCollect(), which checks for exactly 1, or as the raw int through
     * getIsCollect().
     */
    private int isCollect;               //用户关注状态，1为已关注
    /**
     * Read as a boolean through isAddTravelLine(), which checks for exactly 1.
     */
    private int isAddTravelLine;         //用户是否添加行程线路，1为已添加

    /**
     * The only flag here held as a real boolean, so it defaults to false instead of 0.
     */
    private boolean scenic;              //是否是景区
    /**
     * Read as a boolean through isTicket(), which checks for exactly 1.
     */
    private int isTicket;                //是否支持景点门票，1为支持
    /**
     * Currency is an int code; this class never ties it to one of the three price strings.
     */
    private int currency;                //货币类型
    /**
     * Ticket prices stay strings and are never parsed here, unlike the display voice prices.
     */
    private String adultPrice;           //成人票价
    private String childrenPrice;        //儿童票价
    private String oldPrice;             //票门价格
    private String ticketLanId;          //门票语言id

    // 0 means unset; the getter falls back to 2
    private int maxLines;

    /**
     * An unset field (0) reads as 2; any other value passes through unchanged. For example,
     * setMaxLines(4) makes this return 4, while setMaxLines(0) makes it return 2 again. Negative
     * values are not clamped.
     */
    public int getMaxLines() {
        return maxLines == 0 ? 2 : maxLines;
    }

    /**
     * Stores the value as given; passing 0 resets the getter to its fallback of 2.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * True only for the value 1; 0, 2 or -1 all give false.
     */
    public boolean isCollect() {
        return this.isCollect == 1;
    }

    /**
     * Same rule as isCollect(): only 1 counts as supporting tickets.
     */
    public boolean isTicket() {
        return this.isTicket == 1;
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

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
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

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getScenicSpotName() {
        return scenicSpotName;
    }

    public void setScenicSpotName(String scenicSpotName) {
        this.scenicSpotName = scenicSpotName;
    }

    public String getConsumeIntro() {
        return consumeIntro;
    }

    public void setConsumeIntro(String consumeIntro) {
        this.consumeIntro = consumeIntro;
    }

    public String getToiletIntro() {
        return toiletIntro;
    }

    public void setToiletIntro(String toiletIntro) {
        this.toiletIntro = toiletIntro;
    }

    public String getScenicSpotType() {
        return scenicSpotType;
    }

    public void setScenicSpotType(String scenicSpotType) {
        this.scenicSpotType = scenicSpotType;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getVoicePlayNum() {
        return voicePlayNum;
    }

    public void setVoicePlayNum(String voicePlayNum) {
        this.voicePlayNum = voicePlayNum;
    }

    public String getVideoLocation() {
        return videoLocation;
    }

    public void setVideoLocation(String videoLocation) {
        this.videoLocation = videoLocation;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<ScenicSpotPKS> getPks() {
        return pks;
    }

    /**
     * Keeps the reference passed in, null included.
     */
    public void setPks(List<ScenicSpotPKS> pks) {
        this.pks = pks;
    }

    /**
     * Returns the raw string as stored, possibly null.
     */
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

    /**
     * A null or empty string gives 0.0; otherwise the string is parsed on each call, so "12.5"
     * gives 12.5 and a non-numeric value such as "abc" throws NumberFormatException from this
     * getter.
     */
    public double getVoiceEuroPriceDisplay() {
        return TextUtils.isEmpty(voiceEuroPriceDisplay) ? 0D : Double.parseDouble(voiceEuroPriceDisplay);
    }

    /**
     * Stores the string unparsed, so a bad value only fails later, when the getter reads it.
     */
    public void setVoiceEuroPriceDisplay(String voiceEuroPriceDisplay) {
        this.voiceEuroPriceDisplay = voiceEuroPriceDisplay;
    }

    /**
     * Same parsing rule as the euro display price: null or empty gives 0.0, non-numeric text
     * throws.
     */
    public double getVoiceRmbPriceDisplay() {
        return TextUtils.isEmpty(voiceRmbPriceDisplay) ? 0D : Double.parseDouble(voiceRmbPriceDisplay);
    }

    public void setVoiceRmbPriceDisplay(String voiceRmbPriceDisplay) {
        this.voiceRmbPriceDisplay = voiceRmbPriceDisplay;
    }

    /**
     * Same parsing rule as the other two display prices.
     */
    public double getVoiceDollarPriceDisplay() {
        return TextUtils.isEmpty(voiceDollarPriceDisplay) ? 0D : Double.parseDouble(voiceDollarPriceDisplay);
    }

    public void setVoiceDollarPriceDisplay(String voiceDollarPriceDisplay) {
        this.voiceDollarPriceDisplay = voiceDollarPriceDisplay;
    }

    public String getScenicSpotLabel() {
        return scenicSpotLabel;
    }

    public void setScenicSpotLabel(String scenicSpotLabel) {
        this.scenicSpotLabel = scenicSpotLabel;
    }

    public String getScenicSpotDesc() {
        return scenicSpotDesc;
    }

    public void setScenicSpotDesc(String scenicSpotDesc) {
        this.scenicSpotDesc = scenicSpotDesc;
    }

    public String getOpenTimeText() {
        return openTimeText;
    }

    public void setOpenTimeText(String openTimeText) {
        this.openTimeText = openTimeText;
    }

    public String getPlayTimeText() {
        return playTimeText;
    }

    public void setPlayTimeText(String playTimeText) {
        this.playTimeText = playTimeText;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * Returns the raw int; nothing here turns it into a boolean.
     */
    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getNewScenicSpotType() {
        return newScenicSpotType;
    }

    public void setNewScenicSpotType(String newScenicSpotType) {
        this.newScenicSpotType = newScenicSpotType;
    }

    /**
     * Raw int behind isCollect(); any value other than 1 reads as not collected there.
     */
    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Reads through getIsAddTravelLine(), so true only when the stored int is exactly 1.
     */
    public boolean isAddTravelLine() {
        return getIsAddTravelLine() == 1;
    }

    public int getIsAddTravelLine() {
        return isAddTravelLine;
    }

    public void setIsAddTravelLine(int isAddTravelLine) {
        this.isAddTravelLine = isAddTravelLine;
    }

    /**
     * Boolean getter for the one flag stored as a boolean.
     */
    public boolean isScenic() {
        return scenic;
    }

    public void setScenic(boolean scenic) {
        this.scenic = scenic;
    }

    public int getIsTicket() {
        return isTicket;
    }

    public void setIsTicket(int isTicket) {
        this.isTicket = isTicket;
    }

    /**
     * Raw currency code as set; no mapping to a currency is done here.
     */
    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(String adultPrice) {
        this.adultPrice = adultPrice;
    }

    public String getChildrenPrice() {
        return childrenPrice;
    }

    public void setChildrenPrice(String childrenPrice) {
        this.childrenPrice = childrenPrice;
    }

    /**
     * Stored and returned as a string, never parsed.
     */
    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getTicketLanId() {
        return ticketLanId;
    }

    public void setTicketLanId(String ticketLanId) {
        this.ticketLanId = ticketLanId;
    }

    /**
     * Prints every field as stored: the display prices appear as their raw quoted strings, not
     * parsed numbers, and maxLines shows the raw field, so an unset value prints 0 even though
     * getMaxLines() returns 2. pks is printed through the list's own toString, which for standard
     * lists includes each ScenicSpotPKS.toString.
     */
    @Override
    public String toString() {
        return "ScenicSpotInfo{" +
                "id='" + id + '\'' +
                ", scenicId='" + scenicId + '\'' +
                ", lng=" + lng +
                ", lat=" + lat +
                ", longPic='" + longPic + '\'' +
                ", smallPic='" + smallPic + '\'' +
                ", lastTime='" + lastTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", bigPic='" + bigPic + '\'' +
                ", scenicSpotName='" + scenicSpotName + '\'' +
                ", consumeIntro='" + consumeIntro + '\'' +
                ", toiletIntro='" + toiletIntro + '\'' +
                ", scenicSpotType='" + scenicSpotType + '\'' +
                ", langCode='" + langCode + '\'' +
                ", voicePlayNum='" + voicePlayNum + '\'' +
                ", videoLocation='" + videoLocation + '\'' +
                ", distance='" + distance + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", continentCode='" + continentCode + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", pks=" + pks +
                ", voiceEuroPrice='" + voiceEuroPrice + '\'' +
                ", voiceRmbPrice='" + voiceRmbPrice + '\'' +
                ", voiceDollarPrice='" + voiceDollarPrice + '\'' +
                ", voiceEuroPriceDisplay='" + voiceEuroPriceDisplay + '\'' +
                ", voiceRmbPriceDisplay='" + voiceRmbPriceDisplay + '\'' +
                ", voiceDollarPriceDisplay='" + voiceDollarPriceDisplay + '\'' +
                ", scenicSpotLabel='" + scenicSpotLabel + '\'' +
                ", scenicSpotDesc='" + scenicSpotDesc + '\'' +
                ", openTimeText='" + openTimeText + '\'' +
                ", playTimeText='" + playTimeText + '\'' +
                ", orderBy='" + orderBy + '\'' +
                ", enable=" + enable +
                ", newScenicSpotType='" + newScenicSpotType + '\'' +
                ", isCollect=" + isCollect +
                ", isAddTravelLine=" + isAddTravelLine +
                ", scenic=" + scenic +
                ", isTicket=" + isTicket +
                ", currency=" + currency +
                ", adultPrice='" + adultPrice + '\'' +
                ", childrenPrice='" + childrenPrice + '\'' +
                ", oldPrice='" + oldPrice + '\'' +
                ", ticketLanId='" + ticketLanId + '\'' +
                ", maxLines=" + maxLines +
                '}';
    }
}
