package com.evtetro.android.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtetro.android.listener.OnEvent;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * dkplayer's standard controller. It can also hide its volume control (the vertical slide on the
 * right half of the player) and tell a callback when a video starts playing after being prepared.
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    private OnEvent mOnCallback;
    private boolean mWaitingFirstPlay;
    private boolean mVolumeHidden;
    private boolean mFirstScroll;
    private boolean mVolumeSlide;

    public StandardVideoController(@NonNull Context context) {
        super(context);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Removes the volume slide, so the player's volume can't be changed from the video.
     */
    public void hiddenVolume() {
        mVolumeHidden = true;
    }

    /**
     * The callback gets this controller, the play state (VideoView.STATE_PLAYING) and no bean.
     */
    public void setOnCallback(OnEvent onCallback) {
        mOnCallback = onCallback;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        if (playState == VideoView.STATE_PREPARING) {
            mWaitingFirstPlay = true;
        } else if (playState == VideoView.STATE_PLAYING && mWaitingFirstPlay) {
            mWaitingFirstPlay = false;
            if (mOnCallback != null) {
                mOnCallback.callback(this, playState, null);
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        mFirstScroll = true;
        mVolumeSlide = false;
        return super.onDown(e);
    }

    /**
     * The first scroll of a gesture decides its kind the same way the parent does: mostly vertical
     * on the right half of the screen is a volume slide, which is swallowed when volume is hidden.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mVolumeHidden) {
            if (mFirstScroll) {
                mFirstScroll = false;
                mVolumeSlide = Math.abs(distanceX) < Math.abs(distanceY)
                        && e2.getX() > PlayerUtils.getScreenWidth(getContext(), true) / 2;
            }
            if (mVolumeSlide) {
                return true;
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
