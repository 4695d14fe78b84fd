/*
 * Base RecyclerView adapter that draws RefreshBean rows by their refreshViewType. Subclass hooks
 * create and bind normal and footer rows, and a trailing load-more row uses a shared layout. When
 * the view type of the last position is requested, a one-shot flag is claimed and, if that row is
 * a load-more row, onLoadMoreListener is told to fetch more. canLoadMore() must be called to
 * re-arm it.
 */
package com.evtetro.android.eugo.activity.ui.mom.refresh

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtetro.android.eugo.R
import com.evtetro.android.eugo.activity.ui.mom.avoidDoubleClick
import com.evtetro.android.eugo.activity.ui.mom.bean.RefreshBean

import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseRefreshListAdapter(val context: Context) : RecyclerView.Adapter<BaseRefreshVieHolder>() {

    companion object {
        const val normalItem = 0
        const val loadMoreItem = 1
        const val footerItem = 2
    }

    var data: MutableList<RefreshBean>? = null

    /**
     * True once a load-more has been claimed for the last position, and cleared only by
     * canLoadMore().
     */
    private val loadingMore = AtomicBoolean(false)

    var onLoadMoreListener: OnLoadMoreListener? = null

    var adapterCallBack: AdapterCallBack? = null

    /**
     * Re-arms load-more by clearing the flag, and does nothing if no load was claimed.
     */
    fun canLoadMore() {
        loadingMore.compareAndSet(true, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceAll(d: MutableList<RefreshBean>?) {
        // The old list is emptied in place, so a caller still holding it sees it empty. The
        // identity check keeps a list passed in again from being wiped.
        data?.let {
            if (it !== d) it.clear()
        }
        data = d
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceNetAll(d: List<RefreshBean?>?) {
        // Null entries are dropped into a fresh list, and null or empty input yields an empty
        // list, so data is non-null afterwards.
        data = if (!d.isNullOrEmpty()) {
            val list = mutableListOf<RefreshBean>()
            d.forEach {
                if (it != null) {
                    list.add(it)
                }
            }
            list
        } else {
            mutableListOf()
        }
        notifyDataSetChanged()
    }


    abstract fun createItemBinding(parent: ViewGroup, viewType: Int): View

    open fun createFooterItem(parent: ViewGroup, viewType: Int): View = View(context)

    abstract fun bindNormalHolder(holder: BaseRefreshVieHolder, data: RefreshBean?, position: Int)

    open fun bindFooterHolder(holder: BaseRefreshVieHolder, data: RefreshBean?, position: Int) {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRefreshVieHolder {
        return when (viewType) {
            normalItem -> {
                BaseRefreshVieHolder(createItemBinding(parent, viewType)).apply {
                    itemView.avoidDoubleClick {
                        // The position is read at click time because rows may have moved, and a
                        // click on a holder that is no longer bound (NO_POSITION) is ignored.
                        val pos=bindingAdapterPosition
                        if(pos!=RecyclerView.NO_POSITION){
                            adapterCallBack?.onItemClick(pos)
                        }
                    }
                }
            }
            loadMoreItem -> {
                BaseRefreshVieHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.refresh_item_load_layout, parent, false)
                )
            }
            footerItem -> {
                BaseRefreshVieHolder(createFooterItem(parent, viewType)).apply {
                    itemView.avoidDoubleClick {
                        val pos=bindingAdapterPosition
                        if(pos!=RecyclerView.NO_POSITION){
                            adapterCallBack?.onItemClick(pos)
                        }
                    }
                }
            }
            else -> {
                throw RuntimeException("BaseRefreshListAdapter: no $viewType type.")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseRefreshVieHolder, position: Int) {
        // Load-more rows have no bind step, so their inflated layout shows unchanged.
        when (getItemViewType(position)) {
            normalItem -> {
                bindNormalHolder(holder, data?.get(position), position)
            }
            footerItem -> {
                bindFooterHolder(holder, data?.get(position), position)
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        // The flag is claimed even when the last row is not a load-more row, so nothing fires
        // again until canLoadMore(). Example: for rows [A, B, load-more], position 2 fires
        // loadMore once, and later queries for position 2 skip it.
        if (canLoadMore(position)) {
            if (loadingMore.compareAndSet(false, true)) {
                if (data?.last()?.refreshViewType == loadMoreItem) {
                    onLoadMoreListener?.loadMore()
                }
            }
        }
        // A null row or null data maps to 0, which is normalItem.
        return data?.get(position)?.refreshViewType ?: 0
    }

    private fun canLoadMore(position: Int): Boolean {
        return itemCount - 1 == position
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
}
