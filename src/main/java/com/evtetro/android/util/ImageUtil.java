/*
 * Loads images into ImageViews through Glide, using an application Context stored by init, which
 * must run before any load or memory call. Overloads take a resource ID, a URL string or a Uri,
 * and they differ in the target they use. Some load straight into the view; others use custom
 * targets that hold the view weakly and, in one case, report to an ImageCallback. Optional
 * transforms give circle crops or rounded corners with radii converted from dp to pixels, and some
 * overloads first rewrite the URL by appending a query parameter or a fixed suffix.
 */
package com.evtetro.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.evtetro.android.base.BaseApplication;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.utils.MeasureUtils;
import com.evtetro.android.utils.UnitUtil;

import java.lang.ref.WeakReference;

public class ImageUtil {

    /**
     * Appended as-is to non-empty URLs by loadImageAndPlaceholder.
     */
    public static final String TAG_TRAIL = "!640w_0c_0l.webp";
    /**
     * Application context from init; it is null until then, and most loads pass it to Glide.with.
     */
    private static Context context;
    private static int loadingPlaceHolderResId = com.evtetro.android.base.R.drawable.transparent;
    private static int errorPlaceHolderResId = com.evtetro.android.base.R.drawable.transparent;

    public static void init(Context cxt, int loadingResId, int errorResId) {
        // Keeps the application context rather than cxt itself, so an Activity passed in is not
        // held by this static field.
        context = cxt.getApplicationContext();
        loadingPlaceHolderResId = loadingResId;
        errorPlaceHolderResId = errorResId;
    }

    public static void onLowMemory() {
        // Errors are swallowed, such as when init has not run and context is still null.
        try {
            Glide.get(context).clearMemory();
        } catch (Throwable e) {
            // Ignore
        }
    }

    public static void onTrimMemory(int level) {
        try {
            Glide.get(context).trimMemory(level);
        } catch (Throwable e) {
            // Ignore
        }
    }

    public static void loadToImageView(int resId, ImageView imageView, final float corRadius) {
        loadToImageView(resId, imageView, corRadius, false);
    }

    public static void loadToImageView(int resId, ImageView imageView, final float corRadius, boolean isCirclePic) {
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(resId);
        // A circle crop wins over corRadius; otherwise a positive radius is converted from dp and
        // cast to int, dropping any fraction, and a radius of zero or less applies no transform.
        if (isCirclePic) {
            builder.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        } else if (corRadius > 0) {
            builder = builder.apply(RequestOptions.bitmapTransform(new RoundedCorners((int) MeasureUtils.dp2px(context, corRadius))));
        }
        builder.into(imageView);
    }

    public static void loadToImageView(int resId, final String imgUrl, final ImageView imageView) {
        // A non-empty URL wins over resId. A URL without "auto-orient" gains a processing
        // parameter: "a.jpg" becomes "a.jpg?x-oss-process=image/auto-orient,1", while "a.jpg?v=2"
        // gets "&x-oss-process=..." instead. An empty URL with resId 0 loads nothing, so the view
        // keeps its current image.
        if (!TextUtils.isEmpty(imgUrl)) {
            String imgOk = imgUrl;
            if (!imgUrl.contains("auto-orient")) {
                imgOk = imgUrl.concat((imgUrl.contains("?") ? "&" : "?") + "x-oss-process=image/auto-orient,1");
            }
            loadToImageView(imgOk, imageView);
        } else if (resId != 0) {
            loadToImageView(resId, imageView);
        }
    }

    public static void loadToImageView(int resId, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(resId)
                .into(imageView);
    }

