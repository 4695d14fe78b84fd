/*
 * Starts an activity for result through a headless fragment added to the caller's fragment
 * manager, and delivers the outcome to a callback instead of the host's onActivityResult. Each
 * start takes a new request code from a shared counter and stores the callback in a static map
 * under it. When the fragment receives the result, handleActivityResult invokes and removes the
 * matching callback. Activity hosts use their support manager and fragment hosts use their child
 * manager.
 */
package com.evtetro.android.router.helper;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StartActivityForResultHelper {
    private static final String FRAGMENT_TAG = "START_FOR_RESULT_FRAGMENT";

    /**
     * Starts at 1 and grows with every launch across all hosts, so codes issued here do not
     * repeat.
     */
    private static final AtomicInteger requestCodeGenerator = new AtomicInteger(1);
    private static final Map<Integer, IStartActivityResultCallback> callbackMap = new HashMap<>();

    public static class ActivityResultFragment extends Fragment {

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Forwards every result this fragment gets; a code with no stored callback is dropped.
            handleActivityResult(requestCode, resultCode, data);
        }
    }

    private static void startActivityForResult(FragmentManager fm, Intent intent, IStartActivityResultCallback callback) {
        // With no callback, the intent is not launched at all.
        if (callback == null) {
            return;
        }
        ActivityResultFragment fragment = getActivityResultFragment(fm);
        int requestCode = requestCodeGenerator.getAndIncrement();
        // The callback is stored before launching so that it is in place when the result arrives.
        callbackMap.put(requestCode, callback);
        fragment.startActivityForResult(intent, requestCode);
    }

    private static void startActivityForResult(FragmentManager fm, Intent intent, Bundle bundle, IStartActivityResultCallback callback) {
        if (callback == null) {
            return;
        }
        ActivityResultFragment fragment = getActivityResultFragment(fm);
        int requestCode = requestCodeGenerator.getAndIncrement();
        callbackMap.put(requestCode, callback);
        fragment.startActivityForResult(intent, requestCode, bundle);
    }

    /**
     * Reuses the tagged fragment so one helper fragment serves each manager, re-attaching it if
     * detached. executePendingTransactions makes the add or attach take effect at once, because a
     * fragment must be attached before it can start an activity.
     */
    private static ActivityResultFragment getActivityResultFragment(FragmentManager fm) {
        ActivityResultFragment fragment = (ActivityResultFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ActivityResultFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        } else if (fragment.isDetached()) {
            fm.beginTransaction().attach(fragment).commitAllowingStateLoss();
        }
        fm.executePendingTransactions();
        return fragment;
    }

    public static void startActivityForResult(FragmentActivity from, Intent intent, IStartActivityResultCallback callback) {
        startActivityForResult(from.getSupportFragmentManager(), intent, callback);
    }

    public static void startActivityForResult(FragmentActivity from, Intent intent, Bundle bundle, IStartActivityResultCallback callback) {
        startActivityForResult(from.getSupportFragmentManager(), intent, bundle, callback);
    }

    public static void startActivityForResult(Fragment from, Intent intent, IStartActivityResultCallback callback) {
        startActivityForResult(from.getChildFragmentManager(), intent, callback);
    }

    public static void startActivityForResult(Fragment from, Intent intent, Bundle bundle, IStartActivityResultCallback callback) {
        startActivityForResult(from.getChildFragmentManager(), intent, bundle, callback);
    }

    static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        IStartActivityResultCallback callback = callbackMap.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
            // Removed after the call, so each callback runs at most once.
            callbackMap.remove(requestCode);
        }
    }
}
