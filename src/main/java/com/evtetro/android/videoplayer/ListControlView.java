package com.evtetro.android.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.evtetro.android.listener.OnEvent;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Bottom control bar for videos playing inside a list. It tells its callback each time a video
 * actually starts playing after being prepared, so the list can report the play.
 */
public class ListControlView extends xyz.doikki.videocontroller.component.VodControlView {

    private OnEvent mOnCallback;
    private boolean mWaitingFirstPlay;

    public ListControlView(Context context) {
        super(context);
    }

    public ListControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ListControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The callback gets this view, the play state (VideoView.STATE_PLAYING) and no bean.
     */
    public void setOnCallback(OnEvent onCallback) {
        mOnCallback = onCallback;
    }

    @Override
    public void onPlayStateChanged(int playState) {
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
}
