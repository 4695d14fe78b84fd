package com.evtetro.android.eugo.util;

import android.content.Context;
import android.content.res.Resources;

import com.evtetro.android.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the text-size helpers: the chosen size level (saved in SharedPreferences; 1 normal,
 * 2 large) and the lookup of a resource's large variant, named like it with a "_large" suffix.
 */
public class AppSizeUtil {
    private static final String FILE_NAME = "evtetro_app_size";
    private static final String KEY_CONTENT_SIZE_LEVEL = "content_size_level";
    protected static final int LEVEL_NORMAL = 1;
    protected static final int LEVEL_LARGE = 2;

    /**
     * Values already resolved by subclasses, keyed by level, type and resource id.
     */
    protected static final Map<String, Float> cache = new HashMap<>();

    /**
     * The saved content size level; 1 (normal) when none is saved.
     */
    public static int getContentSizeLevel() {
        return ContextUtil.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_CONTENT_SIZE_LEVEL, LEVEL_NORMAL);
    }

    /**
     * "large" for level 2, "normal" for any other level.
     */
    public static String getSizeName(int level) {
        return level == LEVEL_LARGE ? "large" : "normal";
    }

    /**
     * For level 2, the id of the resource of the same type named "<name>_large" if it exists;
     * otherwise resId itself. E.g. dimen "title_size" becomes "title_size_large".
     */
    public static int getResId(int resId, int level) {
        if (level != LEVEL_LARGE) return resId;
        Resources resources = ContextUtil.getContext().getResources();
        try {
            int largeId = resources.getIdentifier(
                    resources.getResourceEntryName(resId) + "_" + getSizeName(level),
                    resources.getResourceTypeName(resId),
                    resources.getResourcePackageName(resId));
            return largeId != 0 ? largeId : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }
}
