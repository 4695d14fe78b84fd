/*
 * One stop of a bus line, identified by id, with its name, township and street as separate
 * strings.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusStopModel implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("busStopName")
    public String busStopName;
    @SerializedName("busStopTownship")
    public String busStopTownship;
    @SerializedName("busStopStreet")
    public String busStopStreet;

}
