// Stand-in for the old androidx.camera.core.VideoCapture, absent from the served camera-core 1.5.3.
package androidx.camera.core;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.media.MediaRecorder;
import android.net.Uri;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ImageInputConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.ImmediateSurface;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.internal.TargetConfig;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Stand-in for the old CameraX VideoCapture use case, which camera-core 1.5.3 no longer has. It
 * binds like any UseCase and records the camera stream and the microphone to an MP4 file with
 * MediaRecorder: while idle its stream goes to an unused SurfaceTexture; a recording swaps in the
 * recorder's surface and makes the use case active. Call it on the main thread. The callback runs
 * on the executor given to startRecording.
 */
@SuppressLint("RestrictedApi")
public final class VideoCapture extends UseCase {
    /**
     * These error codes are private in this stub, whereas the old CameraX VideoCapture exposed
     * ERROR_ENCODER, ERROR_RECORDING_IN_PROGRESS and ERROR_INVALID_CAMERA as public constants with
     * the same values.
     */
    private static final int ERROR_ENCODER = 1;
    private static final int ERROR_RECORDING_IN_PROGRESS = 3;
    private static final int ERROR_INVALID_CAMERA = 5;

    private Size resolution;
    private DeferrableSurface streamSurface;
    private Runnable streamSurfaceRelease;
    private MediaRecorder recorder;
    private File outputFile;
    private Executor callbackExecutor;
    private OnVideoSavedCallback callback;

