/*
 * Runs a paged user search for the keyword stored in CacheUtil, and follows or unfollows users.
 * apiGetPostList works out the page from how many authors mDataList already holds. It merges each
 * response into that list, then posts the raw response through mBaseEntity, so observers read the
 * merged authors from getDataList. On error it shows a toast and posts true to mShowError.
 * apiFollowAction passes the server's follow status back to the caller through an OnEvent.
 */
package com.evtetro.android.eugo.activity.ui.search;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.AuthorModel;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchUserListViewModel extends BaseViewModel {

    private static final String TAG = SearchUserListViewModel.class.getSimpleName();

    private MutableLiveData<CommonExtraEntity> mBaseEntity; // 区分大的接口请求
    private MutableLiveData<Boolean> mShowError; //展示错误

    private String mKeyWords = "";
    /**
     * Every author loaded so far for the current keyword; its size decides which page is requested
     * next.
     */
    private List<AuthorModel> mDataList;

    public SearchUserListViewModel() {
        mDataList = new ArrayList<>();
        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData();
        }

        if (mShowError == null) {
            mShowError = new MutableLiveData();
        }
    }

    public String getmKeyWords() {
        return mKeyWords;
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public MutableLiveData<CommonExtraEntity> getBaseEntity() {
        return mBaseEntity;
    }

    public List<AuthorModel> getDataList() {
        return mDataList;
    }

    /**
     * Appends to the held list rather than replacing it, so passing the same list twice duplicates
     * its entries.
     */
    public void setDataList(List<AuthorModel> list) {
        this.mDataList.addAll(list);
    }

    /**
     * Counts whole pages already held and asks for the one after: with PAGE_SIZE 10 and 25 authors
     * held, 1 + 25 / 10 gives page 3, while an empty list gives page 1.
     */
    private int getPageIndex() {
        if (mDataList.size() != 0) {
            return 1 + mDataList.size() / PAGE_SIZE;
        }
        return 1;
    }

    public void apiGetPostList() {
        // Without a cached keyword no request is sent and observers receive nothing.
        if (TextUtils.isEmpty(CacheUtil.getKeyWord())) return;
        mKeyWords = CacheUtil.getKeyWord();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", getPageIndex());
        params.put("pageSize", PAGE_SIZE);
        params.put("keywords", mKeyWords);
        HttpUtil.post(RetrofitService.getInstance().searchUserList(params), new HttpUtil.HttpCallBack<CommonExtraEntity<AuthorModel>>() {
            @Override
            public void onSuccess(CommonExtraEntity<AuthorModel> response) {
                // A first-page response replaces the earlier results, so a new search does not
                // append to authors from a previous keyword.
                if (response.pageNum == 1) {
                    mDataList.clear();
                }
                mDataList.addAll(response.records);
                // The list is merged before the value is posted, so observers reading getDataList
                // already see the new records.
                mBaseEntity.setValue(response);
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onError(String errMessage) {
                Util.showToast(ContextUtil.getContext(), errMessage);
                mShowError.setValue(true);
            }
        });
    }

    // 关注、取消关注
    public void apiFollowAction(long userId, OnEvent mEvent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", userId);
        // The returned status is passed as the event action, with a null view and an empty string;
        // a null listener is skipped.
        HttpUtil.post(RetrofitService.getInstance().followFocus(params), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onSuccess(SettingModel response) {
                if (mEvent != null) {
                    mEvent.callback(null, response.status, "");
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String errMessage) {
                Logger.e(TAG, "apiFollowAction:" + errMessage);
                Util.showToast(ContextUtil.getContext(), errMessage);
            }
        });
    }

}
