package app.garrinia.json

import com.garrinia.sdk.bean.MOMICCardDetail
import org.json.JSONObject

/**
 * Entries of "txninfo" go through ICCardParser; an empty or unparseable list leaves txninfo null.
 */
@JvmSynthetic
internal val ICCardDetailParser: (listObj: JSONObject) -> MOMICCardDetail? = {
    MOMICCardDetail(
        pageno = it.getStringOrNull("pageno"),
        pagenum =  it.getStringOrNull("pagenum"),
        recdnum =  it.getStringOrNull("recdnum"),
        totalnum = it.getStringOrNull("totalnum"),
        txninfo = JsonUtils.parseList( it.getStringOrNull("txninfo"), ICCardParser) as? ArrayList<MOMICCard>
    )
}
