// Stand-in for the Aliyun player SDK (no Maven registry serves it).
package com.aliyun.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Aliyun list player: sources are registered by uid, and moveTo plays one through
 * android.media.MediaPlayer onto the given surface. Position is reported every 500 ms while
 * playing, and the buffered position as it grows. VOD ids (addVid) can't be resolved without the
 * Aliyun VOD service, so moving to one reports an error. Use it on the main thread.
 */
public class AliListPlayer implements IPlayer {
    private static final int ERROR_NO_SOURCE = -1;
    private static final int ERROR_DATA_SOURCE = -2;
    private static final long POSITION_INTERVAL_MS = 500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> urls = new HashMap<>();
    private final Map<String, String> vids = new HashMap<>();
    private PlayerConfig config = new PlayerConfig();
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private Surface surface;
    private String currentUid;
    private long resumePosition;
    private boolean loop;
    private float speed = 1f;
    private int preloadCount;

    private OnPreparedListener onPreparedListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnInfoListener onInfoListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    private final Runnable positionTick = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying() && onInfoListener != null) {
                onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, mediaPlayer.getCurrentPosition()));
            }
            handler.postDelayed(this, POSITION_INTERVAL_MS);
        }
    };

    AliListPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        this.onRenderingStartListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    /**
     * Only mClearFrameWhenStop is read from this config in the stub; the Aliyun SDK also applies
     * the config's other fields, such as buffering and network timeouts.
     */
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    /**
     * MediaPlayer can't preload other sources; the count is only kept.
     */
    public void setPreloadCount(int count) {
        this.preloadCount = count;
    }

    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    public void addVid(String vid, String uid) {
        vids.put(uid, vid);
    }

    public void moveTo(String uid) {
        currentUid = uid;
        resumePosition = 0;
        prepareCurrent();
    }

    /**
     * The STS credentials are ignored here. In the Aliyun SDK they authorize playing a VOD id
     * source, which this stub reports as an error in any case.
     */
    public void moveTo(String uid, StsInfo stsInfo) {
        moveTo(uid);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    /**
     * Prepares the current source again, continuing from where it was.
     */
    public void reload() {
        if (currentUid == null) {
            return;
        }
        if (mediaPlayer != null && prepared) {
            resumePosition = mediaPlayer.getCurrentPosition();
        }
        prepareCurrent();
    }

    /**
     * Ignored until the source is prepared.
     */
    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            applySpeed();
            handler.removeCallbacks(positionTick);
            handler.post(positionTick);
        }
    }

    public void pause() {
        handler.removeCallbacks(positionTick);
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Frees the decoder; the current source stays selected for reload.
     */
    public void stop() {
        releaseMediaPlayer();
        if (config.mClearFrameWhenStop) {
            clearSurface();
        }
    }

    public void release() {
        stop();
        urls.clear();
        vids.clear();
        currentUid = null;
    }

    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public void seekTo(long position, SeekMode mode) {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(position, mode == SeekMode.Accurate
                    ? MediaPlayer.SEEK_CLOSEST : MediaPlayer.SEEK_PREVIOUS_SYNC);
        } else {
            mediaPlayer.seekTo((int) position);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            applySpeed();
        }
    }

    public float getSpeed() {
        return speed;
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A player that holds no parameters yet (as under Robolectric's shadow) gets new ones.
            android.media.PlaybackParams params = mediaPlayer.getPlaybackParams();
            mediaPlayer.setPlaybackParams((params == null ? new android.media.PlaybackParams() : params).setSpeed(speed));
        }
    }

    private void prepareCurrent() {
        releaseMediaPlayer();
        String url = urls.get(currentUid);
        if (url == null) {
            reportError(ERROR_NO_SOURCE, vids.containsKey(currentUid)
                    ? "VOD id sources need the Aliyun VOD service" : "No source for " + currentUid);
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setSurface(surface);
        player.setLooping(loop);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (resumePosition > 0) {
                mp.seekTo((int) resumePosition);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && onRenderingStartListener != null) {
                onRenderingStartListener.onRenderingStart();
            }
            return false;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (prepared && onInfoListener != null) {
                onInfoListener.onInfo(new InfoBean(InfoCode.BufferedPosition, (long) mp.getDuration() * percent / 100));
            }
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(positionTick);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(positionTick);
            reportError(what, "MediaPlayer error " + what + "/" + extra);
            return true;
        });
        try {
            player.setDataSource(context, Uri.parse(url));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            reportError(ERROR_DATA_SOURCE, e.getMessage());
        }
    }

    private void releaseMediaPlayer() {
        handler.removeCallbacks(positionTick);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Paints the surface black once the decoder has let go of it.
     */
    private void clearSurface() {
        if (surface == null || !surface.isValid()) {
            return;
        }
        try {
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawColor(Color.BLACK);
            surface.unlockCanvasAndPost(canvas);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // Another producer still holds the surface; its next frame replaces the old one.
        }
    }

    private void reportError(int code, String message) {
        if (onErrorListener != null) {
            onErrorListener.onError(new ErrorInfo(code, message));
        }
    }
}
