/*
 * Callbacks for a video download: start, finished file path, or failure.
 */
package com.evtetro.android.eugo.util.manager;

public interface VideoDownloadManagerListener {

    void onPrepare();

    void onSuccess(String filePath);

    void onFailed(final Throwable error);
}
