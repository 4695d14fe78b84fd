/*
 * Parses JSON into MOMCardData; as a (String) -> MOMCardData object it can be passed directly as a
 * function.
 */
package app.garrinia

import app.garrinia.json.CardDataParser as CardDataMapper
import app.garrinia.json.JsonUtils
import com.garrinia.sdk.bean.MOMCardData

object CardDataParser : (String) -> MOMCardData {
    override fun invoke(json: String) = JsonUtils.parseObject(json, CardDataMapper) as MOMCardData
}
