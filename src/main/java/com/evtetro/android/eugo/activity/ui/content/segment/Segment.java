/*
 * Gives a plain object tied to a view an activity-like lifecycle: registered as a
 * LifecycleObserver, it receives the host's create, start, resume, pause, stop and destroy events
 * through the perform methods, which log, update state flags and call overridable hooks. On each
 * resume after the first it compares the current SkinManager theme with the last one seen and
 * calls reSkin when it changed. Helpers resolve the Activity, Context and Resources from the view
 * or the parent fragment or activity, and launch activities with request codes drawn from one
 * counter shared by all segments.
 */
package com.evtetro.android.eugo.activity.ui.content.segment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtetro.android.ext.log.Logger;
import com.zalsabex.lib.SkinManager;
import com.zalsabex.lib.SkinTheme;

import java.util.concurrent.atomic.AtomicInteger;

public class Segment implements LifecycleObserver {
    public final String TAG = "Segment";

    private Activity mParentActivity;
    private Fragment mParentFragment;
    /**
     * Theme recorded at the last resume; compared by reference in checkToReSkin.
     */
    private SkinTheme mTheme;

    private View mView;
    private boolean mHasCreated;
    private boolean mResume;
    private boolean mDestroyed;
    /**
     * True until the first resume, which only records the theme without reskinning.
     */
    private boolean mIsFirstTimeResume = true;

    ///////////////////////////////////////////////////////////////////////////////////
    //Segment life cycle
    ///////////////////////////////////////////////////////////////////////////////////
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void performCreate() {
        Logger.d(TAG, getClass().getSimpleName() + "-" + hashCode() + "#onCreate");
        onCreate();

        // Set after onCreate returns, so hasCreated() is still false inside the hook.
        mHasCreated = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void performStart() {
        Logger.d(TAG, getClass().getSimpleName() + "-" + hashCode() + "#onStart");
        onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void performResume() {
        // Runs before the hook so a subclass's onResume already sees the reskinned views.
        checkToReSkin();

        Logger.d(TAG, getClass().getSimpleName() + "-" + hashCode() + "#onResume");

        // Set before onResume so the hook sees isResume() as true; performPause clears it before
        // onPause in the same way.
        mResume = true;

        onResume();
    }

    private void checkToReSkin() {
        SkinTheme theme = SkinManager.getTheme();
        if (mIsFirstTimeResume) {
            mIsFirstTimeResume = false;
            mTheme = theme;
        } else {
            // Reference comparison: with theme A at the first resume and theme B at the next,
            // reSkin(B) runs; resuming again while B is current does nothing.
            if (mTheme != theme) {
                mTheme = theme;
                reSkin(theme);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void performPause() {
        Logger.d(TAG, getClass().getSimpleName() + "-" + hashCode() + "#onPause");

        mResume = false;

        onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void performStop() {
        Logger.d(TAG, getClass().getSimpleName() + "-" + hashCode() + "#onStop");
        onStop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void performDestroy() {
        Logger.d(TAG, getClass().getSimpleName() + "-" + hashCode() + "#onDestroy");

        // Set before the hook, so isDestroyed() is already true inside onDestroy.
        mDestroyed = true;

        onDestroy();
    }

    public Segment() {

    }

    public Segment(View view) {
        mView = view;
    }

    public Segment(Fragment fragment, View view) {
        this(view);

        // The activity is read once here; getParentActivity still prefers the view's own context
        // when that is an Activity.
        mParentActivity = fragment.getActivity();
        mParentFragment = fragment;
    }

    public Segment(Activity activity, View view) {
        this(view);

        mParentActivity = activity;
    }

    public void onCreate() {

    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public View getView() {
        return mView;
    }

    public void setView(View view) {
        mView = view;
    }

    public void hide() {
        if (mView != null && mView.getVisibility() != View.GONE) {
            mView.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (mView != null && mView.getVisibility() != View.VISIBLE) {
            mView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShowing() {
        return mView != null && mView.getVisibility() == View.VISIBLE;
    }

    public boolean hasCreated() {
        return mHasCreated;
    }

    public boolean isResume() {
        return mResume;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    /**
     * Posts through the Activity owning the view; the runnable is dropped without a log when that
     * activity is finishing, and dropped with a log when the view is missing or its context is not
     * an Activity.
     */
    protected void runOnUIThread(Runnable runnable) {
        if (getView() != null && getView().getContext() instanceof Activity) {
            Activity activity = (Activity) getView().getContext();
            if (!activity.isFinishing()) {
                activity.runOnUiThread(runnable);
            }
        } else {
            Logger.d(TAG, getClass().getSimpleName() + "-" + hashCode() + "#run on ui thread failed");
        }
    }

    protected Fragment getParentFragment() {
        return mParentFragment;
    }

    /**
     * Lookup order: the view's context if it is an Activity, then the stored activity, then the
     * fragment's activity; null when none is available.
     */
    protected Activity getParentActivity() {
        if (mView != null && mView.getContext() instanceof Activity) {
            return (Activity) mView.getContext();
        }
        if (mParentActivity != null) {
            return mParentActivity;
        }
        if (mParentFragment != null) {
            return mParentFragment.getActivity();
        }
        return null;
    }

    protected <T extends View> T findViewById(int id) {
        if (mView == null) return null;
        return mView.findViewById(id);
    }

    /**
     * Lookup order: view context, then fragment context, then the parent activity's base context;
     * null if all are missing.
     */
    protected Context getContext() {
        if (mView != null && mView.getContext() != null) {
            return mView.getContext();
        }
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment.getContext() != null) {
            return fragment.getContext();
        }
        Activity activity = getParentActivity();
        if (activity != null) {
            return activity.getBaseContext();
        }

        return null;
    }

    protected Resources getResources() {
        if (mView == null) return null;
        return mView.getResources();
    }

    /**
     * Static, so codes are unique across every Segment in the process; starts at 1 and increments
     * atomically.
     */
    private static final AtomicInteger sRequestCodeGenerator = new AtomicInteger(1);

    protected int generateRequestCode() {
        return sRequestCodeGenerator.getAndIncrement();
    }

    /**
     * Prefers the fragment so the result is delivered to that fragment; returns the generated
     * code, or 0 when neither parent is set and nothing is started.
     */
    protected int startActivityForResult(Intent intent, Bundle options) {
        if (mParentFragment != null) {
            int requestCode = generateRequestCode();
            mParentFragment.startActivityForResult(intent, requestCode, options);
            return requestCode;
        } else if (mParentActivity != null) {
            int requestCode = generateRequestCode();
            mParentActivity.startActivityForResult(intent, requestCode, options);
            return requestCode;
        }
        return 0;
    }

    /**
     * Empty hook for subclasses to handle results for codes returned by startActivityForResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * In this class it is called only from checkToReSkin when the theme changed between resumes;
     * empty by default.
     */
    public void reSkin(SkinTheme theme) {

    }
}
