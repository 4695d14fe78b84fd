@file:JvmName("TransDetailAdapterKt")

package com.evtetro.android.eugo.activity.ui.mom.adapter

/** Turns "yyyyMMddHHmmss" into "yyyy-MM-dd HH:mm:ss"; returns the input (or "") if it can't be split. */
fun generateDate(date: String?): String {
    // Input shorter than 12 characters throws and is returned as is. A null date never throws;
    // each piece prints "null".
    return kotlin.runCatching {
        "${date?.substring(0, 4)}-${date?.substring(4, 6)}-${
            date?.substring(
                6,
                8
            )
        } ${date?.substring(8, 10)}:${date?.substring(10, 12)}:${
            date?.substring(
                12
            )
        }"
    }.getOrDefault(date ?: "")
}
