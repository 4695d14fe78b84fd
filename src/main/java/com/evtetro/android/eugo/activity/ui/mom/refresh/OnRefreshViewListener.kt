/*
 * Receives pull-to-refresh and next-page requests from the refresh list view.
 */
package com.evtetro.android.eugo.activity.ui.mom.refresh

interface OnRefreshViewListener {
    fun onRefresh()
    fun onLoadMore()
}
