/*
 * Country code and name pair. toString returns only countryName, so any string rendering of the
 * object shows the name.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryModel implements Serializable {

    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("countryName")
    public String countryName;

    @Override
    public String toString() {
        return countryName;
    }
}
