/*
 * Wraps whatever Gson reads from the single JSON key list into one field of type T.
 */
package com.evtetro.android.eugo.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListEntity<T> implements Serializable {
    @SerializedName("list")
    public T list;
}
