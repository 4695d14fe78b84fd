package com.garrinia.sdk.bean

import java.io.Serializable

/**
 * IC card read over NFC: number, balance (yuan-style "0.00" from cents), valid-until date and the
 * card's own transaction log.
 */
data class MOMCardInfo(
    val cardNo: String? = null,
    val cardBalance: String? = null,
    val effectiveDate: String? = null,
    val consumeRecords: List<ConsumeRecord>? = null
) : Serializable {

    /** One entry of the card's transaction log; consumeMoney is signed (+ top-up, - payment). */
    data class ConsumeRecord(
        val transactionNo: String? = null,
        val consumeTime: String? = null,
        val consumeMoney: String? = null
    ) : Serializable
}
