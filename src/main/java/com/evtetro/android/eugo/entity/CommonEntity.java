/*
 * Wraps a parsed server response: Gson fills code, msg and data from the matching JSON keys, and
 * callers read them through the getters.
 */
package com.evtetro.android.eugo.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response envelope: code 0 means success, msg is the server message and data the payload.
 */
public class CommonEntity<T> implements Serializable {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * Typed by T, which Gson can only resolve when the full generic type is given at parse time.
     */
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
        return "CommonEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
