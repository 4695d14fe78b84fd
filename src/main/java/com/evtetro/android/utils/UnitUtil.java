package com.evtetro.android.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Unit conversion and screen size in pixels, using the application context's display metrics.
 */
public final class UnitUtil {

    private UnitUtil() {
    }

    private static DisplayMetrics metrics() {
        return ContextUtil.getContext().getResources().getDisplayMetrics();
    }

    /**
     * Rounds to the nearest pixel, e.g. 3dp at density 2.75 gives 8.
     */
    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
