package com.evtetro.android.eugo.activity.ui.content.fragment;

import android.os.Handler;
import android.os.Looper;

import com.evtetro.android.fragment.NewBaseFragment;

/**
 * Base for the content tab pages: a NewBaseFragment with a main-thread handler for posting UI work.
 * Posts still pending when the fragment is destroyed are dropped.
 */
public class ContentBaseFragment extends NewBaseFragment {

    protected final Handler uiThreadHandler = new Handler(Looper.getMainLooper());

    public ContentBaseFragment() {
        super();
    }

    @Override
    public void onDestroy() {
        uiThreadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
