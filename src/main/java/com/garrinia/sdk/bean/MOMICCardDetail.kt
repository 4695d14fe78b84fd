/*
 * One page of card transactions, with its paging counts held as strings.
 */
package com.garrinia.sdk.bean

data class MOMICCardDetail(
    val pageNo: String? = null,
    val totalPage: String? = null,
    val pageNum: String? = null,
    val totalNum: String? = null,
    val txnInfo: List<MOMICCard>? = null
)
