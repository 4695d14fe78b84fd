/*
 * Footer row that carries any payload and is always typed as the footer item.
 */
package com.evtetro.android.eugo.activity.ui.mom.bean

import com.evtetro.android.eugo.activity.ui.mom.refresh.BaseRefreshListAdapter

open class RefreshFooterBean<T>(
    val data: T? = null
) : RefreshBean(refreshViewType = BaseRefreshListAdapter.footerItem)
