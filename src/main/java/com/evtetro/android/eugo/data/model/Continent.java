/*
 * Continent entry mapped from JSON. Unlike most models here it is not Serializable and has no
 * no-argument constructor.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

public class Continent {

    /**
     * Sets only the name, so id, isDefault and orderBy stay 0 and the other strings stay null;
     * countryList is a single String.
     */
    public Continent(String continentName) {
        this.continentName = continentName;
    }

    @SerializedName("id")
    public int id;
    @SerializedName("continentName")
    public String continentName;//大陆
    @SerializedName("continentCode")
    public String continentCode;
    @SerializedName("countryList")
    public String countryList;
    @SerializedName("isDefault")
    public int isDefault;
    @SerializedName("orderBy")
    public int orderBy;
    @SerializedName("langCode")
    public String langCode;

}
