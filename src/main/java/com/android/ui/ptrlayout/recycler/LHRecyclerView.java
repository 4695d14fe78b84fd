/*
 * Adds pull-to-refresh and load-more to a RecyclerView whose adapter is an LHRecyclerViewAdapter;
 * that adapter gets a HeaderContainer as its refresh row and a footer view. onTouchEvent feeds raw
 * coordinates to an LHIndicator, and while the header row is attached it sets the row's height
 * through setHeaderPos. setHeaderPos also moves mStatus through the PTR_STATUS values and calls
 * the LHDefaultHeader directly. Releasing past the refresh line sets LOADING, animates the header
 * to full height and calls the OnRefreshListener; onScrolled calls the OnLoadMoreListener near the
 * end. Callers end each load with refreshComplete, setNoMore or setLoadFailed.
 */
package com.android.ui.ptrlayout.recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.ui.ptrlayout.LHDefaultHeader;
import com.android.ui.ptrlayout.base.LHFrameLayout;
import com.android.ui.ptrlayout.indicator.LHIndicator;
import com.evtetro.android.ui.databinding.PtrRecyclerFooterBinding;

/**
 * RecyclerView with pull-to-refresh and load-more, used with an LHRecyclerViewAdapter. Pulling
 * down at the top opens an LHDefaultHeader; releasing past the refresh line calls the
 * OnRefreshListener. Scrolling to the end calls the OnLoadMoreListener, with a footer showing
 * loading, no more data, or a failure that retries on tap. refreshComplete() ends both.
 */
public class LHRecyclerView extends RecyclerView {

    /**
     * Rows before the end at which loading more starts, unless disableLoadMoreAdvanced().
     */
    private static final int LOAD_MORE_ADVANCE = 3;
    /**
     * Length in milliseconds of each header animation.
     */
    private static final int DURATION = 300;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mLoadMoreAdvanced = true;
    /**
     * Uses the same status cycle as LHFrameLayout: INIT, PREPARE on the first pull, LOADING on
     * refresh, COMPLETE, then INIT again at 0.
     */
    private byte mStatus = LHFrameLayout.PTR_STATUS_INIT;
    /**
     * Each of mLoadingMore, mNoMore and mLoadFailed stops onScrolled from starting another load.
     */
    private boolean mLoadingMore = false;
    private boolean mNoMore = false;
    private boolean mLoadFailed = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private View mEmptyView;

    /**
     * The header height fed to this indicator comes from measuring the LHDefaultHeader in
     * setHeaderPos.
     */
    private final LHIndicator mIndicator = new LHIndicator();
    private final HeaderContainer mHeaderContainer;
    private final LHDefaultHeader mHeader;
    private final PtrRecyclerFooterBinding mFooter;
    private LHRecyclerViewAdapter mWrapAdapter;
    private ValueAnimator mAnimator;

