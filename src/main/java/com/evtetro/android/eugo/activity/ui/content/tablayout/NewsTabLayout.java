/*
 * Keeps a row of tabs in step with a ViewPager: setupWithViewPager builds one Tab per page title,
 * each shown by a TabView from the factory or a DefaultTabView, and rebuilds them whenever the
 * adapter reports a change. Selecting a tab, by setSelectedTab or by the pager, updates the old
 * and new tab views, tells the listeners and moves the pager to that page. The pager's scroll
 * callbacks feed a shared position and offset. setScrollPosition uses them to centre the strip,
 * and TabStrip uses them to draw the Indicator, or a DefaultIndicator, between the current tab and
 * the next one. Skin changes go to tab views and an indicator that implement ICustomSkinView.
 */
package com.evtetro.android.eugo.activity.ui.content.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalsabex.lib.ICustomSkinView;
import com.zalsabex.lib.SkinTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling tab strip for a ViewPager. Each page title gets a Tab shown by a TabView
 * from the factory (DefaultTabView if none is set); the Indicator (DefaultIndicator if none is
 * set) is drawn under the selected tab and follows the pager while it scrolls. The selected tab
 * is kept in the middle of the strip where possible.
 */
public class NewsTabLayout extends HorizontalScrollView implements ICustomSkinView {

    static final int MODE_SCROLLABLE = 0;
    /**
     * Text size handed to DefaultTabView for each tab when no TabViewFactory is set.
     */
    private static final float DEFAULT_TEXT_SIZE = 16f;

    private final TabStrip mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Indicator mIndicator;
    private TabView.TabViewFactory mTabViewFactory;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * -1 means no tab is selected: getTabAt returns null for it and TabStrip draws no indicator.
     */
    private int mSelectedPosition = -1;
    /**
     * The indicator's tab and its 0..1 offset towards the next tab. setScrollPosition writes them;
     * TabStrip reads them when drawing, and onLayout reads them to re-centre.
     */
    private int mScrollPosition;
    private float mScrollOffset;
    /**
     * Last pager scroll state; selectTab snaps the indicator itself only while the pager is idle.
     */
    private int mPagerScrollState = ViewPager.SCROLL_STATE_IDLE;

    /**
     * Any adapter change or invalidation rebuilds every tab from scratch, so the selection is
     * taken again from the pager's current item.
     */
    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called on each frame of a swipe, so the indicator and the strip's scroll follow the
            // finger.
            setScrollPosition(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // A tab selection moves the pager too; its echo here must not count as a reselect.
            if (position < mTabs.size() && position != mSelectedPosition) {
                selectTab(mTabs.get(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mPagerScrollState = state;
        }
    };

    public NewsTabLayout(Context context) {
        this(context, null);
    }

    public NewsTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Text colours that follow the tab view's selected state.
     */
    public static ColorStateList createColorStateList(int selectedColor, int normalColor) {
        // The selected state comes first because the empty state set matches every state and the
        // first match wins; reversed, the selected colour would never show.
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{selectedColor, normalColor});
    }

    /**
     * Builds one tab per page from the adapter's titles, and rebuilds them whenever the adapter's
     * data changes. Selecting a tab shows its page and the other way round.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // Detaching from the previous pager and adapter keeps them from driving this strip once it
        // is bound to a new pager.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mViewPager = viewPager;
        mPagerAdapter = viewPager.getAdapter();
        viewPager.addOnPageChangeListener(mPageChangeListener);
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // Adding the same listener twice keeps one entry, so it is not notified twice.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setIndicator(Indicator indicator) {
        mIndicator = indicator;
        // The indicator is drawn by the strip, so the strip is the view to redraw.
        mTabStrip.invalidate();
    }

    public void setTabViewFactory(TabView.TabViewFactory factory) {
        mTabViewFactory = factory;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTabAt(int position) {
        // Out-of-range positions, including -1 for no selection, give null instead of throwing.
        return (position < 0 || position >= mTabs.size()) ? null : mTabs.get(position);
    }

    public int getSelectedTabPosition() {
        return mSelectedPosition;
    }

    public void setSelectedTab(int position) {
        if (position >= 0 && position < mTabs.size()) {
            selectTab(mTabs.get(position));
        }
    }

    /**
     * Selecting the current tab again sends only reselect callbacks. Otherwise the old tab is
     * notified first, then the new one, and then the pager and indicator follow. Listeners are
     * iterated over a copy, so a listener may add or remove listeners while being notified.
     */
    void selectTab(Tab tab) {
        int position = tab.getPosition();
        if (position == mSelectedPosition) {
            tab.getTabView().onTabReselected();
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        // Read before mSelectedPosition changes; null when nothing was selected, as right after
        // populateFromPagerAdapter.
        Tab oldTab = getTabAt(mSelectedPosition);
        mSelectedPosition = position;
        if (oldTab != null) {
            oldTab.getTabView().update();
            oldTab.getTabView().onTabUnselected();
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabUnselected(oldTab);
            }
        }
        tab.getTabView().update();
        tab.getTabView().onTabSelected();
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            listener.onTabSelected(tab);
        }
        // The pager is moved only when it shows another page; its onPageSelected then sees
        // position equal to mSelectedPosition and does not call back in.
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
        // While the pager settles after a swipe, onPageScrolled moves the indicator.
        if (mPagerScrollState == ViewPager.SCROLL_STATE_IDLE) {
            setScrollPosition(position, 0f);
        }
    }

