package com.garrinia.sdk.bean

/**
 * 備付交易記錄
 *
 * @param recNo 記錄編號
 * @param beforeAmt 交易前金額
 * @param txnAmt 交易金額
 * @param afterAmt 交易後金額
 * @param centDate 中心日期
 * @param centTime 中心時間
 * @param txnType 交易類型
 * @param txnCenSeq 中心交易序號
 */
data class MOMBackupPayment(
    // 記錄編號
    val recNo: String? = null,
    // 交易前金額
    val beforeAmt: String? = null,
    // 交易金額
    val txnAmt: String? = null,
    // 交易後金額
    val afterAmt: String? = null,
    // 中心日期
    val centDate: String? = null,
    // 中心時間
    val centTime: String? = null,
    // 交易類型
    val txnType: String? = null,
    // 中心交易序號
    val txnCenSeq: String? = null
)
