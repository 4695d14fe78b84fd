package com.evtetro.android.eugo.util;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import com.evtetro.android.listener.OnEvent;

import java.io.File;

/**
 * Size and clearing of the app's cache directories (internal, and external when mounted).
 */
public class CacheDataManager {

    /**
     * The total as display text, e.g. "12.34 MB".
     */
    public static String getTotalCacheSize(Context context) {
        return Formatter.formatFileSize(context, getTotalCacheSizeForLong(context));
    }

    /**
     * The total in bytes.
     */
    public static long getTotalCacheSizeForLong(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (isExternalMounted()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return size;
    }

    /**
     * Deletes everything inside the cache directories (the directories stay), then calls
     * onEvent.callback(null, 0, null) on the calling thread.
     */
    public static void clearAllCache(Context context, OnEvent onEvent) {
        deleteContents(context.getCacheDir());
        if (isExternalMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
        if (onEvent != null) {
            onEvent.callback(null, 0, null);
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
