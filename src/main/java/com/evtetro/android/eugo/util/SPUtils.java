package com.evtetro.android.eugo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evtetro.android.util.EvtetroConfiguration;

import java.util.Locale;

/**
 * Reads and writes simple values in the app's SharedPreferences file; the stored type follows the
 * type of the value (or of the default when reading).
 */
public class SPUtils {
    private static final String FILE_NAME = "evtetro_share_data";
    /**
     * The chosen app language as "language_COUNTRY", e.g. "zh_CN".
     */
    private static final String KEY_LANGUAGE_LOCAL = "key_language_local";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Any type other than String, Integer, Boolean, Float and Long is stored as its toString().
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * The default's type selects the getter; a null default reads a String.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    /**
     * The saved app language, or the system's preferred locale when none was saved.
     */
    public static Locale getLanguageLocal(Context context) {
        String value = getSp(context).getString(KEY_LANGUAGE_LOCAL, "");
        if (TextUtils.isEmpty(value)) {
            return EvtetroConfiguration.getSysPreferredLocale();
        }
        String[] parts = value.split("_");
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "");
    }
}
