/*
 * Loads media records from MediaStore on a worker thread, groups them into dirs, and hands the
 * result to listeners on the main thread. startFetchMedias checks the permissions the sort mode
 * needs. It then starts one thread that publishes the JSON cache if it parses, scans MediaStore,
 * rewrites the cache, and publishes again with the completion flag. publish builds fresh dir and
 * media collections on the worker and swaps them into mDirs and mMedias inside a posted task, so
 * main-thread getters see one whole result at a time. The sort mode decides which tables are
 * queried, which permissions are checked and which cache file is used, so it has to be set before
 * startFetchMedias.
 */
package com.evtetro.android.eugo.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.aliyun.vod.jasonparse.JSONSupportImpl;
import com.evtetro.android.eugo.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's videos and/or photos from MediaStore on a background thread, groups them by
 * folder, and keeps the last result as JSON in the cache folder so the next screen can show it
 * while the scan runs. The first dir, id -1, holds every media file. Listeners run on the main
 * thread.
 */
public class MediaStorage {
    /**
     * Stored in MediaInfo.type and combined with the path to form ThumbnailGenerator keys.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_PHOTO = 1;

    /**
     * Sort modes: videos only, photos only, or both merged by date.
     */
    public static final int SORT_MODE_VIDEO = 0;
    public static final int SORT_MODE_PHOTO = 1;
    public static final int SORT_MODE_MERGE = 2;

    /**
     * Key of the all-media entry in mMedias; scan always puts this dir first.
     */
    public static final int ALL_DIR_ID = -1;

    public interface OnMediaDirChangeListener {
        void onMediaDirChanged();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnCurrentMediaInfoChangeListener {
        void onCurrentMediaInfoChanged(MediaInfo info);
    }

    public interface OnMediaDataUpdateListener {
        void onDataUpdate(List<MediaInfo> data);
    }

    private final Context mContext;
    private final JSONSupportImpl mJsonSupport;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Video only until setSortMode is called.
     */
    private int mSortMode = SORT_MODE_VIDEO;

    /**
     * Replaced as a whole by each publish rather than edited, so a list returned by getDirs
     * earlier keeps the older result.
     */
    private List<MediaDir> mDirs = new ArrayList<>();
    /**
     * Maps MediaDir.id to that dir's media, newest first, including the ALL_DIR_ID entry.
     */
    private Map<Integer, List<MediaInfo>> mMedias = new HashMap<>();
    /**
     * Stays null until setCurrentDir. A new publish does not reset it, so it can point to a dir
     * object from an older result.
     */
    private MediaDir mCurrentDir;

    /**
     * Each listener has a single slot, and setting a new one replaces the old.
     */
    private OnMediaDirChangeListener mOnMediaDirChangeListener;
    private OnCompletionListener mOnCompletionListener;
    private OnCurrentMediaInfoChangeListener mOnCurrentMediaInfoChangeListener;
    private OnMediaDataUpdateListener mOnMediaDataUpdateListener;

    public MediaStorage(Context context, JSONSupportImpl jsonSupport) {
        // The application context is kept because the worker thread holds this object, and an
        // Activity context would be tied to that thread's lifetime.
        mContext = context.getApplicationContext();
        mJsonSupport = jsonSupport;
    }

    public void setSortMode(int sortMode) {
        mSortMode = sortMode;
    }

    /**
     * Starts loading: first the cached result, then a fresh scan, after which the completion
     * listener runs.
     *
     * @throws SecurityException when the app may not read the media it is asked for
     */
    public void startFetchMedias() {
        // The check runs on the calling thread, so a missing permission surfaces to the caller
        // before any thread is started.
        for (String permission : requiredPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Permission denied: " + permission);
            }
        }
        // The cache is read first so listeners get an earlier result while the slower scan runs.
        // The scan result is written and published whether or not the cache read worked.
        new Thread(() -> {
            MediaCache[] cached = readCache();
            if (cached != null) {
                // complete is false here, so the completion listener waits for the fresh scan.
                publish(cached, false);
            }
            MediaCache[] scanned = scan();
            writeCache(scanned);
            publish(scanned, true);
        }, "MediaStorage").start();
    }

    public List<MediaDir> getDirs() {
        return mDirs;
    }

    /**
     * Media of dir; null or the id -1 dir gives all media.
     */
    public List<MediaInfo> getMedias(MediaDir dir) {
        // A null dir and the all-media dir both resolve to the ALL_DIR_ID key.
        List<MediaInfo> list = mMedias.get(dir == null ? ALL_DIR_ID : dir.id);
        // The fallback is a new empty list each time, while found lists are the stored ones
        // themselves.
        return list == null ? new ArrayList<>() : list;
    }

    public MediaDir getCurrentDir() {
        return mCurrentDir;
    }

    public void setCurrentDir(MediaDir dir) {
        // The listener fires even when dir is the same as before.
        mCurrentDir = dir;
        if (mOnMediaDirChangeListener != null) {
            mOnMediaDirChangeListener.onMediaDirChanged();
        }
    }

    /**
     * Reports the media the user picked.
     */
    public void setCurrentDisplayMediaData(MediaInfo info) {
        if (mOnCurrentMediaInfoChangeListener != null) {
            mOnCurrentMediaInfoChangeListener.onCurrentMediaInfoChanged(info);
        }
    }

