/*
 * Maps IC card transaction codes to a label, returning Consume for any null or unmatched code;
 * labels are read from string resources when the enum is first used.
 */
package com.evtetro.android.eugo.activity.ui.mom.adapter

import com.evtetro.android.eugo.R
import com.evtetro.android.utils.ContextUtil

enum class TxnCodeType(val type: String, val tName: String) {
    Recharge("5163", ContextUtil.getContext().resources.getString(R.string.mom_pay_ic_recharge)),
    Consume("8451", ContextUtil.getContext().resources.getString(R.string.mom_pay_ic_expense))

    ;

    companion object {
        fun fromValue(type: String?): TxnCodeType {
            return kotlin.runCatching {
                values().first { it.type == type }
            }.getOrDefault(Consume)
        }
    }
}
