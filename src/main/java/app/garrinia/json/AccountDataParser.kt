/*
 * Converts one account JSON object into MOMAccountData, and hands the acclist text to
 * JsonUtils.parseList with AccountInfoListParser for each entry.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMAccountData
import com.garrinia.sdk.bean.MOMAccountInfo
import org.json.JSONObject

@JvmSynthetic
internal val AccountDataParser: (listObj: JSONObject) -> MOMAccountData? = { listObj ->
    MOMAccountData(
        memOpenId = listObj.getStringOrNull("memopenid"),
        accNo = listObj.getStringOrNull("accno"),
        accList = JsonUtils.parseList(listObj.getStringOrNull("acclist"),AccountInfoListParser) as? ArrayList<MOMAccountInfo>
    )
}