    public static void loadToImageView(final String imgUrl, final ImageView imageView) {
        // The target is bound to the view, so a newer load on the same view cancels this one;
        // the bitmap is set only if the view is still reachable.
        final WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageView);
        CustomViewTarget<ImageView, Bitmap> simpleTarget = new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                ImageView imageView = imageViewWeakReference.get();
                if ((resource != null)) {
                    if (imageView != null) {
                        imageView.setImageBitmap(resource);
                    }
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            // Called when Glide releases the bitmap; swapping in the placeholder keeps the view
            // from drawing a released bitmap.
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                ImageView imageView = imageViewWeakReference.get();
                if (imageView != null) {
                    imageView.setImageDrawable(placeholder);
                }
            }
        };
        // SIZE_ORIGINAL decodes the full source size instead of fitting the view's bounds.
        Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .override(Target.SIZE_ORIGINAL)
                .into(simpleTarget);
    }

    public static void loadToImageView(final String imageUrl, final ImageView imageView, final ImageCallback imageCallback) {
        final WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageView);
        // This target is not bound to the view, so a newer load into the same view does not cancel
        // it, and the callback still fires after the view has been collected.
        SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                ImageView imageView = imageViewWeakReference.get();
                if ((resource != null)) {
                    if (imageView != null) {
                        imageView.setImageBitmap(resource);
                    }
                }
                if (imageCallback != null) {
                    imageCallback.onResourceReady(imageUrl, resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Failures reach the caller only through the callback, and the view is left as it
                // was.
                if (imageCallback != null) {
                    imageCallback.onLoadError(imageUrl);
                }
            }
        };

        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(simpleTarget);
    }

    public static void loadToImageView(final String imgUrl, final ImageView imageView, final float corRadius) {
        loadToImageView(imgUrl, imageView, corRadius, false);
    }

    public static void loadToImageView(final String imageUrl, final ImageView imageView, final float corRadius, boolean isCirclePic) {
        final WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(imageView);
        SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                ImageView imageView = imageViewWeakReference.get();
                if ((resource != null)) {
                    if (imageView != null) {
                        imageView.setImageBitmap(resource);
                    }
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Failures are only logged, and the view keeps its previous image.
                Logger.d("ImageUtil", "loadToImageView:glide load failed " + imageUrl);
            }
        };

        RequestBuilder<Bitmap> builder = Glide.with(context)
                .asBitmap()
                .load(imageUrl);
        // Same precedence as the resource-ID overload: the circle crop comes first, then a
        // positive dp radius.
        if (isCirclePic) {
            builder.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        } else if (corRadius > 0) {
            builder = builder.apply(RequestOptions.bitmapTransform(new RoundedCorners((int) MeasureUtils.dp2px(context, corRadius))));
        }
        builder.into(simpleTarget);
    }

    public static void loadToImageViewC(String url, int defId, ImageView imageView, float corner) {
        // An empty URL falls back to defId with the same corner radius.
        if (!TextUtils.isEmpty(url)) {
            loadToImageView(url, imageView, corner);
        } else {
            loadToImageView(defId, imageView, corner);
        }
    }

    //支持camera photo等
    public static void loadToAndFitImageView(Uri uri, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView);
    }

    public static void loadToCornorsImageView(String url, ImageView imageView, float corSize) {
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(url);
        // The radius goes through UnitUtil.dip2px rather than the MeasureUtils.dp2px used by the
        // other rounded loads.
        CornerTransform cornerTransform = new CornerTransform(context, UnitUtil.dip2px(corSize));
        cornerTransform.setNeedCorner(true, true, false, false);
        builder.apply(RequestOptions.bitmapTransform(cornerTransform));
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(RequestOptions.bitmapTransform(cornerTransform))
                .into(imageView);

    }

    /**
     * 加载图片，如果加载过程可以显示图片占位符
     */
    public static void loadImageAndPlaceholder(ImageView imageView, String url,
                                               int placeholder) {
        loadImageAndPlaceholder(imageView, url, placeholder, 0);
    }

    /**
     * 加载图片，如果加载过程可以显示图片占位符
     *
     * @param imageView     展示ImgeView
     * @param url           图片链接
     * @param placeholder   占位符
     *
     */
    public static void loadImageAndPlaceholder(ImageView imageView, String url,
                                               int placeholder, int corner) {
        // For example, "a.jpg" becomes "a.jpg!640w_0c_0l.webp", while an empty or null URL is
        // passed on unchanged.
        if (!TextUtils.isEmpty(url)) {
            url = url + TAG_TRAIL;
        }

        // With a positive corner, the placeholder is loaded as a thumbnail request with the same
        // center-crop and rounded-corner transforms, so it also shows rounded; both requests
        // convert the corner through dip2px.
        if (corner > 0) {
            RequestBuilder<Drawable> placeDrawableBuilder = Glide.with(context)
                    .load(placeholder)
                    .apply(new RequestOptions().centerCrop()
                            .transform(new CenterCrop(),
                                    new RoundedCorners(UnitUtil.dip2px(corner))));
            // The main request uses BaseApplication's context rather than the one stored by init.
            Glide.with(BaseApplication.getContext())
                    .load(url)
                    .thumbnail(placeDrawableBuilder)
                    .transform(new CenterCrop(),
                            new RoundedCorners(UnitUtil.dip2px(corner)))
                    .into(imageView);
        } else {
            // Without corners, Glide shows the placeholder untransformed, and only the loaded
            // image is center-cropped.
            Glide.with(BaseApplication.getContext())
                    .load(url)
                    .placeholder(placeholder)
                    .transform(new CenterCrop())
                    .into(imageView);
        }
    }

    /**
     * Receives the outcome of the callback overload of loadToImageView, keyed by the requested
     * URL; onResourceReady fires whether or not the view is still reachable.
     */
    public interface ImageCallback {
        void onResourceReady(String imgUrl, Bitmap resource);

        void onLoadError(String imageUrl);
    }
}
