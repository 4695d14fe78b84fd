package app.garrinia.json

import com.garrinia.sdk.bean.MOMAccountInfo
import org.json.JSONObject

/**
 * Always builds an object; a missing or unreadable key leaves that field null.
 */
@JvmSynthetic
internal val AccountInfoListParser: (listObj: JSONObject) -> MOMAccountInfo? = { listObj ->
    MOMAccountInfo(
        accno = listObj.getStringOrNull("accno"),
        acctype = listObj.getStringOrNull("acctype"),
        accst = listObj.getStringOrNull("accst"),
        accbal = listObj.getStringOrNull("accbal"),
        accname = listObj.getStringOrNull("accname")
    )
}
