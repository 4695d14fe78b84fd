/*
 * Two callbacks, one for loading more items and one for refreshing.
 */
package com.evtetro.android.eugo.activity.ui.video.listener;

public interface OnRefreshDataListener {
    void onLoadMore();
    
    void onRefresh();
}
