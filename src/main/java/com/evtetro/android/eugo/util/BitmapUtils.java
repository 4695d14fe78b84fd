package com.evtetro.android.eugo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads pictures scaled down for display and compresses bitmaps to a small JPEG size.
 */
public class BitmapUtils {
    /**
     * Longest side, in pixels, a loaded picture is scaled down to (by powers of two).
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Target size of compressImage, in kilobytes.
     */
    private static final int MAX_KB = 100;

    /**
     * Decodes the picture at uri, sampled down by a power of two until its longest side is at most
     * 1280 px. Returns null when it cannot be read or decoded.
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream input = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(input, null, options);
            }
            int longest = Math.max(options.outWidth, options.outHeight);
            int sampleSize = 1;
            while (longest / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (InputStream input = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(input, null, options);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Re-encodes as JPEG, lowering the quality in steps of 10 until the data is at most 100 KB (or
     * the quality reaches 10), and decodes the result. Null gives null.
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > MAX_KB && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }
}
