/*
 * Chooses content dimensions, resources and drawable bounds from the content size level supplied
 * by AppSizeUtil. Level 2 selects the large variant and any other level selects the normal one.
 * Dimension lookups are cached under keys that include the level, so a level change reads fresh
 * values.
 */
package com.evtetro.android.eugo.util;

import android.graphics.drawable.Drawable;

import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.UnitUtil;

/**
 * 此类为 content 字体的大小的调节方法
 *
 */
public class AppSizeContentUtil extends AppSizeUtil {

    /**
     * Returns one of the two pixel values as given, with no unit conversion.
     */
    public static int getSizeFromPx(int px, int largePx) {
        int contentSizeLevel = getContentSizeLevel();
        return contentSizeLevel == 2 ? largePx : px;
    }

    /**
     * Only the dp value that is chosen gets converted to pixels through UnitUtil.
     */
    public static int getSizeFromDp(float dp, float largeDp) {
        return getContentSizeLevel() == 2 ?
                UnitUtil.dip2px(largeDp) : UnitUtil.dip2px(dp);
    }

    public static float getSizeFromSp(float sp, float largeSp) {
        return getContentSizeLevel() == 2 ?
                UnitUtil.sp2px(largeSp) : UnitUtil.sp2px(sp);
    }

    public static Object getParam(Object object, Object largeObject) {
        int contentSizeLevel = getContentSizeLevel();
        return contentSizeLevel == 2 ? largeObject : object;
    }

    public static int getResId(int resId) {
        int contentSizeLevel = getContentSizeLevel();
        return getResId(resId, contentSizeLevel);
    }

    /**
     * For example, level 2 with type "dimen" and id 123 gives the key "content2dimen123".
     */
    private static String getCacheKey(int dimenId, String type) {
        return "content" + getContentSizeLevel() + type + dimenId;
    }

    public static float getSizeByRes(int dimenId) {
        return getSizeByRes(dimenId, 0f);
    }

    /**
     * On a cache miss, the level-specific resource id is resolved and its dimension is cached. If
     * the lookup throws, defaultV is returned without being cached, so the next call tries again.
     */
    public static float getSizeByRes(int dimenId, float defaultV) {
        Float value;
        String key = getCacheKey(dimenId, "dimen");
        value = cache.get(key);
        if (value == null) {
            int resId = getResId(dimenId);
            try {
                value = ContextUtil.getContext().getResources().getDimension(resId);
                cache.put(key, value);
            } catch (Throwable ignore) {
                value = defaultV;
            }
        }
        return value;
    }

    public static String getCurSizeName() {
        int contentSizeLevel = getContentSizeLevel();
        return getSizeName(contentSizeLevel);
    }

    public static boolean isContentLargeSize() {
        int contentSizeLevel = getContentSizeLevel();
        return contentSizeLevel == 2;
    }

    public static Drawable getResizeDrawable(Drawable normalSize) {
        return getResizeDrawable(normalSize, 1.2f);
    }

    /**
     * Mutates and returns the same drawable, and returns null for null input. At level 2, sizes
     * are scaled and rounded half up: a width of 20 becomes 20×1.2+0.5=24.5, which truncates to
     * 24.
     */
    public static Drawable getResizeDrawable(Drawable normalSize, float scaleRatio) {
        Drawable result = null;
        if (normalSize == null) return result;
        if (getContentSizeLevel() == 2) { // large size
            int drawableWidth = (int) (normalSize.getIntrinsicWidth() * scaleRatio + 0.5f);
            int drawableHeight = (int) (normalSize.getIntrinsicHeight() * scaleRatio + 0.5f);
            normalSize.setBounds(0, 0, drawableWidth, drawableHeight);
            result = normalSize;
        } else { // normal size
            normalSize.setBounds(0, 0, normalSize.getIntrinsicWidth(), normalSize.getIntrinsicHeight());
            result = normalSize;
        }
        return result;
    }
}
