/*
 * Makes rounded-corner bitmaps for Glide. transform centre-crops the image, paints the crop
 * through a bitmap shader as a rounded rectangle, then paints square patches over the corners that
 * are turned off. The radius and the four flags form the transform's identity: cornerBits packs
 * the flags into a mask that equals, hashCode and the disk cache key all use. Changing the flags
 * with setNeedCorner therefore also changes the cache key.
 */
package com.evtetro.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops to the target size and rounds the chosen corners by a radius
 * in pixels. All four corners are rounded until setNeedCorner says otherwise.
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "com.evtetro.android.util.CornerTransform";

    /**
     * Corner radius in output pixels, also the side of the square patch painted over each
     * unrounded corner.
     */
    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    /**
     * The context is not kept; only the radius is stored.
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the final output edges rather than on the
        // source image's.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // Taken from Glide's pool so a recycled bitmap can be reused; alpha is needed because the
        // area outside the rounded corners stays transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader has the same size as the canvas, so the rounded rectangle and the later
        // patches both paint the image's own pixels, not a flat colour.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square corners are painted back over the rounded ones that are not wanted.
        if (!leftTop) {
            // Example: radius 12 on a 100x80 result with leftTop false paints the 12x12 square at
            // the top left with the image, restoring a sharp corner.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the canvas so it no longer holds the returned bitmap.
        canvas.setBitmap(null);
        return result;
    }

    private int cornerBits() {
        // Example: only the top corners rounded gives 1|2 = 3, and the default with all four
        // rounded gives 15.
        return (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Eight bytes, four for the float radius and then four for the mask, so radius 12 with
        // mask 15 and radius 12 with mask 3 give different keys.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(cornerBits()).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        // Exact float comparison; equal radius and corners make two instances interchangeable for
        // Glide's caches.
        return radius == other.radius && cornerBits() == other.cornerBits();
    }

    @Override
    public int hashCode() {
        // Built from the same radius bits and mask that equals compares, so equal transforms get
        // equal hashes.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 17 + cornerBits();
    }
}
