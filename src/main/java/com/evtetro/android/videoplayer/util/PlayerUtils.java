package com.evtetro.android.videoplayer.util;

/**
 * Player helpers; hands on to dkplayer's final PlayerUtils.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String stringForTime(int timeMs) {
        return xyz.doikki.videoplayer.util.PlayerUtils.stringForTime(timeMs);
    }
}
