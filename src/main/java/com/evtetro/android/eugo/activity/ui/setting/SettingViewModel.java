/*
 * Holds observable LiveData for a User and an error flag, plus a Store kept in a plain field that
 * is not observed. Nothing in this class changes the LiveData values.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.Store;
import com.evtetro.android.eugo.data.model.User;

public class SettingViewModel extends BaseViewModel {

    private final String TAG = "SettingViewModel";

    private MutableLiveData<User> mBaseEntity;
    private MutableLiveData<Boolean> mShowError;

    private Store mData;

    /**
     * Creates both LiveData objects once per instance, so their getters never return null.
     */
    public SettingViewModel() {
        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData<User>();
        }
        if (mShowError == null) {
            mShowError = new MutableLiveData<Boolean>();
        }
    }

    public MutableLiveData<User> getBaseEntity() {
        return mBaseEntity;
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public Store getData() {
        return mData;
    }

    public void setData(Store data) {
        this.mData = data;
    }

}
