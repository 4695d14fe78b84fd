/*
 * Loads the user's browsing-history list page by page and runs the like, collect, forward, follow
 * and not-interested requests against its entries. All of these share one list held in
 * mMutableList, which is changed in place rather than replaced. The next page number comes from
 * the list's size, and a page-1 response clears the list before appending. A completed page is
 * announced through mBaseEntity. Operate and follow responses patch a single entry and post its
 * index on mOperateSuccess, so observers redraw just that row.
 */
package com.evtetro.android.eugo.activity.ui.browsing;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.SettingModel;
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

public class BrowsingVideoListViewModel extends BaseViewModel {
    private final static String TAG = "BrowsingVideoListViewModel";

    /**
     * Carries the index of the entry a successful operate or follow call just changed; created as
     * a MediatorLiveData but used only through setValue.
     */
    private MutableLiveData<Integer> mOperateSuccess;     //收藏等操作成功标识
    /**
     * Set after each record page is merged, so observers of this value know the shared list has
     * new contents.
     */
    private MutableLiveData<CommonExtraEntity<NewsColumnEntity>> mBaseEntity;
    private MutableLiveData<List<NewsColumnEntity>> mMutableList;     //列表数据
    private MutableLiveData<Boolean> mShowError;
    /**
     * True only when the last non-empty page came back with exactly PAGE_SIZE records.
     */
    private boolean mHasMore;           //是否有更多

    public BrowsingVideoListViewModel() {
        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData<>();
        }
        if (mShowError == null) {
            mShowError = new MutableLiveData<>();
        }
        if (mOperateSuccess == null) {
            mOperateSuccess = new MediatorLiveData<>();
        }
        if (mMutableList == null) {
            mMutableList = new MutableLiveData<>();
            // The list starts empty rather than null, so getPageIndex and every callback can call
            // getValue() directly.
            mMutableList.setValue(new ArrayList<>());
        }
    }

    public MutableLiveData<Integer> getOperateSuccess() {
        return mOperateSuccess;
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public MutableLiveData<CommonExtraEntity<NewsColumnEntity>> getBaseEntity() {
        return mBaseEntity;
    }

    public MutableLiveData<List<NewsColumnEntity>> getmMutableList() {
        return mMutableList;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    /**
     * Derives the next page number from how many entries are already held, so it assumes every
     * earlier page was full.
     */
    private int getPageIndex() {
        if (mMutableList.getValue().size() == 0) {
            return 1;
        }
        // Integer division, e.g. with a PAGE_SIZE of 10 and 20 entries held, 20 / 10 + 1 = 3; with
        // 25 entries it is still 3.
        return mMutableList.getValue().size() / PAGE_SIZE + 1;
    }

    /**
     * 我的足迹列表
     */
    public void apiGetRecordList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", getPageIndex());
        map.put("pageSize", PAGE_SIZE);
        // Type 1 matches the video code in BrowsingViewModel's mType.
        map.put("type", 1);

        HttpUtil.post(RetrofitService.getInstance().myRecordList(map), new HttpUtil.HttpCallBack<CommonExtraEntity<NewsColumnEntity>>() {
            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(CommonExtraEntity<NewsColumnEntity> dataBean) {
                if (dataBean != null) {
                    // A first-page response replaces the list, so a refresh or a reload after
                    // clearing does not append to stale entries.
                    if (dataBean.pageNum == 1) {
                        mMutableList.getValue().clear();
                    }
                    if (!Util.isEmptyList(dataBean.records)) {
                        getmMutableList().getValue().addAll(dataBean.records);
                        // A short page, e.g. 7 records when PAGE_SIZE is 10, ends paging.
                        mHasMore = dataBean.records.size() == PAGE_SIZE;
                    } else {
                        mHasMore = false;
                    }
                    // The list itself gets no setValue, so posting this entity is what tells the
                    // UI that data arrived, including on an empty page.
                    mBaseEntity.setValue(dataBean);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 清空记录
     */
    public void apiDeleteAll() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);

        HttpUtil.post(RetrofitService.getInstance().myClearRecord(map), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(String s) {
                // Empties the local list and reloads it once the server has cleared the records.
                mMutableList.getValue().clear();
                // With the list just emptied, getPageIndex returns 1, so this requests the first
                // page and the page-1 branch clears again.
                apiGetRecordList();
            }

            @Override
            public void onFailure() {
            }
        });

    }

    /**
     * @param operateType 1喜欢 2收藏 3转发
     */
    public void apiVideoOperate(int position, int operateType) {
        HashMap<String, Object> map = new HashMap<>();
        // The entry is looked up before the request, so the position must be valid for the list at
        // call time.
        map.put("id", mMutableList.getValue().get(position).mainId);
        map.put("operateType", operateType);

        HttpUtil.post(RetrofitService.getInstance().videoOperate(map), new HttpUtil.HttpCallBack<ResultEntity>() {
            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiVideoOperate:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(ResultEntity data) {
                // Type 4 changes nothing and posts nothing; the size checks guard against the list
                // having shrunk while the request was in flight.
                if (operateType == 4 || Util.isEmptyList(mMutableList.getValue()) || position >= mMutableList.getValue().size()) {
                    return;
                }
                //1已点赞 0取消点赞
                if (operateType == 1) {
                    // The server result becomes the new like state. A result of 0 lowers the
                    // count, any other value raises it, e.g. likeCount 5 with result 0 becomes 4.
                    mMutableList.getValue().get(position).isLike = (int) data.result;
                    if (data.result == 0) {
                        mMutableList.getValue().get(position).likeCount = mMutableList.getValue().get(position).likeCount - 1;
                    } else {
                        mMutableList.getValue().get(position).likeCount = mMutableList.getValue().get(position).likeCount + 1;
                    }
                }
                //1已收藏 0取消收藏
                if (operateType == 2) {
                    mMutableList.getValue().get(position).isCollect = (int) data.result;
                    if (data.result == 0) {
                        mMutableList.getValue().get(position).collectCount = mMutableList.getValue().get(position).collectCount - 1;
                    } else {
                        mMutableList.getValue().get(position).collectCount = mMutableList.getValue().get(position).collectCount + 1;
                    }
                } else if (operateType == 3) {
                    // Forwarding only raises the count, since a forward has no on/off state to
                    // store.
                    mMutableList.getValue().get(position).forwardCount = mMutableList.getValue().get(position).forwardCount + 1;
                }
                // Posted for types 1, 2 and 3, and for any other type except 4, even when no field
                // was changed.
                mOperateSuccess.setValue(position);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void apiUninterested(int position, int type) {
        HashMap<String, Object> map = new HashMap<>();
        // On success this call only shows a toast; the entry stays in the list.
        map.put("id", mMutableList.getValue().get(position).mainId);
        map.put("type", type);

        HttpUtil.post(RetrofitService.getInstance().unInterestVideo(map), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiUninterested:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(String data) {
                Util.showToast(ContextUtil.getContext(), R.string.common_success);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void apiFollowAction(int position) {
        HashMap<String, Object> map = new HashMap<>();
        // Follows the entry's author, keyed by userId rather than the item's mainId.
        map.put("id", mMutableList.getValue().get(position).userId);

        HttpUtil.post(RetrofitService.getInstance().followFocus(map), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiFollowAction:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(SettingModel data) {
                if (Util.isEmptyList(mMutableList.getValue()) || position >= mMutableList.getValue().size()) {
                    return;
                }
                // The server's returned status replaces the local follow state instead of the
                // client toggling it.
                mMutableList.getValue().get(position).followStatus = data.status;
                mOperateSuccess.setValue(position);
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
