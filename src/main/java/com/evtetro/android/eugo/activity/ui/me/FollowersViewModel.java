/*
 * Fetches the followed-users list page by page for FollowersFragment and keeps the accumulated
 * results. apiGetFollowerList derives pageIndex from the number of loaded items. A page 1 reply
 * replaces the list and later pages append, and the reply is then published on mBaseEntity. Both
 * error and failure publish true on mShowError.
 */
package com.evtetro.android.eugo.activity.ui.me;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.AuthorModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FollowersViewModel extends BaseViewModel {
    private static final String TAG = FollowersViewModel.class.getSimpleName();
    /**
     * Shared with the fragment, which clears it directly on refresh.
     */
    public List<AuthorModel> mDataList = new ArrayList<>();
    private MutableLiveData<Boolean> mShowError;
    private MutableLiveData<CommonExtraEntity> mBaseEntity;
    /**
     * Used only for the page index.
     */
    private int pageSize = PAGE_SIZE;

    public FollowersViewModel() {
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
        if (mDataList.size() == 0) {
            return 1;
        } else {
            // Integer division gives the next page; for example, 23 loaded with a page size of 10
            // gives page 3.
            return mDataList.size() / pageSize + 1;
        }
    }

    public void apiGetFollowerList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", getPageIndex());
        params.put("pageSize", PAGE_SIZE);
        HttpUtil.post(RetrofitService.getInstance().myFocusMemberList(params), new HttpUtil.HttpCallBack<CommonExtraEntity<AuthorModel>>() {
            @Override
            public void onSuccess(CommonExtraEntity<AuthorModel> data) {
                // A page 1 reply drops what was held before, so a refresh does not duplicate rows.
                if (data.pageNum == 1) {
                    mDataList.clear();
                }
                mDataList.addAll(data.records);
                // Published after the list is updated, so the observer sees the new contents.
                mBaseEntity.setValue(data);
            }

            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(), msg);
                mShowError.setValue(true);
            }

            @Override
            public void onFailure() {
                // A failure sets the error state too, but without a toast.
                mShowError.setValue(true);
            }
        });
    }


}
