/*
 * Parses a JSON string into MOMAccountData through JsonUtils.parseObject.
 */
package app.garrinia

import app.garrinia.json.AccountDataParser as AccountDataMapper
import app.garrinia.json.JsonUtils
import com.garrinia.sdk.bean.MOMAccountData

object AccountDataParser : (String) -> MOMAccountData {
    /**
     * The cast throws when parseObject yields null or another type.
     */
    override fun invoke(json: String) = JsonUtils.parseObject(json, AccountDataMapper) as MOMAccountData
}
