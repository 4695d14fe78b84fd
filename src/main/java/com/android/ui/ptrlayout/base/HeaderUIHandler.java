/*
 * Callbacks a header receives from an LHFrameLayout at each refresh stage; position changes also
 * carry touch state, a status byte and the indicator.
 */
package com.android.ui.ptrlayout.base;

import com.android.ui.ptrlayout.indicator.LHIndicator;

public interface HeaderUIHandler {

    void onUIRefreshPrepare(LHFrameLayout frame);

    void onUIRefreshBegin(LHFrameLayout frame);

    void onUIRefreshComplete(LHFrameLayout frame, boolean needChange);

    void onUIPositionChange(LHFrameLayout frame, boolean isUnderTouch, byte status, LHIndicator indicator);

    void onUIReset(LHFrameLayout frame);
}
