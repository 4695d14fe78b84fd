// Stand-in for RxFFmpeg (no Maven registry serves it); work goes to the system's ffmpeg.
package io.microshow.rxffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for RxFFmpeg's runner: the command line is run as a process (the system's ffmpeg
 * binary) on an io thread, and its results reach the subscriber on the main thread. Progress is
 * read from ffmpeg's "Duration:" and "time=" output. A missing binary or a non-zero exit is an
 * error; exit code 255 (ffmpeg stopped by a signal) counts as cancelled.
 */
public class RxFFmpegInvoke {
    private static final String TAG = "RxFFmpegInvoke";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final int EXIT_INTERRUPTED = 255;
    private static final RxFFmpegInvoke instance = new RxFFmpegInvoke();

    private volatile boolean debug;

    public static RxFFmpegInvoke getInstance() {
        return instance;
    }

    /**
     * With debug on, every line ffmpeg prints goes to logcat.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            Process process = new ProcessBuilder(Arrays.asList(command)).redirectErrorStream(true).start();
            emitter.setCancellable(process::destroy);
            long duration = 0;
            StringBuilder lastLine = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (debug) {
                        Log.d(TAG, line);
                    }
                    lastLine.setLength(0);
                    lastLine.append(line);
                    Matcher durationMatch = DURATION.matcher(line);
                    if (duration == 0 && durationMatch.find()) {
                        duration = toMillis(durationMatch);
                    }
                    Matcher timeMatch = TIME.matcher(line);
                    if (timeMatch.find()) {
                        long time = toMillis(timeMatch);
                        int percent = duration > 0 ? (int) Math.min(100, time * 100 / duration) : 0;
                        emitter.onNext(new RxFFmpegProgress(percent, time));
                    }
                }
            } catch (IOException e) {
                emitter.tryOnError(e);
                return;
            }
            int exitCode;
            try {
                exitCode = process.waitFor();
            } catch (InterruptedException e) {
                process.destroy();
                return;
            }
            if (exitCode == 0) {
                emitter.onComplete();
            } else if (exitCode == EXIT_INTERRUPTED) {
                emitter.tryOnError(new CancellationException("ffmpeg was interrupted"));
            } else {
                emitter.tryOnError(new IOException("ffmpeg exited with " + exitCode + ": " + lastLine));
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static long toMillis(Matcher match) {
        return (long) ((Integer.parseInt(match.group(1)) * 3600 + Integer.parseInt(match.group(2)) * 60
                + Double.parseDouble(match.group(3))) * 1000);
    }
}
