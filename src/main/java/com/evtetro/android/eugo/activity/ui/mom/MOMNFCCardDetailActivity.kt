/*
 * Shows a card read over NFC, received as a MOMCardInfo in the "V_CARD" extra. The card number,
 * balance, effective date and consume-record count appear as HTML-formatted lines, and the records
 * fill the list through RecordAdapter. If the extra is missing or has another type, the layout
 * stays unfilled.
 */
package com.evtetro.android.eugo.activity.ui.mom

import android.os.Build
import android.os.Bundle
import androidx.core.text.HtmlCompat
import com.evtetro.android.base.BaseActivity
import com.evtetro.android.eugo.R
import com.evtetro.android.eugo.activity.ui.mom.adapter.RecordAdapter
import com.evtetro.android.eugo.databinding.FragmentMomNfcDetailBinding
import com.garrinia.sdk.bean.MOMCardInfo

class MOMNFCCardDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bind = FragmentMomNfcDetailBinding.inflate(layoutInflater)
        setContentView(bind.root)
        val detail = resources.getString(R.string.mom_pay_detail)
        initToolBar(0, detail, "", null)

        // API 33 and later check the extra's type in getSerializable; older versions return it
        // untyped, and the is-check below covers both cases.
        val card = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.extras?.getSerializable("V_CARD", MOMCardInfo::class.java)
        } else {
            intent?.extras?.getSerializable("V_CARD")
        }

        // The smart cast lets card's fields be read directly. Any other value, or null, leaves
        // both views empty.
        if (card is MOMCardInfo) {
            // The lines are separated by <br> and parsed in compact mode. A null record list is
            // counted as 0.
            bind.garriNiaCardDetail.text = HtmlCompat.fromHtml(
                "${resources.getString(R.string.mom_pay_card_no)}：${card.cardNo}<br>" +
                        "${resources.getString(R.string.mom_pay_card_balance)}：${card.cardBalance}<br>" +
                        "${resources.getString(R.string.mom_pay_effective_date)}：${card.effectiveDate}<br>" +
                        "${resources.getString(R.string.mom_pay_consume_records)}：${card.consumeRecords?.size ?: 0} ${
                            resources.getString(
                                R.string.mom_pay_consume_records
                            )
                        }<br>",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            // The adapter receives the record list as it is, even when it is null.
            bind.recyclerView.adapter = RecordAdapter(card.consumeRecords)
        }
    }
}
