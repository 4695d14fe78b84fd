/*
 * Callbacks to check whether more content may load and to start loading it.
 */
package com.android.ui.ptrlayout.base;

import android.view.View;

public interface LoadMoreHandler {

    void onLoadMoreBegin();

    boolean checkCanDoLoadMore(LHFrameLayout frame, View content);
}
