package com.evtetro.android.eugo.activity.ui.content.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that jumps straight to the page asked for by setCurrentItem(int), without the
 * sliding animation. Swiping still slides.
 */
public class ViewPagerWithoutAnimation extends ViewPager {

    public ViewPagerWithoutAnimation(Context context) {
        super(context);
    }

    public ViewPagerWithoutAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
