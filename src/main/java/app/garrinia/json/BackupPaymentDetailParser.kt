/*
 * Turns one page of backup-payment results into MOMBackupPaymentDetail, copying the paging fields
 * as strings and parsing the bfjtxnlist text entry by entry with BackupPaymentParser.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMBackupPaymentDetail
import com.garrinia.sdk.bean.MOMBackupPayment
import org.json.JSONObject

/**
 * If bfjtxnlist is absent, blank, an empty array or malformed, parseList returns null and
 * bfjTxnList stays null.
 */
@JvmSynthetic
internal val BackupPaymentDetailParser: (listObj: JSONObject) -> MOMBackupPaymentDetail? = {
    MOMBackupPaymentDetail(
        macCno = it.getStringOrNull("maccno"),
        pageNo = it.getStringOrNull("pageno"),
        pageNum = it.getStringOrNull("pagenum"),
        totalPage = it.getStringOrNull("totalpage"),
        bfjTxnList = JsonUtils.parseList(it.getStringOrNull("bfjtxnlist"), BackupPaymentParser) as? ArrayList<MOMBackupPayment>
    )
}
