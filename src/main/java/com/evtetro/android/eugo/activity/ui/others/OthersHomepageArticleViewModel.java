/*
 * Holds one user's homepage article list and makes the server calls for it through HttpUtil and
 * RetrofitService. apiGetArticleList asks for the next page, appends it to mDataList and posts the
 * result on mBaseEntity. apiArticleOperate sends an operation for one item and, on success,
 * changes that item's counters in place and usually posts its index on mOperateSuccess.
 * getDataList returns the live list itself, so the fragment reads and changes it directly.
 * setmUserId must run before the first request, since mUserId is sent as the "id".
 */
package com.evtetro.android.eugo.activity.ui.others;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.entity.ResultEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OthersHomepageArticleViewModel extends BaseViewModel {
    private static final String TAG = OthersHomepageArticleViewModel.class.getSimpleName();
    private MutableLiveData<CommonExtraEntity> mBaseEntity;
    private MutableLiveData<Integer> mOperateSuccess;
    private MutableLiveData<Boolean> mShowError;
    /**
     * Stays true until a page comes back with fewer than PAGE_SIZE records or none.
     */
    private boolean mHasMore = true;
    /**
     * Grows page by page and is shared by reference with the fragment and its adapter.
     */
    private List<NewsColumnEntity> mDataList = new ArrayList<>();
    private long mUserId;

    public OthersHomepageArticleViewModel() {
        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData<>();
        }

        if (mOperateSuccess == null) {
            mOperateSuccess = new MutableLiveData<>();
        }

        if (mShowError == null) {
            mShowError = new MutableLiveData<>();
        }
    }

    public long getmUserId() {
        return mUserId;
    }

    public void setmUserId(long mUserId) {
        this.mUserId = mUserId;
    }

    public MutableLiveData<Integer> getmOperateSuccess() {
        return mOperateSuccess;
    }

    public void setmOperateSuccess(MutableLiveData<Integer> mOperateSuccess) {
        this.mOperateSuccess = mOperateSuccess;
    }

    public MutableLiveData<Boolean> getmShowError() {
        return mShowError;
    }

    public void setmShowError(MutableLiveData<Boolean> mShowError) {
        this.mShowError = mShowError;
    }

    public MutableLiveData<CommonExtraEntity> getBaseEntity() {
        return mBaseEntity;
    }

    public List<NewsColumnEntity> getDataList() {
        return mDataList;
    }

    /**
     * Appends to the existing list rather than replacing it.
     */
    public void setDataList(List<NewsColumnEntity> dataList) {
        mDataList.addAll(dataList);
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    /**
     * Derives the next page from the loaded count by integer division. With a page size of 10, 20
     * items give 1 + 20/10 = 3, and 25 items also give 3.
     */
    private int getPageIndex() {
        int pageIndex = 1;
        if (mDataList.size() == 0) {
            pageIndex = 1;
        } else {
            pageIndex = 1 + mDataList.size() / PAGE_SIZE;
        }
        return pageIndex;
    }

    public void apiGetArticleList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", getPageIndex());
        map.put("pageSize", PAGE_SIZE);
        map.put("id", mUserId);
        HttpUtil.post(RetrofitService.getInstance().homepageArticleList(map), new HttpUtil.HttpCallBack<CommonExtraEntity<NewsColumnEntity>>() {
            @Override
            public void onError(String exception) {
                // Errors are only shown as a toast; the list and mHasMore stay unchanged.
                Util.showToast(ContextUtil.getContext(), exception);
            }

            @Override
            public void onSuccess(CommonExtraEntity<NewsColumnEntity> result) {
                // Page 1 replaces the list, so a refresh or first load never appends to stale
                // items.
                if (result.pageNum == 1) {
                    mDataList.clear();
                }
                if (!Util.isEmptyList(result.records)) {
                    mDataList.addAll(result.records);
                    // A full page means more may follow; a short one ends paging.
                    mHasMore = result.records.size() == PAGE_SIZE;
                } else {
                    mHasMore = false;
                }

                // Posted after the list is updated so observers bind the new contents.
                mBaseEntity.setValue(result);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void apiArticleOperate(int index, int type) {
        HashMap<String, Object> map = new HashMap<>();
        // The id is read from the list when the request is built, so index must be valid at that
        // moment.
        map.put("id", mDataList.get(index).id);
        map.put("operateType", type);
        HttpUtil.post(RetrofitService.getInstance().articleOperate(map), new HttpUtil.HttpCallBack<ResultEntity>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(ResultEntity result) {
                // The list may have been cleared or shortened by a refresh while the request was
                // in flight.
                if (Util.isEmptyList(mDataList) || mDataList.size() <= index) {
                    return;
                }
                if (type == 1) {//点赞
                    // The returned result is the new like state. 0 lowers likeCount by one and
                    // anything else raises it, for example 5 becomes 4 after an unlike.
                    mDataList.get(index).isLike = (int) result.result;
                    if (result.result == 0) {
                        mDataList.get(index).likeCount = mDataList.get(index).likeCount - 1;
                    } else {
                        mDataList.get(index).likeCount = mDataList.get(index).likeCount + 1;
                    }
                    mOperateSuccess.setValue(index);
                } else if (type == 3) {
                    mDataList.get(index).forwardCount = mDataList.get(index).forwardCount + 1;
                    mOperateSuccess.setValue(index);
                } else if (type == 4) {
                    // Preview counts are updated without posting, so that row is not redrawn here.
                    mDataList.get(index).previewCount = mDataList.get(index).previewCount + 1;
                }
            }

            @Override
            public void onError(String responeThrowable) {
                Logger.e(TAG, "apiArticleOperate:" + responeThrowable);
                Util.showToast(ContextUtil.getContext(), responeThrowable);
            }
        });
    }

    public void apiUninterested(int index, int subType, boolean isVideo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mDataList.get(index).id);
        map.put("type", subType);
        // isVideo chooses the video or the article endpoint; success only shows a toast and leaves
        // the list as it is.
        HttpUtil.post(isVideo ? RetrofitService.getInstance().unInterestVideo(map)
                : RetrofitService.getInstance().unInterestArticle(map), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(String result) {
                Util.showToast(ContextUtil.getContext(), R.string.common_success);
            }

            @Override
            public void onError(String responeThrowable) {
                Logger.e(TAG, "apiUninterested:" + responeThrowable);
                Util.showToast(ContextUtil.getContext(), responeThrowable);
            }
        });
    }
}
