package com.garrinia.sdk.bean

/**
 * 卡片餘額
 *
 * @param macCno 卡號
 * @param macCst 卡正常替代卡
 * @param mBalance 卡餘額
 */
data class MOMBalance(
    // 卡號
    val macCno: String? = null,
    // 卡正常替代卡
    val macCst: String? = null,
    // 卡餘額
    val mBalance: String? = null
)
