/*
 * Holds one scenic spot entry within a travel line: its own id, the spot and line ids, a position
 * number, a creation time, region codes, a user id and the full ScenicSpotInfo. It is plain
 * mutable, Serializable data with getters and setters and no checks or derived values.
 */
package com.evtetro.android.eugo.data.model;

import java.io.Serializable;

//行程 景点  一条数据
public class ScenicSpotsList implements Serializable {

    private String id;
    private String scenicSpotId;
    private String travelLineId;
    /**
     * Position number held as an int, so an unset entry reads as 0.
     */
    private int orderNum;
    /**
     * Creation time is a long here, while ScenicSpotInfo keeps its createTime as a string.
     */
    private long createTime;
    private String cityCode;
    private String countryCode;
    private String continentCode;
    private String userId;

    /**
     * The full nested spot. Nothing checks that its id matches scenicSpotId, and it stays null
     * until setScenicSpot is called.
     */
    private ScenicSpotInfo scenicSpot;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setScenicSpotId(String scenicSpotId) {
        this.scenicSpotId = scenicSpotId;
    }

    public String getScenicSpotId() {
        return scenicSpotId;
    }

    public void setTravelLineId(String travelLineId) {
        this.travelLineId = travelLineId;
    }

    public String getTravelLineId() {
        return travelLineId;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setContinentCode(String continentCode) {
        this.continentCode = continentCode;
    }

    public String getContinentCode() {
        return continentCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Keeps the reference given; the nested object is not copied.
     */
    public void setScenicSpot(ScenicSpotInfo scenicSpot) {
        this.scenicSpot = scenicSpot;
    }

    public ScenicSpotInfo getScenicSpot() {
        return scenicSpot;
    }

    /**
     * Embeds the nested spot's own toString, which in turn prints its pks list, so the output can
     * be long.
     */
    @Override
    public String toString() {
        return "ScenicSpotsList{" +
                "id='" + id + '\'' +
                ", scenicSpotId='" + scenicSpotId + '\'' +
                ", travelLineId='" + travelLineId + '\'' +
                ", orderNum=" + orderNum +
                ", createTime=" + createTime +
                ", cityCode='" + cityCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", continentCode='" + continentCode + '\'' +
                ", userId='" + userId + '\'' +
                ", scenicSpot=" + scenicSpot +
                '}';
    }
}
