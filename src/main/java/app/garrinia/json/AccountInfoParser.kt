/*
 * Maps a single account JSON object to MOMAccountInfo, reading the same five keys as
 * AccountInfoListParser; a missing or unreadable key yields null.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMAccountInfo
import org.json.JSONObject

@JvmSynthetic
internal val AccountInfoParser: (listObj: JSONObject) -> MOMAccountInfo? = { it->
    MOMAccountInfo(
        accNo= it.getStringOrNull("accno"),
        accType=it.getStringOrNull("acctype"),
        accSt=it.getStringOrNull("accst"),
        accBal=it.getStringOrNull("accbal"),
        accName=it.getStringOrNull("accname")
    )
}
