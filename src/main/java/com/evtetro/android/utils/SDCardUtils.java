package com.evtetro.android.utils;

import android.os.Environment;

/**
 * External storage state.
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * True when external storage is mounted for reading and writing.
     */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
