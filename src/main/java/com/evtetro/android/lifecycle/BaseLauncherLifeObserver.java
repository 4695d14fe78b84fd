/*
 * Registers itself on the given Lifecycle when built and unregisters on ON_DESTROY, so subclasses
 * can add annotated event handlers that live only as long as that lifecycle.
 */
package com.evtetro.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtetro.android.ext.log.Logger;

public class BaseLauncherLifeObserver implements LifecycleObserver {
    private static final String TAG = BaseLauncherLifeObserver.class.getSimpleName();
    protected Lifecycle mLifeCycle;

    /**
     * Registration happens inside the constructor, so a subclass's handlers can be called before
     * the subclass constructor finishes.
     */
    public BaseLauncherLifeObserver(Lifecycle lifecycle) {
        mLifeCycle = lifecycle;
        lifecycle.addObserver(this);
        Logger.i(TAG, "add observer " + getClass().getSimpleName());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mLifeCycle.removeObserver(this);
        Logger.i(TAG, "remove observer " + getClass().getSimpleName());
    }
}
