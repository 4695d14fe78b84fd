/*
 * Keeps the earnings summary in a LiveData that outlives the fragment's view. apiGetEarningData
 * posts the revenue-center request and publishes the response with setValue, while error messages
 * are logged and shown as a toast.
 */
package com.evtetro.android.eugo.activity.ui.earning;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.eugo.data.model.EarningModel;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.utils.ContextUtil;

public class EarningCenterViewModel extends ViewModel
{
    private MutableLiveData<EarningModel> mData;

    public EarningCenterViewModel()
    {
        if (mData == null) {
            mData = new MutableLiveData<>();
        }
    }

    public MutableLiveData<EarningModel> getmData() {
        return mData;
    }

    public void apiGetEarningData()
    {
        HttpUtil.post(RetrofitService.getInstance().revenueCenter(), new HttpUtil.HttpCallBack<EarningModel>() {
            @Override
            public void onSuccess(EarningModel data)
            {
                // Published as received, even when null; the fragment's observer skips null.
                mData.setValue(data);
            }

            @Override
            public void onError(String msg)
            {
                // The message is logged with the method name as tag and also shown to the user.
                Logger.e("apiGetEarningData", msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onFailure()
            {

            }
        });
    }
}