    public void setOnMediaDirChangeListener(OnMediaDirChangeListener listener) {
        mOnMediaDirChangeListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnCurrentMediaInfoChangeListener(OnCurrentMediaInfoChangeListener listener) {
        mOnCurrentMediaInfoChangeListener = listener;
    }

    public void setOnMediaDataUpdateListener(OnMediaDataUpdateListener listener) {
        mOnMediaDataUpdateListener = listener;
    }

    /**
     * From Android 13, videos and images need separate permissions: video mode asks for one, photo
     * mode for the other, and merge mode for both. Older versions use READ_EXTERNAL_STORAGE for
     * every mode.
     */
    private List<String> requiredPermissions() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (mSortMode != SORT_MODE_PHOTO) {
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
            if (mSortMode != SORT_MODE_VIDEO) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return permissions;
    }

    /**
     * The update listener always receives the all-media list. If the caches lack the ALL_DIR_ID
     * entry, as a malformed cache file could, that list is empty.
     */
    private void publish(MediaCache[] caches, boolean complete) {
        List<MediaDir> dirs = new ArrayList<>();
        Map<Integer, List<MediaInfo>> medias = new HashMap<>();
        for (MediaCache cache : caches) {
            dirs.add(cache.dir);
            medias.put(cache.dir.id, cache.list);
        }
        mMainHandler.post(() -> {
            mDirs = dirs;
            mMedias = medias;
            if (mOnMediaDataUpdateListener != null) {
                mOnMediaDataUpdateListener.onDataUpdate(getMedias(null));
            }
            if (complete && mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion();
            }
        });
    }

    /**
     * One entry per dir, the all-media dir first, then the folders in order of their newest file.
     */
    private MediaCache[] scan() {
        // Both tables feed one list that is then sorted newest first. Collections.sort is stable,
        // so a video and a photo with the same addTime keep query order, video first.
        List<MediaInfo> all = new ArrayList<>();
        if (mSortMode != SORT_MODE_PHOTO) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, TYPE_VIDEO, all);
        }
        if (mSortMode != SORT_MODE_VIDEO) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, TYPE_PHOTO, all);
        }
        Collections.sort(all, (a, b) -> Long.compare(b.addTime, a.addTime));

        // LinkedHashMap keeps first-seen order, and because the list is sorted newest first,
        // folders end up ordered by their newest file. That same first file also becomes each
        // folder's thumbnail and type.
        Map<Integer, MediaCache> byDir = new LinkedHashMap<>();
        for (MediaInfo info : all) {
            MediaCache cache = byDir.get(info.dirId);
            if (cache == null) {
                // The folder path and name come from the parent of the newest file with this
                // bucket id.
                cache = newCache(info.dirId, new File(info.filePath).getParentFile());
                cache.dir.thumbnailUrl = info.filePath;
                cache.dir.type = info.type;
                byDir.put(info.dirId, cache);
            }
            cache.list.add(info);
            cache.dir.fileCount++;
        }
        // With no media at all, this dir still exists with count 0, no thumbnail and the default
        // type.
        MediaCache allCache = newCache(ALL_DIR_ID, null);
        allCache.dir.dirName = mContext.getString(R.string.tran_tab_all);
        allCache.list.addAll(all);
        allCache.dir.fileCount = all.size();
        if (!all.isEmpty()) {
            allCache.dir.thumbnailUrl = all.get(0).filePath;
            allCache.dir.type = all.get(0).type;
        }
        List<MediaCache> result = new ArrayList<>();
        result.add(allCache);
        result.addAll(byDir.values());
        return result.toArray(new MediaCache[0]);
    }

    private static MediaCache newCache(int id, File folder) {
        MediaCache cache = new MediaCache();
        cache.dir = new MediaDir();
        cache.dir.id = id;
        if (folder != null) {
            cache.dir.videoDirPath = folder.getAbsolutePath();
            cache.dir.dirName = folder.getName();
        }
        cache.list = new ArrayList<>();
        return cache;
    }

    private void query(Uri uri, int type, List<MediaInfo> out) {
        // Columns are read by position below: 0 id, 1 path, 2 mime, 3 date, 4 bucket, 5 duration.
        // The photo projection stops at 4, which is why index 5 is read only for videos.
        String[] columns = type == TYPE_VIDEO
                ? new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.BUCKET_ID};
        // Try-with-resources closes the cursor. A null cursor simply adds nothing.
        try (Cursor cursor = mContext.getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows with no path, or whose file no longer exists on disk, are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                MediaInfo info = new MediaInfo();
                info.id = cursor.getLong(0);
                info.filePath = path;
                info.mimeType = cursor.getString(2);
                // DATE_ADDED is in seconds, which scan's sort compares directly.
                info.addTime = cursor.getLong(3);
                info.dirId = cursor.getInt(4);
                info.duration = type == TYPE_VIDEO ? cursor.getLong(5) : 0;
                info.type = type;
                out.add(info);
            }
        }
    }

    private File cacheFile() {
        // Each sort mode gets its own file, for example media_cache_2.json for merge, so one mode
        // never shows another mode's cached result.
        return new File(mContext.getCacheDir(), "media_cache_" + mSortMode + ".json");
    }

    private MediaCache[] readCache() {
        File file = cacheFile();
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The read loop stops at end of file or when the buffer is full, and only the bytes
            // actually read are decoded.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            int n;
            while (read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0) {
                read += n;
            }
            return mJsonSupport.readValue(new String(bytes, 0, read, StandardCharsets.UTF_8), MediaCache[].class);
        } catch (Exception e) {
            // Any I/O or parse failure counts as no cache, and only the scan result is published.
            return null;
        }
    }

    private void writeCache(MediaCache[] caches) {
        // FileOutputStream truncates the old file. On failure the file is deleted so a partly
        // written cache is not read next time.
        try (FileOutputStream out = new FileOutputStream(cacheFile())) {
            out.write(mJsonSupport.writeValue(caches).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            cacheFile().delete();
        }
    }
}
