/*
 * Sets up a TabLayout bound to a ViewPager, where each tab shows an inflated custom view with a
 * title, an indicator bar and a divider. The constructor reads the indicator width and the divider
 * mode from XML attributes. initTabLayout then links the pager, builds one custom view per tab
 * from the given string resources and adds a listener that shows the indicator and switches the
 * text size on the selected tab. setIndicatorWidth works only after initTabLayout, because it
 * reaches into those custom views.
 */
package com.evtetro.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtetro.android.base.R;
import com.evtetro.android.utils.UnitUtil;

/**
 * 自定义的MyTabLayout，对TabLayout进行使用样式化的封装
 *
 */
public class MyTabLayout extends TabLayout {

    /**
     * These defaults are in pixels from UnitUtil.dip2px, and indicatorWidth may be replaced by the
     * indicatorWidth attribute.
     */
    private int indicatorHeight = UnitUtil.dip2px(2);
    private int indicatorWidth = UnitUtil.dip2px(45);
    private int indicatorBottomPadding = 0;
    private int indicatorTopPadding = UnitUtil.dip2px(5);

    private ColorStateList indicatorColors;

    /* TabItem的样式 ------ Start*/
    private ColorStateList mTabTextColors;
    private ColorStateList mLineColors;
    private int mTabTextSize;

    private int mLineBottomMargin = UnitUtil.dip2px(10);
    private int mLineHeight = UnitUtil.dip2px(12);

    /**
     * The mode is stored as an ordinal, so 0 means show dividers. The dividerVisible attribute is
     * compared with this, and any other value hides the dividers with GONE.
     */
    private int mLineVisible = LineVisible.VISIBLE.ordinal();

    /* TabItem的样式 ------ End*/

    /*
    * TabItem的分割线visible的enum
    * */
    enum LineVisible{
        VISIBLE,INVISIBLE
    }


    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray tabStripArray = context.obtainStyledAttributes(attrs,
                R.styleable.MyTabLayout);
        try {
            indicatorWidth = tabStripArray  //获取MyTabLayout中定义的width
                    .getDimensionPixelSize(
                            R.styleable.MyTabLayout_indicatorWidth,
                            indicatorWidth);

            //定义是否需要显示分割线的样式
            mLineVisible = tabStripArray
                    .getInteger(R.styleable.MyTabLayout_dividerVisible,
                            mLineVisible);

        }finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            tabStripArray.recycle();
        }
    }

    public void initTabLayout(int[] tabNameIDs,ViewPager viewPager){
        // Both sizes are 14 sp, so the size changes on selection are skipped and only the
        // indicator toggles.
        initTabLayout(tabNameIDs, getResources().getColorStateList(R.color.tab_text_selecotr),14,14,viewPager);
    }


    //init tabLayout
    public void initTabLayout(int[] tabNameIDs, ColorStateList color,
                              int textSizeUnSelect, int textSizeSelect, ViewPager viewPager) {
        if (tabNameIDs == null || viewPager == null) {
            return;
        }
        //Associate Between The TabLayout and the viewPager we want for Fragment
        this.setupWithViewPager(viewPager);

        // setupWithViewPager creates the tabs from the pager's adapter, and getTabAt returns null
        // past the last tab, so the adapter must have at least as many pages as tabNameIDs has
        // entries.
        for (int index = 0; index < tabNameIDs.length; index++) {
            Tab tab = this.getTabAt(index);

            // Inflated with this as the parent only to resolve layout params; attachToRoot is
            // false because setCustomView places the view in the tab.
            LinearLayout tabItem = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.view_order_tabitem, this, false);
            TextView title = tabItem.findViewById(R.id.title_txt);
            title.setText(getResources().getString(tabNameIDs[index]));
            title.setTextColor(color);
            // Tab 0 starts out selected after setup, so it gets the selected size and a visible
            // indicator. For example, sizes 14 and 16 give tab 0 16 sp and the other tabs 14 sp.
            if(textSizeSelect==textSizeUnSelect){
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSelect);
            }else {
                // 设置tab文字大小
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == 0 ?textSizeSelect : textSizeUnSelect);
            }
            tab.setCustomView(tabItem);

            // 设置指示器宽度
            View indicatorView = tab.getCustomView().findViewById(R.id.indicator_view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
            layoutParams.width = indicatorWidth;
            if (index == 0) {
                indicatorView.setVisibility(View.VISIBLE);
            }

            // 判断是否需要显示分割线
            View dividerView = tabItem.findViewById(R.id.divider);
            if (mLineVisible == LineVisible.VISIBLE.ordinal()){
                dividerView.setVisibility(VISIBLE);
                // With 3 tabs, the dividers on tabs 0 and 1 show and tab 2's is INVISIBLE, keeping
                // its space but drawing no line after the last tab.
                if (index == tabNameIDs.length-1) {
                    dividerView.setVisibility(INVISIBLE);
                }
            }else {
                dividerView.setVisibility(GONE);
            }
        }
        // Each call adds another listener, and the ones added earlier stay registered.
        this.addOnTabSelectedListener(new BaseOnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 显示指示器
                tab.getCustomView().findViewById(R.id.indicator_view).setVisibility(View.VISIBLE);
                if(textSizeSelect!=textSizeUnSelect){
                    TextView title = tab.getCustomView().findViewById(R.id.title_txt);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSelect);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 隐藏指示器
                tab.getCustomView().findViewById(R.id.indicator_view).setVisibility(View.INVISIBLE);

                // Text size changes only when the two sizes differ, matching the choice made in
                // the loop.
                if(textSizeSelect!=textSizeUnSelect){
                    TextView title = tab.getCustomView().findViewById(R.id.title_txt);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeUnSelect);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Applies to every current tab's custom view, so the tabs must come from initTabLayout. The
     * indicatorWidth field is not changed, and setLayoutParams asks for a new layout.
     */
    public void setIndicatorWidth(int indicatorWidth) {
        for (int index = 0; index < getTabCount(); index++) {
            Tab tab = this.getTabAt(index);
            View indicatorView = tab.getCustomView().findViewById(R.id.indicator_view);
            ViewGroup.LayoutParams layoutParams = indicatorView.getLayoutParams();
            layoutParams.width = indicatorWidth;
            indicatorView.setLayoutParams(layoutParams);
        }

    }

}
