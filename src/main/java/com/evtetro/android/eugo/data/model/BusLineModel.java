/*
 * Bus line with its two end stops and its stop list, mapped from JSON. The start and end are given
 * both as ids and as names, so they can be shown without searching busStopList.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BusLineModel implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("busLineLogo")
    public String busLineLogo;
    @SerializedName("busLineName")
    public String busLineName;
    @SerializedName("startStopId")
    public long startStopId;
    @SerializedName("startStopName")
    public String startStopName;
    @SerializedName("endStopId")
    public long endStopId;
    @SerializedName("endStopName")
    public String endStopName;
    /**
     * isQrCode and busDirect have no documented values here, and busColor is a string, so turning
     * it into a color is left to the caller.
     */
    @SerializedName("isQrCode")
    public int isQrCode;
    @SerializedName("remark")
    public String remark;
    @SerializedName("busColor")
    public String busColor;
    @SerializedName("busDirect")
    public int busDirect;
    @SerializedName("busLineReverseId")
    public long busLineReverseId;
    @SerializedName("busStopList")
    public List<BusStopModel> busStopList;

}
