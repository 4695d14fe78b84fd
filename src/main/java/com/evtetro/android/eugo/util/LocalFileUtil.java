package com.evtetro.android.eugo.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.helper.StartActivityForResultHelper;
import com.evtetro.android.util.EvtetroConfiguration;
import com.evtetro.android.util.FileUriCompat;

import java.io.File;

/**
 * Takes a photo with the system camera and picks a local video. Both are started from the given
 * activity with fixed request codes (EvtetroConfiguration.IMAGE_FROM_CAMERA and VIDEO_FROM_LOCAL),
 * so the result has to be handed back through onActivityResult by whoever receives it; a camera
 * call with a listener from a FragmentActivity gets its result delivered to that listener.
 */
public class LocalFileUtil {
    /**
     * Folder for camera photos, relative to the app's external files directory.
     */
    public static final String IMDGE_FILEPATH = "image";

    /**
     * Receives the camera result of the last openLocalCamera call.
     */
    public interface onActivityResultListener {
        /**
         * path is "" when the capture was cancelled or failed.
         */
        void getFromCamera(boolean isSuccess, String path, boolean isCompress);

        void getFromGallery(boolean isSuccess, String path);
    }

    private static onActivityResultListener sListener;
    private static String sCameraPath;
    private static boolean sCompress;

    public static void openLocalCamera(Activity activity, String dirPath, boolean isCompress) {
        openLocalCamera(activity, dirPath, isCompress, null);
    }

    /**
     * Opens the camera writing into a new "<millis>.jpg" under dirPath. isCompress is handed back
     * unchanged to the listener. Only the last listener is kept.
     */
    public static void openLocalCamera(Activity activity, String dirPath, boolean isCompress,
                                       onActivityResultListener listener) {
        sListener = listener;
        sCompress = isCompress;
        File dir = new File(activity.getExternalFilesDir(null), dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        sCameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriCompat.createUriFromFile(activity, file));
        FileUriCompat.grantIntentPermission(intent);
        if (listener != null && activity instanceof FragmentActivity) {
            // The listener is reached here, so callers need no onActivityResult of their own.
            StartActivityForResultHelper.startActivityForResult((FragmentActivity) activity, intent,
                    (resultCode, data) -> onActivityResult(activity, EvtetroConfiguration.IMAGE_FROM_CAMERA, resultCode, data));
            return;
        }
        activity.startActivityForResult(intent, EvtetroConfiguration.IMAGE_FROM_CAMERA);
    }

    /**
     * Opens the system picker for videos in the media store.
     */
    public static void openLocalVideo(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        activity.startActivityForResult(intent, EvtetroConfiguration.VIDEO_FROM_LOCAL);
    }

    /**
     * Handles a camera result (IMAGE_FROM_CAMERA or IMAGE_FROM_CAMERA_NEED_CROP): the listener of
     * the last openLocalCamera gets the photo path, or "" with isSuccess false. Other codes are
     * ignored.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != EvtetroConfiguration.IMAGE_FROM_CAMERA
                && requestCode != EvtetroConfiguration.IMAGE_FROM_CAMERA_NEED_CROP) {
            return;
        }
        onActivityResultListener listener = sListener;
        sListener = null;
        boolean ok = resultCode == Activity.RESULT_OK && sCameraPath != null
                && new File(sCameraPath).length() > 0;
        String path = ok ? sCameraPath : "";
        if (listener != null) {
            listener.getFromCamera(ok, path, sCompress);
        }
    }

    /**
     * As above for camera results; a picked video (VIDEO_FROM_LOCAL, RESULT_OK) is reported as
     * onEvent.callback(null, requestCode, filePath).
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                        OnEvent onEvent) {
        if (requestCode == EvtetroConfiguration.VIDEO_FROM_LOCAL) {
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                return;
            }
            String path = UriUtils.getRealFilePath(activity, data.getData());
            if (onEvent != null) {
                onEvent.callback(null, requestCode, path);
            }
            return;
        }
        onActivityResult(activity, requestCode, resultCode, data);
    }
}
