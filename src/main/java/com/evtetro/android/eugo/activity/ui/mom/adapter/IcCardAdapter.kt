/*
 * Renders IC card transaction rows in a refreshable list. The base adapter inflates each row
 * through createItemBinding and passes each bean to bindNormalHolder, which fills in the serial
 * number, type, time and signed amount. TxnCodeType maps the bean's transaction code to its label
 * and sign, and generateDate formats the joined date and time.
 */
package com.evtetro.android.eugo.activity.ui.mom.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtetro.android.eugo.R
import com.evtetro.android.eugo.activity.ui.mom.bean.ICCardBean
import com.evtetro.android.eugo.activity.ui.mom.bean.RefreshBean
import com.evtetro.android.eugo.activity.ui.mom.refresh.BaseRefreshListAdapter
import com.evtetro.android.eugo.activity.ui.mom.refresh.BaseRefreshVieHolder
import com.evtetro.android.eugo.activity.ui.mom.twoDecimalPlaces
import com.evtetro.android.eugo.databinding.ItemIcCardBinding
import com.evtetro.android.utils.ContextUtil

class IcCardAdapter(context: Context) : BaseRefreshListAdapter(context) {
    override fun bindNormalHolder(holder: BaseRefreshVieHolder, data: RefreshBean?, position: Int) {
        // Rows whose data is not an ICCardBean are bound but keep whatever text they already held.
        val binding = ItemIcCardBinding.bind(holder.itemView)
        if (data is ICCardBean) {
            // A null or unknown code falls back to Consume, so the row shows as an expense.
            val type = TxnCodeType.fromValue(data.txnCode)
            binding.icDetailTitle.text =
                "${ContextUtil.getContext().resources.getString(R.string.mom_pay_serial_number)}：${
                    (data as ICCardBean).cenSeq
                }"
            binding.icDetailType.text =
                "${ContextUtil.getContext().resources.getString(R.string.mom_pay_type_trade)}：${type.tName}"
            binding.icDetailTime.text =
                "${ContextUtil.getContext().resources.getString(R.string.mom_pay_time_trade)}：${
                    generateDate(data.txnDate + data.txnTime)
                }"
            // The colour is reset to black first because rows are recycled; without this, a red
            // amount from an earlier row would carry over.
            binding.icDetailTxnAmt.setTextColor(Color.BLACK)
            binding.icDetailTxnAmt.text = when (type) {
                TxnCodeType.Recharge -> {
                    "+${twoDecimalPlaces(data.txnAmt)}"
                }
                else -> {
                    // Only the exact string "0" skips the minus sign and the red colour; every
                    // other non-recharge amount gets both.
                    if (data.txnAmt == "0") {
                        "${twoDecimalPlaces(data.txnAmt)}"
                    } else {
                        binding.icDetailTxnAmt.setTextColor(Color.RED)
                        "-${twoDecimalPlaces(data.txnAmt)}"
                    }
                }
            }
        }
    }

    override fun createItemBinding(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.item_ic_card, parent, false)
    }
}
