/*
 * Holds one bus line's detail in LiveData and fetches it by posting a busLineId. The first fetch
 * uses the id given to setLineId; every later fetch uses the loaded line's busLineReverseId, so
 * repeated calls keep switching to the reverse of the line shown. A successful response replaces
 * the held value and notifies observers, and an error shows its text as a toast.
 */
package com.evtetro.android.eugo.activity.ui.bus;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.BusLineModel;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.utils.ContextUtil;

import java.util.HashMap;

public class BusLineDetailViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> mShowError;
    private MutableLiveData<BusLineModel> mBaseEntity;
    /**
     * The id is boxed but unboxed in apiGetLineDetail, so setLineId has to run before the first
     * fetch.
     */
    private Long mLineId;

    public BusLineDetailViewModel() {
        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData<>();
        }
        if (mShowError == null) {
            mShowError = new MutableLiveData<>();
        }

    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public MutableLiveData<BusLineModel> getBaseEntity() {
        return mBaseEntity;
    }

    public Long getLineId() {
        return mLineId;
    }

    /**
     * Storing the id and fetching in one call means the fragment starts loading as soon as it
     * hands over the id.
     */
    public void setLineId(Long item) {
        this.mLineId = item;
        apiGetLineDetail();
    }

    public void apiGetLineDetail() {
        HashMap<String, Object> map = new HashMap<>();
        long itemTmp = mLineId;
        // Once a line is loaded, request its reverse direction instead
        if(mBaseEntity!=null&&mBaseEntity.getValue()!=null){
            itemTmp = mBaseEntity.getValue().busLineReverseId;
        }
        map.put("busLineId", itemTmp);
        HttpUtil.post(RetrofitService.getInstance().busLineDetail(map), new HttpUtil.HttpCallBack<BusLineModel>() {
            @Override
            public void onSuccess(BusLineModel dataArr) {
                // Replacing the value notifies the fragment's observer, which redraws every field,
                // including the stop list.
                mBaseEntity.setValue(dataArr);
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String error) {
                Util.showToast(ContextUtil.getContext(), error);
            }
        });
    }

}
