/*
 * Draws a fixed-size bar from the current skin's indicator drawable, centered between the given
 * left and right edges and lifted a little above the bottom of height h. The drawable is loaded in
 * the constructor and loaded again from the theme on each reSkin, so onDraw uses whichever image
 * was loaded last.
 */
package com.evtetro.android.eugo.activity.ui.content.tablayout;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.evtetro.android.eugo.R;
import com.evtetro.android.utils.UnitUtil;
import com.zalsabex.lib.ICustomSkinView;
import com.zalsabex.lib.SkinManager;
import com.zalsabex.lib.SkinTheme;

public class DefaultIndicator implements Indicator, ICustomSkinView {
    private int sliderWidth = UnitUtil.dip2px(20.0F);
    private int sliderHeight = UnitUtil.dip2px(3.0F);
    private Drawable mIndicatorImage;
    private static final int BOTTOM_PADDING = UnitUtil.dip2px(2.0F);

    public DefaultIndicator() {
        mIndicatorImage = SkinManager.getTheme().getDrawable(R.drawable.ic_tablayout_indicator);
    }

    @Override
    public void onDraw(Canvas canvas, int left, int right, int h, int textWidth) {
        int slideBottom = h - BOTTOM_PADDING;
        int slideTop = slideBottom - sliderHeight;
        // For left 0 and right 100 with a 20-px slider, the center is 50 and the bar spans 40 to
        // 60; textWidth plays no part in the position.
        int slideCenter = left + (right - left) / 2;
        int slideLeft = slideCenter - sliderWidth / 2;
        int slideRight = slideLeft + sliderWidth;

        mIndicatorImage.setBounds(slideLeft, slideTop, slideRight, slideBottom);
        mIndicatorImage.draw(canvas);
    }

    @Override
    public void reSkin(SkinTheme skinTheme) {
        mIndicatorImage = SkinManager.getTheme().getDrawable(R.drawable.ic_tablayout_indicator);
    }
}
