/*
 * Maps one backup-payment record to MOMBackupPayment, and serves as the element parser
 * BackupPaymentDetailParser uses for bfjtxnlist.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMBackupPayment
import org.json.JSONObject

/**
 * Each value is read into a local first and passed by name, so constructor order does not matter;
 * the after-amount comes from the key aferamt.
 */
@JvmSynthetic
internal val BackupPaymentParser: (listObj: JSONObject) -> MOMBackupPayment? = { it ->
    val recno = it.getStringOrNull("recno")
    val beforeamt = it.getStringOrNull("beforeamt")
    val aferamt = it.getStringOrNull("aferamt")
    val txnamt = it.getStringOrNull("txnamt")
    val centdate = it.getStringOrNull("centdate")
    val centtime = it.getStringOrNull("centtime")
    val txntype = it.getStringOrNull("txntype")
    val txncenseq = it.getStringOrNull("txncenseq")
    MOMBackupPayment(
        recNo = recno,
        beforeAmt = beforeamt,
        txnAmt = txnamt,
        afterAmt = aferamt,
        centDate = centdate,
        centTime = centtime,
        txnType =txntype,
        txnCenSeq = txncenseq
    )
}
