// Stand-in for the Aliyun short-video SDK (no Maven registry serves it).
package com.aliyun.svideosdk.common.impl;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Aliyun SDK's thumbnail fetcher factory. The fetcher reads frames with
 * MediaMetadataRetriever on one worker thread, and calls back on that thread; a time outside the
 * sources or an unreadable file is reported through onError.
 */
public class AliyunThumbnailFetcherFactory {
    /**
     * Added sources are laid end to end as one timeline, each counting for its end minus start. A
     * request copies the times and hands them to the worker, which walks each time through the
     * sources, subtracting each length until the time falls inside one. It then reads the closest
     * sync frame at that source's start plus the remainder, in microseconds, and crops it to the
     * set size. With sources of 5000 and 3000 ms, a time of 6500 lands 1500 ms into the second,
     * and 9000 gives onError. Release stops the worker and drops queued requests.
     */
    private static final int ERROR_SOURCE = -1;
    private static final int ERROR_TIME = -2;

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new Fetcher();
    }

    private static class Source {
        final String path;
        final long startTime;
        final long endTime;

        Source(String path, long startTime, long endTime) {
            this.path = path;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    private static class Fetcher implements AliyunIThumbnailFetcher {
        private final List<Source> sources = new ArrayList<>();
        private final ExecutorService worker = Executors.newSingleThreadExecutor();
        private int width;
        private int height;

        /**
         * The end is cut to the video's length; returns -1 when the file has no readable length.
         */
        @Override
        public synchronized int addVideoSource(String path, long startTime, long endTime, long overlapDuration) {
            long duration = readDuration(path);
            if (duration < 0) {
                return ERROR_SOURCE;
            }
            sources.add(new Source(path, startTime, Math.min(endTime, duration)));
            return 0;
        }

        @Override
        public synchronized int setParameters(int width, int height, CropMode cropMode,
                                              VideoDisplayMode displayMode, int cacheSize) {
            this.width = width;
            this.height = height;
            return 0;
        }

        @Override
        public synchronized long getTotalDuration() {
            long total = 0;
            for (Source source : sources) {
                total += Math.max(0, source.endTime - source.startTime);
            }
            return total;
        }

        @Override
        public int requestThumbnailImage(long[] times, OnThumbnailCompletion callback) {
            long[] requested = times.clone();
            worker.execute(() -> {
                for (int i = 0; i < requested.length; i++) {
                    Source source;
                    long sourceTime;
                    synchronized (this) {
                        source = null;
                        sourceTime = requested[i];
                        for (Source candidate : sources) {
                            long length = candidate.endTime - candidate.startTime;
                            if (sourceTime < length) {
                                source = candidate;
                                break;
                            }
                            sourceTime -= length;
                        }
                    }
                    if (source == null) {
                        callback.onError(ERROR_TIME);
                        continue;
                    }
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(source.path);
                        Bitmap frame = retriever.getFrameAtTime((source.startTime + sourceTime) * 1000,
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        callback.onThumbnailReady(frame == null ? null : crop(frame), requested[i], i);
                    } catch (RuntimeException e) {
                        callback.onError(ERROR_SOURCE);
                    } finally {
                        release(retriever);
                    }
                }
            });
            return 0;
        }

        @Override
        public void release() {
            worker.shutdownNow();
        }

        /**
         * Cuts the middle of the frame to the set aspect and scales it to the set size; with no
         * size set the frame is kept.
         */
        private Bitmap crop(Bitmap frame) {
            int targetWidth;
            int targetHeight;
            synchronized (this) {
                targetWidth = width;
                targetHeight = height;
            }
            if (targetWidth <= 0 || targetHeight <= 0) {
                return frame;
            }
            float scale = Math.max(targetWidth / (float) frame.getWidth(), targetHeight / (float) frame.getHeight());
            int cropWidth = Math.min(frame.getWidth(), Math.round(targetWidth / scale));
            int cropHeight = Math.min(frame.getHeight(), Math.round(targetHeight / scale));
            Bitmap middle = Bitmap.createBitmap(frame, (frame.getWidth() - cropWidth) / 2,
                    (frame.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
            return Bitmap.createScaledBitmap(middle, targetWidth, targetHeight, true);
        }

        private static long readDuration(String path) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return duration == null ? -1 : Long.parseLong(duration);
            } catch (RuntimeException e) {
                return -1;
            } finally {
                release(retriever);
            }
        }

        private static void release(MediaMetadataRetriever retriever) {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // release() declares IOException on newer platforms; nothing is left to free.
            }
        }
    }
}
