/*
 * Holds the withdrawal screen's state as LiveData: earnings, the account list, the selected
 * account id and a success flag, plus the chosen payout type. Its api methods publish results at
 * once with setValue, which must be called on the main thread.
 */
package com.evtetro.android.eugo.activity.ui.earning;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.eugo.data.model.AccountModel;
import com.evtetro.android.eugo.data.model.EarningModel;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalViewModel extends ViewModel {
    private MutableLiveData<EarningModel> mData;
    private MutableLiveData<List<AccountModel>> mAccountData;
    private MutableLiveData<Long> mSelAccountId;
    private int type = 1; //Kbz 1 Wave 2
    private MutableLiveData<Boolean> mEarningSuc;

    public WithdrawalViewModel() {
        if (mData == null) {
            mData = new MutableLiveData<>();
        }
        // All four fields start null, so every LiveData is created here; the last two are simply
        // created inside the account-list check.
        if (mAccountData == null) {
            mAccountData = new MutableLiveData<>();
            mSelAccountId = new MutableLiveData<>();
            mEarningSuc = new MutableLiveData<>();
        }
    }

    public MutableLiveData<EarningModel> getmData() {
        return mData;
    }

    public MutableLiveData<List<AccountModel>> getmAccountData() {
        return mAccountData;
    }

    public MutableLiveData<Long> getmSelAccountId() {
        return mSelAccountId;
    }

    public void setmSelAccountId(Long l) {
        mSelAccountId.setValue(l);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MutableLiveData<Boolean> getmEarningSuc() {
        return mEarningSuc;
    }

    public void apiGetEarningData() {
        mData.setValue(new EarningModel());
    }

    public void apiGetAccountData() {
        // Publishes three accounts with ids 1, 2 and 3; none is selected until a tap sets
        // mSelAccountId.
        List<AccountModel> list = new ArrayList<>();
        list.add(new AccountModel(1L));
        list.add(new AccountModel(2L));
        list.add(new AccountModel(3L));
        mAccountData.setValue(list);
    }

    /**
     * Posts true to mEarningSuc, which the fragment's observer turns into a toast and a refresh
     * broadcast.
     */
    public void apiEarning(String amount) {
        mEarningSuc.setValue(true);
    }
}
