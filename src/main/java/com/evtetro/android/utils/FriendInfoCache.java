/*
 * Holds one process-wide map from String key to String array; the getter returns the live map, so
 * changes are shared, and the setter replaces it.
 */
package com.evtetro.android.utils;

import java.util.HashMap;

public class FriendInfoCache {
    private static HashMap<String,String[]> friendCache=new HashMap<>();
    /**
     * Always throws, so the class is never instantiated.
     */
    private FriendInfoCache() {
        throw  new AssertionError();
    }

    public static HashMap<String, String[]> getFriendCache() {
        return friendCache;
    }

    public static void setFriendCache(HashMap<String, String[]> friendCache) {
        FriendInfoCache.friendCache = friendCache;
    }
}
