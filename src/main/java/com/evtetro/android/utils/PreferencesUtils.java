/*
 * Opens the same private preferences file on each call and writes every value with its own commit,
 * which blocks until the value is written and returns whether that worked.
 */
package com.evtetro.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in the app's "evtetro" SharedPreferences file.
 */
public final class PreferencesUtils {
    private static final String PREFERENCE_NAME = "evtetro";

    private PreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE makes the file readable only by this app.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    /**
     * Returns -1 when the key is not set.
     */
    public static int getInt(Context context, String key) {
        // A stored -1 reads the same as a missing key.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }
}
