// Stand-in for the Aliyun short-video SDK (no Maven registry serves it).
package com.aliyun.svideosdk.common;

import android.graphics.Bitmap;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;

/**
 * Stand-in for the Aliyun SDK's thumbnail fetcher: frames of the added videos at given times (in
 * milliseconds from the start of the first source), scaled to the set size.
 */
public interface AliyunIThumbnailFetcher {

    /**
     * Mediate crops the middle of the frame to the requested aspect.
     */
    enum CropMode {Mediate}

    interface OnThumbnailCompletion {
        /**
         * frameBitmap is null when no frame could be read at that time.
         */
        void onThumbnailReady(Bitmap frameBitmap, long time, int index);

        void onError(int errorCode);
    }

    int addVideoSource(String path, long startTime, long endTime, long overlapDuration);

    int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize);

    long getTotalDuration();

    int requestThumbnailImage(long[] times, OnThumbnailCompletion callback);

    void release();
}
