/*
 * Drives a form for posting a video article: the user enters a title, picks a video and a cover
 * image, then saves a draft or publishes. Form state lives in an activity-scoped view model and in
 * the local paths mVideoPath and mCoverPath. buildPublishBtnState re-derives both buttons from
 * that state after each change. Picking media first passes a storage-permission handler, then a
 * router-launched picker whose result fills a path, shows a preview and, for videos over 250 MB,
 * starts a background re-encode. Submitting uploads the cover, then the video, writing each
 * returned URL into the draft before the view model posts; onSuccessEvent then closes the screen.
 */
package com.evtetro.android.eugo.activity.ui.post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.hw.videoprocessor.VideoProcessor;
import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.databinding.FragmentPostVideoArticleBinding;
import com.evtetro.android.eugo.media.VideoConstants;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.AliyunUploadManager;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.AppUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Fields are read and written both from click handlers and from background-thread or upload
 * callbacks; view work from the frame and compression threads is posted back through
 * AppUtil.runOnUiThread.
 */
public class VideoArticlePostFragment extends NewBaseFragment {

    private FragmentPostVideoArticleBinding mBinding;

    private final static String TAG = "VideoArticlePostFragment";

    private VideoArticlePostViewModel mViewModel;
    /**
     * Cleared when a save or publish starts and set back only in an upload-failure callback; while
     * false every click is ignored and both buttons stay disabled.
     */
    private boolean canClick = true;

    // 压缩文件不能超过250M
    private static final int VIDEO_SIZE = 250 * 1024 * 1024;

    /**
     * Kept so that picking another video or destroying the fragment can interrupt a frame
     * extraction that is still running.
     */
    private Thread mCoverThread;

    /**
     * Local paths picked in this session; while one is empty, the matching URL already stored in
     * the draft counts in its place.
     */
    private String mVideoPath;
    private String mCoverPath;

