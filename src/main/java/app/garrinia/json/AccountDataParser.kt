package app.garrinia.json

import com.garrinia.sdk.bean.MOMAccountData
import com.garrinia.sdk.bean.MOMAccountInfo
import org.json.JSONObject

/**
 * Entries come from "acclist"; an empty, blank or unparseable list leaves accountlist null.
 */
@JvmSynthetic
internal val AccountDataParser: (listObj: JSONObject) -> MOMAccountData? = { listObj ->
    MOMAccountData(
        memopenid = listObj.getStringOrNull("memopenid"),
        accno = listObj.getStringOrNull("accno"),
        accountlist = JsonUtils.parseList(listObj.getStringOrNull("acclist"),AccountInfoListParser) as? ArrayList<MOMAccountInfo?>
    )
}
