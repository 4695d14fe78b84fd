/*
 * Maps cardno, status and crdbalance into MOMICCardBalance; the balance key is crdbalance, while
 * the property is cardBalance.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMICCardBalance
import org.json.JSONObject

@JvmSynthetic
internal val ICCardBalanceParser: (listObj: JSONObject) -> MOMICCardBalance?= {
    MOMICCardBalance(
        cardNo = it.getStringOrNull("cardno"),
        status = it.getStringOrNull("status"),
        cardBalance = it.getStringOrNull("crdbalance")
    )
}
