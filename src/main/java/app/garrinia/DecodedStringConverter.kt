/*
 * Passes a string to ResponseDecoder.decode and returns its result typed as non-null Any.
 */
package app.garrinia

import app.garrinia.json.ResponseDecoder

object DecodedStringConverter : (String) -> Any {
    override fun invoke(value: String): Any = ResponseDecoder.decode(value)
}
