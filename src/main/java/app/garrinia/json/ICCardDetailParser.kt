/*
 * Builds MOMICCardDetail for one page of card transactions, and parses the txninfo text entry by
 * entry with ICCardParser.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMICCardDetail
import com.garrinia.sdk.bean.MOMICCard
import org.json.JSONObject

/**
 * totalPage is read from pagenum and pageNum from recdnum, not from keys with the same names.
 */
@JvmSynthetic
internal val ICCardDetailParser: (listObj: JSONObject) -> MOMICCardDetail? = {
    MOMICCardDetail(
        pageNo = it.getStringOrNull("pageno"),
        totalPage =  it.getStringOrNull("pagenum"),
        pageNum =  it.getStringOrNull("recdnum"),
        totalNum = it.getStringOrNull("totalnum"),
        txnInfo = JsonUtils.parseList( it.getStringOrNull("txninfo"), ICCardParser) as? ArrayList<MOMICCard>
    )
}
