/*
 * Shows a wallet balance and a paged list of transactions for the account number passed in the
 * fragment arguments. Each MOMSuSdk call is wrapped in a one-value flow collected on the main
 * thread in the lifecycle scope: success updates the binding, and any other result shows a
 * code-and-message toast. The list's refresh and load-more callbacks move the shared page counter
 * and call load(), and each query keeps its own page number for its result.
 */
package com.evtetro.android.eugo.activity.ui.mom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.evtetro.android.eugo.R
import com.evtetro.android.eugo.activity.ui.mom.adapter.TransDetailAdapter
import com.evtetro.android.eugo.activity.ui.mom.bean.ItemBean
import com.evtetro.android.eugo.activity.ui.mom.refresh.AdapterCallBack
import com.evtetro.android.eugo.activity.ui.mom.refresh.OnRefreshViewListener
import com.evtetro.android.eugo.databinding.FragmentMomBalanceBinding
import com.evtetro.android.eugo.util.Util
import com.evtetro.android.fragment.NewBaseFragment
import com.garrinia.sdk.MOMSuSdk
import com.garrinia.sdk.bean.MOMHttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class MOMBalanceFragment : NewBaseFragment(), OnRefreshViewListener {
    lateinit var bind: FragmentMomBalanceBinding
    private var accNo = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = FragmentMomBalanceBinding.inflate(layoutInflater, container, false)
        mRootView = bind.root
        initToolBar(0, mContext.resources.getString(R.string.mom_pay_wallet), "", null)
        // With no arguments bundle, the account number stays empty, so load() will skip it.
        accNo = arguments?.getString("accNo", "") ?: ""
        // Creation starts the balance query and a page-1 transaction query directly, then
        // onRefresh() asks for page 1 again through load().
        apiSearchBalance()
        apiQueryAccTxnDtl()
        bind.transactionRv.setRefreshAdapter(transDetailAdapter)
        // The list reports pull-to-refresh and load-more to this fragment through onRefresh and
        // onLoadMore.
        bind.transactionRv.refreshListener = this
        onRefresh()
        return mRootView
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets paging and queries page 1 again.
        onRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A null code or message appears in the toast as the text null.
     */
    fun toast(code: String?, msg: String?) {
        Util.showToast(mContext, "$code - $msg")
    }

    private fun apiSearchBalance() {
        lifecycleScope.launch(Dispatchers.Main) {
            flow { emit(MOMSuSdk.queryValBal(accNo)) }
                .collect {
                    when (it) {
                        is MOMHttpResult.MOMHTTPSuccess -> {
                            bind.walletBalance.text =
                                "${mContext.resources.getString(R.string.mom_pay_wallet)}(${
                                    twoDecimalPlaces(
                                        it.data?.accBal
                                    )
                                })"
                        }
                        else -> {
                            toast(it.code, it.message)
                        }
                    }
                }
        }
    }

    private val transDetailAdapter: TransDetailAdapter by lazy {
        TransDetailAdapter(mContext).apply {
            adapterCallBack = AdapterCallBack {
            }
        }
    }
    private val loading by lazy {
    }

    override fun onRefresh() {
        page = 1
        load()
    }

    override fun onLoadMore() {
        page += 1
        load()
    }

    private var page = 1
    private fun load() {
        // No account number means no query; the direct call from onCreateView does not
        // pass this check.
        if (accNo.isBlank()) {
            return
        }
        apiQueryAccTxnDtl()
    }

    private fun apiQueryAccTxnDtl() {
        // The page asked for is kept for its answer: paging may have moved on when it arrives.
        val pageNo = page
        lifecycleScope.launch(Dispatchers.Main) {
            flow {
                emit(
                    MOMSuSdk.queryAccTxnDtl(
                        accNo,
                        pageNo = pageNo.toString()
                    )
                )
            }
                .collect {
                    when (it) {
                        is MOMHttpResult.MOMHTTPSuccess -> {
                            // Null data or a null transaction list gives an empty list, which is
                            // still passed to loadSuccess.
                            val mutableListOf = mutableListOf<ItemBean>()
                            it.data?.accTxnList?.forEach { txn ->
                                mutableListOf.add(ItemBean().toItemBean(txn))
                            }
                            // The second argument is false once totalPage equals pageNo, as with 3
                            // of 3, and also when data is null because null equals null. The third
                            // argument is true only for a page-1 result.
                            bind.transactionRv.loadSuccess(
                                mutableListOf,
                                (it.data?.totalPage != it.data?.pageNo),
                                pageNo == 1
                            )
                        }
                        else -> {
                            toast(it.code, it.message)
                            // A failed later page rolls the counter back, so after page 2 fails
                            // the next load-more asks for page 2 again. If a refresh has already
                            // moved the counter, it is left alone.
                            if (pageNo > 1 && page == pageNo) page--
                        }
                    }
                }
        }
    }
}
