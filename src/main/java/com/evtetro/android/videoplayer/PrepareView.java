/*
 * Subclasses dkplayer's prepare component with no added behaviour, giving it a type in this app's
 * package; each constructor hands its arguments to the parent.
 */
package com.evtetro.android.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Cover with thumbnail and start button shown before playback; dkplayer's component.
 */
public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context) {
        super(context);
    }

    public PrepareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PrepareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
