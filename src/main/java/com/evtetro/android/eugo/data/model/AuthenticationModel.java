/*
 * Identity verification record mapped from JSON: the person, the document number, image URLs and
 * validity dates, plus the review outcome fields. idType is meant to be matched against the two
 * constants declared here. All dates and times are kept as raw strings, so comparing them needs
 * parsing first.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthenticationModel implements Serializable {

    /**
     * idType values: 0 is an ID card and 1 is a passport. A missing key also leaves idType at 0,
     * so it then reads as an ID card; any number above 1 matches neither constant.
     */
    public static final int IDTYPE_NRC = 0;//身份证
    public static final int IDTYPE_PASSPORT = 1;//护照

    @SerializedName("id")
    public long id;
    @SerializedName("userId")
    public long userId;
    @SerializedName("idType")
    public int idType;
    @SerializedName("idCountryCode")
    public String idCountryCode;
    @SerializedName("realName")
    public String realName;
    @SerializedName("idNo")
    public String idNo;
    @SerializedName("idBackUrl")
    public String idBackUrl;
    @SerializedName("idFrontUrl")
    public String idFrontUrl;
    @SerializedName("idValidStartDate")
    public String idValidStartDate;
    @SerializedName("idValidEndDate")
    public String idValidEndDate;
    @SerializedName("englishName")
    public String englishName;
    @SerializedName("idAreaPrefix")
    public String idAreaPrefix;
    @SerializedName("idAreaSuffix")
    public String idAreaSuffix;
    @SerializedName("passportUrl")
    public String passportUrl;
    @SerializedName("authFail")
    public String authFail;
    /**
     * authStatus has no constants in this class, so its values are not defined here; authNote and
     * authFail are free text.
     */
    @SerializedName("authorId")
    public long authorId;
    @SerializedName("authStatus")
    public int authStatus;
    @SerializedName("authNote")
    public String authNote;
    @SerializedName("authTime")
    public String authTime;
    @SerializedName("authorName")
    public String authorName;
    @SerializedName("idTownshipCode")
    public String idTownshipCode;
    @SerializedName("idRegionCode")
    public String idRegionCode;
}
