/*
 * Converts between Uris, file paths and bitmaps, and builds the remote terms, privacy or help page
 * address for the current language. It also copies local photos and videos into the shared
 * MediaStore collections. Both save methods follow the same order: insert a row flagged
 * IS_PENDING, stream the file into it through a ParcelFileDescriptor, delete the row if the copy
 * throws, and clear the flag only after the copy finishes. Caught IOExceptions are printed and
 * become a null result or an early return rather than reaching the caller.
 */
package com.evtetro.android.eugo.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.evtetro.android.utils.ContextUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class UriUtils {

    /**
     * Returns null when reading fails with an IOException or when BitmapFactory cannot decode the
     * stream; try-with-resources closes the stream either way.
     */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        Bitmap bitmap;
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }


    /**
     * A Uri with no scheme or the file scheme yields its path part directly, a content Uri is
     * looked up through the provider's DATA column, and any other scheme returns null. For a
     * content Uri, a null cursor, an empty result or a missing column also give null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
    /**
     * @param filePath 本地文件路径
     */
    public static Uri getUriFromFilePath(final String filePath) {
        // Produces a file-scheme Uri straight from the path; unlike the Context overload it needs
        // no provider entry.
        return Uri.fromFile(new File(filePath));
    }

    /**
     * file to uri
     */
    public static Uri getUriFromFilePath(Context context, String filePath) {
        // The authority is the package name plus .fileprovider; FileProvider.getUriForFile throws
        // IllegalArgumentException when no provider with that authority covers the file's
        // directory.
        return FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName() + ".fileprovider",
                new File(filePath));
    }

    /**
     * Types 0, 1 and 2 select the terms, privacy and help pages; any other type returns the empty
     * string.
     */
    public static String getRemotePrivacyUrl(int type) {
        Locale locale = ContextUtil.getContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String privacyUrl = "";

        // Only the help page (type 2) differs by language, since types 0 and 1 give the same
        // address in both branches; any language other than zh, compared ignoring case, gets the
        // non-Chinese page.
        boolean isChinese = "zh".equalsIgnoreCase(language);
        if (isChinese) {
            switch (type) {
                //使用条款
                case 0:
                    privacyUrl = "https://www.app.example/".concat("Terms%20of%20Use.html");
                    break;
                case 1:
                    privacyUrl = "https://www.app.example/".concat("privacy.html");
                    break;
                case 2:
                    privacyUrl = "https://www.app.example/".concat("sale_help.html");
                    break;
            }
        } else {
            switch (type) {
                //使用条款
                case 0:
                    privacyUrl = "https://www.app.example/".concat("Terms%20of%20Use.html");
                    break;
                case 1:
                    privacyUrl = "https://www.app.example/".concat("privacy.html");
                    break;
                case 2:
                    privacyUrl = "https://www.app.example/".concat("sale_help_en.html");
                    break;
            }
        }
        return privacyUrl;
    }

    /**
     * 图片保存到媒体库
     */
    public static void saveImgToMediaStore(Context context, String photoPath) {
        long timeMillis = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        String displayName = timeMillis + "-photo.jpg";
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // IS_PENDING set to 1 hides the new row from other apps while bytes are still being
        // written; IS_PENDING and VOLUME_EXTERNAL_PRIMARY need API level 29 or later.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w", null);
             InputStream inputStream = new BufferedInputStream(new FileInputStream(photoPath))) {
            // Wrapping the descriptor in AutoCloseOutputStream means closing bfo also closes the
            // descriptor.
            OutputStream outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(pfd);
            BufferedOutputStream bfo = new BufferedOutputStream(outputStream);
            // Copies in 2 KB chunks; read returns -1 at end of file, which ends the loop.
            byte[] buffer = new byte[1024 * 2];
            while (true) {
                int index = inputStream.read(buffer);
                if (index < 0) {
                    break;
                }
                bfo.write(buffer, 0, index);
                bfo.flush();
            }
            inputStream.close();
            bfo.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the half-written pending row so no empty entry is left in the collection.
            resolver.delete(uri, null, null);
            return;
        }
        // Runs only when the copy block completed.
        values.clear();
        // Clearing the flag publishes the finished item to other apps.
        values.put(MediaStore.Images.Media.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
    }


    public static void saveVideoToMediaStore(Context context, String videoPath) {
        long timeMillis = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        int index =-1;
        if (!TextUtils.isEmpty(videoPath)) {
            index = videoPath.lastIndexOf(File.separator);
        }
        // Uses the last path segment when there is one, e.g. /dcim/clip.mp4 gives clip.mp4. A null
        // or empty path (index stays -1) or a path ending in the separator falls back to a
        // timestamp name ending in -video.mp4. The index test runs first, so videoPath.length() is
        // not evaluated for a null path.
        String displayName = (index < 0 || index >= videoPath.length() - 1) ? timeMillis + "-video.mp4" : videoPath.substring(index+1);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        // Same copy, cleanup and publish steps as saveImgToMediaStore, aimed at the video
        // collection.
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w", null);
             InputStream inputStream = new BufferedInputStream(new FileInputStream(videoPath))) {
            OutputStream outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(pfd);
            BufferedOutputStream bfo = new BufferedOutputStream(outputStream);
            byte[] buffer = new byte[1024 * 2];
            while (true) {
                int index1 = inputStream.read(buffer);
                if (index1 < 0) {
                    break;
                }
                bfo.write(buffer, 0, index1);
                bfo.flush();
            }
            inputStream.close();
            bfo.close();
        } catch (IOException e) {
            e.printStackTrace();
            resolver.delete(uri, null, null);
            return;
        }
        values.clear();
        values.put(MediaStore.Video.Media.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
    }
}
