// Stand-in for the VideoProcessor library (no Maven registry serves it); work goes to the system's ffmpeg.
package com.hw.videoprocessor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the VideoProcessor library: re-encodes a video to a new size, bitrate and frame rate
 * by running the system's ffmpeg binary. process() blocks until done; progress goes from 0 to 1,
 * and a missing binary or a failed run throws.
 */
public class VideoProcessor {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public interface VideoProgressListener {
        void onProgress(float progress);
    }

    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {
        private String input;
        private String output;
        private int outWidth;
        private int outHeight;
        private int bitrate;
        private int frameRate;
        private VideoProgressListener progressListener;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor outWidth(int outWidth) {
            this.outWidth = outWidth;
            return this;
        }

        public Processor outHeight(int outHeight) {
            this.outHeight = outHeight;
            return this;
        }

        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Processor frameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            this.progressListener = listener;
            return this;
        }

        /**
         * Sizes are rounded down to even numbers, as H.264 needs; unset values keep the source's.
         */
        public void process() throws Exception {
            List<String> command = new ArrayList<>();
            command.add("ffmpeg");
            command.add("-y");
            command.add("-i");
            command.add(input);
            if (outWidth > 0 && outHeight > 0) {
                command.add("-vf");
                command.add("scale=" + (outWidth & ~1) + ":" + (outHeight & ~1));
            }
            if (bitrate > 0) {
                command.add("-b:v");
                command.add(String.valueOf(bitrate));
            }
            if (frameRate > 0) {
                command.add("-r");
                command.add(String.valueOf(frameRate));
            }
            command.add(output);

            // This stub starts an ffmpeg binary found on the device's path, so process() throws
            // when none is installed and ignores the context given to processor(); the library
            // itself re-encodes on the device with Android's MediaCodec and needs no external
            // program.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            long duration = 0;
            String lastLine = "";
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lastLine = line;
                    Matcher durationMatch = DURATION.matcher(line);
                    if (duration == 0 && durationMatch.find()) {
                        duration = toMillis(durationMatch);
                    }
                    Matcher timeMatch = TIME.matcher(line);
                    if (timeMatch.find() && duration > 0 && progressListener != null) {
                        progressListener.onProgress(Math.min(0.99f, toMillis(timeMatch) / (float) duration));
                    }
                }
            }
            int exitCode = process.waitFor();
            if (exitCode != 0) {
                throw new IOException("ffmpeg exited with " + exitCode + ": " + lastLine);
            }
            if (progressListener != null) {
                progressListener.onProgress(1f);
            }
        }

        private static long toMillis(Matcher match) {
            return (long) ((Integer.parseInt(match.group(1)) * 3600 + Integer.parseInt(match.group(2)) * 60
                    + Double.parseDouble(match.group(3))) * 1000);
        }
    }
}
