/*
 * Subclasses dkplayer's completion component with no added behaviour, giving it a type in this
 * app's package; each constructor hands its arguments to the parent.
 */
package com.evtetro.android.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Screen shown when playback has finished (replay button); dkplayer's component.
 */
public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {

    public CompleteView(Context context) {
        super(context);
    }

    public CompleteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CompleteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
