package com.evtetro.android.eugo.util.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one video URL into the app's "video" cache folder. download() blocks, so it is run on
 * a worker thread; the listener is called on the main thread.
 */
public class VideoDownloadManager {
    private final Context mContext;
    private final String mUrl;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private VideoDownloadManagerListener mListener;

    public VideoDownloadManager(Context context, String url) {
        mContext = context.getApplicationContext();
        mUrl = url;
    }

    public VideoDownloadManager setListener(VideoDownloadManagerListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The file is named after the URL's last path segment, or "<millis>.mp4" when it has none; an
     * unfinished file is deleted on failure.
     */
    public void download() {
        post(() -> mListener.onPrepare());
        File dir = new File(mContext.getCacheDir(), "video");
        dir.mkdirs();
        String name = Uri.parse(mUrl).getLastPathSegment();
        File file = new File(dir, TextUtils.isEmpty(name) ? System.currentTimeMillis() + ".mp4" : name);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + mUrl);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            String path = file.getAbsolutePath();
            post(() -> mListener.onSuccess(path));
        } catch (IOException e) {
            file.delete();
            post(() -> mListener.onFailed(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void post(Runnable runnable) {
        if (mListener != null) {
            mMainHandler.post(runnable);
        }
    }
}
