/*
 * Extends OrderCreate with the payment result read from the payRet key.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

public class OrderPay extends OrderCreate {

    @SerializedName("payRet")
    public Pay payRet;
}
