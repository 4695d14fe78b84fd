package com.zalsabex.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen skin theme's index in SharedPreferences; init gives the index used until one
 * is saved.
 */
public class SkinPreference {
    private static final String PREF_NAME = "zalsabex_skin";
    private static final String KEY_THEME = "theme_index";

    private static SharedPreferences sPrefs;
    private static int sDefaultIndex;

    private SkinPreference() {
    }

    public static void init(Context context, int defaultIndex) {
        sPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sDefaultIndex = defaultIndex;
    }

    public static SkinTheme getTheme() {
        return SkinTheme.values()[sPrefs.getInt(KEY_THEME, sDefaultIndex)];
    }

    public static void setTheme(SkinTheme theme) {
        sPrefs.edit().putInt(KEY_THEME, theme.ordinal()).apply();
    }
}
