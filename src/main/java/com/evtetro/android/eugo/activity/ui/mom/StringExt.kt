package com.evtetro.android.eugo.activity.ui.mom

import java.net.URLEncoder

fun String.encode(): String {
    return URLEncoder.encode(this, "utf-8")
}

/**
 * String 小数点位置 除以 100
 */
fun String?.twoDecimalPlaces(): String {
    // Null or blank gives "0.00".
    if (this.isNullOrBlank()) {
        return "0.00"
    }

    // Divides by 100 as text, e.g. "5" → "0.05", "42" → "0.42", "12345" → "123.45".
    return when (this.length) {
        1 -> "0.0$this"

        2 -> "0.$this"

        else -> {
            val sb = StringBuilder(this)
            sb.insert(sb.length - 2, ".")
            sb.toString()
        }
    }
}
