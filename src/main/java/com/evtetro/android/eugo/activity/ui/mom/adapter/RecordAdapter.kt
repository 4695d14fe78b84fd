/*
 * Shows consume records from a MOMCardInfo list in a plain RecyclerView, using the shared VH
 * holder and the record_item layout.
 */
package com.evtetro.android.eugo.activity.ui.mom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtetro.android.eugo.R
import com.evtetro.android.eugo.databinding.RecordItemBinding
import com.garrinia.sdk.bean.MOMCardInfo

class RecordAdapter(private val records: List<MOMCardInfo.ConsumeRecord>?) :
    RecyclerView.Adapter<VH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInflater.from(parent.context).inflate(R.layout.record_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // A null list shows as an empty list.
        return records?.size ?: 0
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val binding = RecordItemBinding.bind(holder.itemView)
        // Values are shown as they arrive, with no date or amount formatting; the null-safe calls
        // only guard the list itself.
        binding.icDetailTitle.text = records?.get(position)?.transactionNo
        binding.icDetailTime.text = records?.get(position)?.consumeTime
        binding.icDetailTxnAmt.text = records?.get(position)?.consumeMoney
    }


}
