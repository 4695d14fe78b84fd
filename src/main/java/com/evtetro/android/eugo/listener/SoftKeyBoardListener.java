package com.evtetro.android.eugo.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches an activity's window for the soft keyboard opening and closing, by the change of the
 * visible height of its decor view.
 */
public class SoftKeyBoardListener {
    /**
     * Height changes smaller than this (px) are not taken as the keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View mRootView;
    private int mVisibleHeight;
    private final OnSoftKeyBoardChangeListener mListener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        mListener = listener;
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
    }

    /**
     * Registers a listener for as long as the activity's window lives; each call adds another.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    private void onLayout() {
        Rect r = new Rect();
        mRootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        if (mVisibleHeight == 0) {
            mVisibleHeight = visibleHeight;
            return;
        }
        int diff = mVisibleHeight - visibleHeight;
        if (diff > MIN_KEYBOARD_HEIGHT) {
            mVisibleHeight = visibleHeight;
            mListener.keyBoardShow(diff);
        } else if (-diff > MIN_KEYBOARD_HEIGHT) {
            mVisibleHeight = visibleHeight;
            mListener.keyBoardHide(-diff);
        }
    }
}
