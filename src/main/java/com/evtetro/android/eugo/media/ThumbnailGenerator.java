package com.evtetro.android.eugo.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Makes small thumbnails of gallery videos and photos on background threads and keeps the recent
 * ones in memory.
 */
public class ThumbnailGenerator {
    /**
     * Called on the main thread; thumbnail is null when the file could not be decoded.
     */
    public interface OnThumbnailGenerateListener {
        void onThumbnailGenerate(String key, Bitmap thumbnail);
    }

    private final ExecutorService mExecutor = newPool();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> mCache;
    /**
     * Edge of a photo thumbnail in pixels: a quarter of the screen width, one grid cell.
     */
    private final int mSize;

    public ThumbnailGenerator(Context context) {
        mSize = Math.max(1, context.getResources().getDisplayMetrics().widthPixels / 4);
        int cacheBytes = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        mCache = new LruCache<String, Bitmap>(cacheBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    private static ExecutorService newPool() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public static String generateKey(int type, String path) {
        return type + ":" + path;
    }

    /**
     * Hands the thumbnail of the file at path to listener, from memory when it was made before.
     */
    public void generateThumbnail(int type, String path, OnThumbnailGenerateListener listener) {
        String key = generateKey(type, path);
        Bitmap cached = mCache.get(key);
        if (cached != null) {
            listener.onThumbnailGenerate(key, cached);
            return;
        }
        mExecutor.execute(() -> {
            Bitmap thumbnail = type == MediaStorage.TYPE_VIDEO
                    ? ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
                    : decodePhoto(path);
            mMainHandler.post(() -> {
                if (thumbnail != null) {
                    mCache.put(key, thumbnail);
                }
                listener.onThumbnailGenerate(key, thumbnail);
            });
        });
    }

    private Bitmap decodePhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= mSize
                && options.outHeight / (sample * 2) >= mSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null
                : ThumbnailUtils.extractThumbnail(bitmap, mSize, mSize,
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
