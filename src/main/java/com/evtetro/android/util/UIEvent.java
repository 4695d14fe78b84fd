package com.evtetro.android.util;

import android.os.SystemClock;
import android.view.View;

/**
 * View event helpers.
 */
public final class UIEvent {
    private static final long MIN_CLICK_INTERVAL = 500;

    private UIEvent() {
    }

    /**
     * Wraps a click listener so that clicks within 500 ms of the last accepted one are dropped.
     */
    public static View.OnClickListener click(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            private long mLastClickTime;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - mLastClickTime < MIN_CLICK_INTERVAL) {
                    return;
                }
                mLastClickTime = now;
                listener.onClick(v);
            }
        };
    }
}
