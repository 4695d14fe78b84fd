/*
 * Holds one account transaction record; every field is a nullable String defaulting to null, so an
 * instance can be built with any subset of fields set.
 */
package com.garrinia.sdk.bean

data class MOMOrderData(
    val cenSeq: String? = null,
    val accNo: String? = null,
    val txnDate: String? = null,
    val txnTime: String? = null,
    val txnBefAmt: String? = null,
    val txnAmt: String? = null,
    val txnAftAmt: String? = null,
    val payOrderId: String? = null,
    val settDate: String? = null,
    val txnType: String? = null,
    val txnErrCode: String? = null,
    val txnErrDesc: String? = null

)
