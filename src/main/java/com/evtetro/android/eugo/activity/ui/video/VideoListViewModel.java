/*
 * Holds the video list of one channel, its paging state and the play position, and exposes three
 * LiveData that the fragment observes. apiGetVideoList picks the follow-list endpoint for status
 * "-99" and the by-channel endpoint otherwise. It appends the returned records, updates hasMore,
 * and only then posts the response. The operate and follow calls change fields of one list item
 * and post that item's index through mOperateSuccess. All requests go through HttpUtil.post with
 * callbacks.
 */
package com.evtetro.android.eugo.activity.ui.video;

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
import java.util.Map;

public class VideoListViewModel extends BaseViewModel {

    private final static String TAG = VideoListViewModel.class.getSimpleName();

    /**
     * Written by the fragment in onStop and read back when its view is rebuilt.
     */
    private int playPos = 0;

    /**
     * Sent as channelId; "-99" also selects the follow-list endpoint.
     */
    private String mStatus;
    /**
     * Starts true. It becomes false when a page returns no records or a count other than
     * PAGE_SIZE.
     */
    private boolean mHasMore = true;
    private MutableLiveData<CommonExtraEntity<NewsColumnEntity>> mBaseEntity;
    /**
     * Created as a MediatorLiveData but used only through setValue.
     */
    private MutableLiveData<Integer> mOperateSuccess;//点赞、关注、收藏相关操作
    /**
     * The same list instance is handed out by getDataList, so the fragment reads it directly while
     * the callbacks here change it in place.
     */
    private List<NewsColumnEntity> mDataList = new ArrayList<>();

    private MutableLiveData<Boolean> mShowError;

