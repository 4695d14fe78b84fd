/*
 * Maps account transaction codes to a display label; TransDetailAdapter uses it for the row type
 * and the amount sign.
 */
package com.evtetro.android.eugo.activity.ui.mom.adapter

import com.evtetro.android.eugo.R
import com.evtetro.android.utils.ContextUtil

/**
 * Labels are read from string resources only once, when the enum is first used, so they keep the
 * locale active at that moment.
 */
enum class TransType(val type: String, val tName: String) {
    OpenYK(
        "1001",
        ContextUtil.getContext().resources.getString(R.string.mom_pay_open_account)
    ),
    TopUp(
        "1011",
        ContextUtil.getContext().resources.getString(R.string.mom_pay_recharge_account)
    ),
    Consume("1021", ContextUtil.getContext().resources.getString(R.string.mom_pay_consume)),
    TopUpCancel(
        "1031",
        ContextUtil.getContext().resources.getString(R.string.mom_pay_recharge_revocation)
    )
    ;

    companion object {
        fun fromValue(type: String?): TransType {
            return kotlin.runCatching {
                values().first { it.type == type }
            }.getOrDefault(OpenYK)
        }
    }
}
