/*
 * A fragment implements this to get visibility-based resume and pause callbacks from its helper.
 */
package com.evtetro.android.fragment.lifecycle;

import androidx.lifecycle.Lifecycle;

/**
 * description Fragment 自定义生命周期的宿主
 */
public interface CustomLifecycleOwner {

    void onCustomResumed();

    Lifecycle getCustomLifecycle();

    void onCustomPaused();

    CustomLifecycleHelper getCustomLifecycleHelper();
}
