/*
 * Holds an upload response from Gson: a list of strings under list and an integer mustConvert.
 */
package com.evtetro.android.eugo.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadFileEntity implements Serializable {
    @SerializedName("list")
    public ArrayList<String> list;
    @SerializedName("mustConvert")
    public int mustConvert;
}
