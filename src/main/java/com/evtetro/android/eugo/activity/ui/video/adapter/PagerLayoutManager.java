/*
 * Turns a vertical RecyclerView into one-item pages. The PagerSnapHelper is attached when the
 * manager joins a RecyclerView and settles each scroll on a single child. Child attach gives the
 * first-layout signal and child detach gives page release, with the direction taken from the last
 * scroll delta. Scrolling coming to rest gives the selected page. scrollVerticallyBy records that
 * delta before delegating the scroll.
 */
package com.evtetro.android.eugo.activity.ui.video.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.android.eugo.activity.ui.video.listener.OnViewPagerListener;

/**
 * Vertical LinearLayoutManager that snaps one item per page and reports to an OnViewPagerListener:
 * the first page laid out, the page settled on after a scroll, and each page scrolled away.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Last scroll delta: positive while moving towards later items.
     */
    private int mDrift;

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // A single attached child means the list has just been laid out from empty.
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener != null) {
                        // A delta of zero or more, including before any scroll, is reported as
                        // moving forward. The position is read from the view as it detaches.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view), view);
                    }
                }
            };

    public PagerLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        // Removing before adding keeps a repeated attach from registering the listener twice.
        view.removeOnChildAttachStateChangeListener(mChildAttachListener);
        view.addOnChildAttachStateChangeListener(mChildAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachListener);
        // Passing null detaches the snap helper from the RecyclerView being left.
        mPagerSnapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state reports, so dragging and settling report nothing until motion stops.
        if (state != RecyclerView.SCROLL_STATE_IDLE || mOnViewPagerListener == null) {
            return;
        }
        View snapView = mPagerSnapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        // The last-page flag compares the position with getItemCount() - 1; for example, the 10th
        // of 10 items reports true.
        mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1, snapView);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    /**
     * Returns true until setOnViewPagerListener has been given a non-null listener.
     */
    public boolean viewPagerListenerIsNull() {
        return mOnViewPagerListener == null;
    }
}
