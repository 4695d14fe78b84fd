/*
 * Holds the state of the forgot-password screen across view recreation: whether email or phone
 * mode is active, the international country-code list loaded from the server once for each
 * ViewModel, and the index of the chosen code. getSubject turns the chosen entry into the digits
 * that go before a phone number.
 */
package com.evtetro.android.eugo.activity.ui.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.eugo.data.model.InternationalCode;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.util.EvtetroConfiguration;

import java.util.List;

/**
 * The fragment observes both LiveData fields. The plain index is read only when a request is built
 * or the picker opens.
 */
public class ForgetPswViewModel extends ViewModel {

    private MutableLiveData<Boolean> mIsEmail;
    /**
     * Points into mCountryCode. It is reset to 0 whenever a new list is observed.
     */
    private int mCountryIndex = 0;
    private MutableLiveData<List<InternationalCode>> mCountryCode;

    //true:email; false:phone
    public MutableLiveData<Boolean> getmIsEmail() {
        return mIsEmail;
    }

    public MutableLiveData<List<InternationalCode>> getmCountryCode() {
        return mCountryCode;
    }

    public int getCountryIndex() {
        return mCountryIndex;
    }

    public void setCountryIndex(int index) {
        mCountryIndex = index;
    }

    public String getSubject() {
        // Strips every '+' from the formatted code. If no list has loaded or the index is out of
        // range, it returns the fixed fallback string.
        if (mCountryCode != null && !Util.isEmptyList(mCountryCode.getValue()) && mCountryIndex < mCountryCode.getValue().size()) {
            return Util.getSubject(mCountryCode.getValue().get(mCountryIndex).code).replace("+", "");
        } else {
            return "95";
        }
    }

    public ForgetPswViewModel() {
        // A new instance always has both fields null, so both branches run every time the
        // constructor does.
        if (mIsEmail == null) {
            mIsEmail = new MutableLiveData<>();
            mIsEmail.setValue(true);
        }

        if (mCountryCode == null) {
            mCountryCode = new MutableLiveData<>();
            // The request starts as soon as the ViewModel is created. Errors and failures are
            // ignored, so the list can stay null for its whole life.
            apiGetCountryCode();
        }
    }

    private void apiGetCountryCode() {
        HttpUtil.postV2(RetrofitService.getInstance().getInternationCodeList(EvtetroConfiguration.getCurrentHttpLanguage()), new HttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Only a List payload is published. The cast is unchecked and assumes the elements
                // are InternationalCode.
                if (data != null && data instanceof List) {
                    List<InternationalCode> list = (List<InternationalCode>) data;
                    if (list != null) {
                        mCountryCode.setValue(list);
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
            @Override
            public void onFailure() {
            }
        });
    }

}
