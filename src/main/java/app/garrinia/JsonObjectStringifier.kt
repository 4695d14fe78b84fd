/*
 * Turns a JSONObject into its JSON text; JsonListStringifier passes it to parseList.
 */
package app.garrinia

import org.json.JSONObject

object JsonObjectStringifier : (JSONObject) -> String {
    override fun invoke(item: JSONObject) = item.toString()
}
