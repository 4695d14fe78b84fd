/*
 * Drives publishing of media through the Aliyun short-video SDK in one of three flows: compose a
 * video from a config file and then upload the cover image followed by the video, or fetch upload
 * credentials from the backend and upload a single image or a single video. The single field
 * mComposeStatus records the current stage, and retryTask, cancel, isPublishing and the two
 * credential-refresh methods all branch on it. One shared SDK upload callback asks the SDK which
 * upload is running, and uses isCompose to choose the next step. Progress, failures, credential
 * expiry and success are reported to an optional listener.
 */
package com.evtetro.android.eugo.util;

import android.content.Context;
import android.util.Log;

import com.aliyun.svideosdk.editor.AliyunIComposeCallBack;
import com.aliyun.svideosdk.editor.AliyunIVodCompose;
import com.aliyun.svideosdk.editor.impl.AliyunComposeFactory;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.AliyunModel;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.ext.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one SDK compose instance for its whole life, and each start method first cancels whatever
 * stage is running. A manager therefore runs one flow at a time.
 */
public class AliyunUploadManager {
    private static final String TAG = AliyunUploadManager.class.getSimpleName();
    public static String VOD_CATE_ID_HEADER = "20000001789";
    public static String VOD_CATE_ID_MUSIC = "20000001791";
    public static String VOD_CATE_ID_MY_VIDEO = "20000001788";
    public static String VOD_CATE_ID_NEWS_IMG = "20000001787";
    public static String VOD_CATE_ID_NEWS_VIDEO = "20000001786";

    public static String VOD_REGION = "ap-southeast-1"; //地域

    /**
     * Set to true only by startComposeAndUpload. In that case a successful image upload chains
     * straight into the video upload. When it is false, a finished upload instead queries the
     * backend for the uploaded item's URL.
     */
    private boolean isCompose = false; //是否需要进行编辑
    private Context mContext;
    private String mConfigPath;
    private String mOutputFilePath;
    private String mVideoDescribe;
    private String mVideoId; //视频id
    private String mVideoAddress; //视频上传地址
    private String mVideoAuth; //视频上传凭证
    private String mThumbnailPath;
    private String mImageId; //图片id
    private String mImageUrl; //在阿里云上的图片url
    private String mImageAddress; //上传图片的上传地址
    private String mImageAuth; //上传图片的上传凭证
    private AliyunIVodCompose mCompose;
    private MyComposeListener mComposeListener;
    /**
     * Written by every stage transition. Only COMPOSE, IMAGE_UPLOADING and VIDEO_UPLOADING count
     * as publishing.
     */
    private ComposeStatus mComposeStatus = ComposeStatus.NONE;
    private String mCateId;
    /**
     * Together with mVideoFileSize, this value forms the combined total reported as upload
     * progress. The SDK's totalSize overwrites each one once that upload starts.
     */
    private long mImageFileSize;
    private long mVideoFileSize;

    /**
     * In the compose flow, onUploadSucceed receives the video id, the image URL supplied by the
     * caller and the video description. Single uploads receive the backend's URL and an empty
     * description.
     */
    public static interface MyComposeListener {
        void onComposeStart();

        void onComposeProgress(int progress);

        void onComposeCompleted();

        void onComposeError(int errorCode);

        void onUploadStart();

        void onUploadProgress(long uploadedSize, long totalSize);

        void onUploadFailed(String code, String message, boolean isImage);

        void onUploadSucceed(String id, String url, String describe);

        void onUploadAuthExpired(boolean isImage, String videoId);
    }

    /**
     * The *_FAILED states and COMPOSE_ERROR are the ones retryTask resumes. The *_AUTH_EXPIRED
     * states wait for refreshImageAuth or refreshVideoAuth.
     */
    enum ComposeStatus {
        NONE,
        COMPOSE,
        COMPOSE_ERROR,
        IMAGE_UPLOADING,
        IMAGE_UPLOAD_FAILED,
        IMAGE_AUTH_EXPIRED,
        VIDEO_UPLOADING,
        VIDEO_UPLOAD_FAILED,
        VIDEO_AUTH_EXPIRED
    }

