/*
 * Holds the password settings as LiveData. apiGetPswInfo posts a request, and a successful
 * response is written into mPswInfo for observers such as the account security screen. Error and
 * failure responses leave the current value unchanged.
 */
package com.evtetro.android.eugo.activity.ui.setting;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;

public class AccountSecurityViewModel extends BaseViewModel {

    private MutableLiveData<SettingModel> mPswInfo;

    public AccountSecurityViewModel() {
        if (mPswInfo == null) {
            mPswInfo = new MutableLiveData<>();
        }
    }

    public MutableLiveData<SettingModel> getmPswInfo() {
        return mPswInfo;
    }

    /**
     * Replacing the LiveData does not move observers: anything already observing the old instance
     * keeps watching it and misses later values.
     */
    public void setmPswInfo(MutableLiveData<SettingModel> mPswInfo) {
        this.mPswInfo = mPswInfo;
    }

    /**
     * 获取密码设置信息
     */
    public void apiGetPswInfo() {
        HttpUtil.post(RetrofitService.getInstance().settingPsdInfo(), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onSuccess(SettingModel data) {
                // setValue must be called on the main thread, so this path depends on the thread
                // HttpUtil delivers callbacks on.
                mPswInfo.setValue(data);
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

}
