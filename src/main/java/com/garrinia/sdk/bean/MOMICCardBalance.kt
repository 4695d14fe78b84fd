/*
 * Card balance record whose fields default to empty strings, not null.
 */
package com.garrinia.sdk.bean

data class MOMICCardBalance(
    val cardNo: String? = "",
    val status: String? = "",
    val cardBalance: String? = ""
)
