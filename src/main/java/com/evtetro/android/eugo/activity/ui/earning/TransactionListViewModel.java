/*
 * Holds one transaction list's state for a TransactionListFragment: the requested type, the rows
 * loaded so far, a LiveData for the last page and a LiveData error flag. apiGetTransactionList
 * requests the page that follows the rows held, using PAGE_SIZE inherited from BaseViewModel. It
 * merges the response into mDataList and then publishes it. Server errors are logged and shown as
 * a toast, and a failure sets the flag to true.
 */
package com.evtetro.android.eugo.activity.ui.earning;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.EarnTransactionModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionListViewModel extends BaseViewModel
{
    private MutableLiveData<CommonExtraEntity> mBaseEntity;
    private MutableLiveData<Boolean> mShowError;
    private List<EarnTransactionModel> mDataList = new ArrayList<>();
    /**
     * Set by the fragment from its arguments before the first request and sent as the "type"
     * parameter.
     */
    private int mType;

    public TransactionListViewModel()
    {
        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData<>();
        }

        if (mShowError == null) {
            mShowError = new MutableLiveData<>();
        }
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public MutableLiveData<CommonExtraEntity> getBaseEntity() {
        return mBaseEntity;
    }

    /**
     * 获取数据
     */
    public List<EarnTransactionModel> getDataList() {
        return mDataList;
    }

    /**
     * 设置数据
     */
    public void setDataList(List<EarnTransactionModel> dataList) {
        // Appends onto the held rows instead of replacing them.
        this.mDataList.addAll(dataList);
    }

    private int getPageIndex()
    {
        // 0 rows → page 1, 10 → 2, 20 → 3. The page size 10 is also hard-coded in the fragment's
        // end-of-list check, so change both together.
        return mDataList.size() == 0 ? 1 : 1 + (mDataList.size() / PAGE_SIZE);
    }

    public void apiGetTransactionList()
    {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", getPageIndex());    /* 页码 */
        params.put("pageSize", PAGE_SIZE);          /* 每页大小 */
        params.put("type", mType);    /* 查询类型 */

        HttpUtil.post(RetrofitService.getInstance().revenueTradeList(params), new HttpUtil.HttpCallBack<CommonExtraEntity<EarnTransactionModel>>() {
            @Override
            public void onSuccess(CommonExtraEntity<EarnTransactionModel> data) {

                // A page-1 response replaces the held rows, so a refresh or reload does not
                // duplicate them; later pages are appended.
                if (data.pageNum == 1) {
                    TransactionListViewModel.this.mDataList.clear();
                }
                TransactionListViewModel.this.mDataList.addAll(data.records);
                // Published after the list is updated, so the observer sees the merged rows.
                mBaseEntity.setValue(data);
            }

            @Override
            public void onError(String msg)
            {
                Logger.e("apiGetTransactionList", msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onFailure()
            {
                // The flag is set only here, on failure, and only ever to true.
                mShowError.setValue(true);
            }
        });
    }
}
