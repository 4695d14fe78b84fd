/*
 * Writes info-level messages to Logcat under the fixed tag "H5".
 */
package com.galrolor.android.h5.util;

import android.util.Log;

public class H5Log {

    private static final String TAG ="H5";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