    /**
     * The SDK instance is created and initialised here once, and releaseCompose is what releases
     * it.
     */
    public AliyunUploadManager(Context context) {
        mContext = context;
        mCompose = AliyunComposeFactory.createAliyunVodCompose();
        mCompose.init(context);
    }

    /**
     * NONE and COMPOSE_ERROR rerun composing with the stored config and output paths. The two
     * upload-failure states re-upload with the stored address and credential. All other states,
     * including running and auth-expired ones, are ignored.
     */
    public void retryTask() {
        switch (mComposeStatus) {
            case NONE:
                startCompose();
                break;
            case COMPOSE_ERROR:
                startCompose();
                break;
            case IMAGE_UPLOAD_FAILED:
                startImageUpload();
                break;
            case VIDEO_UPLOAD_FAILED:
                startVideoUpload();
                break;
        }
    }

    /**
     * Only the compose and upload states call into the SDK, but every state is reset to
     * NONE, so isPublishing reports false afterwards.
     */
    public void cancel() {
        switch (mComposeStatus) {
            case COMPOSE:
                mCompose.cancelCompose();
                break;
            case IMAGE_UPLOADING:
            case VIDEO_UPLOADING:
                mCompose.cancelUpload();
                break;
        }
        mComposeStatus = ComposeStatus.NONE;
    }

    /**
     * 编辑并上传视频及图片
     *
     * @param configPath        配置 json 文件路径
     * @param outputFilePath    输出文件路径
     * @param videoId           视频id
     * @param videoAddress      视频上传地址
     * @param videoAuth         视频上传凭证
     * @param videoDescribe     视频描述
     * @param thumbnailPath     封面（图片）文件路径
     * @param imageId           图片id
     * @param imageUrl          在阿里云上的图片url
     * @param imageAddress      上传图片的上传地址
     * @param imageAuth         上传图片的上传凭证
     * @param listener          事件监听器
     */
    public void startComposeAndUpload(String configPath, String outputFilePath,
                                      String videoId, String videoAddress, String videoAuth, String videoDescribe,
                                      String thumbnailPath, String imageId, String imageUrl, String imageAddress, String imageAuth,
                                      MyComposeListener listener) {
        // Stops any running compose or upload before the fields it reads are overwritten.
        cancel();

        mConfigPath = configPath;
        mOutputFilePath = outputFilePath;

        mVideoId = videoId;
        mVideoAddress = videoAddress;
        mVideoAuth = videoAuth;
        mVideoDescribe = videoDescribe;

        mThumbnailPath = thumbnailPath;
        // The file size is read only if the cover exists. It serves as the image share of the
        // progress total until the SDK reports the real size.
        File file = new File(mThumbnailPath);
        if (file.exists()) {
            mImageFileSize = file.length();
        }
        mImageId = imageId;
        mImageUrl = imageUrl;
        mImageAddress = imageAddress;
        mImageAuth = imageAuth;
        mComposeListener = listener;

        isCompose = true;
        startCompose();
    }

    private void startCompose() {
        mComposeStatus = ComposeStatus.COMPOSE;
        if (mComposeListener != null) {
            mComposeListener.onComposeStart();
        }
        // Completion records the composed file's length for the progress total and then uploads
        // the cover first. The video follows from the upload callback.
        mCompose.compose(mConfigPath, mOutputFilePath, new AliyunIComposeCallBack() {
            @Override
            public void onComposeError(int errorCode) {
                mComposeStatus = ComposeStatus.COMPOSE_ERROR;
                if (mComposeListener != null) {
                    mComposeListener.onComposeError(errorCode);
                }
            }

            @Override
            public void onComposeProgress(int progress) {
                Log.e(TAG, "onComposeProgress");
                if (mComposeListener != null) {
                    mComposeListener.onComposeProgress(progress);
                }
            }

            @Override
            public void onComposeCompleted() {
                if (mComposeListener != null) {
                    mComposeListener.onComposeCompleted();
                }
                File file = new File(mOutputFilePath);
                if (file.exists()) {
                    mVideoFileSize = file.length();
                }
                startImageUpload();
            }
        });
    }

