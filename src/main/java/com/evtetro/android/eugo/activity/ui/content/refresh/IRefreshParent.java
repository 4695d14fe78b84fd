/*
 * Parent told when a child's refresh finishes, with its outcome.
 */
package com.evtetro.android.eugo.activity.ui.content.refresh;

public interface IRefreshParent {

    public void onRefreshCompleted(IRefreshChild child, boolean refreshSuccess);
}
