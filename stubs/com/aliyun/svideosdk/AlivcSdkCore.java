// Stand-in for the Aliyun short-video SDK (no Maven registry serves it).
package com.aliyun.svideosdk;

import android.content.Context;

/**
 * Stand-in for the Aliyun short-video SDK core: the vendor's licence service can't be had here, so
 * registering only keeps the application context, and the log level is only remembered.
 */
public class AlivcSdkCore {

    public enum AlivcLogLevel {AlivcLogWarn}

    private static Context appContext;
    private static AlivcLogLevel logLevel;

    public static void register(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setLogLevel(AlivcLogLevel level) {
        logLevel = level;
    }
}
