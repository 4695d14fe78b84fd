/*
 * Serializable record of a ticket offering for a scenic spot, holding its title, descriptive
 * texts, pick-up address, coordinates, prices and a list of Stock entries. Numeric fields use
 * wrapper types so an absent value stays null. Their int and double getters report null as 0,
 * while the String and List getters return null as stored. Java serialization of this object also
 * serializes each Stock in a non-null stockList, so Stock must be serializable too. toString
 * prints the raw fields rather than the getter values.
 */
package com.evtetro.android.eugo.data.model;

import java.io.Serializable;
import java.util.List;

public class TicketPurchase implements Serializable {
    private String id;
    private String ticketId;
    /**
     * Integer rather than int, so an unset value is null; getTicketType reports that as 0, so
     * callers cannot tell a missing type from an explicit 0.
     */
    private Integer ticketType;
    private String masterImage;
    private String creater;
    /**
     * Timestamps are kept as plain strings; nothing here parses or validates them.
     */
    private String createTime;
    private String updater;
    private String lastTime;
    private Integer frontDay;
    private String scenicSpotId;
    private String title;
    private String recommendDesc;
    private String collectAddress;
    private String langCode;
    private String purchaseIntro;
    private Integer state;
    /**
     * Longitude and latitude are strings; a caller needing numbers must parse them and handle null
     * or malformed text.
     */
    private String lng;
    private String lat;
    private Integer currency;
    /**
     * Prices are Double so that missing values remain null until read; each price getter converts
     * null to 0.0.
     */
    private Double adultPrice;
    private Double childrenPrice;
    private Double oldPrice;
    /**
     * Returned and replaced by reference; getStockList can return null and does not substitute an
     * empty list.
     */
    private List<Stock> stockList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * The conditional unboxes ticketType only when it is non-null, which avoids a
     * NullPointerException on an unset field.
     */
    public int getTicketType() {
        return null == ticketType ? 0 : ticketType;
    }

    /**
     * The setter takes a primitive, so once it is called the field cannot return to null.
     */
    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public String getMasterImage() {
        return masterImage;
    }

    public void setMasterImage(String masterImage) {
        this.masterImage = masterImage;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Same null-to-0 rule as getTicketType: an unset frontDay reads as 0.
     */
    public int getFrontDay() {
        return null == frontDay ? 0 : frontDay;
    }

    public void setFrontDay(int frontDay) {
        this.frontDay = frontDay;
    }

    public String getScenicSpotId() {
        return scenicSpotId;
    }

    public void setScenicSpotId(String scenicSpotId) {
        this.scenicSpotId = scenicSpotId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public String getCollectAddress() {
        return collectAddress;
    }

    public void setCollectAddress(String collectAddress) {
        this.collectAddress = collectAddress;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getPurchaseIntro() {
        return purchaseIntro;
    }

    public void setPurchaseIntro(String purchaseIntro) {
        this.purchaseIntro = purchaseIntro;
    }

    /**
     * An unset state also reads as 0, which is the same value as a stored 0.
     */
    public int getState() {
        return null == state ? 0 : state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * A missing currency reads as 0; this class defines no meaning for the codes.
     */
    public int getCurrency() {
        return null == this.currency ? 0 : this.currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    /**
     * The int literal 0 is promoted to double, so an unset price returns 0.0, for example when the
     * JSON omits adultPrice.
     */
    public double getAdultPrice() {
        return adultPrice == null ? 0 : adultPrice;
    }

    public void setAdultPrice(double adultPrice) {
        this.adultPrice = adultPrice;
    }

    public double getChildrenPrice() {
        return null == childrenPrice ? 0 : childrenPrice;
    }

    public void setChildrenPrice(double childrenPrice) {
        this.childrenPrice = childrenPrice;
    }

    public double getOldPrice() {
        return null == oldPrice ? 0 : oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    /**
     * This is the stored list itself, so changes made through it alter this object.
     */
    public List<Stock> getStockList() {
        return stockList;
    }

    public void setStockList(List<Stock> stockList) {
        this.stockList = stockList;
    }

    @Override
    public String toString() {
        // Wrapper fields print directly, so an unset ticketType appears as ticketType='null' while
        // getTicketType() returns 0, and numbers are quoted like strings.
        return "TicketPurchase{" +
                "id='" + id + '\'' +
                ", ticketId='" + ticketId + '\'' +
                ", ticketType='" + ticketType + '\'' +
                ", masterImage='" + masterImage + '\'' +
                ", creater='" + creater + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updater='" + updater + '\'' +
                ", lastTime='" + lastTime + '\'' +
                ", frontDay='" + frontDay + '\'' +
                ", scenicSpotId='" + scenicSpotId + '\'' +
                ", title='" + title + '\'' +
                ", recommendDesc='" + recommendDesc + '\'' +
                ", collectAddress='" + collectAddress + '\'' +
                ", langCode='" + langCode + '\'' +
                ", purchaseIntro='" + purchaseIntro + '\'' +
                ", state='" + state + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", currency='" + currency + '\'' +
                ", adultPrice='" + adultPrice + '\'' +
                ", childrenPrice='" + childrenPrice + '\'' +
                ", oldPrice='" + oldPrice + '\'' +
                ", stockList=" + stockList +
                '}';
    }
}
