// Stand-in for RxFFmpeg (no Maven registry serves it); work goes to the system's ffmpeg.
package io.microshow.rxffmpeg;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RxFFmpeg's command builder: a full ffmpeg command line that starts with "ffmpeg -y"
 * (overwrite the output), followed by the appended arguments.
 */
public class RxFFmpegCommandList {
    private final List<String> arguments = new ArrayList<>();

    public RxFFmpegCommandList() {
        arguments.add("ffmpeg");
        arguments.add("-y");
    }

    public RxFFmpegCommandList append(String argument) {
        arguments.add(argument);
        return this;
    }

    public String[] build() {
        return arguments.toArray(new String[0]);
    }
}
