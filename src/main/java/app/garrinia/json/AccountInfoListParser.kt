/*
 * Builds one MOMAccountInfo from an entry of an account list, as AccountDataParser asks through
 * JsonUtils.parseList; an absent key leaves that field null.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMAccountInfo
import org.json.JSONObject

@JvmSynthetic
internal val AccountInfoListParser: (listObj: JSONObject) -> MOMAccountInfo? = { listObj ->
    MOMAccountInfo(
        accNo = listObj.getStringOrNull("accno"),
        accType = listObj.getStringOrNull("acctype"),
        accSt = listObj.getStringOrNull("accst"),
        accBal = listObj.getStringOrNull("accbal"),
        accName = listObj.getStringOrNull("accname")
    )
}
