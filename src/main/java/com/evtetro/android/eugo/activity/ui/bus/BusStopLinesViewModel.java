/*
 * Pages through the bus lines at one stop. mDataList collects the rows from every page received,
 * and the next page index is worked out from its size. Each success appends that page's records,
 * clearing the list first when the server reports page 1, and then publishes the raw page through
 * mBaseEntity so the fragment can judge whether the list has ended. A failure sets mShowError to
 * true, and an error shows its text as a toast.
 */
package com.evtetro.android.eugo.activity.ui.bus;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.BusLineModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusStopLinesViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> mShowError;
    private MutableLiveData<CommonExtraEntity<BusLineModel>> mBaseEntity;
    private String mBusStopName;
    private List<BusLineModel> mDataList;
    private long mBusStopId;

    public BusStopLinesViewModel() {
        mDataList = new ArrayList<>();
        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData<>();
        }
        if (mShowError == null) {
            mShowError = new MutableLiveData<>();
        }

    }

    public String getmBusStopName() {
        return mBusStopName;
    }

    /**
     * The stop id is stored before the request because apiGetBusLineList reads it for busStopId.
     */
    public void setmBusStopName(String busStopName, long busStopId) {
        this.mBusStopId = busStopId;
        this.mBusStopName = busStopName;

        apiGetBusLineList();
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public MutableLiveData<CommonExtraEntity<BusLineModel>> getBaseEntity() {
        return mBaseEntity;
    }

    public List<BusLineModel> getDataList() {
        return mDataList;
    }

    public void setDataList(List<BusLineModel> dataList) {
        // This appends to the held rows rather than replacing them.
        mDataList.addAll(dataList);
    }

    private int getPageIndex() {
        // The next page comes from the row count divided by the page size, rounded up: 0 rows gives
        // page 1, and 20 rows gives 20 / 10 + 1 = 3.
        int pageIndex = 1;
        if (mDataList.size() != 0) {
            pageIndex = ((mDataList.size() + getPageSize() - 1) / getPageSize()) + 1;
        }
        return pageIndex;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public void apiGetBusLineList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", getPageIndex());
        map.put("pageSize", getPageSize());
        map.put("busStopId", mBusStopId);
        HttpUtil.post(RetrofitService.getInstance().busLinelist(map), new HttpUtil.HttpCallBack<CommonExtraEntity<BusLineModel>>() {
            @Override
            public void onSuccess(CommonExtraEntity<BusLineModel> dataArr) {
                // Clearing on page 1 keeps a refresh, or a repeated first load, from showing the
                // same rows twice.
                if (dataArr.pageNum == 1) {
                    mDataList.clear();
                }
                mDataList.addAll(dataArr.records);
                // The rows are appended before the value is set, so the observer already sees the
                // updated list when it runs.
                mBaseEntity.setValue(dataArr);
            }

            @Override
            public void onFailure() {
                mShowError.setValue(true);
            }

            @Override
            public void onError(String error) {
                Util.showToast(ContextUtil.getContext(), error);
            }
        });
    }

}
