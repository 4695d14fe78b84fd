/*
 * Builds MOMTxnDetail for one page of account transactions, keeping the paging fields as strings
 * and parsing acctxnlist into MOMOrderData entries with OrderDataListParser, or leaving it null
 * when it is absent or empty.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMTxnDetail
import com.garrinia.sdk.bean.MOMOrderData
import org.json.JSONObject

@JvmSynthetic
internal val TxnDetailParser: (listObj: JSONObject) -> MOMTxnDetail? = {
    MOMTxnDetail(
        pageNo = it.getStringOrNull("pageno"),
        pageNum = it.getStringOrNull("pagenum"),
        totalPage = it.getStringOrNull("totalpage"),
        // 注意这里使用的是自定义的 list 解析工具
        accTxnList = JsonUtils.parseList(it.getStringOrNull("acctxnlist"), OrderDataListParser) as? ArrayList<MOMOrderData>
    )
}
