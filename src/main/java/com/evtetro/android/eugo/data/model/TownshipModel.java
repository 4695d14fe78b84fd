/*
 * Gson-mapped township with a code and a name, both read through public fields.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TownshipModel implements Serializable {
    
    // 乡镇编码
    @SerializedName("townshipCode")
    public String townshipCode;
    
    // 乡镇名称
    @SerializedName("townshipName")
    public String townshipName;

    /**
     * Returns only the name, so displaying the object shows the township name, or null when the
     * name is missing.
     */
    @Override
    public String toString() {
        return townshipName;
    }
}
