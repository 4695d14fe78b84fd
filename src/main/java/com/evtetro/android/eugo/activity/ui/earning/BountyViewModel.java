/*
 * Holds the invite screen's data across view recreations: a LiveData for the last invite-list
 * page, the accumulated list of invited users, and a LiveData for the invite-code info.
 * apiGetInviteList requests the page that follows the rows already held, merges the response into
 * mDataList and then publishes the page. apiGetInviteCodeInfo publishes the code info as received.
 * Server-reported errors from either request are shown as toasts.
 */
package com.evtetro.android.eugo.activity.ui.earning;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.eugo.data.model.InviteCodeModel;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BountyViewModel extends ViewModel
{
    private MutableLiveData<CommonExtraEntity<User>> mBaseEntity;
    private List<User> mDataList = new ArrayList<>();
    private MutableLiveData<InviteCodeModel> mInviteCodeModel;

    public BountyViewModel()
    {
        // Each LiveData is created once here and lives as long as the ViewModel, so an observer
        // from a recreated view gets the last value.
        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData<>();
        }

        if (mInviteCodeModel == null) {
            mInviteCodeModel = new MutableLiveData<>();
        }
    }

    public MutableLiveData<InviteCodeModel> getmInviteCodeModel() {
        return mInviteCodeModel;
    }

    /**
     * Replacing the LiveData after a fragment has subscribed leaves that fragment observing the
     * old instance.
     */
    public void setmInviteCodeModel(MutableLiveData<InviteCodeModel> mInviteCodeModel) {
        this.mInviteCodeModel = mInviteCodeModel;
    }

    public MutableLiveData<CommonExtraEntity<User>> getBaseEntity() {
        return mBaseEntity;
    }

    /**
     * 获取数据
     */
    public List<User> getDataList() {
        return mDataList;
    }

    /**
     * 设置数据
     */
    public void setDataList(List<User> dataList) {
        // Appends onto the rows already held rather than replacing them.
        this.mDataList.addAll(dataList);
    }

    private int getPageIndex()
    {
        // Page numbers start at 1 and come from the rows held: 0 rows gives 1, 10 gives 2, 15
        // gives 2, so a short last page is asked for again under its own number.
        return mDataList.size() == 0 ? 1 : 1 + (mDataList.size() / getPageSize());
    }

    /**
     * 获取每页的大小
     */
    public int getPageSize() {
        return 10;
    }

    /**
     * 网络请求
     */
    public void apiGetInviteList()
    {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", getPageIndex());    /* 页码 */
        params.put("pageSize", getPageSize());      /* 每页大小 */
        params.put("type", 1);

        HttpUtil.post(RetrofitService.getInstance().getInviteUserList(params), new HttpUtil.HttpCallBack<CommonExtraEntity<User>>() {
            @Override
            public void onSuccess(CommonExtraEntity<User> data)
            {
                // A page-1 response replaces everything held, so a reload from scratch does not
                // duplicate rows; other pages are appended.
                if (data.pageNum == 1) {
                    BountyViewModel.this.mDataList.clear();
                }

                BountyViewModel.this.mDataList.addAll(data.records);
                // The list is updated before setValue so an observer reading getDataList sees the
                // new rows.
                mBaseEntity.setValue(data);
            }

            @Override
            public void onError(String msg)
            {
                // The ViewModel has no view, so the toast goes through ContextUtil's context.
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onFailure()
            {

            }
        });
    }


    public void apiGetInviteCodeInfo()
    {
        HttpUtil.post(RetrofitService.getInstance().getInviteCodeInfo(), new HttpUtil.HttpCallBack<InviteCodeModel>() {
            @Override
            public void onSuccess(InviteCodeModel data)
            {
                // Published as received, even when null; the fragment's observer ignores null.
                mInviteCodeModel.setValue(data);
            }

            @Override
            public void onError(String msg)
            {
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onFailure()
            {

            }
        });
    }
}
