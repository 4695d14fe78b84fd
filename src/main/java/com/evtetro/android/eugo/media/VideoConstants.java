package com.evtetro.android.eugo.media;

import android.content.Context;

import java.io.File;

/**
 * Constants of the video editor.
 */
public class VideoConstants {

    /**
     * Where the editor keeps its working files.
     */
    public static class SDCardConstants {

        /**
         * The app's own external files folder (internal files folder when no external storage is
         * mounted), created if missing, ending with a separator so a file name can be appended.
         */
        public static String getDir(Context context) {
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getAbsolutePath() + File.separator;
        }
    }
}