    /**
     * The fields start null, so each LiveData is always created here.
     */
    public VideoListViewModel() {
        if (mBaseEntity == null)
            mBaseEntity = new MutableLiveData<>();
        if (mOperateSuccess == null)
            mOperateSuccess = new MediatorLiveData<>();
        if (mShowError == null)
            mShowError = new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getmShowError() {
        return mShowError;
    }

    public void setmShowError(MutableLiveData<Boolean> mShowError) {
        this.mShowError = mShowError;
    }

    public int getPlayPos() {
        return playPos;
    }

    public void setPlayPos(int playPos) {
        this.playPos = playPos;
    }

    public MutableLiveData<Integer> getOperateSuccess() {
        return mOperateSuccess;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getmStatus() {
        return this.mStatus;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    public MutableLiveData<CommonExtraEntity<NewsColumnEntity>> getBaseEntity() {
        return mBaseEntity;
    }

    public List<NewsColumnEntity> getDataList() {
        return mDataList;
    }

    /**
     * Appends to the existing list rather than replacing it.
     */
    public void setDataList(List<NewsColumnEntity> mDataList) {
        this.mDataList.addAll(mDataList);
    }

    /**
     * With a PAGE_SIZE of 10 and 20 loaded items, this gives 1 + 20 / 10 = 3. A short last page is
     * rounded down, e.g. 25 items also gives 3.
     */
    private int getPageIndex() {
        return mDataList.size() != 0 ? 1 + mDataList.size() / PAGE_SIZE : 1;
    }

    /**
     * 获取视频频道列表数据
     */
    public void apiGetVideoList(boolean isRefresh) {
        Map<String, Object> postMap = new HashMap<>();
        // A refresh always asks for page 1, whatever is loaded.
        postMap.put("pageIndex", isRefresh ? 1 : this.getPageIndex());
        postMap.put("pageSize", PAGE_SIZE);
        postMap.put("channelId", mStatus);

        HttpUtil.post(mStatus.equals("-99") ? RetrofitService.getInstance().videoFollowListPage(postMap) :
                        RetrofitService.getInstance().videoListPageByChannel(postMap),
                new HttpUtil.HttpCallBack<CommonExtraEntity<NewsColumnEntity>>() {
                    @Override
                    public void onSuccess(CommonExtraEntity<NewsColumnEntity> data) {
                        // The clear depends on the page number in the response, not on isRefresh.
                        if (data.pageNum == 1) {
                            mDataList.clear();
                        }
                        if (!Util.isEmptyList(data.records)) {
                            mDataList.addAll(data.records);
                            // E.g. with a PAGE_SIZE of 10, 10 records keep hasMore true and 7 set
                            // it false.
                            mHasMore = data.records.size() != PAGE_SIZE ? false : true;
                        } else {
                            mHasMore = false;
                        }
                        // Posted after the list is updated, so observers see the full list
                        // including the new records.
                        mBaseEntity.setValue(data);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onError(String errMsg) {
                        Util.showToast(ContextUtil.getContext(), errMsg);
                        // Lets the fragment hide its refresh indicator.
                        mShowError.setValue(true);
                    }
                });
    }

    /**
     * 点赞、收藏、转发相关接口
     */
    public void apiVideoOperate(int position, int operateType) {
        Map<String, Object> map = new HashMap<>();
        // The item is captured before the request, so the callback can check that the same object
        // is still at that index after a refresh.
        NewsColumnEntity item = mDataList.get(position);
        map.put("id", item.id);
        map.put("operateType", operateType);
        //type:视频操作类型，1点赞，2收藏，3转发，4分享
        HttpUtil.post(RetrofitService.getInstance().videoOperate(map),
                new HttpUtil.HttpCallBack<ResultEntity>() {
                    @Override
                    public void onSuccess(ResultEntity data) {
                        if (Util.isEmptyList(mDataList))
                            return;
                        // The identity check skips the update when the list was cleared or
                        // reordered while the request was running.
                        if (position >= mDataList.size() || mDataList.get(position) != item)
                            return;
                        if (operateType == 1) {
                            // The result becomes the new isLike, and the count moves with it, e.g.
                            // likeCount 5 with result 0 becomes 4 and with result 1 becomes 6.
                            mDataList.get(position).isLike = (int) data.result;
                            if (data.result == 0) {
                                mDataList.get(position).likeCount = mDataList.get(position).likeCount - 1;
                            } else {
                                mDataList.get(position).likeCount = mDataList.get(position).likeCount + 1;
                            }
                            mOperateSuccess.setValue(position);
                        }
                        if (operateType == 2) {
                            mDataList.get(position).isCollect = (int) data.result;
                            if (data.result == 0) {
                                mDataList.get(position).collectCount = mDataList.get(position).collectCount - 1;
                            } else {
                                mDataList.get(position).collectCount = mDataList.get(position).collectCount + 1;
                            }
                            mOperateSuccess.setValue(position);
                        } else if (operateType == 3) {
                            // A forward only ever adds one and does not read the result.
                            mDataList.get(position).forwardCount = mDataList.get(position).forwardCount + 1;
                            mOperateSuccess.setValue(position);
                        }
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onError(String message) {
                        Logger.e(TAG, "apiVideoOperate:" + message);
                        Util.showToast(ContextUtil.getContext(), message);
                    }
                });
    }

    /**
     * On success only a toast is shown; the list is not changed.
     */
    public void apiUninterested(int position, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mDataList.get(position).id);
        map.put("type", type);
        HttpUtil.post(RetrofitService.getInstance().unInterestVideo(map),
                new HttpUtil.HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Util.showToast(ContextUtil.getContext(), R.string.common_success);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onError(String message) {
                        Logger.e(TAG, "apiUninterested:" + message);
                        Util.showToast(ContextUtil.getContext(), message);
                    }
                });
    }

    /**
     * 关注操作
     */
    public void apiFollowAction(int position) {
        Map<String, Object> map = new HashMap<>();
        NewsColumnEntity item = mDataList.get(position);
        map.put("id", item.userId);
        HttpUtil.post(RetrofitService.getInstance().followFocus(map),
                new HttpUtil.HttpCallBack<SettingModel>() {
                    @Override
                    public void onSuccess(SettingModel data) {
                        // Uses the same stale-index check as apiVideoOperate, then copies the
                        // follow status from the response onto the item.
                        if (position >= mDataList.size() || mDataList.get(position) != item)
                            return;
                        item.followStatus = data.status;
                        mOperateSuccess.setValue(position);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onError(String message) {
                        Logger.e(TAG, "apiFollowAction:" + message);
                        Util.showToast(ContextUtil.getContext(), message);
                    }
                });
    }

}
