package com.android.ui.ptrlayout;

import android.view.View;

import com.android.ui.ptrlayout.base.LHFrameLayout;
import com.android.ui.ptrlayout.base.RefreshHandler;

/**
 * RefreshHandler that allows a pull only while the content is scrolled to its top; subclasses
 * supply onRefreshBegin.
 */
public abstract class DefaultRefreshHandler implements RefreshHandler {

    @Override
    public boolean checkCanDoRefresh(LHFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
