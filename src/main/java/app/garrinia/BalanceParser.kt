/*
 * Parses balance JSON into MOMBalance, handing the string and the aliased json-package mapper to
 * JsonUtils.parseObject.
 */
package app.garrinia

import app.garrinia.json.BalanceParser as BalanceMapper
import app.garrinia.json.JsonUtils
import com.garrinia.sdk.bean.MOMBalance

/** 余额 */
object BalanceParser : (String) -> MOMBalance {
    override fun invoke(json: String) = JsonUtils.parseObject(json, BalanceMapper) as MOMBalance
}
