/*
 * Refresh child that can also hand out its Fragment.
 */
package com.evtetro.android.eugo.activity.ui.content.refresh;

import androidx.fragment.app.Fragment;

public interface IRefreshChildFragment extends IRefreshChild {
    Fragment getFragment();
}