    VideoCapture(@NonNull UseCaseConfig<?> config) {
        super(config);
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(@NonNull OutputFileResults outputFileResults);

        void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause);
    }

    /**
     * Only a File target is taken here; the old CameraX OutputFileOptions could also write to a
     * file descriptor or to a ContentResolver Uri with ContentValues.
     */
    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(@NonNull File file) {
                this.file = file;
            }

            @NonNull
            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        @Nullable
        public Uri getSavedUri() {
            return savedUri;
        }
    }

    /**
     * Starts recording into the options' file. Needs the RECORD_AUDIO permission and a bound
     * camera; otherwise, or when a recording is running, the callback gets onError.
     */
    public void startRecording(@NonNull OutputFileOptions outputFileOptions, @NonNull Executor executor,
                               @NonNull OnVideoSavedCallback callback) {
        if (recorder != null) {
            executor.execute(() -> callback.onError(ERROR_RECORDING_IN_PROGRESS, "A recording is in progress", null));
            return;
        }
        if (getCamera() == null || resolution == null) {
            executor.execute(() -> callback.onError(ERROR_INVALID_CAMERA, "Not bound to a camera", null));
            return;
        }
        // The old CameraX class encoded with MediaCodec and wrote the file with MediaMuxer; this
        // stub hands both streams to a single MediaRecorder instead.
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(outputFileOptions.file.getAbsolutePath());
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoSize(resolution.getWidth(), resolution.getHeight());
            // Frame rate and bit rate are fixed here: 30 fps and width × height × 5 bits per
            // second, so 1280×720 gives 4,608,000. The old CameraX Builder let callers set the
            // video frame rate, the bit rate and the audio settings.
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setVideoEncodingBitRate(resolution.getWidth() * resolution.getHeight() * 5);
            mediaRecorder.setOrientationHint(getRelativeRotation(getCamera()));
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            executor.execute(() -> callback.onError(ERROR_ENCODER, "Could not start the recorder", e));
            return;
        }
        recorder = mediaRecorder;
        outputFile = outputFileOptions.file;
        callbackExecutor = executor;
        this.callback = callback;
        attachStreamSurface(mediaRecorder.getSurface(), mediaRecorder::release);
        notifyActive();
    }

    /**
     * Ends the recording; the callback gets the saved file, or onError when too little was
     * recorded to make a file.
     */
    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        notifyInactive();
        finishRecording();
        attachIdleSurface();
    }

    @NonNull
    @Override
    protected StreamSpec onSuggestedStreamSpecUpdated(@NonNull StreamSpec primaryStreamSpec,
                                                      @Nullable StreamSpec secondaryStreamSpec) {
        resolution = primaryStreamSpec.getResolution();
        attachIdleSurface();
        return primaryStreamSpec;
    }

    @Override
    public void onUnbind() {
        if (recorder != null) {
            finishRecording();
        }
        releaseStreamSurface(streamSurface, streamSurfaceRelease);
        streamSurface = null;
        streamSurfaceRelease = null;
        resolution = null;
    }

    @Nullable
    @Override
    public UseCaseConfig<?> getDefaultConfig(boolean applyDefaultConfig, @NonNull UseCaseConfigFactory factory) {
        Config captureConfig = factory.getConfig(UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE,
                ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
        if (applyDefaultConfig) {
            captureConfig = Config.mergeConfigs(captureConfig, new Builder().getUseCaseConfig());
        }
        return captureConfig == null ? null : getUseCaseConfigBuilder(captureConfig).getUseCaseConfig();
    }

    @NonNull
    @Override
    public UseCaseConfig.Builder<?, ?, ?> getUseCaseConfigBuilder(@NonNull Config config) {
        return new Builder(MutableOptionsBundle.from(config));
    }

    private void finishRecording() {
        MediaRecorder mediaRecorder = recorder;
        File file = outputFile;
        Executor executor = callbackExecutor;
        OnVideoSavedCallback savedCallback = callback;
        recorder = null;
        try {
            mediaRecorder.stop();
            executor.execute(() -> savedCallback.onVideoSaved(new OutputFileResults(Uri.fromFile(file))));
        } catch (RuntimeException e) {
            executor.execute(() -> savedCallback.onError(ERROR_ENCODER, "No video data was recorded", e));
        }
    }

    /**
     * While not recording, frames would go to a texture nobody reads; the use case is inactive
     * then, so the camera sends none.
     */
    private void attachIdleSurface() {
        SurfaceTexture texture = new SurfaceTexture(0);
        texture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
        Surface surface = new Surface(texture);
        attachStreamSurface(surface, () -> {
            surface.release();
            texture.release();
        });
    }

    /**
     * Makes the surface this use case's camera output. The surface it replaces is closed, and
     * whatever owned it is released once the camera has let go of it.
     */
    private void attachStreamSurface(Surface surface, Runnable release) {
        DeferrableSurface previous = streamSurface;
        Runnable previousRelease = streamSurfaceRelease;
        streamSurface = new ImmediateSurface(surface, resolution, ImageFormat.PRIVATE);
        streamSurfaceRelease = release;
        SessionConfig.Builder builder = SessionConfig.Builder.createFrom(getCurrentConfig(), resolution);
        builder.addSurface(streamSurface);
        updateSessionConfig(Collections.singletonList(builder.build()));
        notifyReset();
        releaseStreamSurface(previous, previousRelease);
    }

    private static void releaseStreamSurface(@Nullable DeferrableSurface surface, @Nullable Runnable release) {
        if (surface != null) {
            surface.close();
            surface.getTerminationFuture().addListener(release, Runnable::run);
        }
    }

    /**
     * The use case's configuration: an options bundle, as CameraX reads it.
     */
    static final class VideoCaptureConfig implements UseCaseConfig<VideoCapture>, ImageOutputConfig {
        private final OptionsBundle config;

        VideoCaptureConfig(OptionsBundle config) {
            this.config = config;
        }

        @NonNull
        @Override
        public Config getConfig() {
            return config;
        }
    }

    public static final class Builder implements UseCaseConfig.Builder<VideoCapture, VideoCaptureConfig, Builder> {
        private final MutableOptionsBundle config;
        private CameraSelector cameraSelector;

        public Builder() {
            this(MutableOptionsBundle.create());
            config.insertOption(TargetConfig.OPTION_TARGET_CLASS, VideoCapture.class);
            config.insertOption(TargetConfig.OPTION_TARGET_NAME, "VideoCapture-" + UUID.randomUUID());
            config.insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE);
            config.insertOption(ImageInputConfig.OPTION_INPUT_FORMAT, ImageFormat.PRIVATE);
        }

        Builder(MutableOptionsBundle config) {
            this.config = config;
        }

        @NonNull
        public Builder setTargetAspectRatio(int aspectRatio) {
            config.insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, aspectRatio);
            return this;
        }

        @NonNull
        public Builder setTargetRotation(int rotation) {
            config.insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, rotation);
            config.insertOption(ImageOutputConfig.OPTION_APP_TARGET_ROTATION, rotation);
            return this;
        }

        /**
         * The camera is the one bindToLifecycle is given; the selector is only kept.
         */
        @NonNull
        public Builder setCameraSelector(@NonNull CameraSelector cameraSelector) {
            this.cameraSelector = cameraSelector;
            return this;
        }

        @NonNull
        @Override
        public VideoCapture build() {
            return new VideoCapture(getUseCaseConfig());
        }

        @NonNull
        @Override
        public MutableConfig getMutableConfig() {
            return config;
        }

        @NonNull
        @Override
        public VideoCaptureConfig getUseCaseConfig() {
            return new VideoCaptureConfig(OptionsBundle.from(config));
        }

        @NonNull
        @Override
        public Builder setTargetClass(@NonNull Class<VideoCapture> targetClass) {
            config.insertOption(TargetConfig.OPTION_TARGET_CLASS, targetClass);
            return this;
        }

        @NonNull
        @Override
        public Builder setTargetName(@NonNull String targetName) {
            config.insertOption(TargetConfig.OPTION_TARGET_NAME, targetName);
            return this;
        }

        @NonNull
        @Override
        public Builder setDefaultSessionConfig(@NonNull SessionConfig sessionConfig) {
            config.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, sessionConfig);
            return this;
        }

        @NonNull
        @Override
        public Builder setDefaultCaptureConfig(@NonNull CaptureConfig captureConfig) {
            config.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, captureConfig);
            return this;
        }

        @NonNull
        @Override
        public Builder setSessionOptionUnpacker(@NonNull SessionConfig.OptionUnpacker unpacker) {
            config.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, unpacker);
            return this;
        }

        @NonNull
        @Override
        public Builder setCaptureOptionUnpacker(@NonNull CaptureConfig.OptionUnpacker unpacker) {
            config.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, unpacker);
            return this;
        }

        @NonNull
        @Override
        public Builder setSurfaceOccupancyPriority(int priority) {
            config.insertOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, priority);
            return this;
        }

        @NonNull
        @Override
        public Builder setZslDisabled(boolean disabled) {
            config.insertOption(UseCaseConfig.OPTION_ZSL_DISABLED, disabled);
            return this;
        }

        @NonNull
        @Override
        public Builder setHighResolutionDisabled(boolean disabled) {
            config.insertOption(UseCaseConfig.OPTION_HIGH_RESOLUTION_DISABLED, disabled);
            return this;
        }

        @NonNull
        @Override
        public Builder setCaptureType(@NonNull UseCaseConfigFactory.CaptureType captureType) {
            config.insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, captureType);
            return this;
        }

        @NonNull
        @Override
        public Builder setStreamUseCase(@NonNull StreamUseCase streamUseCase) {
            config.insertOption(UseCaseConfig.OPTION_STREAM_USE_CASE, streamUseCase);
            return this;
        }
    }
}
