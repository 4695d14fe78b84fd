package com.evtetro.android.eugo.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen measurements in pixels.
 */
public class ScreenUtils {

    /**
     * The full physical height, system bars included.
     */
    public static int getRealHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        getDisplay(context).getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * The height taken by a visible navigation bar: the real height minus the app's usable
     * height, so 0 when the bar is hidden or at the side.
     */
    public static int getNavigationHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        getDisplay(context).getMetrics(metrics);
        return Math.max(0, getRealHeight(context) - metrics.heightPixels);
    }

    /**
     * The system's status bar height, or 0 if the system defines none.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    private static Display getDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }
}
