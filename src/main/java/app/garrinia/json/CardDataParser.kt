/*
 * Builds MOMCardData from the censeq, accno and cardno keys, each null when the key is missing or
 * unreadable.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMCardData
import org.json.JSONObject

@JvmSynthetic
internal val CardDataParser: (listObj: JSONObject) -> MOMCardData? = {
    MOMCardData(
        cenSeq = it.getStringOrNull("censeq"),
        accNo = it.getStringOrNull("accno"),
        cardNo = it.getStringOrNull("cardno"),
    )
}
