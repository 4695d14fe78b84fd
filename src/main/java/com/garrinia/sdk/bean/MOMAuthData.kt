package com.garrinia.sdk.bean

/**
 * 用戶端認證識別碼 回應實體類
 *
 * @param authCode 用戶端認證識別碼
 * @param expireTime Token到期時間
 * @property maxTokenCnt 個資最大上傳次數
 */
data class MOMAuthData(
    // 用戶端認證識別碼
    val authCode: String? = "",
    // Token到期時間
    val expireTime: String? = "",
    // 個資最大上傳次數
    val maxTokenCnt: String? = ""
)
