// Stand-in for RxFFmpeg (no Maven registry serves it); work goes to the system's ffmpeg.
package io.microshow.rxffmpeg;

import java.util.concurrent.CancellationException;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Stand-in for RxFFmpeg's subscriber: progress items go to onProgress, completion to onFinish, an
 * interrupted ffmpeg to onCancel and any other failure to onError. dispose() stops ffmpeg.
 */
public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress progress) {
        onProgress(progress.progress, progress.progressTime);
    }

    @Override
    public void onError(Throwable t) {
        if (t instanceof CancellationException) {
            onCancel();
        } else {
            onError(t.getMessage());
        }
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
