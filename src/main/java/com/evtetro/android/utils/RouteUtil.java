package com.evtetro.android.utils;

/**
 * Routing constants. DEFAULT_PKG_NAME is the app package, which also holds its BuildConfig.
 */
public final class RouteUtil {
    public static final String DEFAULT_PKG_NAME = "com.evtetro.android.eugo";

    private RouteUtil() {
    }
}
