// Stand-in for RxFFmpeg (no Maven registry serves it); work goes to the system's ffmpeg.
package io.microshow.rxffmpeg;

/**
 * Stand-in for RxFFmpeg's progress item: percent done and the processed media time in ms.
 */
public class RxFFmpegProgress {
    public final int progress;
    public final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
