/*
 * Holds the user's article list across view recreation and loads it page by page from the server,
 * publishing each page's entity through mBaseEntity and errors through mShowError. The list grows
 * only by appending, and it is cleared first on a first-page response or a successful delete.
 */
package com.evtetro.android.eugo.activity.ui.me;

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

public class HomepageArticleViewModel extends BaseViewModel {
    /**
     * One list instance for the model's whole life; the fragment and adapter keep referring to it,
     * so it is cleared and refilled in place rather than replaced.
     */
    private List<NewsColumnEntity> mDataList = new ArrayList<>();

    private MutableLiveData<CommonExtraEntity> mBaseEntity;
    private MutableLiveData<Boolean> mShowError;

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public HomepageArticleViewModel() {
        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData<>();
        }
        if (mShowError == null) {
            mShowError = new MutableLiveData<>();
        }
    }

    public MutableLiveData<CommonExtraEntity> getBaseEntity() {
        return mBaseEntity;
    }

    public List<NewsColumnEntity> getDataList() {
        return mDataList;
    }

    public void setDataList(List<NewsColumnEntity> dataList) {
        mDataList.addAll(dataList);
    }

    /**
     * An empty list means page 1; otherwise the count of full pages held plus one. With two full
     * pages loaded, size is 2 * PAGE_SIZE and the next request asks for page 3.
     */
    private int getPageIndex() {
        return mDataList.size() == 0 ? 1 : (1 + (mDataList.size()) / PAGE_SIZE);
    }

    public void apiGetArticleList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", getPageIndex());
        map.put("pageSize", PAGE_SIZE);
        HttpUtil.post(RetrofitService.getInstance().myArticleList(map), new HttpUtil.HttpCallBack<CommonExtraEntity<NewsColumnEntity>>() {
            @Override
            public void onSuccess(CommonExtraEntity<NewsColumnEntity> newsColumnCommonExtraEntity) {
                // A first page replaces whatever was held, so a refresh does not duplicate items.
                if (newsColumnCommonExtraEntity.pageNum == 1) {
                    mDataList.clear();
                }
                mDataList.addAll(newsColumnCommonExtraEntity.records);
                mBaseEntity.setValue(newsColumnCommonExtraEntity);
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String msg) {
                Logger.e("HomepageArticleViewModel", "apiGetArticleList:" + msg);
                // onFailure posts nothing, so only onError reaches the fragment's error observer.
                mShowError.setValue(true);
            }
        });
    }

    public void apiDelArticle(long id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtil.post(RetrofitService.getInstance().myArticleDel(map), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                Util.showToast(ContextUtil.getContext(), R.string.common_success);
                // Clearing the list makes the reload start at page one.
                mDataList.clear();
                apiGetArticleList();
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String msg) {
                Logger.e("HomepageArticleViewModel", "apiDelArticle:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }
        });
    }
}
