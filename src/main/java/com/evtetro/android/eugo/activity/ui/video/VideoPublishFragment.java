/*
 * Builds the screen for publishing a recorded video or saving it as a draft: it reads the video,
 * music and draft arguments, shows a cover thumbnail and checks the user's authentication status.
 * Covers come from the video frame, a cover-selection destination that writes "coverPath" into
 * this entry's SavedStateHandle, or the gallery behind a storage-permission check. Large videos
 * are first re-encoded to a smaller file on a background thread. Publishing or saving chains
 * uploads: cover image, then video unless a remote video URL already exists, then the publish or
 * draft request. On success it marks "success" on the previous back-stack entry and pops back.
 */
package com.evtetro.android.eugo.activity.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.hw.videoprocessor.VideoProcessor;
import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.AuthenticationModel;
import com.evtetro.android.eugo.databinding.FragmentVideoPublishBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.entity.ResultEntity;
import com.evtetro.android.eugo.media.VideoConstants;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.AliyunUploadManager;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.AppUtil;
import com.evtetro.android.utils.ContextUtil;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description : 视频发布
 */
public class VideoPublishFragment extends NewBaseFragment { // 视频发布

    private static final String TAG = VideoPublishFragment.class.getName();

    private FragmentVideoPublishBinding mBinding;

    private int mAuthStatus = -2;// 用户认证状态 -2:未认证 -1:审核不通过 0:审核中 1:审核通过（-2未请求接口）

    private String mCoverPath; // 封面地址
    private String mVideoPath; // 视频地址
    private NewsColumnEntity mDraftModel; // 详情页（草稿）
    private boolean mFromDraft = false;// 是否来自草稿点击编辑
    private String mMusicPath; // 音乐路径

    private boolean canAction = true;//点击事件锁
    private boolean isDraftAction = true;//是否是保存草稿的事件
    private boolean isCoverSel = false; // 选择封面
    private boolean isCompressVideo = false; // 视频压缩
    /**
     * Size threshold in bytes for compression: 20 * 1024 * 1024 = 20,971,520. Files larger than
     * this are re-encoded in onCreateView before publishing.
     */
    private static final int VIDEO_SIZE = 20 * 1024 * 1024;

    /**
     * Created lazily by the first upload and reused, so a cover upload followed by a video upload
     * shares one instance.
     */
    private AliyunUploadManager aliyunUploadManager;

    /**
     * Single listener for every clickable view, told apart by identity against the binding's
     * views. The release and draft branches also check canAction, so a second tap is ignored while
     * an upload chain is running.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Editing a draft picks a local image from the gallery, through the permission
            // handler. A new video opens the cover-selection page, which receives the local video
            // path.
            if (v == mBinding.coverAdd) { // 封面
                if (mFromDraft && mDraftModel != null) { // 草稿编辑
                    openLocalGallery(); // 选择本地封面
                } else { // 发布
                    goToCoverSelPage();
                }
            } else if (v == mBinding.videoPreview) { // 全屏播放
                Bundle bundle = new Bundle();
                // With no local video path, for example when opened from a draft, the preview
                // plays the draft's remote videoUrl instead.
                bundle.putString("videoPath", TextUtils.isEmpty(mVideoPath) ? mDraftModel.videoUrl : mVideoPath);
                Navigation.findNavController(mBinding.publishCoverImage)
                        .navigate(R.id.navigation_video_preview, bundle);
            } else if (v == mBinding.btnRelease && canAction) {//发布
                // Only status 1 (approved) may publish; -2 (not yet fetched), -1 and 0 all open
                // the dialog whose callback navigates to the authentication page. Saving a draft
                // skips this check and the empty-title check.
                if (mAuthStatus != 1) {
                    AlertUtil.showHintDialog(mContext, "", mContext.getResources().getString(R.string.post_authentication_first_hint),
                            mContext.getResources().getString(R.string.post_authentication_single), true,
                            mContext.getResources().getString(R.string.post_no_authentication), true,
                            (view, type, param) -> {
                                Navigation.findNavController(mBinding.btnRelease).navigate(R.id.navigation_authentication);
                            });
                    return;
                }
                if (TextUtils.isEmpty(Util.getEditTextWithNoTrim(mBinding.publishDesc))) {
                    Util.showToast(mContext, R.string.post_empty_title);
                    return;
                }
                // Locks input before the asynchronous chain starts. Only resetAction, called on a
                // failure, unlocks it; success leaves the page instead.
                showLoadingDialog();
                canAction = false;
                isDraftAction = false;
                mBinding.btnRelease.setEnabled(false);
                mBinding.btnSaveDraft.setEnabled(false);
                // isDraftAction was set to false just above, so the end of the upload chain calls
                // apiPublishVideo rather than apiSaveDraft.
                apiUploadImg(); // api发布
            } else if (v == mBinding.btnSaveDraft && canAction) {//存为草稿
                showLoadingDialog();
                canAction = false;
                isDraftAction = true;
                mBinding.btnRelease.setEnabled(false);
                mBinding.btnSaveDraft.setEnabled(false);
                apiUploadImg(); // api草稿
            } else if (v == mBinding.actionAuthenticate) { // 去认证
                Navigation.findNavController(v).navigate(R.id.navigation_authentication);
            }
        }
    };

    /**
     * Receives the storage-permission result that the hosting BaseActivity posts after
     * openLocalGallery registers this handler: what 0 means granted, -1 means refused.
     */
    private Handler storageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: { // success
                    gotoSelectPhoto();
                }

