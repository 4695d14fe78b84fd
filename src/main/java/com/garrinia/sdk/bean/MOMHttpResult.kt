/*
 * Wraps a response as a success or a failure subclass; isSuccess checks only the subclass, never
 * the code value.
 */
package com.garrinia.sdk.bean

sealed class MOMHttpResult<T>(
    val code: String = "-1",
    val data: T? = null,
    val message: String? = "",
    val sign: String? = ""
) {
    val isSuccess: Boolean
        get() = this is MOMHTTPSuccess

    class MOMHTTPSuccess<T>(
        code: String,
        data: T? = null,
        message: String? = "",
        sign: String? = ""
    ) : MOMHttpResult<T>(code, data, message, sign)

    /**
     * Failures pass no sign, so it keeps the empty default.
     */
    class MOMHTTPFailed<T>(
        code: String,
        data: T? = null,
        message: String? = "failed"
    ) : MOMHttpResult<T>(code, data, message)
}
