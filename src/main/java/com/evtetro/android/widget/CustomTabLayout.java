/*
 * Replaces the stock TabLayout indicator with a fixed-width rounded bar drawn on top of the tabs,
 * and shows each tab as a TextView that turns bold while selected. The constructor reads the
 * default tab text size from the TabLayout style, and addTab uses that size for every tab's
 * TextView. Once setupWithViewPager is given a pager, its scroll callbacks feed setScrollPosition,
 * which moves indicatorLeft and triggers a redraw; draw then paints the bar at that x.
 * setSelectedTabIndicatorColor makes the built-in indicator transparent and gives its colour to
 * indicatorPaint instead.
 */
package com.evtetro.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtetro.android.base.R;
import com.evtetro.android.utils.UnitUtil;

/**
 * 自定義TabLayout
 */
public class CustomTabLayout extends TabLayout {

    /**
     * The four indicator sizes are converted from dp to pixels once, when the instance is created,
     * and never change afterwards.
     */
    private float indicatorHeight = UnitUtil.dip2px(3);//指示器高度
    private float indicatorBottomPadding = UnitUtil.dip2px(3);//指示器距离底部的距离
    private float indicatorWidth = UnitUtil.dip2px(20);//指示器宽度
    private float indicatorRound = UnitUtil.dip2px(2);//指示器圆角
    /**
     * X offset of the bar's left edge, relative to this view. It stays 0 until the pager reports a
     * scroll, so the bar starts at the left edge.
     */
    private float indicatorLeft;//指示器左边距离

    /**
     * Pixel size read from the tab text appearance in the constructor; addTab applies it to each
     * new tab's TextView.
     */
    private float mTabTextSize; //字體默認大小
    private ColorStateList mTabTextColors;//默認字體顏色

    /**
     * The bar is drawn in this paint's colour, which only setSelectedTabIndicatorColor changes.
     */
    private Paint indicatorPaint = new Paint();

    /**
     * The pager being listened to and its listener are kept as a pair so the listener can be
     * removed when another pager is set up or null is passed.
     */
    private ViewPager mIndicatorPager;
    private ViewPager.OnPageChangeListener mIndicatorListener;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //獲取默認屬性值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabLayout, defStyleAttr, R.style.Widget_Design_TabLayout);

