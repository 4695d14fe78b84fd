/*
 * Holds one ride account as a Serializable record with public fields and no methods, mapped to
 * JSON keys by Gson. Identifiers, user name, ID number and type, mobile, open ID, card number and
 * payment order ID are Strings, id is a long, and status and authStatus are ints that stay 0 when
 * unset.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RideAccountModel implements Serializable {


    @SerializedName("id")
    public long id;

    @SerializedName("accountNo")
    public String accountNo;

    @SerializedName("userId")
    public String userId;

    @SerializedName("username")
    public String username;

    @SerializedName("idNo")
    public String idNo;

    @SerializedName("idType")
    public String idType;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("userOpenId")
    public String userOpenId;

    @SerializedName("cardNo")
    public String cardNo;

    @SerializedName("payOrderId")
    public String payOrderId;

    @SerializedName("status")
    public int status;

    @SerializedName("authStatus")
    public int authStatus;
}
