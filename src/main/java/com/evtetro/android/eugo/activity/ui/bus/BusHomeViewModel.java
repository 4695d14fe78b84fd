/*
 * Holds the bus search state, which lives longer than the fragment's view: the active mode, one
 * keyword per mode, and the accumulated line and stop lists. It also runs the paged requests. Each
 * request works out its page index from how many items are already loaded. On success it either
 * replaces the list (page 1) or appends to it, then posts the page entity through LiveData for the
 * fragment to react to. The lists are handed out as live references, and the fragment clears them
 * to restart paging.
 */
package com.evtetro.android.eugo.activity.ui.bus;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.BusLineModel;
import com.evtetro.android.eugo.data.model.BusStopModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusHomeViewModel extends BaseViewModel {

    /**
     * Mode keys are compared with equals; lines is the default mode.
     */
    public static final String TYPE_BUS_LINE = "bus_line";
    public static final String TYPE_BUS_STOP = "bus_stop";
    public static final String TYPE_STREET = "bus_street";

    private String mType = TYPE_BUS_LINE;
    private List<BusLineModel> mLineDataList = new ArrayList<>();
    private List<BusStopModel> mStopDataList = new ArrayList<>();
    /**
     * Each mode has its own keyword, so switching modes brings back that mode's last query.
     */
    private String mKeyWordsLine = "";
    private String mKeyWordsStop = "";
    private String mKeyWordsStreet = "";

    /**
     * These carry the last page received, or null after a stop or street search was cleared. The
     * fragment reads records from them only to decide the no-more state.
     */
    private MutableLiveData<CommonExtraEntity<BusLineModel>> mLineBaseEntity;
    private MutableLiveData<CommonExtraEntity<BusStopModel>> mStopBaseEntity;
    private MutableLiveData<Boolean> mShowError;

    public BusHomeViewModel() {
        if (mLineBaseEntity == null) {
            mLineBaseEntity = new MutableLiveData<>();
        }
        if (mStopBaseEntity == null) {
            mStopBaseEntity = new MutableLiveData<>();
        }
        if (mShowError == null) {
            mShowError = new MutableLiveData<>();
        }
    }

    public String getKeyWordsLine() {
        return mKeyWordsLine;
    }

    public String getKeyWordsStop() {
        return mKeyWordsStop;
    }

    public String getKeyWordsStreet() {
        return mKeyWordsStreet;
    }

    public void setKeyWordsLine(String mKeyWords) {
        this.mKeyWordsLine = mKeyWords;
    }

    public void setKeyWordsStreet(String mKeyWords) {
        this.mKeyWordsStreet = mKeyWords;
    }

    public void setKeyWordsStop(String mKeyWords) {
        this.mKeyWordsStop = mKeyWords;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public MutableLiveData<CommonExtraEntity<BusLineModel>> getLineBaseEntity() {
        return mLineBaseEntity;
    }

    public List<BusLineModel> getLineDataList() {
        return mLineDataList;
    }

    public MutableLiveData<CommonExtraEntity<BusStopModel>> getStopBaseEntity() {
        return mStopBaseEntity;
    }

    public List<BusStopModel> getStopDataList() {
        return mStopDataList;
    }

    /**
     * Returns the next page, counting from 1. An empty list gives 1; otherwise the result is 1
     * plus the number of full pages already loaded, found by integer division. For example, with a
     * page size of 20 and 40 items loaded, the result is 3.
     */
    private int getPageIndex() {
        boolean isBusLine = mType.equals(TYPE_BUS_LINE);
        int pageIndex = 0;
        if (isBusLine) {
            pageIndex = 1;
            if (mLineDataList.size() == 0) return pageIndex;
            pageIndex = pageIndex + (mLineDataList.size() / getPageSize());
        } else {
            pageIndex = 1;
            if (mStopDataList.size() == 0) return pageIndex;
            pageIndex = pageIndex + (mStopDataList.size() / getPageSize());
        }
        return pageIndex;
    }

    /**
     * Stop and street searches need a keyword. Without one, nothing is requested: the list is
     * emptied and null is posted so the observer shows the empty view. Only the current mode's
     * keyword is sent, as busStopStreet or busStopName.
     */
    public void apiGetBusStopList() {
        if ((mType.equals(TYPE_STREET) && TextUtils.isEmpty(mKeyWordsStreet)) ||
                mType.equals(TYPE_BUS_STOP) && TextUtils.isEmpty(mKeyWordsStop)) {
            mStopDataList.clear();
            mStopBaseEntity.setValue(null);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", getPageIndex());
        map.put("pageSize", getPageSize());
        if (mType.equals(TYPE_STREET) && !TextUtils.isEmpty(mKeyWordsStreet)) map.put("busStopStreet", mKeyWordsStreet);
        if (mType.equals(TYPE_BUS_STOP) && !TextUtils.isEmpty(mKeyWordsStop)) map.put("busStopName", mKeyWordsStop);
        HttpUtil.post(RetrofitService.getInstance().busStoplist(map), new HttpUtil.HttpCallBack<CommonExtraEntity<BusStopModel>>() {
            @Override
            public void onError(String errorMessage) {
                Util.showToast(ContextUtil.getContext(), errorMessage);
            }

            @Override
            public void onSuccess(CommonExtraEntity<BusStopModel> model) {
                // A response that reports page 1 replaces the list; later pages are appended to
                // it.
                if (model.pageNum == 1) {
                    mStopDataList.clear();
                }
                mStopDataList.addAll(model.records);
                mStopBaseEntity.setValue(model);
            }

            @Override
            public void onFailure() {
                // A failure only sets the error flag and leaves the list unchanged.
                mShowError.setValue(true);
            }
        });
    }

    /**
     * Unlike the stop search, an empty keyword is allowed here. The name filter is simply left
     * out, so all lines are listed.
     */
    public void apiGetBusLineList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", getPageIndex());
        map.put("pageSize", getPageSize());
        if (!TextUtils.isEmpty(mKeyWordsLine)) map.put("busLineName", mKeyWordsLine);

        HttpUtil.post(RetrofitService.getInstance().busLinelist(map), new HttpUtil.HttpCallBack<CommonExtraEntity<BusLineModel>>() {
            @Override
            public void onError(String errorMessage) {
                Util.showToast(ContextUtil.getContext(), errorMessage);
            }

            @Override
            public void onSuccess(CommonExtraEntity<BusLineModel> model) {
                // A response that reports page 1 replaces the list; later pages are appended to
                // it.
                if (model.pageNum == 1) {
                    mLineDataList.clear();
                }
                mLineDataList.addAll(model.records);
                mLineBaseEntity.setValue(model);
            }

            @Override
            public void onFailure() {
                mShowError.setValue(true);
            }
        });
    }

    /**
     * Used both as the request's pageSize and as the divisor in getPageIndex, so the two always
     * agree.
     */
    public int getPageSize() {
        return PAGE_SIZE;
    }
}
