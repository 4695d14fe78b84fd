/*
 * Exposes ResponseDecoder.decode as a function whose nullable Any? return type admits a null
 * result.
 */
package app.garrinia

import app.garrinia.json.ResponseDecoder

object DecodedStringTransform : (String) -> Any? {
    override fun invoke(value: String): Any? = ResponseDecoder.decode(value)
}
