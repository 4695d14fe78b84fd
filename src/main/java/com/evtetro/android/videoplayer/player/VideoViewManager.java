package com.evtetro.android.videoplayer.player;

/**
 * Keeps the video views by tag, so one tag plays one video at a time. Hands on to dkplayer's
 * manager, whose constructor is private.
 */
public class VideoViewManager {

    private static final VideoViewManager sInstance = new VideoViewManager();

    private VideoViewManager() {
    }

    public static VideoViewManager instance() {
        return sInstance;
    }

    /**
     * A view already kept under the tag is released first.
     */
    public void add(VideoView videoView, String tag) {
        xyz.doikki.videoplayer.player.VideoViewManager.instance().add(videoView, tag);
    }
}
