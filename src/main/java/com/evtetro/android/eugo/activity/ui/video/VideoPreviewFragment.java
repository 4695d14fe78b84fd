/*
 * Plays one video whose path arrives in the "videoPath" argument, using the player view with a
 * standard controller, and leaves the screen through a close button. onCreateView reads the
 * argument and starts playback at once through initView. onPause pauses the same player and
 * onDestroy releases it, so the lifecycle stops playback rather than the caller.
 */
package com.evtetro.android.eugo.activity.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.evtetro.android.eugo.databinding.FragmentVideoPreviewBinding;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.videoplayer.StandardVideoController;

public class VideoPreviewFragment extends NewBaseFragment {
    private static final String TAG = VideoPreviewFragment.class.getName();
    private FragmentVideoPreviewBinding mBinding;
    private String mVideoPath;
    private ExoPlayer mExoPlayer;
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view == mBinding.close)
            {
                onBackEvent();
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentVideoPreviewBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        // With no arguments or no "videoPath" key, the path becomes the empty string, and it is
        // still handed to the player.
        mVideoPath = (getArguments() != null) ? getArguments().getString("videoPath", "") : "";
        initView();
        return mRootView;
    }

    private void initView(){
        StandardVideoController controller = new StandardVideoController(mContext);
        // The controller is set up before it is attached to the player. Its volume control is
        // hidden, while setMute(false) below keeps the sound on.
        controller.addDefaultControlComponent("", false);
        controller.hiddenVolume();
        mBinding.playerView.setVideoController(controller); //设置控制器
        mBinding.playerView.setMute(false);
        mBinding.playerView.setUrl(mVideoPath);
        mBinding.playerView.start();

        mBinding.close.setOnClickListener(mClick);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops audio when another screen covers this one. Release waits for
        // onDestroy, so the player object outlives a pause.
        if(mBinding.playerView != null) {
            mBinding.playerView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mBinding.playerView != null) {
            mBinding.playerView.release();
        }
    }
}
