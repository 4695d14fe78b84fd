/*
 * Holds the article search state for SearchPostListFragment: the accumulated result list, the
 * keyword last sent, and LiveData channels for page results, errors and single-row updates.
 * apiGetPostList derives the page number from the current list size and appends each response,
 * clearing the list first when page 1 comes back. apiArticleOperate sends a like, forward or view
 * operation for one row and adjusts that row's counters on success. The fragment also clears this
 * same list directly, so the list's size is what drives paging.
 */
package com.evtetro.android.eugo.activity.ui.search;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.entity.ResultEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPostListViewModel extends BaseViewModel {
    private MutableLiveData<CommonExtraEntity> mBaseEntity;
    private MutableLiveData<Boolean> mShowError;
    /**
     * Keyword of the last request. The fragments compare it with CacheUtil's keyword in onResume
     * to decide whether to refresh.
     */
    private String mKeyWords = "";
    private List<NewsColumnEntity> mDataList = new ArrayList<>();
    private MutableLiveData<Integer> mOperateSuccess;


    public SearchPostListViewModel() {
        if (null == mBaseEntity) {
            mBaseEntity = new MutableLiveData<>();
        }
        if (null == mShowError) {
            mShowError = new MutableLiveData<>();
        }
        if (mOperateSuccess == null) {
            mOperateSuccess = new MutableLiveData<>();
        }
    }

    public MutableLiveData<Integer> getmOperateSuccess() {
        return mOperateSuccess;
    }

    public void setmOperateSuccess(MutableLiveData<Integer> mOperateSuccess) {
        this.mOperateSuccess = mOperateSuccess;
    }

    public String getmKeyWords() {
        return mKeyWords;
    }

    public void setmKeyWords(String mKeyWords) {
        this.mKeyWords = mKeyWords;
    }

    /**
     * 显示错误页面
     */
    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    /**
     * 得到文章列表实体
     */
    public MutableLiveData<CommonExtraEntity> getBaseEntity() {
        return mBaseEntity;
    }

    /**
     * 返回数据列表
     */
    public List<NewsColumnEntity> getDataList() {
        return mDataList;
    }

    /**
     * 添加数据
     */
    public void setDataList(List<NewsColumnEntity> dataList) {
        // Appends to the existing list rather than replacing it.
        mDataList.addAll(dataList);
    }

    /**
     * 根据已加载的数据量计算下一页页码
     */
    private int getPageIndex() {
        // The next page is the loaded count divided by PAGE_SIZE, plus 1, using integer division.
        // With a page size of 10, 20 loaded items give page 3, and 25 loaded items also give page
        // 3.
        return mDataList.size() == 0 ? 1 : mDataList.size() / PAGE_SIZE + 1;
    }

    /**
     * 接口：搜索文章列表
     */
    public void apiGetPostList() {
        // With no cached keyword, no request is sent and no LiveData fires.
        if (TextUtils.isEmpty(CacheUtil.getKeyWord())) {
            return;
        }
        mKeyWords = CacheUtil.getKeyWord();


        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", getPageIndex());
        params.put("pageSize", PAGE_SIZE);
        params.put("keywords", mKeyWords);

        HttpUtil.post(RetrofitService.getInstance().searchArticleList(params), new HttpUtil.HttpCallBack<CommonExtraEntity<NewsColumnEntity>>() {
            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(), msg);
                mShowError.setValue(true);
            }

            @Override
            public void onSuccess(CommonExtraEntity<NewsColumnEntity> data) {
                // A page-1 response replaces the whole list, even if old items remained. Responses
                // for later pages append.
                if (data.pageNum == 1) {
                    mDataList.clear();
                }
                mDataList.addAll(data.records);
                // Published after the list is updated, so observers already see the new items.
                mBaseEntity.setValue(data);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 接口：帖子交互行为
     * 1 点赞
     * 3 转发
     * 4 浏览
     */
    public void apiArticleOperate(int pos, int opType) {
        HashMap<String, Object> params = new HashMap<>();
        // The row id is read before the request is sent, so pos must be a valid index at call
        // time.
        params.put("id", mDataList.get(pos).id);
        params.put("operateType", opType);
        HttpUtil.post(RetrofitService.getInstance().articleOperate(params), new HttpUtil.HttpCallBack<ResultEntity>() {
            @Override
            public void onError(String msg) {
                Logger.e("SearchPostListViewModel", "apiArticleOperate:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(ResultEntity data) {
                // If the list has shrunk while the request was in flight, for example after a
                // refresh cleared it, the result is dropped.
                if (Util.isEmptyList(mDataList) || mDataList.size() <= pos) {
                    return;
                }
                //操作类型 1 点赞 3 转发 4 浏览
                switch (opType) {
                    case 1:
                        // For a like, result is the new like state. A result of 0 decrements
                        // likeCount, and any other value increments it, so liking a post with 5
                        // likes and getting back 1 gives 6.
                        mDataList.get(pos).isLike = (int) data.result;
                        if (data.result == 0) {
                            mDataList.get(pos).likeCount = mDataList.get(pos).likeCount - 1;
                        } else {
                            mDataList.get(pos).likeCount = mDataList.get(pos).likeCount + 1;
                        }
                        mOperateSuccess.setValue(pos);
                        break;
                    case 3:
                        mDataList.get(pos).forwardCount = mDataList.get(pos).forwardCount + 1;
                        mOperateSuccess.setValue(pos);
                        break;
                    case 4:
                        // View counts change without publishing, so the row is not redrawn.
                        mDataList.get(pos).previewCount = mDataList.get(pos).previewCount + 1;
                        break;
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