    /**
     * Called by the view model after posting, and only type 1 is handled: it toasts success,
     * closes the loader, pops this screen off the navigation stack and, when the host is
     * HomeActivity, switches to tab index 4. All of this is posted to the UI thread so views and
     * navigation are touched there.
     */
    private OnEvent onSuccessEvent = (OnEvent) (v, type, param) -> {
        if( type == 1 ) {
            AppUtil.runOnUiThread(() -> {
                Util.showToast(mContext, R.string.success);
                dismissDialog();

                NavController navController = Navigation.findNavController(mBinding.btnSubmit);
                navController.popBackStack();
                if( getActivity() != null && getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).switchTab(4);
                }
            });
        }
    };


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        mBinding = FragmentPostVideoArticleBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        // The view model comes from the host activity, so it outlives this fragment and carries
        // draft state between instances; the soft input mode is set only when the view model is
        // first fetched here.
        if( mViewModel == null ) {
            mViewModel = new ViewModelProvider(getActivity()).get(VideoArticlePostViewModel.class);
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        initToolBar(0, "", "",null);
        initView();

        // -1 means a new post with no draft; a caller editing a draft passes its id under the
        // argument key draftId.
        long draftId = -1;
        if (getArguments() != null) {
            draftId = getArguments().getLong("draftId", -1);
        }
        mViewModel.setmDraftId(draftId);
        // Observers are registered after the draft id is set, so they render whatever the view
        // model loads for it; the authentication request then feeds the banner and the publish
        // check.
        substribeUi();
        mViewModel.apiAuthenticationInfo();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fills the title from draft info that is already loaded, which is the case when the
     * activity-scoped view model still holds it from earlier.
     */
    private void initView() {
        // 初始化UI
        if( mViewModel.getmDraftInfo() != null && mViewModel.getmDraftInfo().getValue() != null ){
            mBinding.articleTitleEt.setText(mViewModel.getmDraftInfo().getValue().title);
        }
        // Every keystroke re-evaluates the buttons, because a non-empty title is one of the
        // publish conditions.
        mBinding.articleTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                buildPublishBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.actionAuthenticate.setOnClickListener(mClick);
        mBinding.videoCoverCl.setOnClickListener(mClick);
        mBinding.videoPostCl.setOnClickListener(mClick);
        mBinding.btnSaveDraft.setOnClickListener(mClick);
        mBinding.btnSubmit.setOnClickListener(mClick);
    }

    /**
     * Dispatches by view identity. Save and publish share one sequence: drop the click when there
     * is no draft and no picked video, refuse with a toast when the picked video is oversize, then
     * lock clicks, show the loader, store the title and start the upload chain at its first needed
     * step.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if( !canClick) return;
            if( v == mBinding.videoCoverCl ) {
                openLocalGallery();
            } else if( v == mBinding.videoPostCl ) {
                // Interrupts frame extraction for the previous video before a new pick; the thread
                // checks this only after extraction ends, so it still finishes reading the frame
                // but does not post it.
                if( mCoverThread != null && !mCoverThread.isInterrupted() ) {
                    mCoverThread.interrupt();
                }
                // 选择视频
                ((BaseActivity) mContext).setPermissinsHandler(permissionHandler);
                ((BaseActivity) mContext).insertLocalStoragePermissionWrapper();
            } else if( v == mBinding.actionAuthenticate ) {
                NavController navController = Navigation.findNavController(v);
                navController.navigate(R.id.navigation_authentication);
            } else if( v == mBinding.btnSaveDraft ) {
                // 保存草稿
                if( canClick ) {
                    // With no draft (id -1) and no picked video there is nothing to save, so the
                    // click is dropped without feedback.
                    if( mViewModel.getmDraftId() == -1 && TextUtils.isEmpty(mVideoPath) ) {
                        return;
                    } else {
                        if( !TextUtils.isEmpty(mVideoPath) && isOversizeVideo() ) {
                            Util.showToast(mContext, R.string.common_file_oversize);
                            return;
                        }
                    }
                    canClick = false;

                    showLoadingDialog();
                    // Runs after canClick is false, so both buttons turn disabled for as long as
                    // the upload runs.
                    buildPublishBtnState();

                    // The title is written straight into the draft LiveData value, which must
                    // already be non-null here.
                    mViewModel.getmDraftInfo().getValue().title = Util.getEditText(mBinding.articleTitleEt);
                    // Entry to the upload chain: the cover first (its success handler continues to
                    // the video), else the video alone, else the view model posts the draft as it
                    // stands.
                    if( !TextUtils.isEmpty(mCoverPath) ) {
                        apiUploadImg(false);
                    } else if( !TextUtils.isEmpty(mVideoPath) ) {
                        apiUploadVideo(false);
                    } else {
                        mViewModel.apiPostOrDraft(false, onSuccessEvent);
                    }

                }
            } else if( v == mBinding.btnSubmit ) {
                // 发布
                if( canClick ) {
                    // Only authStatus 1 allows publishing; a missing auth model counts as -1 and
                    // takes the hint-dialog branch.
                    int authenStatus = -1;
                    if( mViewModel.getmAuthenInfo().getValue() != null ) {
                        authenStatus = mViewModel.getmAuthenInfo().getValue().authStatus;
                    }
                    if( authenStatus == 1 ) {
                        if( mViewModel.getmDraftId() == -1 && TextUtils.isEmpty(mVideoPath) ) {
                            return;
                        } else {
                            if( !TextUtils.isEmpty(mVideoPath) && isOversizeVideo() ) {
                                Util.showToast(mContext, R.string.common_file_oversize);
                                return;
                            }
                        }
                        canClick = false;

                        showLoadingDialog();
                        buildPublishBtnState();

                        mViewModel.getmDraftInfo().getValue().title = Util.getEditText(mBinding.articleTitleEt);
                        if( !TextUtils.isEmpty(mCoverPath) ) {
                            apiUploadImg(true);
                        } else if( !TextUtils.isEmpty(mVideoPath) ) {
                            apiUploadVideo(true);
                        } else {
                            mViewModel.apiPostOrDraft(true, onSuccessEvent);
                        }
                    } else {
                        // Unauthenticated users get a hint dialog whose confirm action opens the
                        // authentication screen; nothing is uploaded and clicks stay unlocked.
                        AlertUtil.showHintDialog(mContext, "",
                                mContext.getResources().getString(R.string.post_authentication_first_hint),
                                mContext.getResources().getString(R.string.post_authentication_single), true,
                                mContext.getResources().getString(R.string.post_no_authentication), true, (v1, type, param) -> {
                                    // 跳转认证页
                                    NavController navController = Navigation.findNavController(mBinding.btnSubmit);
                                    navController.navigate(R.id.navigation_authentication);
                                });
                    }
                }
            }
        }
    };

    /**
     * Receives the storage-permission outcome for the video picker: what 0 means granted and opens
     * the picker, -1 means denied. On denial it toasts and offers a dialog that opens this app's
     * page in system settings, where the permission can be granted.
     */
    private Handler permissionHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // select video
                    gotoVideoSelectPage();
                    break;
                case -1:
                    Util.showToast(mContext, R.string.no_read_external_storage_permission);
                    AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.open_first_permission),
                            new OnEvent() {
                                @Override
                                public void callback(View v, int type, Object param) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", AppUtil.getAppPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    break;
            }
        }
    };

    /**
     * Stops a repeated grant message from opening the gallery twice; openLocalGallery resets it at
     * the start of each new request.
     */
    private boolean isHandleUploadImage = false;
    /**
     * Same outcomes as permissionHandler, but a grant opens the photo picker for the cover instead
     * of the video picker.
     */
    private Handler storageHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if( isHandleUploadImage ) {
                        return;
                    }
                    isHandleUploadImage = true;
                    gotoSelectPhoto();
                    break;
                case -1:
                    Util.showToast(mContext, R.string.no_read_external_storage_permission);
                    AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.open_first_permission),
                            new OnEvent() {
                                @Override
                                public void callback(View v, int type, Object param) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", AppUtil.getAppPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    break;
            }
        }
    };

    /**
     * Both observers are bound to the view lifecycle, so they stop with the view while the shared
     * view model lives on.
     */
    private void substribeUi() {
        mViewModel.getmDraftInfo().observe(getViewLifecycleOwner(), entity -> {
            if( entity != null ) {
                if( !TextUtils.isEmpty(entity.title) ) {
                    mBinding.articleTitleEt.setText(entity.title);
                }
                // A draft's remote video URL is passed to the image loader as its preview, and the
                // empty placeholder is hidden.
                if( !TextUtils.isEmpty(entity.videoUrl) ) {
                    // draft video cover url
                    mBinding.videoImg.setVisibility(View.VISIBLE);
                    mBinding.videoPlayImg.setVisibility(View.VISIBLE);
                    mBinding.videoPostLl.setVisibility(View.GONE);

                    ImageUtil.loadToImageView(entity.videoUrl, mBinding.videoImg);
                }
                if( !TextUtils.isEmpty(entity.coverImageUrl1) ) {
                    mBinding.coverImg.setVisibility(View.VISIBLE);
                    mBinding.videoCoverLl.setVisibility(View.GONE);

                    ImageUtil.loadToImageView(entity.coverImageUrl1, mBinding.coverImg);
                }
                buildPublishBtnState();
            }
        });

        mViewModel.getmAuthenInfo().observe(getViewLifecycleOwner(), model -> {
            // The authentication prompt stays visible unless the model reports authStatus 1; a
            // null model also keeps it visible.
            mBinding.authenticationRl.setVisibility((model!=null && model.authStatus==1) ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Reached only after storage permission is granted, through permissionHandler.
     */
    private void gotoVideoSelectPage() {
        // 调起本地功能选择视频
        LHRouter.builder("launcher", "selectgvideo").startForResult(mContext, (resultCode, data) -> {
            // Only a result code of RESULT_OK carries a selection. Anything else leaves the current
            // video unchanged.
            if( resultCode != Activity.RESULT_OK ) {
                return;
            }
            // 选择视频
            mVideoPath = data.getStringExtra("selectedVideoPath");
            if( !TextUtils.isEmpty(mVideoPath) ) {

                // 更新视频封面
                buildVideoCover();

                // 视频超过250M 压缩处理
                if( isOversizeVideo() ) {

                    showLoadingDialog();
                    // A fixed file name in the app's video directory, so each compression writes
                    // over the previous output.
                    String tempPath = VideoConstants.SDCardConstants.getDir(mContext) + "temp-" + "compress.mp4";
                    // The loader stays up until compression reports completion or fails.
                    compressVideo(tempPath);
                }
            }
            buildPublishBtnState();
        });
    }

    /// 视频大小是否超过250M
    private boolean isOversizeVideo() {
        // Threshold is 250 × 1024 × 1024 = 262,144,000 bytes; no picked path means nothing to
        // check.
        if( TextUtils.isEmpty(mVideoPath) ) {
            return false;
        }
        // File.length gives 0 for a path that names no file, so such a path reads as not oversize.
        File f1 = new File(mVideoPath);
        long l = f1.length();
        // Example: a 300 MB file is 314,572,800 bytes, above the limit, so true; a file of exactly
        // 262,144,000 bytes returns false.
        return l > VIDEO_SIZE ? true : false;
    }

    /**
     * Starts frame extraction off the UI thread and switches the layout to the preview state at
     * once; the image appears when the thread posts the bitmap.
     */
    private void buildVideoCover() {
        // 更新视频封面
        mCoverThread = new Thread() {
            @Override
            public void run() {
                super.run();

                Bitmap bitmap = getVideoFirstFrame(mVideoPath);
                if( bitmap != null ) {
                    // An interrupt from a newer pick or from onDestroy drops this stale frame
                    // instead of overwriting the current preview.
                    if( isInterrupted() ) {
                        return;
                    }
                    AppUtil.runOnUiThread(() -> {
                        // The binding is null after onDestroy, so a late frame is discarded.
                        if( mBinding != null && mBinding.videoImg != null ) {
                            mBinding.videoImg.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        };
        mCoverThread.start();

        mBinding.videoImg.setVisibility(View.VISIBLE);
        mBinding.videoPlayImg.setVisibility(View.VISIBLE);
        mBinding.videoPostLl.setVisibility(View.GONE);
    }


    /**
     * Both buttons are enabled only when all of these hold: no upload running (canClick), a video
     * from the draft URL or a local pick, a cover from the draft URL or a local pick, and a
     * non-empty title. Example: a draft with both URLs plus a typed title enables them even with
     * no local picks.
     */
    private void buildPublishBtnState() {
        boolean canPublish = false;

        if( canClick && ((mViewModel.getmDraftInfo().getValue() != null && mViewModel.getmDraftInfo().getValue().videoUrl != null
                && !TextUtils.isEmpty(mViewModel.getmDraftInfo().getValue().videoUrl)) || !TextUtils.isEmpty(mVideoPath))
                && ((mViewModel.getmDraftInfo().getValue() != null && mViewModel.getmDraftInfo().getValue().coverImageUrl1 != null
                && !TextUtils.isEmpty(mViewModel.getmDraftInfo().getValue().coverImageUrl1)) || !TextUtils.isEmpty(mCoverPath))
                && !TextUtils.isEmpty(Util.getEditText(mBinding.articleTitleEt)) ) {
            canPublish = true;
        }

        mBinding.btnSubmit.setTextColor(mContext.getResources().getColor(canPublish ? R.color.evtetro_color_text_333333 : R.color.evtetro_color_text_6D6D6D));
        mBinding.btnSaveDraft.setTextColor(mContext.getResources().getColor(canPublish ? R.color.evtetro_color_text_333333 : R.color.evtetro_color_text_6D6D6D));

        mBinding.btnSubmit.setClickable(canPublish);
        mBinding.btnSubmit.setEnabled(canPublish);

        // Save is driven through selected plus enabled and publish through clickable plus enabled,
        // but both follow the same flag.
        mBinding.btnSaveDraft.setSelected(canPublish);
        mBinding.btnSaveDraft.setEnabled(canPublish);
    }

    private Bitmap getVideoFirstFrame(String video) {
        if (TextUtils.isEmpty(video)) {
            return null;
        }
        // Reads the frame at time 0 of the local file; an empty path gives null without touching
        // the retriever. A failing release is rethrown unchecked, which ends the cover thread.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(video);
        Bitmap bitmap = media.getFrameAtTime(0);
        try {
            media.release();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bitmap;
    }


    /**
     * Clears the double-open guard, then routes the permission result to storageHandler.
     */
    public void openLocalGallery() {
        isHandleUploadImage = false;
        ((BaseActivity) mContext).setPermissinsHandler(storageHandler);
        ((BaseActivity) mContext).insertLocalStoragePermissionWrapper();
    }

    private void gotoSelectPhoto() {
        // Opens the gallery for at most one photo with the camera offered; only the first returned
        // path becomes the cover.
        LHRouter.builder("launcher","selectgallery").query("goBackArriveMax",true).query("maxSelectCount",1).query("showCamera",true).startForResult(mContext, (resultCode, data) -> {
            if( resultCode != Activity.RESULT_OK ) {
                return;
            }
            ArrayList<String> paths = data.getStringArrayListExtra("selectedPhotoPathList");
            if( !Util.isEmptyList(paths) ) {
                mCoverPath = paths.get(0);
                // Decodes the whole file on the UI thread just for the preview; the path itself is
                // what gets uploaded later.
                mBinding.coverImg.setImageBitmap(BitmapFactory.decodeFile(mCoverPath));
                mBinding.coverImg.setVisibility(View.VISIBLE);
                mBinding.videoCoverLl.setVisibility(View.GONE);
                buildPublishBtnState();
            }
        });
    }

    /**
     * Created on first upload from the application context and reused for both cover and video
     * uploads.
     */
    private AliyunUploadManager aliyunUploadManager;

    /**
     * First step of the chain; an empty cover path returns at once and leaves the loader and lock
     * as they are.
     */
    private void apiUploadImg(boolean isPublish) {
        if( TextUtils.isEmpty(mCoverPath) ) {
            return;
        }
        if( aliyunUploadManager == null ) {
            aliyunUploadManager = new AliyunUploadManager(mContext.getApplicationContext());
        }
        aliyunUploadManager.prepareImageUpload(AliyunUploadManager.VOD_CATE_ID_NEWS_IMG, mCoverPath, new AliyunUploadManager.MyComposeListener() {

            @Override
            public void onUploadSucceed(String code, String url, String type) {
                Logger.d("VideoArticlePostFragment","imageuploadsuccess:" + url);
                // After storing the cover URL it posts directly when no local video was picked, or
                // hands off to the video upload with the loader still up.
                mViewModel.getmDraftInfo().getValue().coverImageUrl1 = url;
                if( TextUtils.isEmpty(mVideoPath) ) {
                    mViewModel.apiPostOrDraft(isPublish, onSuccessEvent);
                } else {
                    apiUploadVideo(isPublish);
                }
            }

            // Any failure ends the chain: the loader closes, clicks unlock and the buttons are
            // re-evaluated, with a guard for a binding cleared by onDestroy.
            @Override
            public void onUploadFailed(String code, String message, boolean isSigleComposeUpload) {
                dismissDialog();
                AppUtil.runOnUiThread(() -> {
                    canClick = true;
                    if( mBinding != null ) {
                        buildPublishBtnState();
                    }
                });
            }
            // Progress, auth-expiry and compose events get empty handlers here.
            @Override
            public void onUploadProgress(long uploaded, long total) {

            }
            @Override
            public void onUploadAuthExpired(boolean isSigleComposeUpload, String videoId) {

            }
            @Override
            public void onUploadStart() {

            }
            @Override
            public void onComposeStart() {

            }
            @Override
            public void onComposeProgress(int progress) {

            }
            @Override
            public void onComposeError(int errorCode) {

            }
            @Override
            public void onComposeCompleted() {

            }
        });
    }

    /**
     * Last upload step; runs after the cover upload, or alone when no new cover was picked.
     */
    private void apiUploadVideo(boolean isPublish) {
        if( TextUtils.isEmpty(mVideoPath) ) {
            return;
        }
        if( aliyunUploadManager == null ) {
            aliyunUploadManager = new AliyunUploadManager(mContext.getApplicationContext());
        }
        aliyunUploadManager.prepareVideoUpload(AliyunUploadManager.VOD_CATE_ID_NEWS_VIDEO, mVideoPath, new AliyunUploadManager.MyComposeListener() {

            @Override
            public void onUploadSucceed(String code, String url, String type) {
                // 视频上传成功
                dismissDialog();
                Logger.d("VideoArticlePostFragment","videouploadsuccess:" + url);
                // The view model posts only when the upload reports a non-empty URL, which
                // replaces any video URL already in the draft.
                if( !TextUtils.isEmpty(url) ) {
                    mViewModel.getmDraftInfo().getValue().videoUrl = url;
                    mViewModel.apiPostOrDraft(isPublish, onSuccessEvent);
                }
            }
            @Override
            public void onUploadFailed(String code, String message, boolean isSigleComposeUpload) {
                dismissDialog();
                AppUtil.runOnUiThread(() -> {
                    canClick = true;
                    if( mBinding != null ) {
                        buildPublishBtnState();
                    }
                });
            }
            @Override
            public void onUploadProgress(long uploaded, long total) {

            }
            @Override
            public void onUploadAuthExpired(boolean isSigleComposeUpload, String videoId) {

            }
            @Override
            public void onUploadStart() {

            }
            @Override
            public void onComposeStart() {

            }
            @Override
            public void onComposeProgress(int progress) {

            }
            @Override
            public void onComposeError(int errorCode) {

            }
            @Override
            public void onComposeCompleted() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any frame extraction, drops the binding so late callbacks skip view updates, and
        // clears the draft in the activity-scoped view model so a later instance of this screen
        // starts empty.
        if (mCoverThread != null) {
            mCoverThread.interrupt();
        }

        mBinding = null;
        mViewModel.setmDraftInfo(null);
        mViewModel = null;
    }

    /////////////////////////////////////////////////// 压缩逻辑 Start ///////////////////////////////////////////////////
    private void compressVideo(String outPath) {

        // Metadata is read on the calling thread; only the re-encode runs in the background.
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(mVideoPath);
        String widthStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String heightStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        try {
            retr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If width or height is missing, compression is skipped and the loader closes, leaving the
        // original oversize path in place.
        if( !TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr) ) {
            // Only the width decides scaling; above 1000 both dimensions are halved. Example:
            // 1920x1080 becomes 960x540, while a 720x1280 portrait clip keeps 720x1280.
            int outWidth = Integer.parseInt(widthStr) > 1000 ? Integer.parseInt(widthStr)/2 : Integer.parseInt(widthStr);
            int outHeight = Integer.parseInt(widthStr) > 1000 ? Integer.parseInt(heightStr) /2 : Integer.parseInt(heightStr);

            new Thread(){
                @Override
                public void run() {
                    super.run();

                    try {
                        // Re-encodes to the target size at 1,500,000 bits per second and 10 frames
                        // per second.
                        VideoProcessor.processor(mContext)
                                .input(mVideoPath)
                                .output(outPath)
                                .outWidth(outWidth)
                                .outHeight(outHeight)
                                .bitrate(1500000)
                                .frameRate(10)
                                .progressListener(progress -> {
                                    // Progress above 0.998 counts as done: the loader closes and
                                    // mVideoPath switches to the compressed file, so later size
                                    // checks and uploads use it.
                                    if( progress > 0.998 ) {
                                        AppUtil.runOnUiThread(() -> {
                                            dismissDialog();
                                            mVideoPath = outPath;
                                        });
                                    }
                                })
                                .process();

                    } catch (Exception e) {
                        // On failure the original path stays, so save and publish keep refusing it
                        // as oversize.
                        Logger.e("VideoArticlePostFragmentcompressVideo", e.getMessage());
                        AppUtil.runOnUiThread(() -> dismissDialog());
                    }
                }
            }.start();
        } else {
            dismissDialog();
        }
    }
    /////////////////////////////////////////////////// 压缩逻辑 End ///////////////////////////////////////////////////
}
