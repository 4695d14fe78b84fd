/*
 * City entry with an id, a name and a level.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CityModel implements Serializable {
    @SerializedName("cityId")
    public int cityId;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("level")
    public int level;

    /**
     * Returns only cityName, so any string conversion of the object shows the name; a null name
     * returns null.
     */
    @Override
    public String toString() {
        return cityName;
    }
}
