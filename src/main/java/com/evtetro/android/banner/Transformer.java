package com.evtetro.android.banner;

import androidx.viewpager.widget.ViewPager;

/**
 * Page animations for the banner.
 */
public final class Transformer {

    /**
     * Plain sliding: every page is shown at its normal place, size and opacity.
     */
    public static final ViewPager.PageTransformer Default = (page, position) -> {
        page.setTranslationX(0f);
        page.setAlpha(1f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0f);
    };

    private Transformer() {
    }
}
