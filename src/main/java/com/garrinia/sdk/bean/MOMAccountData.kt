package com.garrinia.sdk.bean

/**
 * 财务账户信息设置上送实体类
 *
 * @param memOpenId 用戶端認證識別碼
 * @param accNo 帳戶號碼
 * @param accList 帳戶列表
 */
data class MOMAccountData(
    // 用戶端認證識別碼
    val memOpenId: String? = null,
    // 帳戶號碼
    val accNo: String? = null,
    // 帳戶列表
    val accList: List<MOMAccountInfo>? = null
)
