/*
 * Callbacks that update a footer view through its prepare, loading, failed and no-more stages,
 * plus setting a retry listener.
 */
package com.android.ui.ptrlayout.base;

import android.view.View;

public interface FooterUIHandler {

    void onUIPrepare(View footer, String msg);

    void onUILoading(View footer);

    void onUIFailed(View footer, String msg);

    void onUINoMore(View footer, String msg);

    void setOnRetryClickListener(View.OnClickListener listener);
}
