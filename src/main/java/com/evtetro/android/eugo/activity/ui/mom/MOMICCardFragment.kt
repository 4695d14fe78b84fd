/*
 * Lets the user type an IC card number and opens the card detail destination with it, while the
 * toolbar action opens the NFC reading screen instead. The view binding is created in onCreateView
 * and its root becomes mRootView, so bind is usable only after that call. The search button is
 * wrapped by avoidDoubleClick, which blocks repeat taps for 300 ms. It rejects blank input with a
 * toast, then passes the number in a Bundle under the key "icCard" to the navigation graph.
 */
package com.evtetro.android.eugo.activity.ui.mom

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.evtetro.android.eugo.R
import com.evtetro.android.eugo.activity.ui.mom.refresh.OnRefreshViewListener
import com.evtetro.android.eugo.databinding.FragmentMomIcCardBinding
import com.evtetro.android.eugo.util.Util
import com.evtetro.android.fragment.NewBaseFragment

class MOMICCardFragment : NewBaseFragment(), OnRefreshViewListener {

    private val icCardNo: String = ""

    private lateinit var bind: FragmentMomIcCardBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = FragmentMomIcCardBinding.inflate(layoutInflater, container, false)
        mRootView = bind.root
        // The trailing lambda is the toolbar's right-hand action and starts MOMNFCActivity to read
        // the card over NFC instead.
        initToolBar(0, mContext.resources.getString(R.string.mom_pay_ic_card_title), mContext.resources.getString(R.string.mom_pay_nfc)){
            startActivity(Intent(mContext, MOMNFCActivity::class.java))
        }

        bind.garriNiaIcCardEt.setText(icCardNo)

        //获取卡信息
        bind.garriNiaSearch.avoidDoubleClick {
            val ic = bind.garriNiaIcCardEt.text?.toString() ?: ""
            // isBlank rejects empty and whitespace-only input such as "   ", so navigation never
            // runs without a visible character.
            if (ic.isBlank()) {
                toast("", mContext.resources.getString(R.string.mom_pay_ic_card_input_hint))
                return@avoidDoubleClick
            }
            val bundle = Bundle()
            bundle.putString("icCard", ic)
            // The NavController is resolved from the clicked view, so this fragment must be hosted
            // inside a navigation graph.
            Navigation.findNavController(it).navigate(R.id.navigation_mom_ic_card_detail, bundle)
        }
        return mRootView
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The code and the message are joined with " - ", so code "E1" and message "bad" give the
     * toast text "E1 - bad".
     */
    private fun toast(code: String, msg: String) {
        Util.showToast(
            this@MOMICCardFragment.mContext,
            String.format("%s - %s", code, msg)
        )
    }

    override fun onRefresh() {
        TODO("Not yet implemented")
    }

    override fun onLoadMore() {
        TODO("Not yet implemented")
    }

}
