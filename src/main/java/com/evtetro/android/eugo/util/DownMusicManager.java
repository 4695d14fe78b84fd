/*
 * Fetches the audio of a MusicModel into a file named after its id inside the directory given by
 * VideoConstants, and reports progress to a Callback through the MSG_WHAT codes. beginDownload
 * stores the activity, model and callback on the shared instance, then checkSDSpaceAndDownLoad
 * either stops, reports an existing file or calls apiDownloadMusicFile. That method requests the
 * URL through HttpUtil and RetrofitService and hands a successful ResponseBody to a new
 * FileDownloadRun thread. writeResponseBodyToDisk streams the body to disk on that thread and
 * sends START, PROCESS, FINISH or ERROR from there, so a callback that touches views must switch
 * threads itself.
 */
package com.evtetro.android.eugo.util;

import android.app.Activity;
import android.util.Log;

import com.evtetro.android.eugo.data.model.MusicModel;
import com.evtetro.android.eugo.media.VideoConstants;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.utils.SDCardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DownMusicManager {
    private static final String TAG = "DownMusicManager";
    /**
     * Values of the what argument: data carries an empty string for START, a whole percentage for
     * PROCESS, the absolute path for FINISH and EXIST, and a message for ERROR.
     */
    public static final int MSG_WHAT_START = 1;
    public static final int MSG_WHAT_PROCESS = 2;
    public static final int MSG_WHAT_FINISH = 3;
    public static final int MSG_WHAT_ERROR = 4;
    public static final int MSG_WHAT_EXIST = 5;
    private Activity mActivity = null;
    private MusicModel mMusicModel;
    private Callback mCallback;

    public interface Callback {
        void callback(int what, String data);
    }

    private static DownMusicManager _instance;

    /**
     * The unlocked check skips the lock once the instance exists, and the second check inside the
     * lock makes two racing first callers create only one instance.
     */
    public static DownMusicManager shareInstance() {
        if (_instance != null)
            return _instance;
        synchronized (DownMusicManager.class) {
            if (_instance != null)
                return _instance;
            _instance = newInstance();
        }
        return _instance;
    }

    private static DownMusicManager newInstance() {
        return new DownMusicManager();
    }

    private DownMusicManager() {
    }

    /**
     * The single shared instance keeps only the latest activity, model and callback; a download
     * already sent keeps its own file and callback. A null music returns without any callback.
     */
    public void beginDownload(Activity activity, MusicModel music, Callback callback) {
        mActivity = activity;
        mMusicModel = music;
        mCallback = callback;
        if (mMusicModel == null)
            return;
        checkSDSpaceAndDownLoad();
    }

    /**
     * Returns an empty path when no model is set, and the same path for the same id, so an id that
     * was already downloaded is reported as existing instead of fetched again.
     */
    private String getFilePath() {
        if (mMusicModel == null)
            return "";
        String dirs = VideoConstants.SDCardConstants.getDir(mActivity);
        String file = mMusicModel.id + "-music.mp3";
        return dirs + "/" + file;
    }

    private File getFile() {
        return new File(getFilePath());
    }

    private void checkSDSpaceAndDownLoad() {
        // With storage unavailable the method returns without any callback, so the caller hears
        // nothing for this request.
        if (!SDCardUtils.isAvailable())
            return;
        File file = getFile();
        if (file.exists()) {
            doCallback(mCallback, MSG_WHAT_EXIST, file.getAbsolutePath());
            return;
        }
        apiDownloadMusicFile();
    }

    /**
     * 访问网络，下载音乐
     */
    private void apiDownloadMusicFile() {
        // This download's file and callback are kept for its answer: a later beginDownload
        // replaces the fields while the body is still being written.
        final File musicFile = getFile();
        final Callback callback = mCallback;
        HttpUtil.downloadFile(RetrofitService.getInstance().downloadFile(mMusicModel.musicUrl), new HttpUtil.HttpCallBack() {
            @Override
            public void onFailure() {
                // Network failures are logged and reported with MSG_WHAT_ERROR.
                Log.e(TAG, "download fail");
                doCallback(callback, MSG_WHAT_ERROR, "download fail");
            }

            @Override
            public void onError(String errorMsg) {
                Log.e(TAG, errorMsg);
                doCallback(callback, MSG_WHAT_ERROR, errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                // Any other success payload is dropped with no callback.
                if (data instanceof ResponseBody) {
                    ResponseBody responseBody = (ResponseBody) data;
                    // Writing to disk happens on its own new thread per download, never on the
                    // thread that delivered the response.
                    Thread thread = new Thread(new FileDownloadRun(responseBody, musicFile, callback));
                    thread.start();
                }
            }
        });
    }

    /**
     * Holds the body, target file and callback captured when the request was made and passes them
     * to writeResponseBodyToDisk when the thread starts.
     */
    public class FileDownloadRun implements Runnable {
        ResponseBody mResponseBody;
        File mMusicFile;
        Callback mCallback;

        public FileDownloadRun(ResponseBody responseBody, File musicFile, Callback callback) {
            mResponseBody = responseBody;
            mMusicFile = musicFile;
            mCallback = callback;
        }

        @Override
        public void run() {
            writeResponseBodyToDisk(mResponseBody, mMusicFile, mCallback);
        }
    }

    private boolean writeResponseBodyToDisk(ResponseBody body, File musicFile, Callback callback) {
        // START is sent before any file is touched, so it reaches the callback even if opening the
        // file then fails.
        doCallback(callback, MSG_WHAT_START, "");
        try {
            Log.d(TAG, "writeResponse file=" + musicFile.getPath());
            // Deletes an earlier file at this path so the stream starts from an empty file.
            if (musicFile.exists())
                musicFile.delete();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] buffer = new byte[4096];
                // contentLength is -1 when the size is unknown, and then no PROCESS callbacks are
                // sent.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(musicFile);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                    fileSizeDownloaded += read;
                    if (fileSize > 0)
                        doCallback(callback, MSG_WHAT_PROCESS, ((int) ((fileSizeDownloaded * 100) / fileSize)) + "");
                    Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                // FINISH is sent only after the loop reaches end of stream and the output is
                // flushed.
                doCallback(callback, MSG_WHAT_FINISH, musicFile.getAbsolutePath());
                return true;
            } catch (IOException e) {
                // A read or write failure removes the partial file, so a later request fetches it
                // again instead of reporting it as existing.
                e.printStackTrace();
                musicFile.delete();
                doCallback(callback, MSG_WHAT_ERROR, e.getMessage());
                return false;
            } finally {
                // An IOException from closing a stream reaches the outer catch, which only logs
                // and returns false with no further callback, even after FINISH was sent.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null callback means the download runs silently.
     */
    private void doCallback(Callback callback, int what, String data) {
        if (callback != null)
            callback.callback(what, data);
    }
}
