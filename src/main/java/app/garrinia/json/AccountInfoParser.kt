package app.garrinia.json

import com.garrinia.sdk.bean.MOMAccountInfo
import org.json.JSONObject

/**
 * Never returns null; each absent or unreadable key just leaves its field null.
 */
@JvmSynthetic
internal val AccountInfoParser: (listObj: JSONObject) -> MOMAccountInfo? = { it->
    MOMAccountInfo(
        accno= it.getStringOrNull("accno"),
        acctype=it.getStringOrNull("acctype"),
        accst=it.getStringOrNull("accst"),
        accbal=it.getStringOrNull("accbal"),
        accname=it.getStringOrNull("accname")
    )
}
