/*
 * Holds the collection screen's shared state: the tab labels, the type sent for each tab, the
 * selected tab and the edit-mode flag. The two arrays are read by index, so the label at position
 * i goes with the type at position i. Both LiveData hold no value until the host sets them.
 */
package com.evtetro.android.eugo.activity.ui.collect;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.eugo.R;

public class CollectViewModel extends ViewModel {

    private MutableLiveData<Integer> mTabSel;
    private int[] mTabs = {R.string.collect_tab_like, R.string.collect_tab_collect};
    /**
     * The first tab loads type 1 and the second loads type 2.
     */
    private int[] mType = {1, 2};
    private MutableLiveData<Boolean> mIsEdit;

    public CollectViewModel() {
        if (mTabSel == null) {
            mTabSel = new MutableLiveData<>();
        }

        if (mIsEdit == null) {
            mIsEdit = new MutableLiveData<>();
        }
    }

    public MutableLiveData<Integer> getTabSel() {
        return mTabSel;
    }

    public void setmTabSel(int tabSel) {
        this.mTabSel.setValue(tabSel);
    }

    public int[] getmTabs() {
        return mTabs;
    }

    public void  setmTabs(int[] tabs) {
        this.mTabs =  tabs;
    }

    public int[] getmType() {
        return mType;
    }

    public void setmType(int[] type) {
        this.mType = type;
    }

    public MutableLiveData<Boolean> getmIsEdit() {
        return mIsEdit;
    }

    public void setmIsEdit(Boolean isEdit) {
        this.mIsEdit.setValue(isEdit);
    }
}
