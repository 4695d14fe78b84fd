/*
 * Holds one page of account transaction records plus its paging values, all nullable.
 */
package com.garrinia.sdk.bean

data class MOMTxnDetail (
    val pageNo: String? = null,
    val pageNum: String? = null,
    val totalPage: String? = null,
    val accTxnList: List<MOMOrderData>? = null
)
