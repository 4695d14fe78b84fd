/*
 * Lays out a header above one content child and shifts both by a vertical offset kept in
 * LHIndicator. dispatchTouchEvent feeds the indicator, and onMove and movePos turn finger moves
 * into a new offset. updatePos is where the views move, mStatus leaves or returns to INIT, and
 * each HeaderUIHandler is told. On release, onRelease either starts a refresh (status LOADING and
 * RefreshHandler.onRefreshBegin) and parks the header at its full height, or slides it back to 0
 * through ScrollChecker. ScrollChecker also calls updatePos on each frame. refreshComplete turns
 * LOADING into COMPLETE, and reaching offset 0 again resets to INIT.
 */
package com.android.ui.ptrlayout.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.android.ui.ptrlayout.indicator.LHIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container: a header sits above the content; pulling the content down drags
 * both, and releasing past the refresh line keeps the header shown and calls the RefreshHandler
 * until refreshComplete() sends it back.
 */
public class LHFrameLayout extends FrameLayout {

    public static boolean DEBUG = false;

    /**
     * Status cycle: INIT becomes PREPARE when the header first leaves offset 0, then LOADING when
     * a refresh starts, then COMPLETE on refreshComplete. COMPLETE or PREPARE become INIT once the
     * offset is back at 0.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * Durations in milliseconds for ScrollChecker. The shorter one is used to scroll to the header
     * height; the longer one is used to slide back to 0.
     */
    private static final int DURATION_TO_CLOSE = 200;
    private static final int DURATION_TO_CLOSE_HEADER = 1000;

    /**
     * The first child that is not the header, picked in onFinishInflate; touch handling passes
     * everything through until both this and the header are set.
     */
    protected View mContent;
    private View mHeaderView;
    private RefreshHandler mRefreshHandler;
    private final List<HeaderUIHandler> mHeaderUIHandlers = new ArrayList<>();
    private final LHIndicator mIndicator = new LHIndicator();
    private final ScrollChecker mScrollChecker;
    private final int mTouchSlop;

    private byte mStatus = PTR_STATUS_INIT;
    private boolean mDisableWhenHorizontalMove = false;
    /**
     * Set once per gesture when a horizontal drag is detected, and cleared on each ACTION_DOWN.
     */
    private boolean mPreventForHorizontal = false;
    private float mDownX;
    private float mDownY;
    /**
     * Non-null only while onMove runs, so sendTouchEvent can build events from the move being
     * handled.
     */
    private MotionEvent mLastMoveEvent;

    public LHFrameLayout(Context context) {
        this(context, null);
    }

