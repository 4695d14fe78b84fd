/*
 * Maps a network or parsing Throwable to a user-facing message, chosen by the language id stored
 * in PayPrefs under "mom_pay_language_id". Each language branch tests the exception against five
 * types in a fixed order and returns a fixed string for the first match. If no type matches,
 * including when a branch is taken but none of its tests succeed, control falls through to the
 * exception's own message, which may be null.
 */
package app.http

import app.sign.PayPrefs
import com.garrinia.sdk.bean.MOMLanguage
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException

fun getErrorMessage(e: Throwable): String? {
    // The id is read again on every call, so a changed preference affects the very next message,
    // and a null stored value is treated as an empty string.
    when (PayPrefs.prefs.getString("mom_pay_language_id", "") ?: "") {
        MOMLanguage.ZH.type -> {
            // ConnectException is a subclass of SocketException, so it must be tested before the
            // SocketException check or it would receive the generic socket message.
            if (e is ConnectException) {
                return "连接异常,请检查网络"
            }
            if (e is JSONException) {
                return "数据解析异常"
            }
            if (e is SocketException) {
                return "网络错误，请重试"
            }
            // SocketTimeoutException does not extend SocketException, so the preceding check does
            // not catch it and it reaches this test.
            if (e is SocketTimeoutException) {
                return "连接超时，请重试"
            }
            if (e is UnknownHostException) {
                return "未知主机异常"
            }
        }

        MOMLanguage.MY.type -> {
            if (e is ConnectException) {
                return "\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u1019\u103e\u102f\u1001\u103b\u102d\u102f\u1037\u101a\u103d\u1004\u103a\u1038\u1001\u103b\u1000\u103a\u101b\u103e\u102d\u1014\u1031\u101e\u1016\u103c\u1004\u1037\u103a\u104a\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u101c\u102d\u102f\u1004\u103a\u1038\u1021\u102c\u1038\u1005\u1005\u103a\u1006\u1031\u1038\u1015\u1031\u1038\u1015\u102b\u104b"
            }
            if (e is JSONException) {
                return "JSONException，please report"
            }
            if (e is SocketException) {
                return "\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1001\u103b\u102d\u102f\u1037\u101a\u103d\u1004\u103a\u1038\u1001\u103b\u1000\u103a \u104a\u1011\u1015\u103a\u1019\u1036\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1015\u1031\u1038\u1015\u102b"
            }
            if (e is SocketTimeoutException) {
                return "\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u1001\u103b\u102d\u1014\u103a\u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u104d\u1011\u1015\u103a\u1019\u1036\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1015\u1031\u1038\u1015\u102b"
            }
            if (e is UnknownHostException) {
                return "Unknown Host Exception"
            }
        }

        else -> {
            if (e is ConnectException) {
                return "ConnectException, please check the network"
            }
            if (e is JSONException) {
                return "JSONException，please report"
            }
            if (e is SocketException) {
                return "SocketException"
            }
            if (e is SocketTimeoutException) {
                return "SocketTimeoutException，please retry"
            }
            if (e is UnknownHostException) {
                return "Unknown Host Exception"
            }
        }
    }
    // Reached when no type test matched, for example for an IllegalStateException; the result is
    // null when the Throwable carries no message.
    return e.message
}
