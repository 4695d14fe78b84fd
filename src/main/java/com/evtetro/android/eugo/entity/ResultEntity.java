/*
 * Holds the result of a server action read by Gson: a numeric result, an amount string, a count, a
 * success code and an error message.
 */
package com.evtetro.android.eugo.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultEntity implements Serializable {
    /**
     * Gson fills result from either the result key or the id key; if both appear, the value read
     * last is kept.
     */
    @SerializedName(value = "result", alternate = "id")
    public long result;
    @SerializedName("amount")
    public String amount;
    @SerializedName("num")
    public int num;
    @SerializedName("isSuccess")
    public int isSuccess;
    @SerializedName("errorMsg")
    public String errorMsg;
}