        // Falls back to the design library's tab text appearance when the style sets none. A
        // missing textSize gives 0.
        int tabTextAppearance = a.getResourceId(R.styleable.TabLayout_tabTextAppearance, R.style.TextAppearance_Design_Tab);
        TypedArray ta = context.obtainStyledAttributes(tabTextAppearance, R.styleable.TextAppearance);
        try {
            mTabTextSize = ta.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, 0);
        } finally {
            ta.recycle();
            a.recycle();
        }

        // Bolds the selected tab and unbolds the one leaving. Reselecting sets bold again, so a
        // tab that is already selected stays bold.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                updateTextBoldFace(tab, Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                updateTextBoldFace(tab, Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(Tab tab) {
                updateTextBoldFace(tab, Typeface.DEFAULT_BOLD);
            }

            private void updateTextBoldFace(Tab tab, Typeface typeface) {
                // The cast relies on addTab having set a TextView as the custom view of every tab.
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTypeface(typeface);
                }
            }
        });
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        // Every tab, however it is added, is shown through its own TextView, so the bold styling
        // and custom text colours act on this view.
        TextView textView = new TextView(getContext());
        textView.setText(tab.getText());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        // The id android.R.id.text1 marks this view as the tab's text view for TabLayout.
        textView.setId(android.R.id.text1);
        textView.setGravity(Gravity.CENTER);

        tab.setCustomView(textView);
        // Colours set before a tab is added are applied here. Colours set later reach existing
        // tabs through updateAllViews.
        if (mTabTextColors != null) {
            textView.setTextColor(mTabTextColors);
        }
        super.addTab(tab, position, setSelected);
    }

    @Override
    public void setSelectedTabIndicatorColor(@ColorInt int color) {
        // The built-in indicator is hidden by making it transparent, and the requested colour is
        // kept only for the bar that draw paints.
        super.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        indicatorPaint.setColor(color);
    }

    @Override
    public void setTabTextColors(@Nullable ColorStateList textColor) {
        mTabTextColors = textColor;
        // The colours are stored before updateAllViews runs, because that method reads the field
        // rather than the argument.
        updateAllViews();
        super.setTabTextColors(textColor);
    }

    private void updateAllViews() {
        final int tabCount = getTabCount();
        for (int i = 0; i < tabCount; i++) {
            final Tab tabAt = getTabAt(i);
            // 如果tabAt為空，則跳過，不報空指針
            if (tabAt == null) {
                continue;
            }
            TextView textView = (TextView) tabAt.getCustomView();
            if (textView != null && mTabTextColors != null) {
                textView.setTextColor(mTabTextColors);
            }
        }
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        super.setupWithViewPager(viewPager, autoRefresh);
        // Unregisters from the previous pager first, so only one pager ever moves the bar.
        if (mIndicatorPager != null) {
            mIndicatorPager.removeOnPageChangeListener(mIndicatorListener);
            mIndicatorPager = null;
        }
        // Passing null only detaches; the bar stays where it last was.
        if (viewPager == null) {
            return;
        }
        mIndicatorPager = viewPager;
        mIndicatorListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only scroll progress is used: the bar follows the finger continuously, and
                // selection changes are not handled separately.
                setScrollPosition(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        };
        viewPager.addOnPageChangeListener(mIndicatorListener);
    }

    /**
     * The bar is centred on the tab at position and slides towards the next tab's centre by
     * positionOffset. For example, with a tab 100 px wide at left 0, a next tab 80 px wide and a
     * 20 px bar: padding is (100-20)/2 = 40, the centre-to-centre distance is 50+40 = 90, and at
     * offset 0.5 indicatorLeft = 0+40+45 = 85. That puts the bar's centre at 95, midway between
     * the centres at 50 and 140.
     */
    private void setScrollPosition(int position, float positionOffset, int positionOffsetPixels) {
        final Tab selectedTabView = getTabAt(position);
        Tab nextTabView = getTabAt(position + 1);
        int nowTabViewLeft = getCustomViewLeft(selectedTabView.getCustomView());
        int nowTabViewWidth = selectedTabView.getCustomView().getWidth();
        float indicatorOldLeftPaddingHalf = (nowTabViewWidth - indicatorWidth) / 2;
        // On the last tab there is no next tab, so its own width is used in place of the next
        // tab's width.
        int nextTabViewWidth = nextTabView != null ? nextTabView.getCustomView().getWidth() : nowTabViewWidth;
        // 当前tab中心到下一个tab中心的距离
        int nextTabViewWidthHalf = nowTabViewWidth / 2 + nextTabViewWidth / 2;

        indicatorLeft = nowTabViewLeft + indicatorOldLeftPaddingHalf + positionOffset * nextTabViewWidthHalf;

        // Moving the bar needs a redraw, because draw reads indicatorLeft each time it runs.
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The bar is drawn after super.draw so it sits above the tab views, indicatorBottomPadding
        // pixels up from the bottom edge.
        RectF r = new RectF(
                indicatorLeft,
                getHeight() - indicatorHeight - indicatorBottomPadding,
                indicatorLeft + indicatorWidth,
                getHeight() - indicatorBottomPadding
        );
        canvas.drawRoundRect(r, indicatorRound, indicatorRound, indicatorPaint);

    }

    /**
     * Adds up getLeft of the view and each ancestor until this layout is reached. For example, a
     * text view at left 10 inside a tab view at left 120 inside a strip at left 0 gives 130.
     */
    private int getCustomViewLeft(View view) {
        //获取view相对本控件左边的距离
        int left = 0;
        while (view != null && view != this) {
            left += view.getLeft();
            view = (View) view.getParent();
        }
        return left;
    }

}