    /**
     * Old tab views are reset before being dropped. The selection is cleared, so the selectTab at
     * the end always takes the select path, not the reselect one.
     */
    private void populateFromPagerAdapter() {
        for (Tab tab : mTabs) {
            tab.getTabView().reset();
        }
        mTabs.clear();
        mTabStrip.removeAllViews();
        mSelectedPosition = -1;
        // Without an adapter the strip stays empty.
        if (mPagerAdapter == null) {
            return;
        }
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(this);
            tab.setText(mPagerAdapter.getPageTitle(i));
            tab.setPosition(i);
            // The factory is called once per page, and each result is added to the strip as its
            // own child, so it needs a new TabView each time.
            TabView tabView = mTabViewFactory != null
                    ? mTabViewFactory.onCreateTabView(getContext())
                    : new DefaultTabView(getContext(), DEFAULT_TEXT_SIZE);
            tabView.setTab(tab);
            tabView.createView();
            tab.setTabView(tabView);
            mTabs.add(tab);
            mTabStrip.addView(tabView.getView(),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tabView.update();
        }
        if (count > 0 && mViewPager != null) {
            // The pager's current item is clamped to the last tab: with current item 5 and 3
            // pages, tab 2 is selected.
            selectTab(mTabs.get(Math.min(mViewPager.getCurrentItem(), count - 1)));
        }
    }

    /**
     * Places the indicator at position plus offset (0..1 towards the next tab) and scrolls so
     * that point sits in the middle of the strip.
     */
    private void setScrollPosition(int position, float offset) {
        mScrollPosition = position;
        mScrollOffset = offset;
        mTabStrip.invalidate();
        View tabView = mTabStrip.getChildAt(position);
        // Before tabs exist, the position is still stored and the strip redrawn; onLayout applies
        // it again once views are there.
        if (tabView == null) {
            return;
        }
        // Example: a tab at left 100 and width 80 has centre 140, and a next tab at left 180 and
        // width 120 has centre 240. At offset 0.25 the point is 165, and a 300-pixel-wide view
        // scrolls to 15.
        float center = tabView.getLeft() + tabView.getWidth() / 2f;
        View nextView = mTabStrip.getChildAt(position + 1);
        if (nextView != null && offset > 0) {
            float nextCenter = nextView.getLeft() + nextView.getWidth() / 2f;
            center += (nextCenter - center) * offset;
        }
        // HorizontalScrollView clamps scrollTo to its scroll range, so a negative or too-large
        // result pins the strip to an end.
        scrollTo((int) (center - getWidth() / 2f), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab widths are known only after layout, so the stored position is applied again here to
        // centre the strip on the selected tab.
        setScrollPosition(mScrollPosition, mScrollOffset);
    }

    @Override
    public void reSkin(SkinTheme skinTheme) {
        // Only tab views and an indicator that implement ICustomSkinView are reskinned; others
        // keep their look.
        for (Tab tab : mTabs) {
            if (tab.getTabView() instanceof ICustomSkinView) {
                ((ICustomSkinView) tab.getTabView()).reSkin(skinTheme);
            }
        }
        if (mIndicator instanceof ICustomSkinView) {
            ((ICustomSkinView) mIndicator).reSkin(skinTheme);
        }
        mTabStrip.invalidate();
    }

    /**
     * Holds the tab views in a row and draws the indicator over them.
     */
    private class TabStrip extends LinearLayout {

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Children draw first, so the indicator lies on top of the tab views.
            super.dispatchDraw(canvas);
            // The indicator uses the scroll position, not the selection, so mid-swipe it sits
            // between two tabs.
            View tabView = getChildAt(mScrollPosition);
            if (mSelectedPosition < 0 || tabView == null) {
                return;
            }
            float left = tabView.getLeft();
            float right = tabView.getRight();
            float textWidth = contentWidth(tabView);
            View nextView = getChildAt(mScrollPosition + 1);
            // Left, right and content width move linearly towards the next tab: with lefts 0 and
            // 100, rights 80 and 220, and offset 0.5, the indicator spans 50 to 150.
            if (nextView != null && mScrollOffset > 0) {
                left += (nextView.getLeft() - left) * mScrollOffset;
                right += (nextView.getRight() - right) * mScrollOffset;
                textWidth += (contentWidth(nextView) - textWidth) * mScrollOffset;
            }
            // Created lazily, so a null indicator, including one set by setIndicator(null), is
            // replaced by a DefaultIndicator on the next draw.
            if (mIndicator == null) {
                mIndicator = new DefaultIndicator();
            }
            mIndicator.onDraw(canvas, (int) left, (int) right, getHeight(), (int) textWidth);
        }

        private int contentWidth(View view) {
            // Width without horizontal padding, passed to the indicator as the text width.
            return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        }
    }

    /**
     * onTabReselected fires when the already selected tab is selected again; onTabUnselected fires
     * for the old tab before onTabSelected fires for the new one.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
