/*
 * Animates progress toward a target instead of jumping to it. setTargetProgress starts a Handler
 * loop that raises progress by 2 every 15 ms, clamped to the target, and reschedules until the
 * target is reached. The bar is hidden at 100 and shown below it, and reset and window detachment
 * drop queued steps.
 */
package com.galrolor.android.h5.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import java.lang.ref.SoftReference;

public class SmoothProgressBar extends ProgressBar {

    /**
     * Built by the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the view.
     */
    private Handler mHandler;

    private static final int DRAW_VALUE = 2;

    private static final int DRAW_DURATION = 15;

    private static final int MAX_VALUE = 100;

    private int mTargetProgress;

    public SmoothProgressBar(Context context) {
        this(context, null);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        mHandler = new MyHandler(this);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Steps the progress towards the target and hides the bar once it is complete.
     */
    private static class MyHandler extends Handler {

        /**
         * A soft reference lets the bar be collected while steps are queued; a cleared reference
         * stops the loop.
         */
        private SoftReference<SmoothProgressBar> mRef;

        private MyHandler(SmoothProgressBar bar) {
            mRef = new SoftReference<>(bar);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            SmoothProgressBar bar = mRef.get();
            if (bar == null) {
                removeCallbacksAndMessages(null);
                return;
            }

            // Example: progress 40 and target 45 give 42, 44, then 45 after clamping, and no
            // further message is sent.
            int progress = bar.getProgress() + DRAW_VALUE;
            if (progress > bar.mTargetProgress) {
                progress = bar.mTargetProgress;
            }
            bar.setProgress(progress);

            if (progress >= 100) {
                if (bar.getVisibility() != View.GONE) {
                    bar.setVisibility(View.GONE);
                }
            } else {
                if (bar.getVisibility() != View.VISIBLE) {
                    bar.setVisibility(View.VISIBLE);
                }
            }

            if (bar.mTargetProgress > progress) {
                sendEmptyMessageDelayed(0, DRAW_DURATION);
            }
        }
    }

    public void setTargetProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > MAX_VALUE) {
            progress = MAX_VALUE;
        }

        mTargetProgress = progress;

        if (progress > getProgress()) {
            // Only one pending step message is allowed, so repeated calls do not start a second
            // loop.
            if (!mHandler.hasMessages(0)) {
                mHandler.sendEmptyMessageDelayed(0, DRAW_DURATION);
            }
        }

    }

    public void reset() {
        // Pending steps are cleared first so a running loop cannot raise the bar again after it is
        // zeroed.
        mHandler.removeCallbacksAndMessages(null);
        mTargetProgress = 0;
        setProgress(0);
    }
}
