package com.evtetro.android.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. init must run first,
 * from Application.onCreate.
 */
public final class ContextUtil {
    private static Context sContext;

    private ContextUtil() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static Context getContext() {
        return sContext;
    }
}
