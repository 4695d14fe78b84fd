/*
 * Fetches the inbox like list page by page and keeps every loaded record in mDataList. The page
 * index comes from the list size; a page-1 response replaces the list and later pages are
 * appended. Each response is then emitted on mBaseEntity, and both error paths set mShowError to
 * true so the fragment can mark loading as failed.
 */
package com.evtetro.android.eugo.activity.ui.message;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageLikeViewModel extends BaseViewModel {
    private static final String TAG = "MessageLikeViewModel";
    /**
     * Raw CommonExtraEntity type; the fragment reads its records field to decide whether more
     * pages exist.
     */
    private MutableLiveData<CommonExtraEntity> mBaseEntity;
    private MutableLiveData<Boolean> mShowError;
    public List<CommentModel> mDataList = new ArrayList<>();

    public MessageLikeViewModel() {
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
     * Appends, so it also moves forward the page that getPageIndex returns.
     */
    public void setDataList(List<CommentModel> models) {
        mDataList.addAll(models);
    }

    public List<CommentModel> getDataList() {
        return mDataList;
    }

    /**
     * One past the number of whole pages held: 0 rows give page 1, and with a page size of 10, 15
     * rows give 1 + 15/10 = 2.
     */
    private int getPageIndex() {
        if (mDataList.size() == 0) {
            return 1;
        }
        return 1 + mDataList.size() / PAGE_SIZE;
    }

    public void apiGetInboxLikeList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("pageIndex", getPageIndex());
        // Keep PAGE_SIZE equal to the fragment's "fewer than 10 means last page" check.
        param.put("pageSize", PAGE_SIZE);
        HttpUtil.post(RetrofitService.getInstance().inboxLikeList(param), new HttpUtil.HttpCallBack<CommonExtraEntity<CommentModel>>() {
            @Override
            public void onError(String message) {
                Util.showToast(ContextUtil.getContext(), message);
                mShowError.setValue(true);
            }

            @Override
            public void onFailure() {
                // A transport failure is reported the same way as a server error, but without a
                // toast.
                mShowError.setValue(true);
            }

            @Override
            public void onSuccess(CommonExtraEntity<CommentModel> entity) {
                // Page 1 replaces the list, which is why a refresh shows only fresh rows.
                if (entity.pageNum == 1) {
                    mDataList.clear();
                }
                mDataList.addAll(entity.records);
                mBaseEntity.setValue(entity);
            }
        });
    }
}
