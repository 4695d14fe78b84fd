/*
 * Holds the helpers every parser shares: getStringOrNull reads one optional field, and parseObject
 * and parseList run a parser block over JSON text, printing any failure and returning null.
 */
package app.garrinia.json

import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

@JvmSynthetic
internal fun JSONObject.getStringOrNull(key: String): String? {
    return runCatching {
        if (has(key)) getString(key) else null
    }.getOrDefault(null)
}

internal object JsonUtils {
    @JvmSynthetic
    fun parseObject(info: String?, block: (JSONObject) -> Any?): Any? {
        if (info == null || info.isBlank()) return null
        try {
            return block(JSONObject(info))
        } catch (t: Throwable) {
            t.printStackTrace()
            return null
        }
    }

    @JvmSynthetic
    fun parseList(info: String?, block: (JSONObject) -> Any?): ArrayList<Any?>? {
        if (info == null || info.isBlank()) return null
        try {
            val theArray = JSONArray(info)
            val len = theArray.length()
            // An empty array gives null, not an empty list, just as blank or malformed text does.
            if (len <= 0) {
                return null
            }
            val theList = ArrayList<Any?>()
            for (loc in 0 until len) {
                // String elements are kept as text; any other element must be an object, or the
                // whole list becomes null. The callers' as? casts check only ArrayList, not the
                // element types.
                val item = if (theArray.get(loc) is String) theArray.getString(loc) else
                    block(theArray.getJSONObject(loc))
                theList.add(item)
            }
            return theList
        } catch (t: Throwable) {
            t.printStackTrace()
            return null
        }
    }
}
