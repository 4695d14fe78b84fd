/*
 * Holds a response parsed by Gson: the three fields are filled from the code, msg and data keys
 * and read only through getters, with no setters.
 */
package com.evtetro.android.eugo.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response envelope of the V2 endpoints; same keys as CommonEntity: code (0 = success), msg, data.
 */
public class CommonDataEntity<T> implements Serializable {
    /**
     * If the key is absent, Gson leaves the field at 0.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CommonDataEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
