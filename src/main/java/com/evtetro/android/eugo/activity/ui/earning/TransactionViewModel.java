/*
 * Keeps the transaction screen's selected tab as observable state, together with two arrays read
 * by the same index: one holds tab title string resources and the other the type value for each
 * tab.
 */
package com.evtetro.android.eugo.activity.ui.earning;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.eugo.R;

public class TransactionViewModel extends ViewModel {
    private MutableLiveData<Integer> mTabSel;
    /**
     * Position i in mTabs pairs with position i in mType, so All maps to -1, income to 0 and
     * withdraw to 1.
     */
    private int[] mTabs = new int[]{R.string.tran_tab_all, R.string.tran_tab_income, R.string.tran_tab_withdraw};
    private int[] mType = new int[]{-1, 0, 1};

    public TransactionViewModel() {
        if (mTabSel == null) {
            mTabSel = new MutableLiveData<>();
        }
    }

    public MutableLiveData<Integer> getTabSel() {
        return mTabSel;
    }

    public void setmTabSel(int index) {
        mTabSel.setValue(index);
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
