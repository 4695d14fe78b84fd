/*
 * Country code and name, read from countryCode and countryName. toString returns only the name,
 * for display.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InternationalCode implements Serializable {

    @SerializedName("countryCode")
    public String code;
    @SerializedName("countryName")
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
