/*
 * Adds nothing to dkplayer's title component; it only gives the component a type in this app's
 * package, and every constructor passes its arguments up unchanged.
 */
package com.evtetro.android.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Title bar shown over the player in full screen; dkplayer's component.
 */
public class TitleView extends xyz.doikki.videocontroller.component.TitleView {

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
