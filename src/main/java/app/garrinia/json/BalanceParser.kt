/*
 * Copies maccno, maccst and mbalance into MOMBalance as nullable strings, so the balance keeps its
 * text form.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMBalance
import org.json.JSONObject

@JvmSynthetic
internal val BalanceParser: (listObj: JSONObject) -> MOMBalance? = {
    MOMBalance(
        macCno = it.getStringOrNull("maccno"),
        macCst = it.getStringOrNull("maccst"),
        mBalance = it.getStringOrNull("mbalance")
    )
}