    /**
     * 上传封面图片
     *
     * @param cateId        分类id
     * @param thumbnailPath 封面（图片）文件路径
     * @param listener      事件监听器
     */
    public void prepareImageUpload(String cateId, String thumbnailPath,
                                   MyComposeListener listener) {
        // Resetting mVideoFileSize to 0 makes the progress total cover the image alone. If the
        // file is missing, its raw path is still used as the title.
        cancel();

        mCateId = cateId;
        mThumbnailPath = thumbnailPath;
        mVideoFileSize = 0;
        File file = new File(mThumbnailPath);
        String title = mThumbnailPath;
        if (file.exists()) {
            mImageFileSize = file.length();
            title = file.getPath();
        }
        mComposeListener = listener;

        isCompose = false;
        // Upload credentials arrive asynchronously, and the upload itself starts from onSuccess.
        apiGetImageProof(title);
    }

    /**
     * 获取图片上传凭证
     *
     * @param title 标题
     */
    private void apiGetImageProof(String title) {
        Map<String, Object> params = new HashMap<>();
        params.put("cateId", mCateId);
        params.put("name", title);
        params.put("title", title);
        // Tags the upload with the cached current user's id. This assumes a user is cached.
        params.put("tags", CacheUtil.getUser().userId);

        // On error or failure the listener is told the upload failed and the status stays NONE
        // from cancel().
        HttpUtil.post(RetrofitService.getInstance().aliyunGetPicProof(params), new HttpUtil.HttpCallBack<AliyunModel>() {
            @Override
            public void onError(String msg) {
                Log.d(TAG, "apiGetImageProof: " + msg);
                notifyRequestFailed(ComposeStatus.NONE, true);
            }

            @Override
            public void onSuccess(AliyunModel data) {
                // These replace any image credentials left from an earlier flow before
                // startImageUpload reads them.
                mImageAddress = data.uploadAddress;
                mImageAuth = data.uploadAuth;
                mImageId = data.imageId;

                Logger.d(TAG, "apiGetImageProof: " + data.toString());
                startImageUpload();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 获取图片信息
     */
    private void apiGetImage() {
        Map<String, Object> params = new HashMap<>();
        params.put("imageId", mImageId);

        HttpUtil.post(RetrofitService.getInstance().aliyunGetPicInfo(params), new HttpUtil.HttpCallBack<AliyunModel>() {
            @Override
            public void onError(String msg) {
                Log.d(TAG, "apiGetImage: " + msg);
                notifyRequestFailed(ComposeStatus.IMAGE_UPLOAD_FAILED, true);
            }

            @Override
            public void onSuccess(AliyunModel data) {
                Logger.d(TAG, "apiGetImage: " + data.toString());

                mComposeStatus = ComposeStatus.NONE;
                if (mComposeListener != null) {
                    mComposeListener.onUploadSucceed(mImageId, data.url, "");
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * A zero result means the SDK accepted the upload, and its outcome then arrives through
     * aliyunIVodUploadCallBack. Any other result is forwarded as the error code string with a
     * localised message.
     */
    private void startImageUpload() {
        mComposeStatus = ComposeStatus.IMAGE_UPLOADING;
        int result = mCompose.uploadImageWithVod(mThumbnailPath, mImageAddress, mImageAuth, aliyunIVodUploadCallBack); //上传封面
        if (result != 0) {
            if (mComposeListener != null) {
                mComposeListener.onUploadFailed(result + "", mContext.getResources().getString(R.string.picture_upload_error), true);
                mComposeStatus = ComposeStatus.IMAGE_UPLOAD_FAILED;
            }
        }
    }

    /**
     * 上传视频
     *
     * @param cateId         分类id
     * @param outputFilePath 视频文件路径
     * @param listener       事件监听器
     */
    public void prepareVideoUpload(String cateId, String outputFilePath,
                                   MyComposeListener listener) {
        // Mirrors prepareImageUpload: it records the file size and title, then fetches video
        // credentials before startVideoUpload runs.
        cancel();

        mCateId = cateId;
        mOutputFilePath = outputFilePath;
        File file = new File(mOutputFilePath);
        String title = mOutputFilePath;
        if (file.exists()) {
            mVideoFileSize = file.length();
            title = file.getPath();
        }
        mComposeListener = listener;

        isCompose = false;
        apiGetVideoProof(title);
    }

    /**
     * 获取视频上传凭证
     *
     * @param title 标题
     */
    private void apiGetVideoProof(String title) {
        Map<String, Object> params = new HashMap<>();
        params.put("cateId", mCateId);
        params.put("name", title);
        params.put("title", title);
        params.put("tags", CacheUtil.getUser().userId);

        HttpUtil.post(RetrofitService.getInstance().aliyunGetVideoProof(params), new HttpUtil.HttpCallBack<AliyunModel>() {
            @Override
            public void onError(String msg) {
                Log.d(TAG, "apiGetVideoProof: " + msg);
                notifyRequestFailed(ComposeStatus.NONE, false);
            }

            @Override
            public void onSuccess(AliyunModel data) {
                // The video id stored here is later used by apiGetVideo and passed to
                // onUploadAuthExpired.
                mVideoAddress = data.uploadAddress;
                mVideoAuth = data.uploadAuth;
                mVideoId = data.videoId;

                Logger.d(TAG, "apiGetVideoProof: " + data.toString());
                startVideoUpload();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 获取视频信息
     */
    private void apiGetVideo() {
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", mVideoId);

        HttpUtil.post(RetrofitService.getInstance().aliyunGetVideoInfo(params), new HttpUtil.HttpCallBack<AliyunModel>() {
            @Override
            public void onError(String msg) {
                Log.d(TAG, "apiGetVideo: " + msg);
                notifyRequestFailed(ComposeStatus.VIDEO_UPLOAD_FAILED, false);
            }

            @Override
            public void onSuccess(AliyunModel data) {
                Logger.d(TAG, "apiGetVideo: " + data.toString());

                mComposeStatus = ComposeStatus.NONE;
                if (mComposeListener != null) {
                    mComposeListener.onUploadSucceed(mVideoId, data.url, "");
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Same contract as startImageUpload, but for the video file, with the video error message and
     * isImage false.
     */
    private void startVideoUpload() {
        mComposeStatus = ComposeStatus.VIDEO_UPLOADING;
        int result = mCompose.uploadVideoWithVod(mOutputFilePath, mVideoAddress, mVideoAuth, aliyunIVodUploadCallBack); //上传视频
        if (result != 0) {
            if (mComposeListener != null) {
                mComposeListener.onUploadFailed(result + "", mContext.getResources().getString(R.string.video_upload_error), false);
                mComposeStatus = ComposeStatus.VIDEO_UPLOAD_FAILED;
            }
        }
    }


    /**
     * Shared by both uploads. Each method tells image from video by checking whether the SDK state
     * is STATE_IMAGE_UPLOADING.
     */
    AliyunIVodCompose.AliyunIVodUploadCallBack aliyunIVodUploadCallBack = new AliyunIVodCompose.AliyunIVodUploadCallBack() {
        @Override
        public void onUploadSucceed() {
            // Image in the compose flow leads to the video upload, and a single image leads to
            // apiGetImage. A composed video finishes here with the caller's image URL. A single
            // video leads to apiGetVideo.
            if (mCompose.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                if (isCompose) {
                    startVideoUpload();
                } else {
                    apiGetImage();
                }
            } else {
                if (isCompose) {
                    mComposeStatus = ComposeStatus.NONE;
                    if (mComposeListener != null) {
                        mComposeListener.onUploadSucceed(mVideoId, mImageUrl, mVideoDescribe);
                    }
                } else {
                    apiGetVideo();
                }
            }
        }

        @Override
        public void onUploadFailed(String code, String message) {
            boolean isImage = false;
            if (mCompose.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                isImage = true;
                mComposeStatus = ComposeStatus.IMAGE_UPLOAD_FAILED;
            } else {
                isImage = false;
                mComposeStatus = ComposeStatus.VIDEO_UPLOAD_FAILED;
            }
            if (mComposeListener != null) {
                // The SDK's network-error code keeps its code, but its message is replaced by the
                // app's localised network error text.
                if ("Http.Abnormal".equals(code)) {
                    mComposeListener.onUploadFailed(code, mContext.getResources().getString(R.string.net_error), isImage);
                } else {
                    mComposeListener.onUploadFailed(code, message, isImage);
                }
            }
        }

        // Video progress is offset by the image size so the bar moves steadily across both
        // uploads. For example, with an image of 200 and a video of 1000, 100 image bytes report
        // 100/1200, and later 500 video bytes report 700/1200.
        @Override
        public void onUploadProgress(long uploadedSize, long totalSize) {
            if (mCompose.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                mImageFileSize = totalSize;
                if (mComposeListener != null) {
                    mComposeListener.onUploadProgress(uploadedSize, mImageFileSize + mVideoFileSize);
                }
            } else {
                mVideoFileSize = totalSize;
                if (mComposeListener != null) {
                    mComposeListener.onUploadProgress(mImageFileSize + uploadedSize, mImageFileSize + mVideoFileSize);
                }
            }
        }

        @Override
        public void onUploadTokenExpired() {
            boolean isImage = false;
            if (mCompose.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                isImage = true;
                mComposeStatus = ComposeStatus.IMAGE_AUTH_EXPIRED;
            } else {
                isImage = false;
                mComposeStatus = ComposeStatus.VIDEO_AUTH_EXPIRED;
            }
            if (mComposeListener != null) {
                mComposeListener.onUploadAuthExpired(isImage, mVideoId);
            }
        }

        @Override
        public void onUploadRetry(String code, String message) {
        }

        @Override
        public void onUploadRetryResume() {
        }
    };

    /**
     * Cancels any running stage before releasing the SDK instance created in the constructor.
     */
    public void releaseCompose() {
        cancel();
        mCompose.release();
    }

    /**
     * 图片上传凭证过期时，更新图片上传的相关参数并重新上传
     * @param imageId   图片id
     * @param imageUrl  阿里云上的图片url
     * @param imageAddress  上传地址
     * @param imageAuth 上传凭证
     */
    public void refreshImageAuth(String imageId, String imageUrl, String imageAddress, String imageAuth) {
        mImageId = imageId;
        mImageUrl = imageUrl;
        mImageAddress = imageAddress;
        mImageAuth = imageAuth;

        // New image credentials restart the upload only while the status is IMAGE_UPLOADING or
        // IMAGE_AUTH_EXPIRED; otherwise they are stored for the next start.
        if (mComposeStatus == ComposeStatus.IMAGE_UPLOADING || mComposeStatus == ComposeStatus.IMAGE_AUTH_EXPIRED) {
            startImageUpload();
        }
    }

    /**
     * 上传视频凭证过期时，更新上传视频的相关参数并重新上传
     * @param videoAddress  上传地址
     * @param videoAuth  上传凭证
     */
    public void refreshVideoAuth(String videoAddress, String videoAuth) {
        // Unlike the image path, this resumes the paused upload through refreshWithUploadAuth
        // instead of restarting it. Only the new credential goes to the SDK, and the address is
        // kept for a later startVideoUpload.
        mVideoAddress = videoAddress;
        mVideoAuth = videoAuth;

        if (mComposeStatus == ComposeStatus.VIDEO_UPLOADING || mComposeStatus == ComposeStatus.VIDEO_AUTH_EXPIRED) {
            mComposeStatus = ComposeStatus.VIDEO_UPLOADING;
            mCompose.refreshWithUploadAuth(videoAuth);
        }
    }

    /**
     * Used for backend request errors, which carry no SDK code, so an empty code is sent. The
     * message is chosen by isImage.
     */
    private void notifyRequestFailed(ComposeStatus status, boolean isImage) {
        mComposeStatus = status;
        if (mComposeListener != null) {
            mComposeListener.onUploadFailed("", mContext.getResources().getString(isImage ? R.string.picture_upload_error : R.string.video_upload_error), isImage);
        }
    }

    /**
     * 获取最新封面图片文件路径
     */
    public String getThumbnail() {
        return mThumbnailPath;
    }

    /**
     * Failed, expired and idle states all report false here.
     */
    public boolean isPublishing() {
        return (mComposeStatus == ComposeStatus.COMPOSE
                || mComposeStatus == ComposeStatus.IMAGE_UPLOADING
                || mComposeStatus == ComposeStatus.VIDEO_UPLOADING);
    }
}
