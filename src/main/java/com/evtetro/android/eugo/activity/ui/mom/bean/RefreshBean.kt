/*
 * Base row model whose view type defaults to the load-more row.
 */
package com.evtetro.android.eugo.activity.ui.mom.bean

import com.evtetro.android.eugo.activity.ui.mom.refresh.BaseRefreshListAdapter

open class RefreshBean(
    val refreshViewType: Int = BaseRefreshListAdapter.loadMoreItem,
)
