// Stand-in for the Aliyun short-video SDK (no Maven registry serves it).
package com.aliyun.svideosdk.editor.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.svideosdk.editor.AliyunIComposeCallBack;
import com.aliyun.svideosdk.editor.AliyunIVodCompose;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Stand-in for the Aliyun compose factory. Its upload object sends the file with an HTTP PUT to
 * the upload address as given (the body is the file; the upload auth, if any, goes in the
 * Authorization header). 2xx is success, 401/403 an expired auth, other codes "Http.<code>", and
 * a network failure "Http.Abnormal". Callbacks run on the main thread; none follow a cancel.
 * Editor projects can't be rendered here, so compose always reports an error.
 */
public class AliyunComposeFactory {
    /**
     * At most one upload runs, held in current, and starting one or refreshing the auth cancels
     * the running upload first. A refresh restarts the same file from its first byte. A path that
     * is not a file or an empty address returns -2 and leaves the running upload alone. The upload
     * thread streams the file in 64 KB chunks and posts progress only when the whole percent
     * changes, so a 1 MB file posts at 6, 12, 18 ... 100 percent. Cancelling sets a flag that
     * turns callbacks still waiting for the main thread into no-ops, and it disconnects the open
     * connection.
     */
    private static final int ERROR_COMPOSE_UNSUPPORTED = -1;
    private static final int ERROR_INVALID_UPLOAD = -2;

    public static AliyunIVodCompose createAliyunVodCompose() {
        return new VodCompose();
    }

    private static class VodCompose implements AliyunIVodCompose {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private volatile AliyunComposeState state = AliyunComposeState.STATE_IDLE;
        private Upload current;

        @Override
        public void init(Context context) {
        }

        @Override
        public void compose(String configPath, String outputPath, AliyunIComposeCallBack callBack) {
            state = AliyunComposeState.STATE_IDLE;
            mainHandler.post(() -> callBack.onComposeError(ERROR_COMPOSE_UNSUPPORTED));
        }

        @Override
        public void cancelCompose() {
        }

        @Override
        public int uploadImageWithVod(String imagePath, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack callBack) {
            return startUpload(AliyunComposeState.STATE_IMAGE_UPLOADING, imagePath, uploadAddress, uploadAuth, callBack);
        }

        @Override
        public int uploadVideoWithVod(String videoPath, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack callBack) {
            return startUpload(AliyunComposeState.STATE_VIDEO_UPLOADING, videoPath, uploadAddress, uploadAuth, callBack);
        }

        /**
         * Restarts the running upload with the new auth.
         */
        @Override
        public synchronized void refreshWithUploadAuth(String uploadAuth) {
            if (current != null) {
                Upload old = current;
                old.cancel();
                current = new Upload(old.file, old.address, uploadAuth, old.callBack);
                current.start();
            }
        }

        @Override
        public synchronized void cancelUpload() {
            if (current != null) {
                current.cancel();
                current = null;
            }
            state = AliyunComposeState.STATE_IDLE;
        }

        @Override
        public AliyunComposeState getState() {
            return state;
        }

        @Override
        public void release() {
            cancelUpload();
        }

        private synchronized int startUpload(AliyunComposeState uploadState, String path, String address,
                                             String auth, AliyunIVodUploadCallBack callBack) {
            File file = path == null ? null : new File(path);
            if (file == null || !file.isFile() || TextUtils.isEmpty(address)) {
                return ERROR_INVALID_UPLOAD;
            }
            cancelUpload();
            state = uploadState;
            current = new Upload(file, address, auth, callBack);
            current.start();
            return 0;
        }

        private class Upload extends Thread {
            final File file;
            final String address;
            final String auth;
            final AliyunIVodUploadCallBack callBack;
            private volatile boolean cancelled;
            private volatile HttpURLConnection connection;

            Upload(File file, String address, String auth, AliyunIVodUploadCallBack callBack) {
                this.file = file;
                this.address = address;
                this.auth = auth;
                this.callBack = callBack;
            }

            void cancel() {
                cancelled = true;
                HttpURLConnection c = connection;
                if (c != null) {
                    c.disconnect();
                }
            }

            @Override
            public void run() {
                HttpURLConnection c = null;
                try {
                    c = (HttpURLConnection) new URL(address).openConnection();
                    connection = c;
                    long total = file.length();
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    c.setRequestMethod("PUT");
                    c.setDoOutput(true);
                    c.setFixedLengthStreamingMode(total);
                    c.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
                    if (!TextUtils.isEmpty(auth)) {
                        c.setRequestProperty("Authorization", auth);
                    }
                    long sent = 0;
                    int lastPercent = -1;
                    try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
                        byte[] buffer = new byte[64 * 1024];
                        int read;
                        while ((read = in.read(buffer)) != -1 && !cancelled) {
                            out.write(buffer, 0, read);
                            sent += read;
                            int percent = (int) (sent * 100 / Math.max(total, 1));
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                long uploaded = sent;
                                post(() -> callBack.onUploadProgress(uploaded, total));
                            }
                        }
                    }
                    int code = c.getResponseCode();
                    String message = c.getResponseMessage();
                    if (code >= 200 && code < 300) {
                        post(callBack::onUploadSucceed);
                    } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
                        post(callBack::onUploadTokenExpired);
                    } else {
                        post(() -> callBack.onUploadFailed("Http." + code, message));
                    }
                } catch (IOException e) {
                    post(() -> callBack.onUploadFailed("Http.Abnormal", e.getMessage()));
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }
            }

            private void post(Runnable runnable) {
                mainHandler.post(() -> {
                    if (!cancelled) {
                        runnable.run();
                    }
                });
            }
        }
    }
}
