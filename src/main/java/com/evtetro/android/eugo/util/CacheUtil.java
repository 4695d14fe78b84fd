package com.evtetro.android.eugo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.utils.ContextUtil;
import com.google.gson.Gson;

/**
 * Keeps the login token, the logged-in user (as Gson JSON), the current search keyword and the
 * video autoplay setting in SharedPreferences.
 */
public class CacheUtil {
    private static final String FILE_NAME = "evtetro_cache";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_KEYWORD = "search_keyword";
    private static final String KEY_PLAYBACK = "playback_setting";

    private static SharedPreferences getSp() {
        return ContextUtil.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when logged out, so it can be put straight into a header.
     */
    public static String getToken() {
        return getSp().getString(KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        getSp().edit().putString(KEY_TOKEN, token).apply();
    }

    public static void removeToken() {
        getSp().edit().remove(KEY_TOKEN).apply();
    }

    /**
     * Returns a new User parsed from the stored JSON each time, or null when none is stored.
     */
    public static User getUser() {
        String json = getSp().getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, User.class);
    }

    public static void setUser(User user) {
        getSp().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static void removeUser() {
        getSp().edit().remove(KEY_USER).apply();
    }

    /**
     * The keyword of the search in progress, shared by the search result tabs; "" when none.
     */
    public static String getKeyWord() {
        return getSp().getString(KEY_KEYWORD, "");
    }

    public static void setKeyWord(String keyWord) {
        getSp().edit().putString(KEY_KEYWORD, keyWord).apply();
    }

    /**
     * Video autoplay: 0 on any network (default), 1 on Wi-Fi only, 2 never.
     */
    public static int getPlaybackSetting() {
        return getSp().getInt(KEY_PLAYBACK, 0);
    }

    public static void setPlaybackSetting(int type) {
        getSp().edit().putInt(KEY_PLAYBACK, type).apply();
    }
}
