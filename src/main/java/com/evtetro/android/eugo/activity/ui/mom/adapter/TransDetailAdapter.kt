/*
 * Renders account transaction rows in a refreshable list, in the same way as the IC card adapter:
 * bindNormalHolder fills in the serial number, type, time and signed amount from an ItemBean, and
 * TransType decides the label and sign. The file also holds generateDate, the top-level helper
 * both adapters use to turn the joined txnDate and txnTime into a readable timestamp.
 */
package com.evtetro.android.eugo.activity.ui.mom.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtetro.android.eugo.R
import com.evtetro.android.eugo.activity.ui.mom.bean.ItemBean
import com.evtetro.android.eugo.activity.ui.mom.bean.RefreshBean
import com.evtetro.android.eugo.activity.ui.mom.refresh.BaseRefreshListAdapter
import com.evtetro.android.eugo.activity.ui.mom.refresh.BaseRefreshVieHolder
import com.evtetro.android.eugo.activity.ui.mom.twoDecimalPlaces
import com.evtetro.android.eugo.databinding.TransDetailLayoutBinding
import com.evtetro.android.utils.ContextUtil

class TransDetailAdapter(context: Context) : BaseRefreshListAdapter(context) {


    override fun bindNormalHolder(holder: BaseRefreshVieHolder, data: RefreshBean?, position: Int) {
        val binding = TransDetailLayoutBinding.bind(holder.itemView)
        if (data is ItemBean) {
            // A null or unknown txnType falls back to OpenYK, which shows a plus sign.
            val type = TransType.fromValue(data.txnType)
            binding.transDetailTitle.text =
                "${ContextUtil.getContext().resources.getString(R.string.mom_pay_serial_number)}：${
                    (data as ItemBean).cenSeq
                }"
            binding.transDetailType.text =
                "${ContextUtil.getContext().resources.getString(R.string.mom_pay_type_trade)}：${type.tName}"
            binding.transDetailTime.text =
                "${ContextUtil.getContext().resources.getString(R.string.mom_pay_time_trade)}：${
                    generateDate(data.txnDate + data.txnTime)
                }"

            // The colour is reset on each bind because a recycled row may still be red from a
            // cancelled top-up.
            binding.transDetailTxnAmt.setTextColor(Color.BLACK)

            // Account openings and top-ups add; consumption subtracts in black; and the only
            // remaining entry, TopUpCancel, subtracts in red.
            binding.transDetailTxnAmt.text = when (type) {
                TransType.OpenYK -> {
                    "+${twoDecimalPlaces(data.txnAmt)}"
                }
                TransType.TopUp -> {
                    "+${twoDecimalPlaces(data.txnAmt)}"
                }
                TransType.Consume -> {
                    "-${twoDecimalPlaces(data.txnAmt)}"
                }
                else -> {
                    binding.transDetailTxnAmt.setTextColor(Color.RED)
                    "-${twoDecimalPlaces(data.txnAmt)}"
                }
            }

        }
    }

    override fun createItemBinding(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.trans_detail_layout, parent, false)
    }
}

/** Turns "yyyyMMddHHmmss" into "yyyy-MM-dd HH:mm:ss"; returns the input (or "") if it can't be split. */
fun generateDate(date: String?): String {
    // A string shorter than 12 characters makes substring throw, and runCatching then returns the
    // raw input. Exactly 12 characters gives empty seconds, and any characters past the fourteenth
    // stay in the seconds field.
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
