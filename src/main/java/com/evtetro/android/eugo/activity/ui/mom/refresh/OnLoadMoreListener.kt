/*
 * Called by the adapter when the view type of its last row, a load-more row, is requested.
 */
package com.evtetro.android.eugo.activity.ui.mom.refresh

fun interface OnLoadMoreListener {
    fun loadMore()
}