    public LHFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LHFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScrollChecker = new ScrollChecker(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Takes the first child that is not the current header. A later setHeaderView inserts the
        // header at index 0 and leaves mContent unchanged.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                mContent = child;
                break;
            }
        }
    }

    /**
     * Replaces the header; it is kept as the first child.
     */
    public void setHeaderView(View header) {
        // Passing the same view again does nothing, instead of removing it and adding it back.
        if (mHeaderView == header) {
            return;
        }
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        if (header.getLayoutParams() == null) {
            // The default params are FrameLayout params, which onMeasure and onLayout cast to
            // MarginLayoutParams.
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        // Index 0 places the header before the content in child and drawing order.
        addView(header, 0);
    }

    public void addHeaderUIHandler(HeaderUIHandler handler) {
        // Null and duplicate handlers are skipped, so each registered handler is called once per
        // event.
        if (handler != null && !mHeaderUIHandlers.contains(handler)) {
            mHeaderUIHandlers.add(handler);
        }
    }

    public void setRefreshHandler(RefreshHandler handler) {
        mRefreshHandler = handler;
    }

    /**
     * When true, a mostly horizontal drag that starts with the header hidden never pulls it.
     */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public boolean isHeaderReset() {
        return mStatus == PTR_STATUS_INIT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            // The header height includes its vertical margins and also sets the refresh line.
            // Example: 80 px measured plus 10 px of margins gives 90, and the refresh line becomes
            // 108 at ratio 1.2.
            mIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Both views are placed by the current offset, so a relayout during a pull keeps them
        // where updatePos moved them. Example: header 90, offset 30 puts the header top at -60 and
        // the content top at 30.
        int offset = mIndicator.getCurrentPosY();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int l = getPaddingLeft() + lp.leftMargin;
            int t = getPaddingTop() + lp.topMargin + offset - mIndicator.getHeaderHeight();
            mHeaderView.layout(l, t, l + mHeaderView.getMeasuredWidth(), t + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int l = getPaddingLeft() + lp.leftMargin;
            int t = getPaddingTop() + lp.topMargin + offset;
            mContent.layout(l, t, l + mContent.getMeasuredWidth(), t + mContent.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // When the layout is disabled or either view is missing, events pass through untouched.
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIndicator.onPressDown(e.getX(), e.getY());
                mDownX = e.getX();
                mDownY = e.getY();
                mPreventForHorizontal = false;
                mScrollChecker.abort();
                // The down still goes to the children so the content can react to taps and its own
                // scrolling. Returning true keeps the rest of the gesture coming here.
                super.dispatchTouchEvent(e);
                return true;

            case MotionEvent.ACTION_MOVE:
                // Kept only for the duration of the call, so sendTouchEvent can copy its
                // coordinates.
                mLastMoveEvent = e;
                boolean handled = onMove(e);
                mLastMoveEvent = null;
                return handled;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIndicator.onRelease();
                // If the header is out when the finger lifts, the content gets a cancel instead of
                // the up, and onRelease decides where the header goes.
                if (mIndicator.hasLeftStartPosition()) {
                    // The content must not take this as a click.
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(e);
        }
        return super.dispatchTouchEvent(e);
    }

    private boolean onMove(MotionEvent e) {
        // The indicator stores the damped step since the previous event: a 34 px move down gives
        // offsetY 20 at resistance 1.7.
        mIndicator.onMove(e.getX(), e.getY());
        float dx = e.getX() - mDownX;
        float dy = e.getY() - mDownY;
        // The horizontal lock triggers only while the header is hidden, once the drag passes the
        // touch slop with |dx| > |dy|. Here dx and dy are measured from the down point, not per
        // event.
        if (mDisableWhenHorizontalMove && !mPreventForHorizontal && mIndicator.isInStartPosition()
                && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mPreventForHorizontal = true;
        }
        if (mPreventForHorizontal) {
            return super.dispatchTouchEvent(e);
        }
        float offsetY = mIndicator.getOffsetY();
        boolean moveDown = offsetY > 0;
        // A downward move with the header still hidden starts a pull only when the RefreshHandler
        // agrees. With no handler, the move goes to the content.
        if (moveDown && !mIndicator.hasLeftStartPosition() && (mRefreshHandler == null
                || !mRefreshHandler.checkCanDoRefresh(this, mContent, mHeaderView))) {
            return super.dispatchTouchEvent(e);
        }
        // Once the header is out, moves in either direction change the offset. An upward move with
        // the header hidden goes to the content.
        if (moveDown || mIndicator.hasLeftStartPosition()) {
            movePos(offsetY);
            return true;
        }
        return super.dispatchTouchEvent(e);
    }

    private void movePos(float deltaY) {
        // Clamped at 0 so the header never goes above its hidden position; the int cast drops
        // fractions of a pixel on each event.
        int to = Math.max(0, mIndicator.getCurrentPosY() + (int) deltaY);
        updatePos(to);
    }

    private void updatePos(int to) {
        // change is the pixel delta applied to both views; offsetTopAndBottom moves them without a
        // relayout.
        int change = to - mIndicator.getCurrentPosY();
        if (change == 0) {
            return;
        }
        mIndicator.setCurrentPos(to);
        boolean underTouch = mIndicator.isUnderTouch();
        if (mIndicator.hasJustLeftStartPosition()) {
            if (mStatus == PTR_STATUS_INIT) {
                mStatus = PTR_STATUS_PREPARE;
                for (HeaderUIHandler h : mHeaderUIHandlers) {
                    h.onUIRefreshPrepare(this);
                }
            }
            // The content was already given the press; take the gesture back from it.
            if (underTouch) {
                // A cancel built from the current move takes the gesture away from the content.
                sendTouchEvent(MotionEvent.ACTION_CANCEL);
            }
        }
        if (mIndicator.hasJustBackToStartPosition()) {
            tryToNotifyReset();
            // Let the content scroll on with the rest of this gesture.
            if (underTouch) {
                // A down built from the current move restarts the content's gesture, so further
                // upward moves scroll it.
                sendTouchEvent(MotionEvent.ACTION_DOWN);
            }
        }
        mHeaderView.offsetTopAndBottom(change);
        mContent.offsetTopAndBottom(change);
        invalidate();
        // Handlers are told after the views move, with mStatus already updated.
        for (HeaderUIHandler h : mHeaderUIHandlers) {
            h.onUIPositionChange(this, underTouch, mStatus, mIndicator);
        }
    }

    /**
     * Only while a move is being handled; position changes driven by the scroller send nothing.
     */
    private void sendTouchEvent(int action) {
        if (mLastMoveEvent == null) {
            return;
        }
        MotionEvent last = mLastMoveEvent;
        MotionEvent ev = MotionEvent.obtain(last.getDownTime(), last.getEventTime(), action,
                last.getX(), last.getY(), last.getMetaState());
        super.dispatchTouchEvent(ev);
        ev.recycle();
    }

    private void onRelease() {
        if (mStatus == PTR_STATUS_PREPARE) {
            if (mIndicator.isOverOffsetToRefresh()) {
                performRefresh();
                mScrollChecker.tryToScrollTo(mIndicator.getHeaderHeight(), DURATION_TO_CLOSE);
            } else {
                mScrollChecker.tryToScrollTo(0, DURATION_TO_CLOSE_HEADER);
            }
        } else if (mStatus == PTR_STATUS_LOADING) {
            // A pull made during a running refresh snaps back to the header height, so the header
            // stays shown.
            mScrollChecker.tryToScrollTo(mIndicator.getHeaderHeight(), DURATION_TO_CLOSE);
        } else {
            // In COMPLETE or INIT the header slides back to 0, and tryToNotifyReset then moves
            // COMPLETE to INIT.
            mScrollChecker.tryToScrollTo(0, DURATION_TO_CLOSE_HEADER);
        }
    }

    private void performRefresh() {
        // The status is set before the callbacks, so a handler that calls refreshComplete() at
        // once moves it on to COMPLETE.
        mStatus = PTR_STATUS_LOADING;
        for (HeaderUIHandler h : mHeaderUIHandlers) {
            h.onUIRefreshBegin(this);
        }
        if (mRefreshHandler != null) {
            mRefreshHandler.onRefreshBegin(this);
        }
    }

    /**
     * Starts a refresh without a pull: the header slides out and the handler is called.
     */
    public void autoRefresh() {
        // Ignored unless the layout is idle, so it cannot interrupt a pull, a refresh or a slide
        // back.
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mStatus = PTR_STATUS_PREPARE;
        for (HeaderUIHandler h : mHeaderUIHandlers) {
            h.onUIRefreshPrepare(this);
        }
        performRefresh();
        // The height comes from the last onMeasure. Before the first measure it is 0, so the
        // scroll has no distance and the header stays hidden while loading.
        mScrollChecker.tryToScrollTo(mIndicator.getHeaderHeight(), DURATION_TO_CLOSE);
    }

    /**
     * Ends the running refresh and slides the header back (at once if it is not being held).
     */
    public void refreshComplete() {
        // Only a running refresh completes; extra calls do nothing.
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (HeaderUIHandler h : mHeaderUIHandlers) {
            h.onUIRefreshComplete(this, true);
        }
        // While the finger still holds the header, it stays out; onRelease later sends COMPLETE
        // back to 0.
        if (!mIndicator.isUnderTouch()) {
            mScrollChecker.tryToScrollTo(0, DURATION_TO_CLOSE_HEADER);
        }
    }

    private void tryToNotifyReset() {
        // Requires offset 0. It is called both when updatePos reaches 0 and at the end of each
        // scroll.
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mIndicator.isInStartPosition()) {
            mStatus = PTR_STATUS_INIT;
            for (HeaderUIHandler h : mHeaderUIHandlers) {
                h.onUIReset(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any pending frame callback once the view is detached.
        mScrollChecker.abort();
    }

    /**
     * Moves the header to a target position frame by frame.
     */
    private class ScrollChecker implements Runnable {
        private final Scroller mScroller;
        /**
         * The Scroller runs from 0 to the distance, and mLastY holds its previous value, so each
         * frame applies only the change since the last one.
         */
        private int mLastY;
        private boolean mRunning = false;

        ScrollChecker(Context context) {
            mScroller = new Scroller(context);
        }

        void tryToScrollTo(int to, int duration) {
            // A new scroll replaces a running one.
            abort();
            int distance = to - mIndicator.getCurrentPosY();
            if (distance == 0) {
                // Already at the target, so there is no animation, but a reset may still be due.
                tryToNotifyReset();
                return;
            }
            mLastY = 0;
            mScroller.startScroll(0, 0, 0, distance, duration);
            mRunning = true;
            postOnAnimation(this);
        }

        @Override
        public void run() {
            // Once computeScrollOffset reports the scroll done, the last value is still applied
            // below before stopping.
            boolean finished = !mScroller.computeScrollOffset() || mScroller.isFinished();
            int curY = mScroller.getCurrY();
            int delta = curY - mLastY;
            mLastY = curY;
            if (delta != 0) {
                // Example: a slide from 90 to 0 has distance -90; a frame where getCurrY goes from
                // -30 to -50 moves the header by -20.
                updatePos(Math.max(0, mIndicator.getCurrentPosY() + delta));
            }
            if (finished) {
                mRunning = false;
                tryToNotifyReset();
            } else {
                postOnAnimation(this);
            }
        }

        void abort() {
            // removeCallbacks runs on the enclosing layout, which is also the view that posted
            // this runnable.
            if (mRunning) {
                mScroller.forceFinished(true);
                removeCallbacks(this);
                mRunning = false;
            }
        }
    }
}
