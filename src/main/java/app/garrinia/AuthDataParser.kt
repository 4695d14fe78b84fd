/*
 * Parses JSON into MOMAuthData by passing it with the aliased json-package mapper to
 * JsonUtils.parseObject.
 */
package app.garrinia

import app.garrinia.json.AuthDataParser as AuthDataMapper
import app.garrinia.json.JsonUtils
import com.garrinia.sdk.bean.MOMAuthData

object AuthDataParser : (String) -> MOMAuthData {
    override fun invoke(json: String) = JsonUtils.parseObject(json, AuthDataMapper) as MOMAuthData
}