    /**
     * Observes the wrapper adapter and reruns checkEmpty on changes, inserts and removals; item
     * moves and item changes do not trigger it.
     */
    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LHRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LHRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LHRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The header lives inside HeaderContainer, which is the row handed to the adapter.
        mHeader = new LHDefaultHeader(context);
        mHeaderContainer = new HeaderContainer(context);
        mHeaderContainer.addView(mHeader);
        // Inflated without a parent, so it gets layout params only when the adapter attaches it.
        mFooter = PtrRecyclerFooterBinding.inflate(LayoutInflater.from(context));
        // A tap on the footer retries only after setLoadFailed; at other times taps do nothing.
        mFooter.getRoot().setOnClickListener(v -> {
            if (mLoadFailed) {
                startLoadMore();
            }
        });
        // The footer starts with no progress bar and no text.
        showFooter(false, null);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (mWrapAdapter != null) {
            // The observer moves to the new adapter, so the old one no longer updates the empty
            // view.
            mWrapAdapter.unregisterAdapterDataObserver(mEmptyObserver);
        }
        // A plain adapter is accepted, but then pull-to-refresh, the footer and the empty view all
        // stay off, since each of them checks mWrapAdapter.
        mWrapAdapter = adapter instanceof LHRecyclerViewAdapter ? (LHRecyclerViewAdapter) adapter : null;
        if (mWrapAdapter != null) {
            // Header and footer are handed over according to the current flags. Changing a flag
            // later sends them again through its setter.
            mWrapAdapter.setRefreshHeader(mPullRefreshEnabled ? mHeaderContainer : null);
            mWrapAdapter.setFooterView(mLoadMoreEnabled ? mFooter.getRoot() : null);
            mWrapAdapter.registerAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);
        checkEmpty();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(enabled ? mHeaderContainer : null);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.setFooterView(enabled ? mFooter.getRoot() : null);
        }
    }

    /**
     * Loading more starts only when the last row shows, not a few rows ahead.
     */
    public void disableLoadMoreAdvanced() {
        mLoadMoreAdvanced = false;
    }

    /**
     * Shown whenever the inner adapter has no rows and hidden once it has some. The list itself
     * stays visible, so an empty list can still be pulled to refresh.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    /**
     * Ends a running refresh (the header slides back) and a running load-more.
     */
    public void refreshComplete() {
        if (mStatus == LHFrameLayout.PTR_STATUS_LOADING) {
            mStatus = LHFrameLayout.PTR_STATUS_COMPLETE;
            // The frame argument is null because there is no LHFrameLayout here; needChange true
            // lets the header store the update time.
            mHeader.onUIRefreshComplete(null, true);
            // A header the finger still holds stays out until release, which sends COMPLETE back
            // to 0.
            if (!mIndicator.isUnderTouch()) {
                animateHeaderTo(0);
            }
        }
        // The load-more flags are cleared whether or not a refresh was running, so one call ends
        // either kind of load.
        mLoadingMore = false;
        mLoadFailed = false;
        // The no-more text stays in place after a refresh ends.
        if (!mNoMore) {
            showFooter(false, null);
        }
    }

    /**
     * true stops loading more and shows the no-more footer; false allows loading again.
     */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoadingMore = false;
        mLoadFailed = false;
        if (noMore) {
            showFooter(false, "没有更多了");
        } else {
            showFooter(false, null);
        }
    }

    /**
     * The footer offers a retry: a tap on it loads more again.
     */
    public void setLoadFailed() {
        // mLoadFailed stops onScrolled from loading on its own until a footer tap or
        // refreshComplete clears it.
        mLoadingMore = false;
        mLoadFailed = true;
        showFooter(false, "加载失败，点击重试");
    }

    private void showFooter(boolean loading, String text) {
        mFooter.ptrProgressbar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // A null text hides the text view; the progress bar shows only while loading.
        mFooter.ptrRefreshing.setVisibility(text == null ? View.GONE : View.VISIBLE);
        mFooter.ptrRefreshing.setText(text);
    }

    private void checkEmpty() {
        if (mEmptyView == null || mWrapAdapter == null) {
            return;
        }
        // Counts the inner adapter's rows, which leaves out the header and footer rows.
        boolean empty = mWrapAdapter.getInnerAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only downward scrolls start a load, and never during a refresh or while a load is
        // running, has failed, or has no more data.
        if (dy <= 0 || !mLoadMoreEnabled || mLoadMoreListener == null || mLoadingMore || mNoMore
                || mLoadFailed || mStatus == LHFrameLayout.PTR_STATUS_LOADING || getLayoutManager() == null) {
            return;
        }
        // The footer is the last row and has no height while idle, so the last data row counts.
        int lastDataRow = getLayoutManager().getItemCount() - 2;
        int advance = mLoadMoreAdvanced ? LOAD_MORE_ADVANCE : 0;
        if (findLastVisiblePosition() >= lastDataRow - advance) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        // With no listener, a tap after setLoadFailed does nothing.
        if (mLoadMoreListener == null) {
            return;
        }
        // The flags are set before the listener runs, so a listener that calls setLoadFailed or
        // refreshComplete at once sets the final state.
        mLoadingMore = true;
        mLoadFailed = false;
        showFooter(true, "正在加载...");
        mLoadMoreListener.onLoadMore();
    }

    private int findLastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int last = -1;
            // findLastVisibleItemPositions(null) returns one position per span, and the largest is
            // taken.
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        // For any other layout manager, the position of the last attached child in child order is
        // used.
        return lm.getChildCount() == 0 ? -1 : lm.getPosition(lm.getChildAt(lm.getChildCount() - 1));
    }

    /**
     * The header row is attached only while the list is at its top.
     */
    private boolean isOnTop() {
        return mHeaderContainer.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Without pull-to-refresh, a refresh listener or a wrapper adapter, touches are plain
        // RecyclerView touches.
        if (!mPullRefreshEnabled || mRefreshListener == null || mWrapAdapter == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are tracked, not coordinates relative to the list.
                mIndicator.onPressDown(e.getRawX(), e.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                // The press may have gone to a row, so the first move seen here starts tracking.
                if (!mIndicator.isUnderTouch()) {
                    mIndicator.onPressDown(e.getRawX(), e.getRawY());
                    break;
                }
                mIndicator.onMove(e.getRawX(), e.getRawY());
                float offsetY = mIndicator.getOffsetY();
                // A downward move at the top, or any move once the header is out, changes the
                // header height. A running animation is stopped so the finger takes over.
                if (isOnTop() && (offsetY > 0 || mIndicator.hasLeftStartPosition())) {
                    cancelAnimator();
                    setHeaderPos(Math.max(0, mIndicator.getCurrentPosY() + (int) offsetY));
                    if (mIndicator.hasLeftStartPosition()) {
                        // Returning false while the header is out keeps the event from super, so
                        // the list does not scroll along with the pull.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIndicator.onRelease();
                // A tap, or a move that never opened the header, leaves the header state alone.
                if (mIndicator.hasLeftStartPosition()) {
                    onRelease();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private void onRelease() {
        if (mStatus == LHFrameLayout.PTR_STATUS_LOADING) {
            // A release during a refresh sends the header back to its full height.
            animateHeaderTo(mIndicator.getHeaderHeight());
        } else if (mStatus == LHFrameLayout.PTR_STATUS_PREPARE && mIndicator.isOverOffsetToRefresh()) {
            mStatus = LHFrameLayout.PTR_STATUS_LOADING;
            mHeader.onUIRefreshBegin(null);
            animateHeaderTo(mIndicator.getHeaderHeight());
            // The listener is called with the status already LOADING, so calling refreshComplete
            // from inside it ends the refresh.
            mRefreshListener.onRefresh();
        } else {
            animateHeaderTo(0);
        }
    }

    private void setHeaderPos(int pos) {
        // The header is measured against the list width each time a pull starts from 0, so the
        // height and refresh line follow the current width.
        if (mIndicator.isInStartPosition()) {
            mHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mIndicator.setHeaderHeight(mHeader.getMeasuredHeight());
        }
        mIndicator.setCurrentPos(pos);
        if (mIndicator.hasJustLeftStartPosition() && mStatus == LHFrameLayout.PTR_STATUS_INIT) {
            mStatus = LHFrameLayout.PTR_STATUS_PREPARE;
            mHeader.onUIRefreshPrepare(null);
        }
        if (mIndicator.hasJustBackToStartPosition() && (mStatus == LHFrameLayout.PTR_STATUS_PREPARE
                || mStatus == LHFrameLayout.PTR_STATUS_COMPLETE)) {
            mStatus = LHFrameLayout.PTR_STATUS_INIT;
            mHeader.onUIReset(null);
        }
        // Changing the row's height relayouts it; the header is pinned to the row's bottom, so it
        // slides into view.
        mHeaderContainer.setVisibleHeight(pos);
        mHeader.onUIPositionChange(null, mIndicator.isUnderTouch(), mStatus, mIndicator);
    }

    private void animateHeaderTo(int to) {
        cancelAnimator();
        // Animates from the current offset. Each value runs through setHeaderPos, so status
        // changes and reset happen as they do during a drag.
        mAnimator = ValueAnimator.ofInt(mIndicator.getCurrentPosY(), to);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(a -> setHeaderPos((int) a.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
            }
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            // cancel() also reaches the onAnimationEnd listener, which clears mAnimator as well.
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * First row of the list: as tall as the header is pulled out, with the header at its bottom.
     */
    private static class HeaderContainer extends FrameLayout {
        private int mVisibleHeight = 0;

        HeaderContainer(Context context) {
            super(context);
            // Starts at height 0, so the row takes no space until it is pulled.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        void setVisibleHeight(int height) {
            if (height == mVisibleHeight) {
                return;
            }
            mVisibleHeight = height;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            View child = getChildAt(0);
            // The child is measured at its natural height whatever the visible height, so only its
            // lower part shows while the row is shorter than the header.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            setMeasuredDimension(width, mVisibleHeight);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            View child = getChildAt(0);
            int h = bottom - top;
            // The child's bottom is aligned with the container's bottom. Example: a 30 px
            // container with a 90 px child places the child from -60 to 30.
            child.layout(0, h - child.getMeasuredHeight(), right - left, h);
        }
    }
}
