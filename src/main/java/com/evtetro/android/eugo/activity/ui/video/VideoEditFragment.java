/*
 * Lets the user preview a video, add background music, balance the video sound against the music,
 * and then move on to the publish screen. The video loops in the player view while a separate
 * MediaPlayer plays the chosen track. Both gains come from the shared percent fields and the two
 * checked flags, which setVolume applies. On "next" the video goes straight to publishing when no
 * music is active; otherwise FFmpeg mixes the two audio tracks into a temporary file and the
 * subscriber navigates when the job ends. A "success" flag set by a later screen is passed back to
 * the previous entry and this screen is popped.
 */
package com.evtetro.android.eugo.activity.ui.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.MusicModel;
import com.evtetro.android.eugo.databinding.FragmentVideoEditBinding;
import com.evtetro.android.eugo.editor.YpsMusicSelectDialog;
import com.evtetro.android.eugo.media.VideoConstants;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.widget.videoplayer.VideoPlayerOfExoPlayer;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.videoplayer.player.BaseVideoView;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class VideoEditFragment extends NewBaseFragment {
    private final static String TAG = VideoEditFragment.class.getName();
    private FragmentVideoEditBinding mBinding;
    private VideoPlayerOfExoPlayer mVideoPlayer;
    //音量
    private int mMusicVolume = 0;
    /**
     * Volumes are percents from 0 to 100 and are divided by 100 to give a player gain, so 100 is
     * 1.0 and 50 is 0.5.
     */
    private int mVideoVolume = 100;
    private MediaPlayer mMusicPlayer;
    private YpsMusicSelectDialog mMusicSelectDialog;
    /**
     * Whether the music and the original video sound are heard; an unchecked source plays at 0
     * whatever its percent.
     */
    private boolean mBgmChecked = true;
    private boolean mSoundChecked = true;
    private MusicModel mBgmModel;
    private String mVideoPath;
    /**
     * Set when a mix starts and read by the subscriber's onFinish as the video to publish.
     */
    private String mMixVideoPath;
    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentVideoEditBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        // Falls back to an empty path when the fragment has no arguments.
        mVideoPath = getArguments() != null ? getArguments().getString("videoPath", "") : "";

        final NavController navController = NavHostFragment.findNavController(this);
        final NavBackStackEntry backStackEntry = navController.getPreviousBackStackEntry();
        final SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();

        // Clears any earlier "success" on the previous entry so that screen does not act on a
        // stale result.
        savedStateHandle.remove("success");

        // The publish screen reports back through this entry's "success"; when it is true the flag
        // is copied to the previous entry and this screen is popped, so the result travels back
        // one more step. The observer is tied to the view lifecycle.
        NavHostFragment.findNavController(this).getCurrentBackStackEntry()
                .getSavedStateHandle().getLiveData("success")
                .observe(getViewLifecycleOwner(), aBoolean -> {
                    if ((Boolean) aBoolean) {
                        final NavController navController1 = NavHostFragment.findNavController(VideoEditFragment.this);
                        final NavBackStackEntry navBackStackEntry = navController1.getPreviousBackStackEntry();
                        final SavedStateHandle savedStateHandle1 = navBackStackEntry.getSavedStateHandle();
                        savedStateHandle1.set("success", true);
                        navController1.popBackStack();
                    }
                });

        initView();
        return mRootView;
    }

    private void initView() {
        // Starts at full gain because mVideoVolume is still 100 here.
        mBinding.playerView.setVolume(mVideoVolume / 100.f, mVideoVolume / 100.f);
        mBinding.playerView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {

            }
        });
        mBinding.playerView.setMute(false);
        // Looping keeps the preview running while the user picks music.
        mBinding.playerView.setLooping(true);
        mBinding.playerView.setUrl(mVideoPath);
        mBinding.playerView.start();

        // Created empty; it only gets a data source once a track is selected.
        mMusicPlayer = new MediaPlayer();

        //选择音乐
        mBinding.selectMusic.setOnClickListener(mClick);
        mBinding.next.setOnClickListener(mClick);
        mBinding.galleryCloseBtn.setOnClickListener(mClick);
    }

    private void setVolume() {
        // With sound checked and mVideoVolume 50 both channels get 0.5; with sound unchecked both
        // get 0.
        mBinding.playerView.setVolume(mSoundChecked ? mVideoVolume / 100.f : 0, mSoundChecked ? mVideoVolume / 100.f : 0);
        // Music gain is applied only while the track is playing.
        if (mMusicPlayer != null && mMusicPlayer.isPlaying()) {
            float musicV = mBgmChecked ? mMusicVolume / 100.f : 0;
            mMusicPlayer.setVolume(musicV, musicV);
        }
    }

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBinding.selectMusic) {
                showMusicSelectDialog();
            } else if (v == mBinding.next) {
                // With no track or music switched off, the original video is published with an
                // empty music path and nothing is mixed.
                if (mBgmModel == null || !mBgmChecked) {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoPath", mVideoPath);
                    bundle.putString("musicPath", "");
                    Navigation.findNavController(mBinding.playerView).navigate(R.id.navigation_video_publish, bundle);
                } else {
                    showLoadingDialog();
                    // Every mix writes to the same file name in the app's video directory.
                    String path = VideoConstants.SDCardConstants.getDir(mContext) + "temp-compose.mp4";
                    mixVideoAndMusic(mVideoPath, mBgmModel.path, path);
                }
            } else if (v == mBinding.galleryCloseBtn) {
                onBackEvent();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        mBinding.playerView.pause();
        mMusicPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.playerView.release();
        mMusicPlayer.release();
        if (myRxFFmpegSubscriber != null)
            myRxFFmpegSubscriber.dispose();
    }

    private void showMusicSelectDialog() {
        // The dialog and its listener are built once and reused; setVariable below refreshes its
        // state on every show.
        if (mMusicSelectDialog == null) {
            mMusicSelectDialog = new YpsMusicSelectDialog();
            mMusicSelectDialog.setOnEvent((action, model, bgmChecked, soundChecked) -> {
                if (action.equals(YpsMusicSelectDialog.MUSIC_SELECT_ACTION_SEL)) {
                    mBgmModel = model;
                    mBgmChecked = true;
                    mSoundChecked = true;
                    // Picking a track turns both sources on and resets both volumes to 50,
                    // discarding earlier levels.
                    mMusicVolume = mVideoVolume = 50;
                    if (mMusicPlayer == null) {
                        mMusicPlayer = new MediaPlayer();
                    }
                    // Reset returns the player to idle so that a new data source can be set.
                    mMusicPlayer.reset();
                    if (mBgmModel != null) {
                        try {
                            mMusicPlayer.setDataSource(mContext, Uri.parse(mBgmModel.path));
                            mMusicPlayer.prepare();
                        } catch (IOException e) {
                            Logger.e(TAG + "mMusicPlayer", e.getMessage());
                        }
                        mMusicPlayer.setLooping(true);
                        mMusicPlayer.start();
                    } else {
                        // A null model, meaning the selection was cleared, stops the music.
                        mMusicPlayer.stop();
                    }
                    setVolume();
                } else if (action.equals(YpsMusicSelectDialog.MUSIC_SELECT_ACTION_SOUND)) {
                    mBgmChecked = bgmChecked;
                    mSoundChecked = soundChecked;
                    // Toggling a source sets its volume to 50 when on or 0 when off, so custom
                    // levels are lost.
                    mMusicVolume = bgmChecked ? 50 : 0;
                    mVideoVolume = soundChecked ? 50 : 0;
                    setVolume();
                } else if (action.equals(YpsMusicSelectDialog.MUSIC_SELECT_ACTION_VOLUME)) {
                    showVolumeDialog();
                }
            });
        }
        mMusicSelectDialog.setVariable(mBgmChecked, mSoundChecked, mBgmModel);
        mMusicSelectDialog.show(mContext.getSupportFragmentManager(), "dialog");
    }

    private void showVolumeDialog() {
        AlertUtil.showVolumeDialog(mContext, mMusicVolume, mVideoVolume, mBgmChecked, mSoundChecked, (musicVolume, videoVolume) -> {
            // A value of -1 from the volume dialog leaves that volume unchanged.
            if (musicVolume != -1) {
                mMusicVolume = musicVolume;
            }
            if (videoVolume != -1) {
                mVideoVolume = videoVolume;
            }
            setVolume();
        });
    }


    private void mixVideoAndMusic(String videoPath, String musicPath0, String output) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(mVideoPath);
        cmdlist.append("-i");
        cmdlist.append(musicPath0);
        cmdlist.append("-filter_complex");
        // Each audio stream is converted to 44.1 kHz stereo float and scaled by its percent, so 50
        // and 30 give volume=0.5 and volume=0.3. amix then merges the two, and duration=first
        // makes the output last as long as the video's audio. A video with no audio stream has no
        // [0:a], and the command fails.
        cmdlist.append("[0:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=" +
                mVideoVolume / 100.f + "[a0];[1:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=" +
                mMusicVolume / 100.f + "[a1];[a0][a1]amix=inputs=2:duration=first[aout]");
        cmdlist.append("-map");
        cmdlist.append("[aout]");
        cmdlist.append("-ac");
        cmdlist.append("2");
        // The video stream is copied without re-encoding, and only the first video stream of the
        // first input is kept.
        cmdlist.append("-c:v");
        cmdlist.append("copy");
        cmdlist.append("-map");
        cmdlist.append("0:v:0");
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        cmdlist.append(output);

        String[] cmd = cmdlist.build();
        // Stored before the job starts so onFinish can read it.
        mMixVideoPath = output;
        // Kept in a field so that onDestroy can dispose it and stop callbacks after the fragment
        // is gone.
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd).subscribe(myRxFFmpegSubscriber);
    }

    /**
     * An inner class, so its callbacks read the fragment's fields and call its methods directly.
     */
    public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private WeakReference<VideoEditFragment> mWeakReference;

        public MyRxFFmpegSubscriber(VideoEditFragment mainActivity) {
            mWeakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "处理成功");
            VideoEditFragment mainActivity = mWeakReference.get();
            // Every terminal callback dismisses the loading dialog shown when "next" was clicked.
            dismissDialog();
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", mMixVideoPath);
            // Publishing gets the track's musicUrl, while the mix used the track's local path.
            bundle.putString("musicPath", mBgmModel.musicUrl);
            Navigation.findNavController(mBinding.playerView).navigate(R.id.navigation_video_publish, bundle);
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            VideoEditFragment mainActivity = mWeakReference.get();
            Log.d(TAG, "处理成功progress " + progress);
        }

        @Override
        public void onCancel() {
            dismissDialog();
            Log.d(TAG, "已取消 ");
            VideoEditFragment mainActivity = mWeakReference.get();
        }

        @Override
        public void onError(String message) {
            dismissDialog();
            Log.d(TAG, "message " + message);
            VideoEditFragment mainActivity = mWeakReference.get();
        }
    }
}
