/*
 * Holds the paged list of one user's videos for the screens that show them, and sends the list
 * fetch and per-video actions to the server through HttpUtil and RetrofitService. Callers set the
 * user id with setmUserId before apiGetList, because the request sends that id. apiGetList fills
 * the list held by getMutableList in place and then posts the whole response on getBaseEntity,
 * which is the signal observers wait for. The action methods take an index into that same list
 * and, where they change the item, post that index on getOperateSuccess. Every action method reads
 * the item at the given index before sending its request, so the index must be in range when it is
 * called.
 */
package com.evtetro.android.eugo.activity.ui.others;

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

public class OthersHomepageVideoViewModel extends BaseViewModel {
    private static final String TAG = "OthersHomepageArticleViewModel";
    private MutableLiveData<CommonExtraEntity<NewsColumnEntity>> mBaseEntity;
    private MutableLiveData<List<NewsColumnEntity>> mMutableList;
    private MutableLiveData<Boolean> mShowError;
    /**
     * Starts true so the first load is allowed, and becomes false once a page comes back with
     * fewer than PAGE_SIZE records or with none.
     */
    private boolean mHasMore = true;
    private MutableLiveData<Integer> mOperateSuccess;
    private long mUserId;

    public OthersHomepageVideoViewModel() {
        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData<>();
        }
        if (mOperateSuccess == null) {
            mOperateSuccess = new MutableLiveData<>();
        }
        if (mShowError == null) {
            mShowError = new MutableLiveData<>();
        }
        if (mMutableList == null) {
            mMutableList = new MutableLiveData<>();
            // The list starts empty rather than null, so getPageIndex and the fragment can call
            // size() on it before any response arrives.
            mMutableList.setValue(new ArrayList<>());
        }
    }

    public MutableLiveData<Boolean> getmShowError() {
        return mShowError;
    }

    public void setmShowError(MutableLiveData<Boolean> mShowError) {
        this.mShowError = mShowError;
    }

    public MutableLiveData<Integer> getOperateSuccess() {
        return mOperateSuccess;
    }

    public long getmUserId() {
        return mUserId;
    }

    public void setmUserId(long mUserId) {
        this.mUserId = mUserId;
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public MutableLiveData<CommonExtraEntity<NewsColumnEntity>> getBaseEntity() {
        return mBaseEntity;
    }

    public MutableLiveData<List<NewsColumnEntity>> getMutableList() {
        return mMutableList;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    /**
     * Derives the next page from how many items are held. If PAGE_SIZE were 10 and 20 items were
     * held, it would ask for page 20 / 10 + 1 = 3. An empty list, as after a refresh clears it,
     * asks for page 1.
     */
    private int getPageIndex() {
        if (mMutableList.getValue().size() != 0) {
            return mMutableList.getValue().size() / PAGE_SIZE + 1;
        }
        return 1;
    }

    public void apiGetList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", getPageIndex());
        map.put("pageSize", PAGE_SIZE);
        map.put("id", mUserId);
        HttpUtil.post(RetrofitService.getInstance().homepageVideoList(map), new HttpUtil.HttpCallBack<CommonExtraEntity<NewsColumnEntity>>() {

            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(CommonExtraEntity<NewsColumnEntity> data) {
                if (data != null) {
                    // A first page replaces what is held, so a refresh does not append duplicates;
                    // later pages append.
                    if (data.pageNum == 1) {
                        mMutableList.getValue().clear();
                    }
                    if (!Util.isEmptyList(data.records)) {
                        // The list is changed in place without setValue, so observers learn of new
                        // data only through mBaseEntity below.
                        mMutableList.getValue().addAll(data.records);
                        // A full page means more may follow, while a short page (say 7 records
                        // when PAGE_SIZE is 10) ends paging.
                        mHasMore = data.records.size() == PAGE_SIZE;
                    } else {
                        mHasMore = false;
                    }
                    mBaseEntity.setValue(data);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void apiVideoOperate(int position, int operateType) {
        HashMap<String, Object> map = new HashMap<>();
        // The id is read before the request, so an out-of-range position fails here and nothing is
        // sent.
        map.put("id", mMutableList.getValue().get(position).id);
        map.put("operateType", operateType);
        HttpUtil.post(RetrofitService.getInstance().videoOperate(map), new HttpUtil.HttpCallBack<ResultEntity>() {

            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiVideoOperate:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(ResultEntity data) {
                // The index is checked again because the list may have been cleared or reloaded
                // while the request was in flight. Type 4 changes nothing locally and posts no
                // update.
                if (operateType != 4 &&
                        !Util.isEmptyList(mMutableList.getValue()) && position < mMutableList.getValue().size()) {
                    if (operateType == 1) {
                        // The server's result is taken as the new state: 0 lowers the count by one
                        // and any other value raises it. For example, a like count of 5 with
                        // result 1 becomes 6 and isLike becomes 1.
                        mMutableList.getValue().get(position).isLike = (int) data.result;
                        if (data.result == 0) {
                            mMutableList.getValue().get(position).likeCount = mMutableList.getValue().get(position).likeCount - 1;
                        } else {
                            mMutableList.getValue().get(position).likeCount = mMutableList.getValue().get(position).likeCount + 1;
                        }
                    }
                    if (operateType == 2) {
                        mMutableList.getValue().get(position).isCollect = (int) data.result;
                        if (data.result == 0) {
                            mMutableList.getValue().get(position).collectCount = mMutableList.getValue().get(position).collectCount - 1;
                        } else {
                            mMutableList.getValue().get(position).collectCount = mMutableList.getValue().get(position).collectCount + 1;
                        }
                    } else if (operateType == 3) {
                        // Type 3 adds one to the forward count whatever the result is.
                        mMutableList.getValue().get(position).forwardCount = mMutableList.getValue().get(position).forwardCount + 1;
                    }
                    // Posting the index lets the view redraw just that item.
                    mOperateSuccess.setValue(position);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void apiUninterested(int position, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mMutableList.getValue().get(position).id);
        map.put("type", type);
        HttpUtil.post(RetrofitService.getInstance().unInterestVideo(map), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiUninterested:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(String data) {
                // Success only shows a toast; the item stays in the list.
                Util.showToast(ContextUtil.getContext(), R.string.common_success);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void apiFollowAction(int position) {
        HashMap<String, Object> map = new HashMap<>();
        // This sends the item's userId rather than its id, so the follow applies to the video's
        // author.
        map.put("id", mMutableList.getValue().get(position).userId);
        HttpUtil.post(RetrofitService.getInstance().followFocus(map), new HttpUtil.HttpCallBack<SettingModel>() {

            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiFollowAction:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(SettingModel data) {
                // Guards against the list having shrunk during the request; the new followStatus
                // comes straight from the response.
                if (position < mMutableList.getValue().size()) {
                    mMutableList.getValue().get(position).followStatus = data.status;
                    mOperateSuccess.setValue(position);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
