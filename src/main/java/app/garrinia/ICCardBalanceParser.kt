/*
 * Parses the card-balance query response JSON into MOMICCardBalance through JsonUtils.parseObject
 * with the aliased json-package mapper.
 */
package app.garrinia

import app.garrinia.json.ICCardBalanceParser as ICCardBalanceMapper
import app.garrinia.json.JsonUtils
import com.garrinia.sdk.bean.MOMICCardBalance

/** 查卡余额 返回 */
object ICCardBalanceParser : (String) -> MOMICCardBalance {
    override fun invoke(json: String) = JsonUtils.parseObject(json, ICCardBalanceMapper) as MOMICCardBalance
}
