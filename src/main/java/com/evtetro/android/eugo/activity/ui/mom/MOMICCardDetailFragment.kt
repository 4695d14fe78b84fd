/*
 * Shows one IC card's balance and a paged list of its transactions, both fetched through MOMSuSdk.
 * View creation reads the card number from the arguments, links the refresh view to the adapter
 * and to this fragment as its listener, then starts the first load. Each refresh or load-more
 * changes the shared page counter and launches two separate coroutines: one fills the balance
 * text, the other delivers one page of transactions. Any failed answer shows a toast with its code
 * and message.
 */
package com.evtetro.android.eugo.activity.ui.mom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.evtetro.android.eugo.R
import com.evtetro.android.eugo.activity.ui.mom.adapter.IcCardAdapter
import com.evtetro.android.eugo.activity.ui.mom.bean.ICCardBean
import com.evtetro.android.eugo.activity.ui.mom.refresh.OnRefreshViewListener
import com.evtetro.android.eugo.databinding.FragmentMomIcCardDetailBinding
import com.evtetro.android.eugo.util.Util
import com.evtetro.android.fragment.NewBaseFragment
import com.garrinia.sdk.MOMSuSdk
import com.garrinia.sdk.bean.MOMHttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow

class MOMICCardDetailFragment: NewBaseFragment(), OnRefreshViewListener {

    lateinit var bind: FragmentMomIcCardDetailBinding

    var icCardNo: String = ""
    private val adapter: IcCardAdapter by lazy { IcCardAdapter(mContext) }

    /**
     * Pages start at 1. A refresh resets the counter to 1, a load-more raises it, and a failed
     * later page lowers it again.
     */
    var page = 1 //当前页

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = FragmentMomIcCardDetailBinding.inflate(layoutInflater, container, false)
        mRootView = bind.root
        initToolBar(0, mContext.resources.getString(R.string.mom_pay_ic_card), "", null)

        // When arguments are missing, the card number stays empty.
        icCardNo = arguments?.getString("icCard", "") ?: ""

        bind.refreshView.setRefreshAdapter(adapter)
        bind.refreshView.refreshListener = this

        // Starts the first load before the view is returned; both requests are sent even when the
        // card number is empty.
        onRefresh()

        return mRootView
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Shared by the failure branches of both requests.
     */
    fun toast(code: String?, msg: String?) {
        Util.showToast(mContext, "$code - $msg")
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        page = 1
        load()
    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        page++
        load()
    }

    /**
     * The balance is requested again on every page load, load-more included.
     */
    private fun load()
    {
        //余额
        cardBalance()
        //交易记录
        cardInfo()
    }

    private fun cardInfo() {
        // The page asked for is kept for its answer: paging may have moved on when it arrives.
        val pageNo = page
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                emit(
                    MOMSuSdk.getICCardTxnDetail(
                        icCardNo,
                        pageNo.toString()
                    )
                )
            }.collect {
                when(it) {
                    is MOMHttpResult.MOMHTTPSuccess -> {
                        val cards = ArrayList<ICCardBean>()
                        it.data?.txnInfo?.forEach { iccard ->
                            cards.add(ICCardBean().toICCardBean(iccard))
                        }

                        // More pages are reported while totalPage differs from pageNo, so
                        // totalPage 3 with pageNo 3 gives false; with no data both sides are null
                        // and count as equal. The last argument marks a first-page answer.
                        bind.refreshView.loadSuccess(cards, it.data?.totalPage != it.data?.pageNo, pageNo == 1)
                    }
                    else -> {
                        toast(it.code, it.message)
                        // Steps back only if no later refresh or load-more changed the counter.
                        // For example, a failed page 3 with the counter still at 3 sets it to 2,
                        // so the next load-more asks for page 3 again.
                        if (pageNo > 1 && page == pageNo) page--
                    }
                }
            }
        }
    }

    private fun cardBalance() {
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                emit(MOMSuSdk.getICCardBalance(icCardNo))
            }.collect {
                when(it) {
                    is MOMHttpResult.MOMHTTPSuccess -> {
                        // Puts the card number and the balance on two lines; the text is made
                        // visible only after a successful answer.
                        bind.garriNiaIcDetailTv.text = mContext.resources.getString(R.string.mom_pay_card_no) + "：" + icCardNo + "\n" + mContext.resources.getString(R.string.mom_pay_balance) + "：" + twoDecimalPlaces(it.data?.cardBalance)
                        bind.garriNiaIcDetailTv.visibility = View.VISIBLE
                    }
                    else -> {
                        toast(it.code, it.message)
                    }
                }
            }
        }
    }

}
