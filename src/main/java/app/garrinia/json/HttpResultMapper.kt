/*
 * Re-types a MOMHttpResult: success data goes through block, which is skipped when the data is
 * null, and always returns code 0000; any other result becomes MOMHTTPFailed with its own code, or
 * -1.
 */
package app.garrinia.json

import com.garrinia.sdk.bean.MOMHttpResult
import com.garrinia.sdk.bean.MOMHttpResult.MOMHTTPFailed
import com.garrinia.sdk.bean.MOMHttpResult.MOMHTTPSuccess

@JvmSynthetic
internal fun <T, R> MOMHttpResult<T>.mapHttpResult(
    checkEmpty: Boolean,
    block: (T & Any) -> Any?
): MOMHttpResult<R> {
    return when (this) {
        is MOMHTTPSuccess -> {
            if (checkEmpty) {
                // The cast to R is unchecked.
                MOMHTTPSuccess("0000", data?.let(block) as R?, message ?: "")
            } else {
                MOMHTTPSuccess("0000", data?.let(block) as R?, message ?: "")
            }
        }

        else ->
            MOMHTTPFailed(code ?: "-1", message = message)
    }
}
