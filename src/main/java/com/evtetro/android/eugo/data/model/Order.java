/*
 * Extends OrderCreate with meeting place and service intro text, read from the JSON keys of the
 * same names.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

public class Order extends OrderCreate {
    @SerializedName("meetingPlace")
    public String meetingPlace;

    @SerializedName("serviceIntro")
    public String serviceIntro;
}
