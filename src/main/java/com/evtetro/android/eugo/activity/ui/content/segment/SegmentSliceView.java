/*
 * A view slice that also observes a Lifecycle and can be registered through
 * SegmentManager.addSegment. On ON_CREATE it calls ViewSlice's inflate unless the slice is GONE,
 * so a slice hidden at that point is not inflated there. The remaining lifecycle methods are empty
 * hooks for subclasses. Unlike Segment, the parent fragment and activity are supplied through
 * setters after construction rather than constructor arguments, and the getters return exactly
 * what was set, which is null until a caller sets it.
 */
package com.evtetro.android.eugo.activity.ui.content.segment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtetro.android.eugo.activity.ui.content.view.ViewSlice;

public abstract class SegmentSliceView extends ViewSlice implements LifecycleObserver {
    private Fragment mParentFragment;
    private Activity mParentActivity;

    public SegmentSliceView(Context context) {
        this(context, null);
    }

    public SegmentSliceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentSliceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParentFragment(Fragment fragment) {
        mParentFragment = fragment;
    }

    public void setParentActivity(Activity activity) {
        mParentActivity = activity;
    }

    protected Fragment getParentFragment() {
        return mParentFragment;
    }

    protected Activity getParentActivity() {
        return mParentActivity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // inflate the slice now unless it is GONE
        if (getRawVisibility() == VISIBLE || getRawVisibility() == INVISIBLE) {
            inflate();
        }
    }

    /**
     * Only changes visibility when it differs, so repeated hide or show calls cause no extra
     * visibility change.
     */
    public void hide() {
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    public void show() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }
}
