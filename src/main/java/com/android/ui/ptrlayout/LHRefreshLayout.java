/*
 * Wraps a pull-to-refresh frame layout with a load-more footer under a ListView content and routes
 * touches between its own drag handling and embedded table views. Construction installs a default
 * header and an indicator that tracks press, move and release; onFinishInflate adds a default
 * footer when the content is a ListView and watches a container for a child that becomes
 * mTableView. dispatchTouchEvent picks one of three paths: registered table view containers, no
 * table view with footer-drag tracking, or a single table view forwarded by direction.
 * mFooterStartY and mFooterOffsetY carry a footer drag until releaseFooter resets them, and
 * scroll-to-bottom auto loading is wired on the first touch after a LoadMoreHandler is set.
 */
package com.android.ui.ptrlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.ui.ptrlayout.base.FooterUIHandler;
import com.android.ui.ptrlayout.base.FooterUIHandlerHolder;
import com.android.ui.ptrlayout.base.LHFrameLayout;
import com.android.ui.ptrlayout.base.LoadMoreHandler;
import com.android.ui.ptrlayout.indicator.LHIndicator;
import com.evtetro.android.utils.AppUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class LHRefreshLayout extends LHFrameLayout {

    /**
     * Created in initViews and registered both as the header view and as a header UI handler.
     */
    private LHDefaultHeader mPtrClassicHeader;
    /**
     * Raw X of the previous event; the difference from the current raw X gives the horizontal
     * direction used for canScrollHorizontally.
     */
    private float lastX;
    /**
     * Only created when the content is a ListView, so it stays null otherwise; ensureFooterExists
     * may replace it with a new instance.
     */
    private LHDefaultFooter mPtrDefaultFooter;

    /**
     * Fed every DOWN, MOVE and release; the sign of its Y offset decides whether a move counts as
     * a downward pull.
     */
    private LHIndicator mPtrIndicator;

    /**
     * Set on each ACTION_DOWN when the raw touch point lies inside the table view's on-screen
     * visible rect, and gates forwarding for the rest of the gesture.
     */
    private boolean isMotionDownOnTableView;
    /**
     * Assigned when a child with the "tableview" id is added to the watched container; while null,
     * the single-table touch path is skipped.
     */
    private View mTableView;
    /**
     * True when the last routed event went to the table view; switching sides sends a synthetic
     * CANCEL to the old receiver and DOWN to the new one so each sees a complete gesture.
     */
    private boolean mIsLastEventDispatchToChild;
    /**
     * Y where a footer drag began; 0 doubles as "no drag tracked", so every check of this field
     * compares against 0.
     */
    private float mFooterStartY = 0;
    /**
     * (currentY - mFooterStartY) / mFooterResistance, negative when the finger has moved up from
     * the start point.
     */
    private float mFooterOffsetY = 0;
    /**
     * Divisor on finger travel: moving 200 px up yields an offset of -100.
     */
    private float mFooterResistance = 2.0f;
    /**
     * Set by setLoadMoreHandler and setLoadMoreEnabled(true); cleared when an auto load fires at
     * the list bottom, by loadMoreFailed unless asked otherwise, by showNoMoreFooter and by
     * removeLoadMoreFooter.
     */
    private boolean mIsLoadMoreEnabled = false;
    private boolean mIsAutoLoadMore = true;
    /**
     * Makes the scroll-listener wrapping in bindLoadMoreHandlerIfNeed happen once, on the first
     * touch after a handler exists.
     */
    private boolean mHasBindLoadMoreHandler = false;
    private LoadMoreHandler mLoadMoreHandler;
    private FooterUIHandlerHolder mFooterUIHandlerHolder = FooterUIHandlerHolder.create();
    /**
     * Containers keyed by caller-chosen strings; as soon as one is registered, touches take the
     * container path and mTableView is ignored.
     */
    private HashMap<String, View> mTableViewContainers = new HashMap<>();
    /**
     * Container hit by the last ACTION_DOWN, or null when the touch landed outside all of them.
     */
    private View mCurrentTouchTableView;
    /**
     * Reflective isReachTop lookup, resolved once from the class of the first table view passed to
     * isTableViewTop.
     */
    private Method mIsTableTopMethod;


    public LHRefreshLayout(Context context) {
        super(context);
        // Each constructor ends in initViews so the header and indicator exist before inflation
        // finishes.
        this.initViews();
    }

    public LHRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();

    }

    public LHRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }


    /**
     * Builds the header and indicator only; the footer waits for onFinishInflate, where the
     * content type is checked.
     */
    private void initViews() {
        mPtrClassicHeader = new LHDefaultHeader(this.getContext());
        setHeaderView(mPtrClassicHeader);
        addHeaderUIHandler(mPtrClassicHeader);
        mPtrIndicator = new LHIndicator();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if(DEBUG)
            Log.d("spy", "onFinishInflate");
        // A footer is added only for ListView content; any other content leaves mPtrDefaultFooter
        // null.
        if (mContent instanceof ListView) {
            mPtrDefaultFooter = new LHDefaultFooter(mContent.getContext());
            setFooterView(mPtrDefaultFooter);
            addFooterUIHandler(mPtrDefaultFooter);
        }
        // The container and child ids are resolved by name at runtime from the app package; if no
        // such view exists or it is not a ViewGroup, no listener is set and mTableView stays null.
        View linearLayout = findViewById(getResources().getIdentifier("ll_tableview_container", "id", getContext().getPackageName()));
        if (linearLayout instanceof ViewGroup) {
            ((ViewGroup) linearLayout).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    try {
                        int tableViewId = getResources().getIdentifier("tableview", "id", getContext().getPackageName());
                        // Only a child whose id matches becomes the table view, after which its
                        // parent is grown to fit this layout's visible height.
                        if (child.getId() == tableViewId) {
                            mTableView = child;
                            tryToAdjustTableViewHeight(mTableView);
                        }
                    } catch (Exception e) {
                        // Lookup or layout errors are printed and ignored, leaving mTableView as
                        // it was.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        }
    }

    /**
     * Routes each event along one of three paths and updates the indicator, footer drag and the
     * side (this layout or the table view) that owns the gesture.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        // Binding is deferred until the first touch because the handler may be set after
        // inflation; the flag keeps it from wrapping the scroll listener twice.
        if (!mHasBindLoadMoreHandler && mLoadMoreHandler != null) {
            bindLoadMoreHandlerIfNeed(mLoadMoreHandler);
            mHasBindLoadMoreHandler = true;
        }
        if(DEBUG)
            Log.d("spy", "EMPtrLayout dispatchTouchEvent " + ev);
        // Registered containers take priority over the single mTableView path.
        if (mTableViewContainers.size() > 0)
            return dispatchTouchEventForTableViewContainers(ev);
        // Without a table view every event reaches super; MOVE additionally drives the footer drag
        // and UP or CANCEL ends it.
        if (mTableView == null) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mPtrIndicator.onPressDown(ev.getX(), ev.getY());
                    break;

                case MotionEvent.ACTION_MOVE:
                    mPtrIndicator.onMove(ev.getX(), ev.getY());
                    if (mFooterStartY != 0) {
                        // Example: start 900, current 700 gives (700 - 900) / 2 = -100, a pull
                        // past the -80 threshold.
                        mFooterOffsetY = (ev.getY() - mFooterStartY) / mFooterResistance;
                        if(DEBUG)
                            Log.d("spy", "footerOffsetY:" + mFooterOffsetY + "\tfooterCurrentY" + ev.getY() + "\tfooterStart:" + mFooterStartY);

                        if (mFooterUIHandlerHolder.hasHandler()) {
                            // Not loading and not out of data: offset at or above 0 shows the tap
                            // prompt, between -80 and 0 the prepare prompt, at or below -80 the
                            // release prompt; bottom padding of -offset stretches the footer while
                            // setSelection keeps the last row in view.
                            if (!isLoadingMore() && !isNoMoreData()) {
                                if (mFooterOffsetY >= 0)
                                    mFooterUIHandlerHolder.onUIFailed(mPtrDefaultFooter, "点此加载更多");
                                else if (mFooterOffsetY > -80) {
                                    if (mContent instanceof ListView)
                                        ((ListView) mContent).setSelection(((ListView) mContent).getCount() - 1);
                                    mFooterUIHandlerHolder.onUIPrepare(mPtrDefaultFooter, "上拉加载更多");
                                    mPtrDefaultFooter.setPadding(0, 0, 0, (int) -mFooterOffsetY);
                                } else {
                                    if (mContent instanceof ListView)
                                        ((ListView) mContent).setSelection(((ListView) mContent).getCount() - 1);
                                    mFooterUIHandlerHolder.onUIFailed(mPtrDefaultFooter, "松开加载更多");
                                    mPtrDefaultFooter.setPadding(0, 0, 0, (int) -mFooterOffsetY);
                                }
                            } else if (mFooterOffsetY < 0) {
                                if (mContent instanceof ListView)
                                    ((ListView) mContent).setSelection(((ListView) mContent).getCount() - 1);
                                mPtrDefaultFooter.setPadding(0, 0, 0, (int) -mFooterOffsetY);
                            }
                        }
                    }
                    // A drag starts only when none is tracked, the handler allows loading, the
                    // header is reset, auto loading is off and the footer is not in its reset
                    // state.
                    if (mFooterStartY == 0 && mLoadMoreHandler != null && mLoadMoreHandler.checkCanDoLoadMore(this, mContent)) {
                        if (isHeaderReset() && !isAutoLoadMore() && !isFooterReset()) {
                            if (mContent instanceof ListView) {
                                if(DEBUG)
                                    Log.d("spy", "ACTION_MOVE: onReachBottom\tfooterStartEvent:" + ev.getY());
                                mFooterStartY = ev.getY();
                            }
                        }
                    }
                    // MOVE returns here so it is dispatched once.
                    return super.dispatchTouchEvent(ev);

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mPtrIndicator.onRelease();
                    // Ends any footer drag; releaseFooter does nothing when no drag was tracked.
                    releaseFooter();
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

        // A positive delta means the finger moved right, which checks canScrollHorizontally(-1),
        // scrolling back toward the start; otherwise it checks 1.
        float lastMoveX = ev.getRawX() - lastX;
        lastX = ev.getRawX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPtrIndicator.onPressDown(ev.getX(), ev.getY());
                // The container is resized before the hit test so the visible rect reflects the
                // grown height.
                tryToAdjustTableViewHeight(mTableView);
                Rect globalVisibleRect=new Rect();
                boolean mTableViewGlobalVisibility = mTableView.getGlobalVisibleRect(globalVisibleRect);
                // Global visible rect is in screen coordinates, hence the comparison with raw
                // rather than local coordinates.
                isMotionDownOnTableView = mTableViewGlobalVisibility && globalVisibleRect.contains((int) ev.getRawX(), (int) ev.getRawY());
                break;

            case MotionEvent.ACTION_MOVE:
                mPtrIndicator.onMove(ev.getX(), ev.getY());
                if (DEBUG)
                    Log.d("spy", String.format("isTableViewHorizontalMove:%s", isHorizontalMoveOnTableView(mTableView)));
                // A horizontal move inside a table that can still scroll that way goes to the
                // table: ancestors are told not to intercept and the event is offset into the
                // table's parent.
                if (isMotionDownOnTableView && isHorizontalMoveOnTableView(mTableView) &&
                        mTableView.canScrollHorizontally(lastMoveX > 0 ? -1 : 1)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    ViewGroup parent = (ViewGroup) mTableView.getParent();
                    return dispatchOffsetEvent(parent, ev);
                }

                boolean moveDown = mPtrIndicator.getOffsetY() >= 0;
                if (isMotionDownOnTableView) {
                    // If the content can still scroll down this branch does nothing and the event
                    // falls through to the tail, which sends it to super.
                    boolean canChildScrollDown = canChildScrollDown(mContent);
                    if (canChildScrollDown) {
                    } else if (moveDown && isTableViewTop(mTableView)) {
                        if (DEBUG) {
                            Log.d("spy", String.format("dispatchToParent(moveDown && TableViewTop). isLastEventDispatchToChild:%s", mIsLastEventDispatchToChild));
                        }
                        if (mIsLastEventDispatchToChild) {
                            // The table gets a CANCEL to close its gesture, then the same copy
                            // turned into DOWN starts a fresh gesture in super before the real
                            // MOVE follows.
                            MotionEvent cancelTableViewEvent = MotionEvent.obtain(ev);
                            cancelTableViewEvent.setAction(MotionEvent.ACTION_CANCEL);
                            mTableView.dispatchTouchEvent(cancelTableViewEvent);
                            cancelTableViewEvent.setAction(MotionEvent.ACTION_DOWN);
                            mIsLastEventDispatchToChild = false;
                            super.dispatchTouchEvent(cancelTableViewEvent);
                            cancelTableViewEvent.recycle();
                        }
                        return super.dispatchTouchEvent(ev);
                    } else {
                        if (DEBUG) {
                            Log.d("spy", String.format("dispatchToTableView(moveUp || TableViewNotTop). isLastEventDispatchToChild:%s", mIsLastEventDispatchToChild));
                        }
                        if (!mIsLastEventDispatchToChild) {
                            // Mirror of the switch above: super is cancelled and the table's
                            // parent receives a DOWN before the MOVE.
                            MotionEvent cancelEvent = MotionEvent.obtain(ev);
                            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancelEvent);
                            cancelEvent.setAction(MotionEvent.ACTION_DOWN);
                            mIsLastEventDispatchToChild = true;
                            ViewGroup parent = (ViewGroup) mTableView.getParent();
                            dispatchOffsetEvent(parent, cancelEvent);
                            cancelEvent.recycle();
                        }
                        ViewGroup parent = (ViewGroup) mTableView.getParent();
                        return dispatchOffsetEvent(parent, ev);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.onRelease();
                // If the gesture was on this layout the release goes to super; otherwise it falls
                // to the tail to reach the table.
                if (!mIsLastEventDispatchToChild)
                    return super.dispatchTouchEvent(ev);
                break;

        }
        // Reached by DOWN, by moves not started on the table, and by releases of table gestures:
        // when the content cannot scroll further down the event goes to the table's parent,
        // otherwise to super.
        if (!canChildScrollDown(mContent)) {
            mIsLastEventDispatchToChild = true;
            ViewGroup parent = (ViewGroup) mTableView.getParent();
            return dispatchOffsetEvent(parent, ev);
        } else {
            mIsLastEventDispatchToChild = false;
            return super.dispatchTouchEvent(ev);
        }

    }

    /**
     * Grows the table's parent to at least this layout's visible height; example: parent height
     * 400 and visible rect 1200 sets 1200, and the negative MATCH_PARENT or WRAP_CONTENT values
     * are also replaced since they are below any height.
     */
    private void tryToAdjustTableViewHeight(View tableView) {
        Rect visibleRect = new Rect();
        boolean tableViewContainsVisibility = this.getGlobalVisibleRect(visibleRect);
        if (tableViewContainsVisibility) {
            View parent = (View) tableView.getParent();
            ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
            if (layoutParams.height < visibleRect.height()) {
                layoutParams.height = visibleRect.height();
                parent.setLayoutParams(layoutParams);
            }
        }
    }

    private boolean canChildScrollDown(View child) {
        // Direction 1 asks whether content remains below, i.e. the view is not yet at its bottom.
        return child.canScrollVertically(1);
    }


    /**
     * Looks up isHorizontalMove on each call; getDeclaredMethod sees only methods declared on the
     * exact runtime class, and any lookup or call failure yields false.
     */
    private boolean isHorizontalMoveOnTableView(View tableView) {
        Class cls = tableView.getClass();
        try {
            Method method = cls.getDeclaredMethod("isHorizontalMove");
            if (method != null) {
                return (boolean) method.invoke(tableView);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isTableViewTop(View tableView) {
        // A failed lookup leaves the cache null, so the lookup is retried on the next call and the
        // result is false meanwhile.
        if (mIsTableTopMethod == null) {
            Class cls = tableView.getClass();
            try {
                mIsTableTopMethod = cls.getDeclaredMethod("isReachTop");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        try {
            if (mIsTableTopMethod != null) {
                return (boolean) mIsTableTopMethod.invoke(tableView);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shifts coordinates from this layout into the given view by adding the content's scroll and
     * subtracting the view's position; example: view top 300, scrollY 0, event y 500 becomes 200.
     * The caller must recycle the copy.
     */
    private MotionEvent offsetEventForView(MotionEvent ev, View view) {
        MotionEvent offsetEvent = MotionEvent.obtain(ev);
        offsetEvent.offsetLocation(this.mContent.getScrollX() - view.getLeft(),
                this.mContent.getScrollY() - view.getTop());
        return offsetEvent;
    }

    /**
     * Ends a footer drag: a release at -80 or below starts loading, a shorter pull falls back to the
     * tap-to-load state. Either way, tracking and padding are reset.
     */
    private void releaseFooter() {
        if (mFooterStartY != 0) {
            if (!isLoadingMore() && !isNoMoreData()) {
                // Example: start 900, release at 720 gives (720 - 900) / 2 = -90, which starts
                // loading; without a handler nothing changes besides the reset below.
                if (mFooterOffsetY <= -80) {
                    if (mLoadMoreHandler != null) {
                        mLoadMoreHandler.onLoadMoreBegin();
                        mFooterUIHandlerHolder.onUILoading(mPtrDefaultFooter);
                    }
                } else {
                    mFooterUIHandlerHolder.onUIFailed(mPtrDefaultFooter, "点此加载更多");
                }
            }
            mFooterStartY = 0;
            mFooterOffsetY = 0;
            mPtrDefaultFooter.setPadding(0, 0, 0, 0);
        }
    }

    private boolean dispatchOffsetEvent(ViewGroup parent, MotionEvent ev) {
        MotionEvent offsetEvent = offsetEventForView(ev, parent);
        // Only the offset copy is recycled; the incoming event still belongs to the caller.
        boolean handled = parent.dispatchTouchEvent(offsetEvent);
        offsetEvent.recycle();
        return handled;
    }

    public LHDefaultHeader getHeader() {
        return this.mPtrClassicHeader;
    }

    public LHDefaultFooter getFooterView() {
        return this.mPtrDefaultFooter;
    }

    public void setLastUpdateTimeKey(String key) {
        if (this.mPtrClassicHeader != null) {
            this.mPtrClassicHeader.setLastUpdateTimeKey(key);
        }

    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (this.mPtrClassicHeader != null) {
            this.mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
        }
    }

    /**
     * Only for ListView content: jumps to the first row and hands autoRefresh to
     * AppUtil.runOnUiThread.
     */
    public void initList() {
        if (mContent instanceof ListView) {
            ((ListView) mContent).setSelection(0);
            AppUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    autoRefresh();
                }
            });
        }
    }

    /**
     * When enabled and auto load more is on, it will change the view to "Loading more".
     */
    public void setLoadMoreEnabled(boolean enable) {
        mIsLoadMoreEnabled = enable;
        if (enable) {
            ensureFooterExists();
            if (mFooterUIHandlerHolder.hasHandler()) {
                // In manual mode loadMoreFailed runs with enableLoadMore false, so
                // mIsLoadMoreEnabled ends false and loading waits for a tap or a footer drag.
                if (isAutoLoadMore()) {
                    // change view to "loading more"
                    mFooterUIHandlerHolder.onUILoading(mPtrDefaultFooter);
                } else {
                    loadMoreFailed("点此查看更多");
                }
            }
        } else {
            removeLoadMoreFooter();
        }
    }

    /**
     * it will change the view to "Failed to load more",and the more view can be touched. when touched happens, it will do loading in {@link #mPtrDefaultFooter}
     */
    public void loadMoreFailed(String errMsg) {
        loadMoreFailed(errMsg, false);
    }

    public void loadMoreFailed(String errMsg, boolean enableLoadMore) {
        // Overwrites the enabled flag even when no footer handler exists.
        mIsLoadMoreEnabled = enableLoadMore;
        if (mFooterUIHandlerHolder.hasHandler()) {
            ensureFooterExists();
            mFooterUIHandlerHolder.onUIFailed(mPtrDefaultFooter, errMsg);
            // Each call installs a new retry listener that starts loading and shows the loading
            // state, only when a load-more handler is set.
            mFooterUIHandlerHolder.setOnRetryClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreHandler != null) {
                        mLoadMoreHandler.onLoadMoreBegin();
                        mFooterUIHandlerHolder.onUILoading(mPtrDefaultFooter);
                    }
                }
            });
        }
    }

    /**
     * it will change the view to "no more data".
     */
    public void showNoMoreFooter(String msg) {
        // Disables load more before the footer switches to its no-more state, so the scroll
        // listener stops triggering loads.
        mIsLoadMoreEnabled = false;
        if (mFooterUIHandlerHolder.hasHandler()) {
            ensureFooterExists();
            mFooterUIHandlerHolder.onUINoMore(mPtrDefaultFooter, msg);
        }
    }

    /**
     * if can auto load more
     */
    public void setAutoLoadMoreEnabled(boolean autoLoadMore) {
        mIsAutoLoadMore = autoLoadMore;
    }

    public boolean isAutoLoadMore() {
        return this.mIsAutoLoadMore;
    }

    public boolean isLoadingMore() {
        // A missing footer counts as loading, which makes the footer drag and release skip all
        // prompt changes.
        return mPtrDefaultFooter == null || mPtrDefaultFooter.getFooterStatus() == LHDefaultFooter.FooterStatus.LOADING;
    }

    public boolean isNoMoreData() {
        return mPtrDefaultFooter != null && mPtrDefaultFooter.getFooterStatus() == LHDefaultFooter.FooterStatus.NO_MORE;
    }

    public boolean isFooterReset() {
        boolean resetOrNoFooter;
        if (mPtrDefaultFooter != null) {
            // Stays -1 for non-ListView content, so only the RESET status can then make the footer
            // count as reset.
            int footerCount = -1;
            if (mContent instanceof ListView) {
                footerCount = ((ListView) mContent).getFooterViewsCount();
            }
            resetOrNoFooter = mPtrDefaultFooter.getFooterStatus() == LHDefaultFooter.FooterStatus.RESET || footerCount == 0;
        } else {
            resetOrNoFooter = false;
        }
        return resetOrNoFooter;
    }

    public boolean isLoadMoreEnabled() {
        return mIsLoadMoreEnabled;
    }

    public void setFooterView(View footer) {
        if (footer == null)
            return;
        if (mContent instanceof ListView) {
            // Replacing the footer first removes the previous one from the list.
            if (mPtrDefaultFooter != null && mPtrDefaultFooter != footer) {
                ((ListView) mContent).removeFooterView(mPtrDefaultFooter);
            }
            if (footer.getLayoutParams() == null) {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                footer.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            }
            // The cast requires an LHDefaultFooter; any other view throws ClassCastException.
            this.mPtrDefaultFooter = (LHDefaultFooter) footer;
            ((ListView) mContent).addFooterView(mPtrDefaultFooter);

        }
    }

    public void addFooterUIHandler(FooterUIHandler footerUIHandler) {
        FooterUIHandlerHolder.addFooterUIHandler(mFooterUIHandlerHolder, footerUIHandler);
    }

    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        // Registering a handler enables load more; the scroll listener is bound on the next touch.
        this.mIsLoadMoreEnabled = true;
        this.mLoadMoreHandler = loadMoreHandler;
    }

    /**
     * Rebuilds the footer only when the list has no footers: the old handler is unregistered, a
     * new footer is created, registered and added.
     */
    private void ensureFooterExists() {

        if (mContent instanceof ListView) {
            if (((ListView) mContent).getFooterViewsCount() == 0) {
                FooterUIHandlerHolder.removeFooterUIHandler(mFooterUIHandlerHolder, mPtrDefaultFooter);
                this.mPtrDefaultFooter = new LHDefaultFooter(this.mContent.getContext());
                addFooterUIHandler(mPtrDefaultFooter);
                ((ListView) mContent).addFooterView(mPtrDefaultFooter);
            }
        }
    }

    private void removeLoadMoreFooter() {
        this.mIsLoadMoreEnabled = false;
        if (mContent instanceof ListView) {
            // Removes the footer only when the list holds exactly one footer view.
            if (((ListView) mContent).getFooterViewsCount() == 1) {
                try {
                    ((ListView) mContent).removeFooterView(mPtrDefaultFooter);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private void bindLoadMoreHandlerIfNeed(final LoadMoreHandler loadMoreHandler) {
        if (mContent instanceof ListView) {
            try {
                // read the list's current scroll listener via reflection so it keeps receiving callbacks
                Field listenerField = AbsListView.class.getDeclaredField("mOnScrollListener");
                listenerField.setAccessible(true);
                final AbsListView.OnScrollListener originScrollListener = (AbsListView.OnScrollListener) listenerField.get(mContent);
                ((ListView) mContent).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                        if (originScrollListener != null)
                            originScrollListener.onScrollStateChanged(absListView, scrollState);


                        // On reaching the bottom the flag is cleared first, so the trigger fires
                        // once until load more is enabled again.
                        if (isLoadMoreEnabled() && isListViewScrollBottom(absListView, scrollState)) {
                            if (DEBUG)
                                Log.d("spy", "AbsListView reach bottom");
                            mIsLoadMoreEnabled = false;
                            if (isAutoLoadMore()) {
                                if (mLoadMoreHandler != null)
                                    mLoadMoreHandler.onLoadMoreBegin();
                                mFooterUIHandlerHolder.onUILoading(mPtrDefaultFooter);
                            } else {
                                loadMoreFailed("点此查看更多");
                            }
                        }

                    }

                    @Override
                    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                        if (originScrollListener != null)
                            originScrollListener.onScroll(absListView, i, i1, i2);
                    }
                });
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bottom means not refreshing, scroll idle, the last adapter position visible and the last
     * child's bottom within the list height; example: 20 adapter items and last visible position
     * 19. Any exception, such as a null adapter or no children, yields false.
     */
    private boolean isListViewScrollBottom(AbsListView view, int scrollState) {
        boolean isScrollBottom = false;
        try {
            if (!isRefreshing() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getAdapter().getCount() - 1
                    && view.getChildAt(view.getChildCount() - 1).getBottom() <= view.getHeight()) {
                isScrollBottom = true;
            }
        } catch (Exception e) {

        }

        return isScrollBottom;
    }

    public void registerTableViewContainerAfterInflateFinished(String key, View container) {
        // The first container registered under a key is kept; later registrations with the same
        // key are ignored.
        if (mTableViewContainers.get(key) == null)
            mTableViewContainers.put(key, container);
    }

    /**
     * Multi-container variant: horizontal moves on the touched container go to it, every other
     * event reaches super after indicator and footer-drag updates.
     */
    private boolean dispatchTouchEventForTableViewContainers(MotionEvent ev) {
        int action = ev.getAction();
        float lastMoveX = ev.getRawX() - lastX;
        lastX = ev.getRawX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPtrIndicator.onPressDown(ev.getX(), ev.getY());
                Rect globalVisibleRect=new Rect();
                // HashMap iteration order is unspecified, so with overlapping containers any one
                // of them may win; the loop stops at the first hit.
                for(Map.Entry<String,View> entry:mTableViewContainers.entrySet()) {
                    View tableViewContainer = entry.getValue();
                    if(tableViewContainer!=null) {
                        tryToAdjustTableViewHeight(tableViewContainer);
                        boolean mTableViewGlobalVisibility = tableViewContainer.getGlobalVisibleRect(globalVisibleRect);
                        isMotionDownOnTableView = mTableViewGlobalVisibility && globalVisibleRect.contains((int) ev.getRawX(), (int) ev.getRawY());
                        if(isMotionDownOnTableView) {
                            mCurrentTouchTableView = tableViewContainer;
                            break;
                        }else {
                            // A miss clears the current container, so after the loop it is null
                            // unless some container contained the touch.
                            mCurrentTouchTableView=null;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                mPtrIndicator.onMove(ev.getX(), ev.getY());
                if (isMotionDownOnTableView && mCurrentTouchTableView != null && isHorizontalMoveOnTableView(mCurrentTouchTableView) &&
                        mCurrentTouchTableView.canScrollHorizontally(lastMoveX > 0 ? -1 : 1)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    ViewGroup parent = (ViewGroup) mCurrentTouchTableView.getParent();
                    return dispatchOffsetEvent(parent, ev);
                }

                if(mFooterStartY!=0){
                    mFooterOffsetY = (ev.getY() - mFooterStartY) / mFooterResistance;
                    if(DEBUG)
                        Log.d("spy", "footerOffsetY:" + mFooterOffsetY + "\tfooterCurrentY" + ev.getY() + "\tfooterStart:" + mFooterStartY);

                    if (mFooterUIHandlerHolder.hasHandler()) {
                        if (!isLoadingMore() && !isNoMoreData()) {
                            if (mFooterOffsetY >= 0)
                                mFooterUIHandlerHolder.onUIFailed(mPtrDefaultFooter, "点此加载更多");
                            else if (mFooterOffsetY > -80) {
                                if (mContent instanceof ListView)
                                    ((ListView) mContent).setSelection(((ListView) mContent).getCount() - 1);
                                mFooterUIHandlerHolder.onUIPrepare(mPtrDefaultFooter, "上拉加载更多");
                                mPtrDefaultFooter.setPadding(0, 0, 0, (int) -mFooterOffsetY);
                            } else {
                                if (mContent instanceof ListView)
                                    ((ListView) mContent).setSelection(((ListView) mContent).getCount() - 1);
                                mFooterUIHandlerHolder.onUIFailed(mPtrDefaultFooter, "松开加载更多");
                                mPtrDefaultFooter.setPadding(0, 0, 0, (int) -mFooterOffsetY);
                            }
                        } else if (mFooterOffsetY < 0) {
                            if (mContent instanceof ListView)
                                ((ListView) mContent).setSelection(((ListView) mContent).getCount() - 1);
                            mPtrDefaultFooter.setPadding(0, 0, 0, (int) -mFooterOffsetY);
                        }
                    }
                }

                // Same start conditions as the no-table path.
                if (mFooterStartY == 0 && mLoadMoreHandler != null && mLoadMoreHandler.checkCanDoLoadMore(this, mContent)) {
                    if (isHeaderReset() && !isAutoLoadMore() && !isFooterReset()) {
                        if (mContent instanceof ListView) {
                            if(DEBUG)
                                Log.d("spy", "ACTION_MOVE: onReachBottom\tfooterStartEvent:" + ev.getY());
                            mFooterStartY = ev.getY();
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                mPtrIndicator.onRelease();
                // Only UP can start loading; CANCEL below releases the indicator but leaves any
                // footer drag tracked.
                releaseFooter();
                break;
            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.onRelease();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
