/*
 * Maps a region with its code, name and township list from JSON with Gson. toString gives only
 * code and name, so code 01 with name North prints as 01 : North.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RegionModel implements Serializable {

    @SerializedName("regionCode")
    public String regionCode;

    @SerializedName("regionName")
    public String regionName;

    @SerializedName("townshipList")
    public List<TownshipModel> townshipList;

    @Override
    public String toString() {
        return regionCode +" : "+regionName;
    }
}
