/*
 * Holds the browsing screen's tab setup and the currently selected tab. mTabs gives each tab's
 * title string resource, and mType gives the matching request type code at the same index: article
 * 0, video 1. mTabSel exposes the selection as LiveData.
 */
package com.evtetro.android.eugo.activity.ui.browsing;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.eugo.R;

public class BrowsingViewModel extends ViewModel {

    private int[] mTabs = new int[]{R.string.me_tab_article, R.string.me_tab_video};
    //类型：文章 传0 视频传1
    private int[] mType = new int[]{0, 1};
    private MutableLiveData<Integer> mTabSel;

    public BrowsingViewModel() {
        if (mTabSel == null) {
            mTabSel = new MutableLiveData<>();
        }
    }

    public MutableLiveData<Integer> getTabSel() {
        return mTabSel;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setmTabSel(int tab) {
        mTabSel.setValue(tab);
    }

    public int[] getmTabs() {
        return mTabs;
    }

    public void setmTabs(int[] mTabs) {
        this.mTabs = mTabs;
    }

    public int[] getmType() {
        return mType;
    }

    public void setmType(int[] mType) {
        this.mType = mType;
    }
}
