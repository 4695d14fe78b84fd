package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An area (NRC state) code with its name.
 */
public class AreaModel implements Serializable {

    @SerializedName("areaCode")
    public String areaCode;
    @SerializedName("areaName")
    public String areaName;

    /**
     * Returns only areaName, so the picker shows the name.
     */
    @Override
    public String toString() {
        return areaName;
    }
}
