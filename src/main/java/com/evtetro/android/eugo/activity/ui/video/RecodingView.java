/*
 * Hosts a CameraX preview that lets the user record a short video, review it in a looping player,
 * and then confirm or retake it. The constructor inflates the layout and wires the click and
 * record-button listeners. Once the preview view is laid out, it gets the camera provider, picks a
 * lens, and binds preview, image capture and video capture to the hosting lifecycle. Recording
 * writes on a single-thread executor, and the saved callback is posted back to the main thread,
 * where mCurrentState decides whether the clip is shown or discarded as too short. Switching
 * lenses freezes the last preview frame in an overlay until the new stream starts, and results and
 * close requests leave through OnEvent with codes 1 and 2.
 */
package com.evtetro.android.eugo.activity.ui.video;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Logger;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.common.util.concurrent.ListenableFuture;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.util.FileUtils;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.listener.OnEvent;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecodingView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = RecodingView.class.getSimpleName();
    /**
     * aspectRatio compares the view's long-to-short side ratio against these two values and picks
     * the nearer one.
     */
    private static final double RATIO_4_3_VALUE = 4.0 / 3.0;
    private static final double RATIO_16_9_VALUE = 16.0 / 9.0;

    private boolean mIsBack = true;

    private RecordButton mRecordButton;
    private PreviewView mPreviewView;
    private TextView mSwitchCamera;
    private RelativeLayout mRlVideo;
    private TextView mDone;
    private TextView mRephoto;
    private TextView mTime;
    private VideoView mVideoView;
    private ImageView mFlipIv;

    private ProcessCameraProvider mCameraProvider;
    private Camera camera;
    private ImageCapture mImageCapture;
    private Preview mPreview;
    private VideoCapture mVideoCapture;
    private ExecutorService mCameraExecutor;
    /**
     * Read by every call to bindCameraUseCases, so toggling it in onClick and then rebinding
     * switches the lens; startCameraPreview overwrites the initial value once it knows which
     * cameras exist.
     */
    private int lensFacing = CameraSelector.LENS_FACING_BACK;
    private String mCurrentVideoPath;
    private String mCurrentPicturePath;
    private OnEvent mOnEvent;
    /**
     * Ensures the surface provider is attached only once; mPreview is reused across rebinds, so
     * the provider set on the first bind stays in place.
     */
    private boolean first = true;
    /**
     * Frozen preview frame shown in mFlipIv during a lens switch; it is owned here and recycled
     * only by flipImageViewRecycler.
     */
    private Bitmap mBitmapFlip;
    /**
     * Recording callbacks arrive on mCameraExecutor, so every view change they cause is posted
     * through this main-looper handler.
     */
    private Handler mMainHandle = new Handler(Looper.getMainLooper());
    /**
     * Previous preview stream state, kept so that only an IDLE to STREAMING transition clears the
     * frozen frame.
     */
    private PreviewView.StreamState lastStreamState = PreviewView.StreamState.IDLE;
    private Context mContext;

    public void setEvent(OnEvent event) {
        this.mOnEvent = event;
    }

    public RecodingView(Context context) {
        this(context, null);
    }

    public RecodingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecodingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden and is made visible in the runnable posted below, just before the camera
        // starts.
        setVisibility(GONE);
        this.mContext = context;
        // Receives the VideoCapture save and error callbacks; it is shut down in
        // onDetachedFromWindow.
        mCameraExecutor = Executors.newSingleThreadExecutor();
        inflate(context, R.layout.recoding_layout, this);
        mSwitchCamera = findViewById(R.id.switch_camera);
        mSwitchCamera.setOnClickListener(this);
        mPreviewView = findViewById(R.id.previewView);
        mFlipIv = findViewById(R.id.mFlipIv);
        mDone = findViewById(R.id.done);
        mDone.setOnClickListener(this);
        mRephoto = findViewById(R.id.rephoto);
        mRephoto.setOnClickListener(this);
        mRlVideo = findViewById(R.id.video_rl);
        findViewById(R.id.close_btn).setOnClickListener(this);
        // Posting waits until after layout, so aspectRatio sees a real width and height and
        // mPreviewView can report its display rotation when the use cases are built.
        mPreviewView.post(new Runnable() {
            @Override
            public void run() {
                setVisibility(VISIBLE);
                startCameraPreview();
            }
        });
        mTime = findViewById(R.id.time);
        mRecordButton = findViewById(R.id.mRecordButton);
        mRecordButton.setRecordButtonListener(new RecordButton.RecordButtonListener() {
            @Override
            public void onStart() {
                // A visible timer also marks a recording in progress, and onClick uses it to block
                // lens switching.
                mTime.setVisibility(VISIBLE);
                mTime.setText("00:00");
                startVideo();
            }

            @Override
            public void onEnd(int type) {
                // Both handled types stop recording; the outcome is decided later in onVideoSaved
                // from mCurrentState: 0 keeps the clip, 1 treats it as too short. Any other type
                // leaves the recording running.
                switch (type) {
                    case 1:
                        mCurrentState = 1;
                        mVideoCapture.stopRecording();
                        break;
                    case 0:
                        mCurrentState = 0;
                        mVideoCapture.stopRecording();
                        break;
                }
            }

            @Override
            public void onProgress(long duration) {
                // The elapsed duration from the button is formatted by Util.stringForTime,
                // replacing the 00:00 set in onStart.
                mTime.setText(Util.stringForTime(duration));
            }
        });
    }

    /**
     * Written by onEnd before stopRecording and read on the main thread in onVideoSaved, so it
     * must be set before the recording is stopped.
     */
    private int mCurrentState = 0;

    private void startVideo() {
        if (mVideoCapture != null) {
            File file = createFile(Environment.getExternalStorageDirectory().getPath() + "/CameraX", "yyyy-MM-dd-HH-mm-ss-SSS", ".mp4");
            Log.d(TAG, "videoFile" + file.getAbsolutePath());
            VideoCapture.OutputFileOptions fileOptions = new VideoCapture.OutputFileOptions.Builder(file).build();
            // Without the audio permission, this returns without recording, and the timer made
            // visible in onStart keeps showing 00:00.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            try {
                Log.d(TAG, "videoFile" + file.getAbsolutePath());
                // Callbacks run on mCameraExecutor, not the main thread, which is why both
                // handlers below post their work to mMainHandle.
                mVideoCapture.startRecording(fileOptions, mCameraExecutor, new VideoCapture.OnVideoSavedCallback() {

                    @Override
                    public void onVideoSaved(VideoCapture.OutputFileResults outputFileResults) {
                        mMainHandle.post(() -> {
                            if (mCurrentState == 0) {
                                setRecordView(false);
                                // The saved path is what successOption later passes to the
                                // listener when no picture path is set.
                                mCurrentVideoPath = outputFileResults.getSavedUri().getPath();
                                showVideoView(outputFileResults.getSavedUri());
                            } else {
                                mTime.setVisibility(GONE);
                                mTime.setText("00:00");
                                // 时间太短
                                Util.showToast(mContext, R.string.recorder_video_too_short);
                                // A too-short take is removed from disk, and the view stays in
                                // record mode because setRecordView is not called.
                                FileUtils.deleteFile(outputFileResults.getSavedUri().getPath());
                            }
                        });
                    }

                    @Override
                    public void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
                        Log.d(TAG, "videoFile" + message);
                        mMainHandle.post(() -> {
                            mTime.setVisibility(GONE);
                            mTime.setText("00:00");
                            Util.showToast(mContext, message);
                        });
                    }
                });
            } catch(Exception e) {
                Logger.e("RecodingView", "startVideo==" + e.getMessage());
            }
        }
    }

    /**
     * Each call creates a fresh VideoView inside mRlVideo; restarting it on completion makes the
     * clip loop until hideVideoView removes it.
     */
    private void showVideoView(Uri uri) {
        mVideoView = new VideoView(mContext);
        mVideoView.setVideoURI(uri);
        mVideoView.setOnCompletionListener(mp -> mp.start());
        mRlVideo.addView(mVideoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoView.start();
    }

    /**
     * Pausing and dropping the reference happen before removeAllViews, and the container is
     * cleared even when no player was created.
     */
    private void hideVideoView() {
        if (mVideoView != null) {
            mVideoView.pause();
            mVideoView = null;
        }
        mRlVideo.removeAllViews();
    }

    private File createFile(String videoPath, String videoStampName, String videoRadix) {
        // Always records into a fixed file in the app's db directory
        File imgStorageDir = FileUtils.getDbDir(mContext);
        // With the ".mp4" suffix passed by startVideo, the name is recoding.mp4; if createNewFile
        // fails, the error is only printed and the File is still returned.
        File file = new File(imgStorageDir, "recoding" + videoRadix);
        if ((!file.exists())) {
            try {
                file.createNewFile();
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    private void startCameraPreview() {
        // The listener runs on the main executor, so binding and the switch-button update happen
        // on the UI thread.
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(mContext);
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    mCameraProvider = cameraProviderFuture.get();
                    // The back lens is preferred, and the front lens is used only when no back
                    // lens exists; the exception for neither escapes this runnable because only
                    // ExecutionException and InterruptedException are caught.
                    if (hasBackCamera()) {
                        lensFacing = CameraSelector.LENS_FACING_BACK;
                    } else if (hasFrontCamera()) {
                        lensFacing = CameraSelector.LENS_FACING_FRONT;
                    } else {
                        throw new IllegalArgumentException("Back and front camera are unavailable");
                    }
                    updateCameraSwitchButton();
                    bindCameraUseCases();
                } catch(ExecutionException e) {
                    e.printStackTrace();
                } catch(InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, ContextCompat.getMainExecutor(mContext));

    }

    /**
     * Declare and bind preview, image capture and video capture use cases
     */
    private void bindCameraUseCases() {
        // Rebuilt on every call from the current lensFacing, which is how a switch reaches the
        // camera.
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
        try {
            // The preview use case is built once, so its aspect ratio comes from the first layout;
            // the capture use cases are rebuilt each time with the current display rotation.
            if (mPreview == null) {
                // Preview
                mPreview = new Preview.Builder()
                        .setTargetAspectRatio(aspectRatio())
                        .setTargetRotation(0)
                        .build();
            }

            // Capture
            mImageCapture = new ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                    .setTargetAspectRatio(aspectRatio())
                    .setTargetRotation(mPreviewView.getDisplay().getRotation())
                    .build();
            // The same selector is given to the video builder and used for binding, so both name
            // the same lens.
            mVideoCapture = new VideoCapture.Builder()
                    .setTargetAspectRatio(aspectRatio())
                    .setTargetRotation(mPreviewView.getDisplay().getRotation())
                    .setCameraSelector(cameraSelector)
                    .build();
            // Releases every use case bound before, including those on the previous lens, so the
            // new set can be bound to the selected camera.
            mCameraProvider.unbindAll();

            // mContext must be a LifecycleOwner such as the hosting activity. Otherwise the cast
            // throws, and the catch below drops the freeze-frame without binding.
            camera = mCameraProvider.bindToLifecycle((LifecycleOwner) mContext, cameraSelector, mPreview, mImageCapture, mVideoCapture);
            if (first) {
                first = false;
                mPreview.setSurfaceProvider(mPreviewView.getSurfaceProvider());
            }
            // Removing earlier observers first leaves exactly one observer after any number of
            // rebinds, so the frozen frame is cleared once per switch.
            mPreviewView.getPreviewStreamState().removeObservers((LifecycleOwner) mContext);
            mPreviewView.getPreviewStreamState().observe((LifecycleOwner) mContext, new Observer<PreviewView.StreamState>() {
                @Override
                public void onChanged(@NonNull PreviewView.StreamState streamState) {
                    // Example: after a switch the stream goes STREAMING to IDLE to STREAMING, and
                    // only that last step triggers the cleanup, while repeated STREAMING updates
                    // do nothing.
                    if (lastStreamState == PreviewView.StreamState.IDLE &&
                            streamState == PreviewView.StreamState.STREAMING) {
                        flipImageViewRecycler();
                    }

                    lastStreamState = streamState;
                }
            });

        } catch(Exception e) {
            e.printStackTrace();
            // On a failed bind, the frozen frame is still cleared and the switch button
            // re-checked, so the UI does not stay frozen or disabled.
            flipImageViewRecycler();
        }
    }

    private void flipImageViewRecycler() {
        // After a 200 ms delay the snapshot is cleared from the ImageView before it is recycled,
        // so the view never draws a recycled bitmap. The switch button is enabled again here only
        // if both lenses exist.
        mMainHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCameraSwitchButton();
                mFlipIv.setImageBitmap(null);
                if (mBitmapFlip != null) {
                    mBitmapFlip.recycle();
                    mBitmapFlip = null;
                }
            }
        }, 200);
    }

    /**
     * Example: 1080x1920 gives about 1.778, which matches 16:9 exactly; 1080x1440 gives about
     * 1.333, which is 4:3. A tie goes to 4:3.
     */
    private int aspectRatio() {
        int width = getWidth();
        int height = getHeight();
        // The cast forces floating-point division; if both sides are zero the ratio is NaN, both
        // comparisons fail, and 16:9 is returned.
        double previewRatio = (double) Math.max(width, height) / Math.min(width, height);
        if (Math.abs(previewRatio - RATIO_4_3_VALUE) <= Math.abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3;
        }
        return AspectRatio.RATIO_16_9;
    }

    /**
     * Enables the camera switch button only when both front and back cameras are available
     */
    private void updateCameraSwitchButton() {
        mSwitchCamera.setEnabled(hasBackCamera() && hasFrontCamera());
    }

    /**
     * Returns true if front camera is available
     */
    private boolean hasFrontCamera() {
        try {
            // A camera whose info cannot be read counts as absent, which disables switching and
            // affects the lens chosen in startCameraPreview.
            return mCameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
        } catch(CameraInfoUnavailableException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true if back camera is available
     */
    private boolean hasBackCamera() {
        try {
            return mCameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA);
        } catch(CameraInfoUnavailableException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.switch_camera) {
            // The timer is visible while recording, so switching lenses mid-recording is ignored.
            if (mTime.getVisibility() == VISIBLE) {
                return;
            }
            // The button stays disabled until flipImageViewRecycler re-checks it, after the new
            // stream starts or the rebind fails. This prevents overlapping rebinds.
            mSwitchCamera.setEnabled(false);
            // 切换镜头
            if (CameraSelector.LENS_FACING_BACK == lensFacing) {
                lensFacing = CameraSelector.LENS_FACING_FRONT;
            } else {
                lensFacing = CameraSelector.LENS_FACING_BACK;
            }
            // The current frame is captured before the rebind and stays over the preview until
            // flipImageViewRecycler clears and recycles it.
            mBitmapFlip = mPreviewView.getBitmap();
            mFlipIv.setImageBitmap(mBitmapFlip);
            bindCameraUseCases();
        } else if (id == R.id.close_btn) {
            if (mOnEvent != null) {
                // Close is reported as code 2 with an empty string in place of a path.
                mOnEvent.callback(null, 2, "");
            }
        } else if (id == R.id.done) {
            successOption();
        } else if (id == R.id.rephoto) {
            // A retake returns to record mode, removes the player, deletes the picture file and
            // clears both stored paths.
            setRecordView(true);
            mFlipIv.setImageBitmap(null);
            hideVideoView();
            FileUtils.deleteFile(mCurrentPicturePath);
            mCurrentPicturePath = null;
            mCurrentVideoPath = null;
        }
    }

    /**
     * Confirm reports code 1 with the picture path when it is non-empty and otherwise the video
     * path, for example the path saved in onVideoSaved.
     */
    private void successOption() {
        if (mOnEvent != null) {
            mOnEvent.callback(null, 1,
                    TextUtils.isEmpty(mCurrentPicturePath) ? mCurrentVideoPath : mCurrentPicturePath);
        }
    }

    /**
     * Toggles between record mode (record button only) and review mode (done and retake); review
     * mode also hides the timer.
     */
    private void setRecordView(boolean showRecord) {
        if (showRecord) {
            mRecordButton.setVisibility(VISIBLE);
            mDone.setVisibility(GONE);
            mRephoto.setVisibility(GONE);
        } else {
            mRecordButton.setVisibility(GONE);
            mDone.setVisibility(VISIBLE);
            mRephoto.setVisibility(VISIBLE);
            mTime.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCameraExecutor != null) {
            // shutdownNow drops any queued recording callbacks, so none of them reaches this
            // detached view.
            mCameraExecutor.shutdownNow();
        }
    }
}
