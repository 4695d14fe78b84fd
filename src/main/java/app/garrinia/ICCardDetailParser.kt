/*
 * Parses JSON into MOMICCardDetail by giving JsonUtils.parseObject the string and the same-named
 * json-package mapper.
 */
package app.garrinia

import app.garrinia.json.ICCardDetailParser as ICCardDetailMapper
import app.garrinia.json.JsonUtils
import com.garrinia.sdk.bean.MOMICCardDetail

object ICCardDetailParser : (String) -> MOMICCardDetail {
    override fun invoke(json: String) = JsonUtils.parseObject(json, ICCardDetailMapper) as MOMICCardDetail
}
