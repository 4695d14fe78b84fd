/*
 * Lets the user pick a video from the device gallery or go record a new one, and hands an accepted
 * file to the edit screen under the "videoPath" key. initView wires MediaStorage to the directory
 * and media choosers. Storage reports directory changes and fetch completion, the choosers redraw,
 * and a picked item comes back through the current-media listener, where its length decides what
 * happens. Clips over the limit are first cut by an FFmpeg run whose subscriber finishes the
 * navigation, and onDestroyView disposes that subscriber. The capture button goes through the host
 * activity's permission request, whose answer arrives in permissionHandler.
 */
package com.evtetro.android.eugo.activity.ui.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.aliyun.vod.jasonparse.JSONSupportImpl;
import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.FragmentVideoSelectBinding;
import com.evtetro.android.eugo.media.GalleryDirChooser;
import com.evtetro.android.eugo.media.GalleryMediaChooser;
import com.evtetro.android.eugo.media.MediaDir;
import com.evtetro.android.eugo.media.MediaStorage;
import com.evtetro.android.eugo.media.ThumbnailGenerator;
import com.evtetro.android.eugo.media.VideoConstants;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.AppUtil;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.lang.ref.WeakReference;

public class VideoSelectFragment extends NewBaseFragment {
    private static final String TAG = VideoSelectFragment.class.getName();
    private FragmentVideoSelectBinding mBinding;
    private GalleryMediaChooser galleryMediaChooser;
    private MediaStorage mMediaStorage;
    private ThumbnailGenerator mThumbnailGenerator;
    /**
     * Both limits are compared against the clip length rounded to whole seconds.
     */
    private static final int VIDEO_MIN_SEC = 10; //视频最小时间
    private static final int VIDEO_MAX_SEC = 120; //视频最大时间
    /**
     * Holds the same limit as VIDEO_MAX_SEC, written as an FFmpeg time (120 s = 00:02:00), so the
     * two must change together.
     */
    private static final String VIDEO_MAX_SEC_S = "00:02:00"; //视频最大时间

    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;
    /**
     * Set by captureVideo and read by the subscriber callbacks, so it names the file of the latest
     * trim.
     */
    private String mOutputPath; //最大时长裁剪 输出路径

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view == mBinding.capture)
            {
                ((BaseActivity)mContext).setPermissinVideoHandler(permissionHandler);
                ((BaseActivity)mContext).insertVideoPermissionWrapper();
            }else if(view == mBinding.galleryCloseBtn){
                onBackEvent();
            }
        }
    };

    /**
     * Receives the permission result posted by the host activity. A what of 0 opens the recording
     * screen. A what of -1 shows a toast and a dialog whose button opens this app's system
     * settings page. Any other value does nothing.
     */
    private Handler permissionHandler = new Handler(){
        @Override
        public void handleMessage(Message message) {
            switch(message.what){
                case 0:
                    Navigation.findNavController(mBinding.capture).navigate(R.id.navigation_video_record);
                    break;
                case -1:
                    Util.showToast(mContext, R.string.no_camera_permission);
                    AlertUtil.showHintDialog(mContext,
                            mContext.getResources().getString(R.string.open_first_permission),
                            new OnEvent() {
                                @Override
                                public void callback(View view, int type, Object strVal) {
                                    Intent localIntent = new Intent();
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.setData(Uri.fromParts("package", AppUtil.getAppPackageName(), null));
                                    startActivity(localIntent);
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentVideoSelectBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initView();
        NavController navController = NavHostFragment.findNavController(this);
        // Removes a leftover "success" from the entry below before observing this entry's own
        // flag. A screen above, such as VideoRecordFragment when relaying the flag, sets it to
        // true, and this screen then backs out as well.
        navController.getPreviousBackStackEntry().getSavedStateHandle().remove("success");
        navController.getCurrentBackStackEntry().getSavedStateHandle().getLiveData("success").observe(
                getViewLifecycleOwner(), success -> {
            if((Boolean) success)
            {
                onBackEvent();
            }});
        return mRootView;
    }

    private void initView(){
        mMediaStorage = new MediaStorage(mContext, new JSONSupportImpl());
        mMediaStorage.setSortMode(0);
        mThumbnailGenerator = new ThumbnailGenerator(mContext);
        GalleryDirChooser mediaDirChooser = new GalleryDirChooser(mContext, mBinding.topPanel,
                mThumbnailGenerator, mMediaStorage);
        galleryMediaChooser = new GalleryMediaChooser(mBinding.galleryMedia, mediaDirChooser,
                mMediaStorage, mThumbnailGenerator);

        // Directory picks and finished fetches both end in changeMediaDir with the storage's
        // current directory. The completion path skips a null directory or one whose id is -1.
        mMediaStorage.setOnMediaDirChangeListener(() -> {
            MediaDir currMediaDir = mMediaStorage.getCurrentDir();
            galleryMediaChooser.changeMediaDir(currMediaDir);
        });

        mMediaStorage.setOnCompletionListener(() -> {
            MediaDir currMediaDir = mMediaStorage.getCurrentDir();
            if (currMediaDir != null && currMediaDir.id != -1) {
                galleryMediaChooser.changeMediaDir(currMediaDir);
            }
        });



        mMediaStorage.setOnCurrentMediaInfoChangeListener(mediaInfo -> {
            Log.i(TAG, "log_editor_video_path : " + mediaInfo.filePath);
            // The duration is divided by 1000 and rounded. 9600 becomes 10 and passes, while 9400
            // becomes 9 and is rejected. 120400 becomes 120 and goes straight to editing, while
            // 120600 becomes 121 and is trimmed first.
            int overTime = Math.round(mediaInfo.duration/1000f);
            if(overTime < VIDEO_MIN_SEC){
                Util.showToast(mContext, R.string.recorder_video_too_short);
                return;
            }
            if(overTime > VIDEO_MAX_SEC){
                // The loading dialog shown here is dismissed by the subscriber on finish, cancel
                // or error.
                showLoadingDialog();
                captureVideo(mediaInfo.filePath);
            }else{
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", mediaInfo.filePath);
            Navigation.findNavController(mBinding.galleryMedia).navigate(R.id.navigation_video_edit, bundle);
            }
        });

        try {
            // startFetchMedias may throw SecurityException when storage access is missing. The
            // screen then stays open and shows a toast.
            mMediaStorage.startFetchMedias();
        } catch (SecurityException e) {
            Util.showToast(mContext, R.string.no_permission);
        }
        mBinding.capture.setOnClickListener(mClick);
        mBinding.galleryCloseBtn.setOnClickListener(mClick);
    }

    private void captureVideo(@NonNull String path){
        // Every trim writes to the same fixed file name in the app's video directory.
        mOutputPath = VideoConstants.SDCardConstants.getDir(mContext) + "temp-crop.mp4";
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        // Builds "-i path -ss 00:00:00 -t 00:02:00 -c copy out". This takes the clip from its
        // start, keeps at most two minutes, and copies the streams without re-encoding.
        cmdlist.append("-i");
        cmdlist.append(path);
        cmdlist.append("-ss");
        cmdlist.append("00:00:00");
        cmdlist.append("-t");
        cmdlist.append(VIDEO_MAX_SEC_S);
        cmdlist.append("-c");
        cmdlist.append("copy");
        cmdlist.append(mOutputPath);
        String[] commands = cmdlist.build();

        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(myRxFFmpegSubscriber);
    }

    @Override
    public void onDestroyView() {
        // Disposing before super keeps FFmpeg callbacks from reaching a fragment whose views are
        // gone, since onFinish reads mBinding and navigates.
        if (myRxFFmpegSubscriber != null) {
            myRxFFmpegSubscriber.dispose();
            myRxFFmpegSubscriber = null;
        }
        super.onDestroyView();
    }

    /**
     * Receives the FFmpeg callbacks for one trim. As an inner class it reads the outer fragment's
     * mOutputPath, mBinding and dialog methods directly.
     */
    public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {

        private WeakReference<VideoSelectFragment> mWeakReference;

        public MyRxFFmpegSubscriber(VideoSelectFragment fragment){
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "处理成功" + mOutputPath);
            dismissDialog();

            // On success the trimmed file, not the picked one, becomes the "videoPath" sent to the
            // edit screen.
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", mOutputPath);
            Navigation.findNavController(mBinding.galleryMedia).navigate(R.id.navigation_video_edit, bundle);
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            Log.d(TAG, "处理成功progress " + progress);
        }

        @Override
        public void onCancel() {
            // Cancel and error only close the dialog and log, leaving the user on the gallery to
            // pick again.
            dismissDialog();
            Log.d(TAG, "已取消 ");
        }

        @Override
        public void onError(String message) {
            dismissDialog();
            Log.d(TAG, "message " + message);
        }
    }

}
