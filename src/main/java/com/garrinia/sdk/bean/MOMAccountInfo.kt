package com.garrinia.sdk.bean

/**
 * 用戶帳戶資料
 *
 * @param accNo 帳戶號碼
 * @param accType 帳戶別
 * @param accSt 主帳戶狀態
 * @param accBal 帳戶餘額
 * @param accName 帳戶簡稱
 */
data class MOMAccountInfo(
    // 帳戶號碼
    val accNo: String? = null,
    // 帳戶別
    val accType: String? = null,
    // 主帳戶狀態
    val accSt: String? = null,
    // 帳戶餘額
    val accBal: String? = null,
    // 帳戶簡稱
    val accName: String? = null
)
