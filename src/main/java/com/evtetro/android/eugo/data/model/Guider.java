/*
 * Guide application record mapped from JSON: applicant identity, company, ID and guide-license
 * images, years of work and review progress. idType here is a String using 1 and 2, while
 * AuthenticationModel's int idType uses 0 and 1, so the two cannot be compared directly.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Guider implements Serializable {

    @SerializedName("userId")
    public String userId;
    @SerializedName("userName")
    public String userName;
    @SerializedName("headicon")
    public String headicon;
    @SerializedName("realName")
    public String realName;
    @SerializedName("userEnglishName")
    public String userEnglishName;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("company")
    public String company;
    @SerializedName("companyEnglishName")
    public String companyEnglishName;
    @SerializedName("idType")
    public String idType;//ID种类（1：身份证，2：护照）
    @SerializedName("idNo")
    public String idNo;//ID号
    @SerializedName("idPhoto")
    public String idPhoto;//ID图片
    @SerializedName("guidePhoto")
    public String guidePhoto;//导游证图片
    @SerializedName("createTime")
    public String createTime;//申请时间
    @SerializedName("workYears")
    public int workYears;//从业年限
    @SerializedName("process")
    public String process;//当前进度
    @SerializedName("auditReason")
    public String auditReason;//审核原因
}
