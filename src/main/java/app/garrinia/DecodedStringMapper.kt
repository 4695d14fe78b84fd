/*
 * Wraps ResponseDecoder.decode as a (String) -> Any function object, returning the decoded value.
 */
package app.garrinia

import app.garrinia.json.ResponseDecoder

object DecodedStringMapper : (String) -> Any {
    override fun invoke(value: String): Any = ResponseDecoder.decode(value)
}