                break;

                // On refusal, shows a toast and a dialog whose callback opens this app's system
                // settings page so the permission can be granted by hand. A failure to start that
                // activity is only logged.
                case -1: { // 启动权限不成功
                    Util.showToast(mContext, R.string.no_read_external_storage_permission);
                    AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.open_first_permission), new OnEvent() {
                        @Override
                        public void callback(View v, int type, Object param) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", AppUtil.getAppPackageName(), null));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                break;
            }
        }
    };

    /**
     * Reads the arguments, may start compression, fetches the auth status and subscribes to cover
     * results. It runs again whenever the view is recreated while the fragment instance and its
     * fields stay alive.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        mBinding = FragmentVideoPublishBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        // Missing arguments give empty paths, a null draft and fromDraft false. Later code relies
        // on empty strings rather than nulls for the paths.
        mVideoPath = getArguments() != null ? getArguments().getString("videoPath", "") : "";
        mMusicPath = getArguments() != null ? getArguments().getString("musicPath", "") : "";
        mDraftModel = getArguments() != null ? (NewsColumnEntity) getArguments().getSerializable("draft") : null;
        mFromDraft = getArguments() != null ? getArguments().getBoolean("fromDraft", false) : false;
        initToolBar(0, "", "", null);
        Log.d(TAG, mVideoPath + " = " + mDraftModel);
        // 监听选择封面返回
        NavController navController = NavHostFragment.findNavController(this);
        NavBackStackEntry previousBackStackEntry = navController.getPreviousBackStackEntry();
        SavedStateHandle savedStateHandle = previousBackStackEntry.getSavedStateHandle();
        // Clears any "success" flag left on the previous entry, so that page only sees the one set
        // later by finishPage. This assumes a previous back-stack entry exists;
        // getPreviousBackStackEntry returns null otherwise.
        savedStateHandle.remove("success");
        File videoFile = new File(mVideoPath);
        // File.length() returns 0 for an empty or missing path, so drafts without a local file
        // never compress. Example: a 25 MB recording exceeds 20,971,520 bytes and is compressed.
        if (videoFile.length() > VIDEO_SIZE) {
            isCompressVideo = true;
            showLoadingDialog();
            // The compressed output always goes to the same file name, so each compression
            // overwrites the previous one.
            String compressVideoPath = VideoConstants.SDCardConstants.getDir(mContext) + "temp-compress.mp4";
            compressVideo(compressVideoPath);
        }
        initView();
        // -2 means the status was never fetched. Because the field survives view recreation, a
        // returning view reuses the known status and only updates the banner.
        if (mAuthStatus == -2) {
            apiAuthenticationInfo();
        } else {
            mBinding.authenticationRl.setVisibility(mAuthStatus == 1 ? View.GONE : View.VISIBLE);
        }
        NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
        SavedStateHandle savedStateHandle1 = currentBackStackEntry.getSavedStateHandle();
        // Another destination delivers its chosen cover by setting "coverPath" on this entry's
        // SavedStateHandle. Each new value replaces mCoverPath and starts a thumbnail decode.
        savedStateHandle1.getLiveData("coverPath").observe(getViewLifecycleOwner(), coverPath -> {
            mCoverPath = coverPath.toString();
            mAsyncTaskResult = new MyAsyncTask(this).execute(mCoverPath); // 本地裁剪封面转换成Bitmap
        });

        return mRootView;
    }

    /**
     * Fills the form from the draft and picks a cover, then wires the click listener to all five
     * actionable views.
     */
    private void initView() {
        if (mFromDraft && mDraftModel != null) {
            if (!TextUtils.isEmpty(mDraftModel.title))
                mBinding.publishDesc.setText(mDraftModel.title);
            // An mCoverPath already set, for example by a cover picked before the view was
            // recreated, wins over the draft's remote cover URL.
            if (!TextUtils.isEmpty(mDraftModel.coverImageUrl1)) {
                if (TextUtils.isEmpty(mCoverPath))
                    mCoverPath = mDraftModel.coverImageUrl1;
                ImageUtil.loadToImageView(mCoverPath, mBinding.publishCoverImage);
            }
        }

        // 首帧封面
        if (!mFromDraft) {
            // For a new video without a chosen cover, a frame is extracted to a JPEG file, decoded
            // and shown as the default cover.
            if (TextUtils.isEmpty(mCoverPath)) mCoverPath = getFirstFrame();
            if (!TextUtils.isEmpty(mCoverPath))
                mAsyncTaskResult = new MyAsyncTask(this).execute(mCoverPath); // 本地裁剪封面转换成Bitmap
        }
        mBinding.coverAdd.setOnClickListener(mClick);
        mBinding.videoPreview.setOnClickListener(mClick);
        mBinding.btnRelease.setOnClickListener(mClick);
        mBinding.btnSaveDraft.setOnClickListener(mClick);
        mBinding.actionAuthenticate.setOnClickListener(mClick);
    }

    /**
     * Holds only the most recently started thumbnail task; onDestroy cancels it. Each new decode
     * reassigns this field.
     */
    private AsyncTask<String, Void, Bitmap> mAsyncTaskResult;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAsyncTaskResult != null) {
            mAsyncTaskResult.cancel(true);
            mAsyncTaskResult = null;
        }
    }

    /**
     * 无访问手机存储权限时，重新申请
     */
    public void openLocalGallery() {
        ((BaseActivity) mContext).setPermissinsHandler(storageHandler);
        ((BaseActivity) mContext).insertLocalStoragePermissionWrapper();
    }

    /**
     * 从相册选择封面
     */
    private void gotoSelectPhoto() {
        // Opens the gallery through the router, limited to one photo with the camera option shown.
        // On RESULT_OK the first selected path becomes the cover and is decoded for display.
        LHRouter.Builder routerBuilder = LHRouter.builder("launcher", "selectgallery");
        routerBuilder.query("goBackArriveMax", true);
        routerBuilder.query("maxSelectCount", 1);
        routerBuilder.query("showCamera", true);
        routerBuilder.startForResult(mContext, (resultCode, intent) -> {
            switch (resultCode) {
                case Activity.RESULT_OK: {
                    ArrayList<String> arrayList = intent.getStringArrayListExtra("selectedPhotoPathList");
                    if (!Util.isEmptyList(arrayList)) {
                        mCoverPath = arrayList.get(0);
                        mAsyncTaskResult = new MyAsyncTask(this).execute(mCoverPath); // 本地裁剪封面转换成Bitmap
                    }
                }
            }
        });
    }

    /**
     * 封面选择页
     */
    private void goToCoverSelPage() {
        // The cover-selection page gets the current local video path; its choice comes back
        // through the "coverPath" LiveData observed in onCreateView.
        Bundle bundle = new Bundle();
        bundle.putString("videoPath", mVideoPath);
        Navigation.findNavController(mBinding.publishCoverImage)
                .navigate(R.id.navigation_video_cover, bundle);
    }

    /**
     * Called from MyAsyncTask.onPostExecute on the main thread, and only while the fragment is
     * still referenced.
     */
    private void initThumbnail(Bitmap thumbnail) {
        mBinding.publishCoverImage.setImageBitmap(thumbnail);
    }

    /**
     * Bitmap转换和缩放
     */
    private Bitmap scaleBitmap(Bitmap bmp, float bitmapMaxWidth) {
        // The divisor is the ratio from MyAsyncTask, so the scale is its inverse. Example:
        // 1920x1080 with a maxWidth of 720 px gives 1920 / 720 ≈ 2.667 and a scale of 0.375, so
        // the result is 720x405. A ratio below 1 enlarges the image.
        Matrix matrix = new Matrix();
        float scale = 1f / bitmapMaxWidth;
        matrix.setScale(scale, scale);
        Bitmap allScaleBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
        // The source bitmap is recycled here, so callers must use only the returned bitmap
        // afterwards.
        bmp.recycle();
        return allScaleBitmap;
    }

    /**
     * Failure path for every step of the upload chain: closes the dialog and unlocks both buttons
     * so the user can try again.
     */
    private void resetAction() {
        dismissDialog();
        canAction = true;
        mBinding.btnRelease.setEnabled(true);
        mBinding.btnSaveDraft.setEnabled(true);
    }

    /**
     * Results of the upload steps, read by apiPublishVideo and apiSaveDraft. The video field is
     * named for uploads but can also hold an existing remote URL.
     */
    private String imgUploadUrl;
    private String videoUploadUrl;

    /**
     * 封面上传
     */
    private void apiUploadImg() {
        // With no cover the chain stops at once and the buttons are unlocked; neither the video
        // nor the form is sent.
        if (TextUtils.isEmpty(mCoverPath)) {
            resetAction();
            return;
        }
        // A cover starting with "http" is already remote, which happens for a draft's cover. Both
        // the cover and the draft's video URL are reused and no upload happens; this branch reads
        // mDraftModel without a null check.
        if (mCoverPath.startsWith("http")) {
            imgUploadUrl = mCoverPath;
            videoUploadUrl = mDraftModel.videoUrl;
            if (isDraftAction) apiSaveDraft();
            else apiPublishVideo();
            return;
        }
        //封面
        if (aliyunUploadManager == null)
            aliyunUploadManager = new AliyunUploadManager(mContext.getApplicationContext());
        aliyunUploadManager.prepareImageUpload(AliyunUploadManager.VOD_CATE_ID_MY_VIDEO,
                mCoverPath,
                new AliyunUploadManager.MyComposeListener() {
                    @Override
                    public void onUploadStart() {

                    }

                    @Override
                    public void onUploadSucceed(String videoId, String imageUrl, String objectKey) {
                        Logger.d(TAG, "imageuploadsuccess:" + imageUrl);
                        imgUploadUrl = imageUrl;
                        // After the cover uploads, a draft that already has a remote videoUrl
                        // skips the video upload; otherwise the local video is uploaded next.
                        if (mDraftModel != null && !TextUtils.isEmpty(mDraftModel.videoUrl)) {
                            videoUploadUrl = mDraftModel.videoUrl;
                            if (isDraftAction) apiSaveDraft();
                            else apiPublishVideo();
                        } else {
                            apiUploadVideo();//视频
                        }
                    }

                    @Override
                    public void onUploadFailed(String code, String message, boolean isImageExpired) {
                        resetAction();
                    }

                    @Override
                    public void onUploadProgress(long uploadedSize, long totalSize) {

                    }

                    @Override
                    public void onUploadAuthExpired(boolean isImageUpload, String videoId) {

                    }

                    @Override
                    public void onComposeStart() {

                    }

                    @Override
                    public void onComposeCompleted() {

                    }

                    @Override
                    public void onComposeProgress(int progress) {

                    }

                    @Override
                    public void onComposeError(int errorCode) {

                    }
                });

    }

    /**
     * 视频上传
     */
    private void apiUploadVideo() {
        // With an empty video path, for example after a failed FFmpeg run cleared it, the chain
        // stops and the buttons are unlocked.
        if (TextUtils.isEmpty(mVideoPath)) {
            resetAction();
            return;
        }
        if (aliyunUploadManager == null)
            aliyunUploadManager = new AliyunUploadManager(mContext.getApplicationContext());
        aliyunUploadManager.prepareVideoUpload(AliyunUploadManager.VOD_CATE_ID_MY_VIDEO,
                mVideoPath, new AliyunUploadManager.MyComposeListener() {
                    @Override
                    public void onUploadStart() {

                    }

                    @Override
                    public void onUploadSucceed(String videoId, String imageUrl, String objectKey) {
                        Logger.d(TAG, "videouploadsuccess:" + imageUrl);
                        // The listener's imageUrl parameter carries the uploaded video's URL here.
                        // It then goes to the draft or publish request chosen by isDraftAction.
                        videoUploadUrl = imageUrl;
                        if (isDraftAction) apiSaveDraft();
                        else apiPublishVideo();
                    }

                    @Override
                    public void onUploadFailed(String code, String message, boolean isImageExpired) {
                        resetAction();
                    }

                    @Override
                    public void onUploadProgress(long uploadedSize, long totalSize) {

                    }

                    @Override
                    public void onUploadAuthExpired(boolean isImageUpload, String videoId) {

                    }

                    @Override
                    public void onComposeStart() {

                    }

                    @Override
                    public void onComposeCompleted() {

                    }

                    @Override
                    public void onComposeProgress(int progress) {

                    }

                    @Override
                    public void onComposeError(int errorCode) {

                    }
                });
    }

    /**
     * api视频发布
     */
    private void apiPublishVideo() {
        // Builds the same fields as apiSaveDraft. An id is sent only when editing a draft, and the
        // music URL comes from the draft or from the "musicPath" argument.
        Map<String, Object> params = new HashMap<>();
        params.put("coverImageUrl1", imgUploadUrl);
        params.put("videoUrl", videoUploadUrl);
        params.put("title", Util.getEditTextWithNoTrim(mBinding.publishDesc));
        if (mDraftModel != null) {
            params.put("id", mDraftModel.id);
            Util.putIfValid(params, "musicUrl", mDraftModel.musicUrl);
        } else {
            Util.putIfValid(params, "musicUrl", mMusicPath);
        }
        HttpUtil.post(RetrofitService.getInstance()
                .contentVideoPublish(params), new HttpUtil.HttpCallBack<ResultEntity>() {
            @Override
            public void onError(String msg) {
                resetAction();
                Logger.e(TAG, "apiPublishVideo: " + msg);
            }

            @Override
            public void onSuccess(ResultEntity result) {
                // On success the dialog is closed but canAction stays false, so no second publish
                // can start before the page pops.
                dismissDialog();
                Util.showToast(mContext, R.string.success);
                // Waits 1000 ms, then broadcasts the draft-refresh notice and pops the page on the
                // UI thread. Only publishing sends this broadcast; saving a draft pops straight
                // away.
                new Handler().postDelayed(() -> {
                    sendNotice(); // 页面刷新
                    mContext.runOnUiThread(() -> {
                        finishPage();
                    });
                }, 1000);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * API保存草稿
     */
    private void apiSaveDraft() {
        // Same request body as apiPublishVideo, sent to the draft endpoint instead.
        Map<String, Object> params = new HashMap<>();
        params.put("coverImageUrl1", imgUploadUrl);
        params.put("videoUrl", videoUploadUrl);
        params.put("title", Util.getEditTextWithNoTrim(mBinding.publishDesc));
        if (mDraftModel != null) {
            params.put("id", mDraftModel.id);
            Util.putIfValid(params, "musicUrl", mDraftModel.musicUrl);
        } else {
            Util.putIfValid(params, "musicUrl", mMusicPath);
        }
        HttpUtil.post(RetrofitService.getInstance()
                .contentVideoDraft(params), new HttpUtil.HttpCallBack<ResultEntity>() {
            @Override
            public void onError(String msg) {
                resetAction();
                Logger.e(TAG, "apiSaveDraft: " + msg);
            }

            @Override
            public void onSuccess(ResultEntity result) {
                dismissDialog();
                Util.showToast(mContext, R.string.success);
                finishPage();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 界面返回处理，知会上一页
     */
    private void finishPage() {
        // Sets "success" on the previous entry's SavedStateHandle so that page can react to it,
        // then pops this destination.
        NavController controller = NavHostFragment.findNavController(this);
        NavBackStackEntry previousBackStackEntry = controller.getPreviousBackStackEntry();
        SavedStateHandle savedStateHandle = previousBackStackEntry.getSavedStateHandle();
        savedStateHandle.set("success", true);
        controller.popBackStack();
    }

    private void sendNotice() {
        // Local broadcast with action "notify_draft_refresh". The extra carries this fragment's
        // hashCode, which receivers can use to tell which page sent it.
        Intent intent = new Intent();
        intent.setAction("notify_draft_refresh");
        intent.putExtra("notify_page_code", hashCode());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * 视频下载
     */
    private void downloadVideo(NewsColumnEntity entity) {
        // Does nothing for a null entity or one without a video URL. A cached file named after the
        // entity id is reused instead of being fetched again.
        if (entity == null || TextUtils.isEmpty(entity.videoUrl)) return;
        String downloadPath = mContext.getExternalFilesDir(null) + "/" + entity.id + ".mp4";
        File file = new File(downloadPath);
        if (file.exists()) {
            mVideoPath = downloadPath;
            goToCoverSelPage();
        } else {
            // FFmpeg reads the remote URL as input and writes an mp4 with the superfast preset.
            // MyRxFFmpegSubscriber handles the result.
            RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
            cmdList.append("-i");
            cmdList.append(entity.videoUrl);
            cmdList.append("-preset");
            cmdList.append("superfast");
            cmdList.append(downloadPath);

            // The path is set before the command finishes; MyRxFFmpegSubscriber.onError empties it
            // again if FFmpeg fails.
            mVideoPath = downloadPath;
            String[] commands = cmdList.build();
            myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
            RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(commands)
                    .subscribe(myRxFFmpegSubscriber);
        }
    }

    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;

    /**
     * 继承RxFFmpegSubscriber的自定义类，用于接收处理信息
     */
    public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {

        /**
         * Being an inner class, it reads and writes the fragment's fields directly through
         * VideoPublishFragment.this.
         */
        private WeakReference<VideoPublishFragment> mWeakReference;

        public MyRxFFmpegSubscriber(VideoPublishFragment activity) {
            mWeakReference = new WeakReference<VideoPublishFragment>(activity);
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "处理成功");
            // If a cover selection was pending, it goes to the cover page with the new file;
            // otherwise a frame of the new file becomes the cover.
            if (isCoverSel) {
                isCoverSel = false;
                goToCoverSelPage();
            } else {
                mCoverPath = getFirstFrame();
                if (!TextUtils.isEmpty(mCoverPath))
                    mAsyncTaskResult = new MyAsyncTask(VideoPublishFragment.this).execute(mCoverPath); // 本地裁剪封面转换成Bitmap
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            Log.d(TAG, "处理成功" + "progress " + progress);
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "已取消 ");
        }

        @Override
        public void onError(String message) {
            // An empty path makes apiUploadVideo stop the chain and getFirstFrame return "".
            mVideoPath = "";
            Log.d(TAG, "message " + message);
        }
    }

    /**
     * 视频获取首帧
     */
    private String getFirstFrame() {
        // Returns the written JPEG path, or "" when there is no video or any step fails.
        if (TextUtils.isEmpty(mVideoPath)) return "";
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(mVideoPath);
        // A null frame makes compress throw inside the try; the catch logs it, shows the
        // cover-error toast, and the method returns "".
        Bitmap bitmap = media.getFrameAtTime();
        // Always the same file name, so each extraction overwrites the previous thumbnail.
        String fileName = mContext.getExternalFilesDir(null) + File.separator + "thumbnail.jpeg";
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            return fileName;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Util.showToast(mContext, R.string.recorder_cover_error);
        } finally {
            try {
                media.release();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 接口查询认证状态
     */
    public void apiAuthenticationInfo() {
        // Shows the loading dialog while the status is fetched.
        showLoadingDialog();
        HttpUtil.post(RetrofitService.getInstance()
                .authInfo(), new HttpUtil.HttpCallBack<AuthenticationModel>() {
            @Override
            public void onError(String msg) {
                // While compression is running the dialog is left open, because the compression
                // completion closes it.
                if (!isCompressVideo) dismissDialog();
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(AuthenticationModel model) {
                if (!isCompressVideo) dismissDialog();
                // A null model is treated as -1, so the banner shows and publishing stays blocked.
                mAuthStatus = (model == null) ? -1 : model.authStatus;
                mBinding.authenticationRl.setVisibility(mAuthStatus == 1 ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * thumbnail
     */
    static class MyAsyncTask extends AsyncTask<String, Void, Bitmap> {
        private WeakReference<VideoPublishFragment> ref;
        private float maxWidth;

        MyAsyncTask(VideoPublishFragment activity) {
            ref = new WeakReference<VideoPublishFragment>(activity);
            // 240 dp converted to pixels and truncated by the int cast. Example: density 3.0 gives
            // 720 px, so the longer side of the decoded cover is scaled to 720.
            maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, activity.getResources().getDisplayMetrics());
        }

        @Override
        protected Bitmap doInBackground(String... path) {
            Bitmap bitmap = null;
            if (ref != null && ref.get() != null) {
                VideoPublishFragment activity = ref.get();
                String videoThumbnailPath = path[0];
                if (!TextUtils.isEmpty(videoThumbnailPath)) {
                    if (new File(videoThumbnailPath).exists()) {
                        BitmapFactory.Options option = new BitmapFactory.Options();
                        // The first decode reads only the width and height, without allocating
                        // pixels. The ratio is then computed and a second decode loads the full
                        // image.
                        option.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(videoThumbnailPath, option);
                        // Ratio of the longer side to maxWidth. Example: 1080x1920 with maxWidth
                        // 720 gives 1920 / 720 ≈ 2.667.
                        float value = option.outWidth > option.outHeight ? (float) option.outWidth / maxWidth : (float) option.outHeight / maxWidth;

                        // Scaling is skipped only when the ratio is exactly 1; a ratio below 1
                        // still goes through scaleBitmap and enlarges the image.
                        boolean isScale = value != 1.0f;
                        option.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(videoThumbnailPath, option);
                        if (bitmap != null && isScale)
                            bitmap = activity.scaleBitmap(bitmap, value);
                    }
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Drops the result if decoding failed or the fragment has been collected; otherwise
            // the bitmap is shown as the cover.
            if (bitmap == null || ref == null || ref.get() == null) return;
            ref.get().initThumbnail(bitmap);
        }
    }

    /**
     * 视频压缩
     */
    private void compressVideo(String compressVideoPath) {
        // Reads the source width and height as strings. The retriever is released before parsing,
        // and an error from release is only printed.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(mVideoPath);
        String widthStr = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String heightStr = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        try {
            metadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr)) {
            // Both sides are halved only when the width exceeds 1000, judged on width alone.
            // Example: 1920x1080 becomes 960x540, while a portrait 720x1280 stays 720x1280.
            int targetWidth = Integer.parseInt(widthStr) > 1000 ? Integer.parseInt(widthStr) / 2 : Integer.parseInt(widthStr);
            int targetHeight = Integer.parseInt(widthStr) > 1000 ? Integer.parseInt(heightStr) / 2 : Integer.parseInt(heightStr);
            // Compression runs off the main thread, and state is switched back on the UI thread.
            // If metadata has no width or height, nothing is compressed and the loading dialog
            // is closed with isCompressVideo reset to false.
            new Thread(() -> {
                try {
                    VideoProcessor.processor(mContext)
                            .input(mVideoPath)
                            .output(compressVideoPath)
                            .outWidth(targetWidth)
                            .outHeight(targetHeight)
                            .bitrate(1500000)
                            .frameRate(10)
                            .progressListener(it -> {
                                // Progress above 0.998 counts as done: on the UI thread the dialog
                                // closes and mVideoPath switches to the compressed file. Until
                                // then, uploads and the preview use the original file.
                                if (it > 0.998) {
                                    AppUtil.runOnUiThread(() -> {
                                        isCompressVideo = false;
                                        dismissDialog();
                                        mVideoPath = compressVideoPath;
                                    });
                                }
                            }).process();
                } catch (Exception e) {
                    // On failure mVideoPath keeps the original file, and only the dialog and the
                    // isCompressVideo flag are reset.
                    Logger.e(TAG + "compressVideo", e.getMessage());
                    AppUtil.runOnUiThread(() -> {
                        isCompressVideo = false;
                        dismissDialog();
                    });
                }
            }).start();
        } else {
            isCompressVideo = false;
            dismissDialog();
        }
    }
}
