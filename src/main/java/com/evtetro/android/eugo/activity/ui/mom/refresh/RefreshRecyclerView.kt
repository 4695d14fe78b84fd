/*
 * Compound view that inflates a swipe-refresh layout around a RecyclerView and routes both the
 * swipe gesture and the adapter's load-more callback to refreshListener. Callers set the adapter
 * first. Each fetched page then goes to loadSuccess, which stops the spinner and rebuilds the rows
 * with an optional footer and load-more row.
 */
package com.evtetro.android.eugo.activity.ui.mom.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evtetro.android.eugo.R
import com.evtetro.android.eugo.activity.ui.mom.bean.RefreshBean
import com.evtetro.android.eugo.activity.ui.mom.bean.RefreshFooterBean

class RefreshRecyclerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {


    var refreshListener: OnRefreshViewListener? = null

    private var refreshAdapter: BaseRefreshListAdapter? = null

    private fun refreshLayout() = findViewById<SwipeRefreshLayout>(R.id.refresh_layout)

    private fun recycler() = findViewById<RecyclerView>(R.id.recycler)

    init {
        LayoutInflater.from(context).inflate(R.layout.refresh_recycler_layout, this)
        refreshLayout().apply {
            setColorSchemeResources(
                R.color.swipe_color_1,
                R.color.swipe_color_2,
                R.color.swipe_color_3,
                R.color.swipe_color_4
            )
            setOnRefreshListener { refreshListener?.onRefresh() }
            // The swipe layout stays hidden until the first loadSuccess makes it visible.
            visibility = View.GONE
        }
    }

    fun setRefreshAdapter(refreshAdapter: BaseRefreshListAdapter) {
        // Always lays rows out with a vertical LinearLayoutManager.
        setRefreshAdapter(refreshAdapter, LinearLayoutManager(context))
    }

    private fun setRefreshAdapter(
        refreshAdapter: BaseRefreshListAdapter,
        manager: RecyclerView.LayoutManager
    ) {
        this.refreshAdapter = refreshAdapter
        recycler().apply {
            adapter = refreshAdapter
            layoutManager = manager
        }

        // refreshListener is read when the callback runs, so it may be set after the adapter.
        refreshAdapter.onLoadMoreListener = OnLoadMoreListener {

            refreshListener?.onLoadMore()
        }
    }

    fun getData(): List<RefreshBean>? {
        // Returns a new list that holds only normal rows, without load-more or footer rows, or
        // null when no adapter or data is set.
        return refreshAdapter?.data?.filter { it.refreshViewType == BaseRefreshListAdapter.normalItem }?.toMutableList()
    }

    fun <T : RefreshBean> loadSuccess(
        list: List<T>?,
        needLoadMore: Boolean = false,
        isInit: Boolean = false,
        footer: Any? = null
    ) {
        loadSuccess()
        // An empty page leaves the rows unchanged and does not re-arm load-more, unless it is
        // the first page (`isInit`), which replaces the rows with none.
        if (list.isNullOrEmpty() && !isInit) return
        val mutableList: MutableList<RefreshBean> = refreshAdapter?.data ?: mutableListOf()
        val refreshData = mutableListOf<RefreshBean>().apply {
            // A trailing load-more row from the previous page is removed from the adapter's own
            // list before the kept rows are copied, while an earlier footer row stays where it
            // was. Example: current [A, B, load-more] with list [C] and needLoadMore true gives
            // [A, B, C, load-more].
            if (mutableList.isNotEmpty()) {
                val lastBean = mutableList.last()

                if (lastBean.refreshViewType == BaseRefreshListAdapter.loadMoreItem) {
                    mutableList.remove(lastBean)
                }
                addAll(mutableList)
            }
            // For the first page the kept rows are discarded, so the result holds only the new
            // page plus the optional footer and load-more rows.
            if (isInit) clear()
            addAll(list.orEmpty())
            if (footer != null)
                add(RefreshFooterBean(footer))
            if (needLoadMore)
                add(RefreshBean(BaseRefreshListAdapter.loadMoreItem))
        }

        // Clearing the adapter's flag before the list is replaced lets the new load-more row fire
        // the listener once it is reached.
        if (needLoadMore) {
            refreshAdapter?.canLoadMore()
        }
        refreshAdapter?.replaceNetAll(refreshData)
    }

    fun addItemDecoration(decor: RecyclerView.ItemDecoration) {
        recycler().addItemDecoration(decor)
    }

    private fun loadSuccess() {
        refreshLayout().apply {
            isRefreshing = false
            visibility = View.VISIBLE
        }
    }
}
