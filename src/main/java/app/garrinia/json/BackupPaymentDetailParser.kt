package app.garrinia.json

import com.garrinia.sdk.bean.MOMBackupPaymentDetail
import org.json.JSONObject

/**
 * Entries of "bfjtxnlist" go through BackupPaymentParser. The cast checks only the list type, not
 * the element types.
 */
@JvmSynthetic
internal val BackupPaymentDetailParser: (listObj: JSONObject) -> MOMBackupPaymentDetail? = {
    MOMBackupPaymentDetail(
        maccno = it.getStringOrNull("maccno"),
        pageno = it.getStringOrNull("pageno"),
        pagenum = it.getStringOrNull("pagenum"),
        totalpage = it.getStringOrNull("totalpage"),
        bfjtxnlist = JsonUtils.parseList(it.getStringOrNull("bfjtxnlist"), BackupPaymentParser) as? ArrayList<MOMBackupPayment>
    )
}
