/*
 * Context wrappers that turn a route method's startActivity calls into startActivityForResult on
 * the calling FragmentActivity or Fragment. BaseContextWrapper keeps the request code and an
 * optional result callback, and clears FLAG_ACTIVITY_NEW_TASK. Each subclass then either goes
 * through StartActivityForResultHelper when a callback is set, ignoring the request code, or calls
 * startActivityForResult directly with it. LHRouter creates one wrapper per startForResult call
 * and sets the callback before starting.
 */
package com.evtetro.android.router;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtetro.android.router.helper.IStartActivityResultCallback;
import com.evtetro.android.router.helper.StartActivityForResultHelper;

class RouterContextWrapper {

    private abstract static class BaseContextWrapper extends ContextWrapper {

        private final int mRequestCode;
        /**
         * The onStartActivityForResult implementations read this when startActivity runs, so it
         * must be set before the route method launches an activity.
         */
        protected IStartActivityResultCallback mStartActivityResultCallback;

        public BaseContextWrapper(Context base, int requestCode) {
            super(base);
            mRequestCode = requestCode;
        }

        @Override
        public void startActivity(Intent intent) {
            normalizeIntent(intent);
            // Both startActivity overloads end here, so every launch through this Context becomes
            // a for-result launch on the wrapped activity or fragment.
            onStartActivityForResult(intent, mRequestCode);
        }

        @Override
        public void startActivity(Intent intent, Bundle options) {
            normalizeIntent(intent);
            onStartActivityForResult(intent, mRequestCode, options);
        }

        /**
         * 去掉FLAG_ACTIVITY_NEW_TASK标志位，使跳转以startActivityForResult的方式执行
         *
         * @see android.app.Activity#startActivityForResult(Intent, int, Bundle)
         */
        private static void normalizeIntent(Intent intent) {
            if (intent != null) {
                // Only the NEW_TASK bit is cleared; all other flags on the intent stay as they
                // were.
                intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }

        protected abstract void onStartActivityForResult(Intent intent, int requestCode);

        protected abstract void onStartActivityForResult(Intent intent, int requestCode, Bundle options);

        public void setStartActivityResultCallback(IStartActivityResultCallback callback) {
            mStartActivityResultCallback = callback;
        }
    }

    public static class ActivityWrapper extends BaseContextWrapper {

        private final FragmentActivity mActivity;

        public ActivityWrapper(FragmentActivity base, int requestCode) {
            super(base, requestCode);
            mActivity = base;
        }

        @Override
        protected void onStartActivityForResult(Intent intent, int requestCode) {
            if (mStartActivityResultCallback != null) {
                // With a callback, the helper delivers the result and requestCode is not used.
                // Without one, the result arrives in the activity's onActivityResult under
                // requestCode.
                StartActivityForResultHelper.startActivityForResult(mActivity, intent, mStartActivityResultCallback);
            } else {
                mActivity.startActivityForResult(intent, requestCode);
            }
        }

        @Override
        protected void onStartActivityForResult(Intent intent, int requestCode, Bundle options) {
            if (mStartActivityResultCallback != null) {
                StartActivityForResultHelper.startActivityForResult(mActivity, intent, mStartActivityResultCallback);
            } else {
                mActivity.startActivityForResult(intent, requestCode, options);
            }
        }
    }

    public static class FragmentWrapper extends BaseContextWrapper {

        private final Fragment mFragment;

        public FragmentWrapper(Fragment base, int requestCode) {
            // Wraps the fragment's current Context, which is null for a detached fragment, so
            // build this wrapper while the fragment is attached.
            super(base.getContext(), requestCode);
            mFragment = base;
        }

        @Override
        protected void onStartActivityForResult(Intent intent, int requestCode) {
            if (mStartActivityResultCallback != null) {
                StartActivityForResultHelper.startActivityForResult(mFragment, intent, mStartActivityResultCallback);
            } else {
                mFragment.startActivityForResult(intent, requestCode);
            }
        }

        @Override
        protected void onStartActivityForResult(Intent intent, int requestCode, Bundle options) {
            if (mStartActivityResultCallback != null) {
                StartActivityForResultHelper.startActivityForResult(mFragment, intent, options, mStartActivityResultCallback);
            } else {
                mFragment.startActivityForResult(intent, requestCode, options);
            }
        }
    }
}
