// Stand-in for the Aliyun short-video SDK (no Maven registry serves it).
package com.aliyun.svideosdk.editor;

import android.content.Context;

/**
 * Stand-in for the Aliyun VOD compose-and-upload object: renders an editor project (not possible
 * here) and uploads a cover image or a video to the upload address the backend issued.
 */
public interface AliyunIVodCompose {

    enum AliyunComposeState {STATE_IDLE, STATE_COMPOSING, STATE_IMAGE_UPLOADING, STATE_VIDEO_UPLOADING}

    interface AliyunIVodUploadCallBack {
        void onUploadSucceed();

        void onUploadFailed(String code, String message);

        void onUploadProgress(long uploadedSize, long totalSize);

        void onUploadTokenExpired();

        void onUploadRetry(String code, String message);

        void onUploadRetryResume();
    }

    void init(Context context);

    void compose(String configPath, String outputPath, AliyunIComposeCallBack callBack);

    void cancelCompose();

    /**
     * Returns 0 when the upload started, non-zero when it could not start.
     */
    int uploadImageWithVod(String imagePath, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack callBack);

    /**
     * Returns 0 when the upload started, non-zero when it could not start.
     */
    int uploadVideoWithVod(String videoPath, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack callBack);

    void refreshWithUploadAuth(String uploadAuth);

    void cancelUpload();

    AliyunComposeState getState();

    void release();
}
