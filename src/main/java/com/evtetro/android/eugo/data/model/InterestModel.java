/*
 * Selectable interest label. isSelect is a JSON boolean that defaults to false and can be changed
 * locally.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InterestModel implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("labelName")
    public String labelName;
    @SerializedName("isSelect")
    public boolean isSelect;

    public InterestModel () {
    }

    /**
     * Sets all three fields at once, with no JSON involved.
     */
    public InterestModel (long id, String labelName, boolean isSelect){
        this.id = id;
        this.labelName = labelName;
        this.isSelect = isSelect;
    }

}
