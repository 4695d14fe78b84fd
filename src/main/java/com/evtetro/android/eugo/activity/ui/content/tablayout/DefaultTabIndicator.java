/*
 * Draws a slightly smaller bar from the skin's default tab indicator drawable, centered between
 * left and right and sitting flush on the bottom edge at h. The drawable is loaded in the
 * constructor and again on each reSkin.
 */
package com.evtetro.android.eugo.activity.ui.content.tablayout;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.evtetro.android.eugo.R;
import com.evtetro.android.utils.UnitUtil;
import com.zalsabex.lib.ICustomSkinView;
import com.zalsabex.lib.SkinManager;
import com.zalsabex.lib.SkinTheme;

public class DefaultTabIndicator implements Indicator, ICustomSkinView {
    private int sliderWidth = UnitUtil.dip2px(18.0F);
    private int sliderHeight = UnitUtil.dip2px(2.0F);

    private Drawable mIndicatorImage;

    public DefaultTabIndicator() {
        mIndicatorImage = SkinManager.getTheme().getDrawable(R.drawable.ic_default_tab_indicator);
    }

    @Override
    public void onDraw(Canvas canvas, int left, int right, int h, int textWidth) {
        // There is no bottom padding, so for h 48 and a 2-px bar height the bar covers rows 46 to
        // 48.
        int slideTop = h - sliderHeight;
        int slideBottom = h;
        int slideCenter = left + (right - left) / 2;
        int slideLeft = slideCenter - sliderWidth / 2;
        int slideRight = slideLeft + sliderWidth;

        mIndicatorImage.setBounds(slideLeft, slideTop, slideRight, slideBottom);
        mIndicatorImage.draw(canvas);
    }

    @Override
    public void reSkin(SkinTheme skinTheme) {
        mIndicatorImage = SkinManager.getTheme().getDrawable(R.drawable.ic_default_tab_indicator);
    }
}
