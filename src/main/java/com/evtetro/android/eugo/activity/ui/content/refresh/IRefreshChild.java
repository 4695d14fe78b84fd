/*
 * Child side of a refresh pairing, linked to its parent.
 */
package com.evtetro.android.eugo.activity.ui.content.refresh;

public interface IRefreshChild {
    void onRefresh();

    void onSetRefreshParent(IRefreshParent refreshParent);
}
