package com.evtetro.android.connect;

/**
 * Download progress event: total length and bytes read so far, both in bytes.
 */
public class DownloadProgressModel {
    public final long total;
    public final long progress;

    public DownloadProgressModel(long total, long progress) {
        this.total = total;
        this.progress = progress;
    }
}
