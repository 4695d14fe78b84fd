/*
 * Keeps the accumulated article records and requests them from the server page by page, publishing
 * each response through a LiveData that the list fragment observes. The page to request is derived
 * from how many records are already held, so repeated calls move forward through the pages and an
 * emptied list starts again at page one. Deleting all records empties the list and reloads right
 * away.
 */
package com.evtetro.android.eugo.activity.ui.browsing;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrowsingArticleListViewModel extends BaseViewModel {
    private static final String TAG = "BrowsingArticleListViewModel";
    private List<NewsColumnEntity> mDataList = new ArrayList<>();

    private MutableLiveData<CommonExtraEntity<NewsColumnEntity>> mBaseEntity;
    private MutableLiveData<Boolean> mShowError;

    public BrowsingArticleListViewModel() {
        if (null == mBaseEntity) {
            mBaseEntity = new MutableLiveData<CommonExtraEntity<NewsColumnEntity>>();
        }
        if (null == mShowError) {
            mShowError = new MutableLiveData<Boolean>();
        }
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public MutableLiveData<CommonExtraEntity<NewsColumnEntity>> getBaseEntity() {
        return mBaseEntity;
    }

    public List<NewsColumnEntity> getDataList() {
        return mDataList;
    }

    /**
     * Appends to the held list rather than replacing it.
     */
    public void setDataList(List<NewsColumnEntity> list) {
        mDataList.addAll(list);
    }

    private int getPageIndex() {
        // Page is size / pageSize + 1. For example, 0 records gives 1, 10 gives 2, and 15 gives 2
        // again, so a short page is requested again rather than skipped.
        return mDataList.size() == 0 ? 1 : mDataList.size() / getPageSize() + 1;
    }

    public void apiGetRecordList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("pageIndex", getPageIndex());
        param.put("pageSize", getPageSize());
        param.put("type", 0);

        HttpUtil.post(RetrofitService.getInstance().myRecordList(param), new HttpUtil.HttpCallBack<CommonExtraEntity<NewsColumnEntity>>() {
            @Override
            public void onError(String errorInfo) {
                Logger.e(TAG, "apiGetRecordList" + errorInfo);
                Util.showToast(ContextUtil.getContext(), errorInfo);
            }

            @Override
            public void onSuccess(CommonExtraEntity<NewsColumnEntity> model) {
                // A first-page response replaces the list so that a refresh does not duplicate
                // records; later pages are appended.
                if (model.pageNum == 1) {
                    mDataList.clear();
                }
                mDataList.addAll(model.records);
                // Posted after the list is updated, so observers reading getDataList see the new
                // records.
                mBaseEntity.setValue(model);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void apiDeleteAll() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", 0);

        HttpUtil.post(RetrofitService.getInstance().myClearRecord(param), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onError(String errorInfo) {
                Logger.e(TAG, "apiDeleteAll" + errorInfo);
                Util.showToast(ContextUtil.getContext(), errorInfo);
            }

            @Override
            public void onSuccess(String result) {
                Util.showToast(ContextUtil.getContext(), R.string.common_success);
                // Emptying the list first makes the following request ask for page 1.
                mDataList.clear();
                apiGetRecordList();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public int getPageSize() {
        return BaseViewModel.PAGE_SIZE;
    }
}
