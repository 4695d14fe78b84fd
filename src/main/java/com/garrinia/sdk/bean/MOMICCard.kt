/*
 * One card transaction record held as nullable strings, with error fields and the amounts before,
 * during and after it.
 */
package com.garrinia.sdk.bean

data class MOMICCard(
    val cenSeq: String? = null,
    val cardNo: String? = null,
    val txnDate: String? = null,
    val txnTime: String? = null,
    val txnCode: String? = null,
    val txnTerm: String? = null,
    val errCode: String? = null,
    val errDesc: String? = null,
    val beforeAmt: String? = null,
    val txnAmt: String? = null,
    val afterAmt: String? = null
)
