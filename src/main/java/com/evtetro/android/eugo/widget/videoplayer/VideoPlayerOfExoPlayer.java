package com.evtetro.android.eugo.widget.videoplayer;

/**
 * Video player of the editor backed by ExoPlayer. The editor only declares a field of this type;
 * it plays through the dkplayer VideoView of its layout.
 */
public class VideoPlayerOfExoPlayer {
}
