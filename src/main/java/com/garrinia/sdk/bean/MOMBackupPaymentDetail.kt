package com.garrinia.sdk.bean

/**
 * 卡片備付交易明細
 *
 * @param macCno 卡號
 * @param pageNo 頁碼
 * @param pageNum 每頁筆數
 * @param totalPage 總頁數
 * @param bfjTxnList 備付交易列表
 */
data class  MOMBackupPaymentDetail (
    // 卡號
    val macCno: String? = null,
    // 頁碼
    val pageNo: String? = null,
    // 每頁筆數
    val pageNum: String? = null,
    // 總頁數
    val totalPage: String? = null,
    // 備付交易列表
    val bfjTxnList: List<MOMBackupPayment>? = null
)
