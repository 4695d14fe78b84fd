/*
 * Holds the fan-list state for FansFragment and fetches it page by page. Both list requests
 * compute the next pageIndex from how many items mDataList already holds. A reply for page 1
 * clears the list first; each reply's records are then appended and the reply is published on
 * mBaseEntity so the observer can judge whether more pages exist. apiFollowAction sends a follow
 * toggle for one listed user and reports that user's current index. Keeping the state here lets it
 * survive view recreation.
 */
package com.evtetro.android.eugo.activity.ui.me;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.AuthorModel;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FansViewModel extends BaseViewModel {
    private static final String TAG = FansViewModel.class.getSimpleName();
    /**
     * The list is public and also returned by getDataList, so the fragment clears it directly on
     * refresh. Its size alone drives the page calculation.
     */
    public List<AuthorModel> mDataList = new ArrayList<>();
    private MutableLiveData<Boolean> mShowError;
    private MutableLiveData<CommonExtraEntity> mBaseEntity;

    public FansViewModel() {
        // Both LiveData objects are created once per view model instance and shared by every
        // observer of it.
        if (mShowError == null) {
            mShowError = new MutableLiveData<>();
        }
        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData<>();
        }
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public MutableLiveData<CommonExtraEntity> getBaseEntity() {
        return mBaseEntity;
    }

    /**
     * Appends to the existing list rather than replacing it.
     */
    public void setDataList(List<AuthorModel> list) {
        this.mDataList.addAll(list);
    }

    public List<AuthorModel> getDataList() {
        return mDataList;
    }

    /**
     * 计算分页
     */
    private int getPageIndex() {
        // Derives the next page from the loaded count with page size 10: 0 items gives 1, 10 gives
        // 2, 25 gives 3. PAGE_SIZE must match the fragment's under-10 last-page check.
        if (mDataList.size() == 0) {
            return 1;
        } else {
            return mDataList.size() / PAGE_SIZE + 1;
        }
    }

    public void apiGetFansList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", getPageIndex());
        params.put("pageSize", PAGE_SIZE);
        HttpUtil.post(RetrofitService.getInstance().myFansMemberList(params), new HttpUtil.HttpCallBack<CommonExtraEntity<AuthorModel>>() {
            @Override
            public void onSuccess(CommonExtraEntity<AuthorModel> data) {
                // A page 1 reply replaces the list and later pages append. For example, a pageNum
                // 3 reply with 10 records grows 20 items to 30.
                if (data.pageNum == 1) {
                    mDataList.clear();
                }
                mDataList.addAll(data.records);
                // Published after the list is updated, so the observer reads the new contents.
                mBaseEntity.setValue(data);
            }

            @Override
            public void onError(String msg) {
                // Errors show a toast and the failed state; mBaseEntity is not updated.
                Util.showToast(ContextUtil.getContext(), msg);
                mShowError.setValue(true);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Uses the same paging, mDataList and mBaseEntity as apiGetFansList, but calls the inbox fans
     * endpoint, and its onError only shows a toast.
     */
    public void apiGetInboxFansList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", getPageIndex());
        params.put("pageSize", PAGE_SIZE);
        HttpUtil.post(RetrofitService.getInstance().inboxFansList(params), new HttpUtil.HttpCallBack<CommonExtraEntity<AuthorModel>>() {
            @Override
            public void onSuccess(CommonExtraEntity<AuthorModel> data) {
                if (data.pageNum == 1) {
                    mDataList.clear();
                }
                mDataList.addAll(data.records);
                mBaseEntity.setValue(data);
            }

            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void apiFollowAction(int pos, OnEvent onEvent) {
        HashMap<String, Object> params = new HashMap<>();
        // pos must index mDataList when this is called; the reply's status is written back to the
        // same user, wherever it sits in the list by then.
        AuthorModel model = mDataList.get(pos);
        params.put("id", model.userId);
        HttpUtil.post(RetrofitService.getInstance().followFocus(params), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onSuccess(SettingModel data) {
                // The returned status is written to the captured model object. The object's
                // current index is then looked up, and a result of -1 means the user is no longer
                // listed, so no callback fires.
                model.followStatus = data.status;
                int index = mDataList.indexOf(model);
                if (onEvent != null && index >= 0) {
                    // The row index is delivered in the callback's type argument, with 0 as param.
                    onEvent.callback(null, index, 0);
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
