/*
 * Serializable holder for one account id, filled from the JSON key id.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountModel implements Serializable {

    @SerializedName("id")
    public long id;

    public AccountModel (){

    }

    /**
     * The no-argument constructor leaves id at 0; this one sets it directly.
     */
    public AccountModel (long id){
        this.id = id;
    }
}
