package com.evtetro.android.eugo.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: delete a file, the app's private "db" directory, and copying a video into the
 * phone's album.
 */
public class FileUtils {

    /**
     * Deletes the file if it exists; an empty path or a directory is left alone.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * The "db" folder under the app's private files directory, created if missing.
     */
    public static File getDbDir(Context context) {
        File dir = new File(context.getFilesDir(), "db");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Copies the video into the shared media: through MediaStore from Android 10, before that
     * into DCIM followed by a media scan.
     */
    public static void saveVideoToAlbum(Context context, String videoPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UriUtils.saveVideoToMediaStore(context, videoPath);
            return;
        }
        File source = new File(videoPath);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File target = new File(dir, source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()},
                new String[]{"video/mp4"}, null);
    }
}
