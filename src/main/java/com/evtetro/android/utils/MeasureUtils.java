package com.evtetro.android.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp to pixels with the given context's display metrics, unrounded.
 */
public final class MeasureUtils {

    private MeasureUtils() {
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
