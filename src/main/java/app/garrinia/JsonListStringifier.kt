/*
 * Calls JsonUtils.parseList with JsonObjectStringifier as the mapper and casts the result to
 * List<String>.
 */
package app.garrinia

import app.garrinia.json.JsonUtils

object JsonListStringifier : (String) -> List<String> {
    override fun invoke(json: String) = JsonUtils.parseList(json, JsonObjectStringifier) as List<String>
}
