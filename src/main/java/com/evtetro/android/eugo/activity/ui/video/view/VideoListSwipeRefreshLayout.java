/*
 * Adds no behaviour to SwipeRefreshLayout, and both constructors pass straight through to it.
 */
package com.evtetro.android.eugo.activity.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of the video list.
 */
public class VideoListSwipeRefreshLayout extends SwipeRefreshLayout {

    public VideoListSwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Layout inflation calls the (Context, AttributeSet) form, which lets the class be declared in
     * XML.
     */
    public VideoListSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
