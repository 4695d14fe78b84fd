/*
 * Lets a caller decide whether a refresh may start, and tells it when the refresh begins.
 */
package com.android.ui.ptrlayout.base;

import android.view.View;

public interface RefreshHandler {

    boolean checkCanDoRefresh(LHFrameLayout frame, View content, View header);

    void onRefreshBegin(LHFrameLayout frame);
}
