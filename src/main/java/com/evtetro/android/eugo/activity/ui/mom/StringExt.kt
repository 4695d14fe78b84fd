/*
 * Holds string helpers: URL encoding, and a formatter that divides a digit string by 100 by
 * inserting a decimal point, without parsing it as a number.
 */
package com.evtetro.android.eugo.activity.ui.mom

import java.net.URLEncoder

fun String.encode(): String {
    // This uses form encoding with UTF-8, so a space becomes "+" and non-ASCII characters become
    // %XX bytes.
    return URLEncoder.encode(this, "utf-8")
}

/**
 * String 小数点位置 除以 100
 */
fun twoDecimalPlaces(s: String?): String {
    if (s.isNullOrBlank()) {
        return "0.00"
    }

    // Examples: "5" gives "0.05", "42" gives "0.42" and "1234" gives "12.34"; a blank or null
    // input has already returned "0.00".
    return when (s.length) {
        1 -> "0.0$s"

        2 -> "0.$s"

        else -> {
            val sb = StringBuilder(s)
            sb.insert(sb.length - 2, ".")
            sb.toString()
        }
    }
}
