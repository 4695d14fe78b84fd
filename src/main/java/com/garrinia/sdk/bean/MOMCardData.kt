/*
 * Card identifier record whose fields are all nullable and default to null.
 */
package com.garrinia.sdk.bean

data class MOMCardData(
    val cenSeq: String? = null,
    val accNo: String? = null,
    val cardNo: String? = null
)
