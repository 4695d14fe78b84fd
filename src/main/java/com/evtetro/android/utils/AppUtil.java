package com.evtetro.android.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * App-wide helpers: main-thread posting and this app's package name and version.
 */
public final class AppUtil {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private AppUtil() {
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    public static String getAppPackageName() {
        return ContextUtil.getContext().getPackageName();
    }

    public static String getVersionName() {
        return DeviceUtil.getVersionName();
    }
}
