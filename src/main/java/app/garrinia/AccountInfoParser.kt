/*
 * Parses JSON into MOMAccountInfo; the alias separates the same-named json-package mapper from
 * this object.
 */
package app.garrinia

import app.garrinia.json.AccountInfoParser as AccountInfoMapper
import app.garrinia.json.JsonUtils
import com.garrinia.sdk.bean.MOMAccountInfo

/** 账户信息 */
object AccountInfoParser : (String) -> MOMAccountInfo {
    override fun invoke(json: String) = JsonUtils.parseObject(json, AccountInfoMapper) as MOMAccountInfo
}
