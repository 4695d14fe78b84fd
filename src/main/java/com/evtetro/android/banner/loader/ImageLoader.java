package com.evtetro.android.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner page's image (the object given to the banner's setImages) into its view.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
