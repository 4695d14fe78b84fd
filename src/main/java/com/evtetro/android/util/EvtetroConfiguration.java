/*
 * Holds app-wide integer codes, preference names and the current language, and applies a language
 * to a Context or its Resources. The language lives in one static Locale: setCurrentLanguage
 * writes it, and the getters fill it lazily from the system on first read. getCurrentHttpLanguage
 * maps it onto one of the three tags in locals. attachBaseContext applies a language on N and
 * later by creating a new configured Context, while changeAppLanguage rewrites the existing
 * Resources configuration; setLocaleByLanguage calls the latter on N and older.
 */
package com.evtetro.android.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.evtetro.android.ext.log.Logger;

import java.util.Locale;

public final class EvtetroConfiguration {
    /**
     * Each value is distinct; keep new ones unique so a code identifies one case.
     */
    public static final int CALL_LOGIN = 0x1000;
    public static final int CALL_SCAN = 0x1001;
    public static final int IMAGE_FROM_CUSTOME_CAMERA = 0x1002;
    public static final int IMAGE_FROM_CAMERA = 0x1003;
    public static final int CALL_SMS = 0x1005;
    public static final int IMAGE_FROM_PHOTOS = 0x1004;
    public static final int FILECHOOSER_RESULTCODE = 0x1006;
    public static final int IMAGE_FROM_CAMERA_NEED_CROP = 0x1007;
    public static final int IMAGE_FROM_UI_CAMERA = 0x1008;
    public static final int VIDEO_FROM_LOCAL = 0x1009;

    public static final String SP_USER_INFO = "SP_USER_INFO";
    public static final String SP_TRAVEL_AGENCE_INFO = "SP_TRAVEL_AGENCE_INFO";
    public static final String SP_USER_GUIDE = "SP_USER_GUIDE";

    /**
     * Null until it is set or first read; once filled from the system, it is not refreshed if the
     * device locale changes later.
     */
    private static Locale language;
    public static final String TAG = "EvtetroConfiguration";
    /**
     * Order matters, because getCurrentHttpLanguage returns these entries by index.
     */
    public static final String[] locals = new String[]{"en_US", "zh_CN", "my_MM"};

    public static void setCurrentLanguage(String languageStr, String cc) {
        language = new Locale(languageStr, cc);
    }

    public static void setCurrentLanguage(Locale setLanguage) {
        language = setLanguage;
    }

    public static String getCurrentHttpLanguage() {

        if (language == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                language = LocaleList.getDefault().get(0);
            } else {
                language = Locale.getDefault();
            }
        }
        Logger.d(TAG, "getCurrentLanguage:  获取到语言 " + language);
        // Matching uses only the language code and ignores the country: Locale("zh","TW") yields
        // "zh_CN", and Locale("fr","FR") falls through to "en_US".
        if (language.getLanguage().startsWith("en")) {
            return locals[0];
        } else if (language.getLanguage().equals("zh")) {
            return locals[1];
        } else if (language.getLanguage().startsWith("my")) {
            return locals[2];
        } else {
            return locals[0];
        }

    }

    public static Locale getCurrentLanguage() {
        if (language == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                language = LocaleList.getDefault().get(0);
            } else {
                language = Locale.getDefault();
            }
        }

        return language;
    }


    /**
     * 当前系统设置的语言
     */
    public static Locale getSysPreferredLocale() {
        // Unlike getCurrentLanguage, this reads the system locale on every call and ignores any
        // language set here.
        Locale systemPreferredLanguage;
        int slocal_version = android.os.Build.VERSION.SDK_INT;
        if (slocal_version < Build.VERSION_CODES.N) {
            systemPreferredLanguage = Locale.getDefault();
        } else {
            // android7.0 有多语言设置获取顶部的语言
            systemPreferredLanguage = LocaleList.getDefault().get(0);
        }
        return systemPreferredLanguage;
    }

    /**
     * 绑定语言
     */
    public static Context attachBaseContext(Context cxt, String language, String country) {
        // Below N the context is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cxt = updateResources(cxt, language, country);
        }
        return cxt;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String language, String country) {
        Resources resources = context.getResources();
        Locale locale = getLocaleByLanguage(language, country);

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Sets both the primary locale and a one-entry locale list, so resource lookups see only
        // this locale.
        configuration.setLocales(new LocaleList(locale));

        // Returns a new Context that carries the configuration; callers must use the returned one.
        context = context.createConfigurationContext(configuration);
        return context;
    }

    /**
     * 根据国家获Locale
     *
     * @param language 英语en
     * @param country  美国US
     */
    private static Locale getLocaleByLanguage(String language, String country) {
        return new Locale(language, country);
    }

    /**
     * 设置语言并生效
     *
     * @param content 上下文对象
     * @param country 国家
     */
    public static void setLocaleByLanguage(Context content, String language, String country) {
        setCurrentLanguage(language, country);
        // The stored language is always updated, but Resources are rewritten in place only up to
        // N, including N itself.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            // 切换低版本
            changeAppLanguage(content, language, country);
        }

    }

    // 切换app语言
    public static void changeAppLanguage(Context mContext, String language, String country) {
        Resources resources = mContext.getResources();
        DisplayMetrics mDisplayMetrics = resources.getDisplayMetrics();
        // An empty or null language leaves the configuration untouched.
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Configuration configuration = resources.getConfiguration();
        Locale setLocale = getLocaleByLanguage(language, country);
        configuration.setLocale(setLocale);
        resources.updateConfiguration(configuration, mDisplayMetrics);

    }
}
