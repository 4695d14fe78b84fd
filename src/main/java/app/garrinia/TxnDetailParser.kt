/*
 * Parses transaction-detail query JSON into MOMTxnDetail by passing it and the aliased
 * json-package mapper to JsonUtils.parseObject.
 */
package app.garrinia

import app.garrinia.json.JsonUtils
import app.garrinia.json.TxnDetailParser as TxnDetailMapper
import com.garrinia.sdk.bean.MOMTxnDetail

/** 交易明细查询 */
object TxnDetailParser : (String) -> MOMTxnDetail {
    override fun invoke(json: String) = JsonUtils.parseObject(json, TxnDetailMapper) as MOMTxnDetail
}
