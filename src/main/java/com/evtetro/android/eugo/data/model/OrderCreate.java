/*
 * Holds an order as a Serializable record mapped with Gson. It covers the order number and audit
 * fields, the product and scenic spot, amounts, payment channel and transaction data, refund,
 * travel and cancel details, and a nested Guider. Fields are public, and the only method is
 * toString, so nothing checks or derives values. Amounts and most times are Strings, while status,
 * orderType and currency are ints that read 0 when unset. Order and OrderPay extend this class to
 * add their own keys.
 */
package com.evtetro.android.eugo.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from this class's shape. Serialized Order
 * and OrderPay objects also carry this class's descriptor, so changing a field here stops them
 * from being read back.
 */
public class OrderCreate implements Serializable {

    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("creater")
    public String creater;
    /**
     * A boxed Long, so it is null when unset, unlike the int fields that fall back to 0; toString
     * quotes it as if it were text.
     */
    @SerializedName("createTime")
    public Long createTime;
    @SerializedName("updater")
    public String updater;
    @SerializedName("lastTime")
    public String lastTime;
    @SerializedName("status")
    public int status;
    @SerializedName("quantity")
    public String quantity;
    @SerializedName("productName")
    public String productName;
    @SerializedName("scenicId")
    public String scenicId;
    @SerializedName("scenicName")
    public String scenicName;
    @SerializedName("orderAmount")
    public String orderAmount;
    @SerializedName("paymentAmount")
    public String paymentAmount;
    @SerializedName("paymentAmountDisplay")
    public String paymentAmountDisplay;
    @SerializedName("orderTime")
    public String orderTime;
    @SerializedName("orderType")
    public int orderType;
    @SerializedName("orderIp")
    public String orderIp;
    @SerializedName("orderRefererId")
    public String orderRefererId;
    @SerializedName("orderRefererUrl")
    public String orderRefererUrl;
    @SerializedName("returnUrl")
    public String returnUrl;
    @SerializedName("notifyUrl")
    public String notifyUrl;
    @SerializedName("cancelReason")
    public String cancelReason;
    @SerializedName("expireTime")
    public String expireTime;
    @SerializedName("remark")
    public String remark;
    @SerializedName("trxType")
    public String trxType;
    @SerializedName("trxNo")
    public String trxNo;
    @SerializedName("payChannelCode")
    public String payChannelCode;
    @SerializedName("payWayCode")
    public String payWayCode;
    @SerializedName("isRefund")
    public String isRefund;
    @SerializedName("refundTimes")
    public String refundTimes;
    @SerializedName("completeTime")
    public String completeTime;
    @SerializedName("successRefundAmount")
    public String successRefundAmount;
    /**
     * The three extension fields are read and printed as plain Strings, and nothing in this class
     * gives them a meaning.
     */
    @SerializedName("ext1")
    public String ext1;
    @SerializedName("ext2")
    public String ext2;
    @SerializedName("ext3")
    public String ext3;
    @SerializedName("paySuccessTime")
    public String paySuccessTime;
    @SerializedName("currency")
    public int currency;
    /**
     * Read from the guider key as a nested object. guiderId below is a separate String key, and
     * nothing here keeps the two in step.
     */
    @SerializedName("guider")
    public Guider guider;
    @SerializedName("bankReturnMsg")
    public String bankReturnMsg;
    @SerializedName("travelDate")
    public String travelDate;
    @SerializedName("travelDays")
    public String travelDays;

    @SerializedName("image")
    public String image;

    @SerializedName("nonce")
    public String nonce;

    @SerializedName("paySuccessDate")
    public String paySuccessDate;

    @SerializedName("voicePks")
    public String voicePks;

    @SerializedName("guiderId")
    public String guiderId;

    @SerializedName("countDown")
    public String countDown;

    @SerializedName("cancelTime")
    public String cancelTime;

    @SerializedName("contact")
    public String contact;

    @Override
    public String toString() {
        // Lists fields in declaration order but leaves out paymentAmountDisplay, guider and
        // guiderId. countDown is printed without quotes, so an unset one shows as countDown=null.
        return "OrderCreate{" +
                "orderNo='" + orderNo + '\'' +
                ", creater='" + creater + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updater='" + updater + '\'' +
                ", lastTime='" + lastTime + '\'' +
                ", status=" + status +
                ", quantity='" + quantity + '\'' +
                ", productName='" + productName + '\'' +
                ", scenicId='" + scenicId + '\'' +
                ", scenicName='" + scenicName + '\'' +
                ", orderAmount='" + orderAmount + '\'' +
                ", paymentAmount='" + paymentAmount + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", orderType=" + orderType +
                ", orderIp='" + orderIp + '\'' +
                ", orderRefererId='" + orderRefererId + '\'' +
                ", orderRefererUrl='" + orderRefererUrl + '\'' +
                ", returnUrl='" + returnUrl + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", cancelReason='" + cancelReason + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", remark='" + remark + '\'' +
                ", trxType='" + trxType + '\'' +
                ", trxNo='" + trxNo + '\'' +
                ", payChannelCode='" + payChannelCode + '\'' +
                ", payWayCode='" + payWayCode + '\'' +
                ", isRefund='" + isRefund + '\'' +
                ", refundTimes='" + refundTimes + '\'' +
                ", completeTime='" + completeTime + '\'' +
                ", successRefundAmount='" + successRefundAmount + '\'' +
                ", ext1='" + ext1 + '\'' +
                ", ext2='" + ext2 + '\'' +
                ", ext3='" + ext3 + '\'' +
                ", paySuccessTime='" + paySuccessTime + '\'' +
                ", currency=" + currency +
                ", bankReturnMsg='" + bankReturnMsg + '\'' +
                ", travelDate='" + travelDate + '\'' +
                ", travelDays='" + travelDays + '\'' +
                ", image='" + image + '\'' +
                ", nonce='" + nonce + '\'' +
                ", paySuccessDate='" + paySuccessDate + '\'' +
                ", voicePks='" + voicePks + '\'' +
                ", countDown=" + countDown +
                ", cancelTime='" + cancelTime + '\'' +
                ", contact='" + contact + '\'' +
                '}';
    }
}
