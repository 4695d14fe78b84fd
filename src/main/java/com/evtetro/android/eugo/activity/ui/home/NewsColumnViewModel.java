/*
 * Backs a news feed screen: it builds paged requests for channel, follow and recommend articles,
 * posts them through HttpUtil, and hands results to observers through LiveData. Article rows are
 * held in mDataList, which the page counter and the per-row actions (like, share, play,
 * not-interested, follow) all read and change by list position. Each of those actions reports the
 * position it touched on mOperateSuccess, and feed pages go out on mBaseEntity. Some loads chain:
 * a successful banner load starts the recommend load, and a successful visited-member load starts
 * the interest-member load, which starts the follow load only for a logged-in user. Every error
 * callback logs and shows the server message as a toast.
 */
package com.evtetro.android.eugo.activity.ui.home;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.AuthorModel;
import com.evtetro.android.eugo.data.model.Banner;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.entity.CommonEntity;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.entity.ResultEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.SingleLiveData;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.utils.ContextUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsColumnViewModel extends BaseViewModel {
    private static final String TAG = "NewsColumnViewModel";
    //1点赞 2收藏 3分享 4播放
    public static final int OPERATE_LIKE = 1;
    public static final int OPERATE_COLLECT = 2;
    public static final int OPERATE_SHARE = 3;
    public static final int OPERATE_PLAY = 4;
    /**
     * Carries a row position, not a result code, so an observer can redraw just that row.
     */
    private MutableLiveData<Integer> mOperateSuccess;
    private SingleLiveData<CommonExtraEntity> mBaseEntity;
    private MutableLiveData<SettingModel> mFollowNum;
    /**
     * -1 means no channel has been set; apiGetChannelList sends nothing until setmChannelId gives
     * a real id.
     */
    private long mChannelId = -1;
    /**
     * Shared by paging and by every position-based action, so any change here shifts what a later
     * position points at.
     */
    public List<NewsColumnEntity> mDataList = new ArrayList<>();
    private List<Banner> mBannerList = new ArrayList<>();
    private MutableLiveData<List<AuthorModel>> mInterestList;
    private List<AuthorModel> mVisitedList = new ArrayList<>();

    public MutableLiveData<Integer> getOperateSuccess() {
        return mOperateSuccess;
    }

    public NewsColumnViewModel() {
        if (mOperateSuccess == null) {
            mOperateSuccess = new MutableLiveData<>();
        }
        if (mBaseEntity == null) {
            mBaseEntity = new SingleLiveData<>();
            // Created inside the mBaseEntity check, so mFollowNum exists exactly when mBaseEntity
            // does.
            mFollowNum = new MutableLiveData<>();
        }
        if (mInterestList == null) {
            mInterestList = new MutableLiveData<>();
        }
    }

    public SingleLiveData<CommonExtraEntity> getBaseEntity() {
        return mBaseEntity;
    }

    /**
     * Appends rather than replaces, so passing the same rows twice holds them twice and raises the
     * next page index.
     */
    public void setDataList(List<NewsColumnEntity> dataList) {
        mDataList.addAll(dataList);
    }

    public List<NewsColumnEntity> getDataList() {
        return mDataList;
    }

    public MutableLiveData<SettingModel> getmFollowNum() {
        return mFollowNum;
    }

    public void setmFollowNum(MutableLiveData<SettingModel> mFollowNum) {
        this.mFollowNum = mFollowNum;
    }

    public List<Banner> getmBannerList() {
        return mBannerList;
    }

    public long getmChannelId() {
        return mChannelId;
    }

    public void setmChannelId(long mChannelId) {
        this.mChannelId = mChannelId;
    }

    public List<AuthorModel> getmVisitedList() {
        return mVisitedList;
    }

    public MutableLiveData<List<AuthorModel>> getmInterestList() {
        return mInterestList;
    }

    public void setmInterestList(MutableLiveData<List<AuthorModel>> mInterestList) {
        this.mInterestList = mInterestList;
    }

    /**
     * Derives a 1-based page number from the rows already held, using integer division by
     * PAGE_SIZE from BaseViewModel. With a PAGE_SIZE of 10: 0 rows gives 1, 10 rows gives 1 + 1 =
     * 2, and 15 rows also gives 2.
     */
    private int getPageIndex() {
        if (mDataList.size() == 0) {
            return 1;
        }
        return 1 + mDataList.size() / PAGE_SIZE;
    }

    public void apiGetChannelList() {
        if (mChannelId == -1) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", getPageIndex());
        params.put("pageSize", PAGE_SIZE);
        params.put("channelId", mChannelId);
        Observable<CommonEntity<CommonExtraEntity<NewsColumnEntity>>> call = RetrofitService.getInstance().channelArticle(params);
        RetrofitService.getInstance().channelArticle(params);

        HttpUtil.post(call, new HttpUtil.HttpCallBack<CommonExtraEntity<NewsColumnEntity>>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiGetChannelList:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(CommonExtraEntity<NewsColumnEntity> data) {
                // A page-1 reply replaces the held rows; later pages append, which moves
                // getPageIndex forward for the next call.
                if (data.pageNum == 1) {
                    mDataList.clear();
                }
                if (!Util.isEmptyList(data.records)) {
                    mDataList.addAll(data.records);
                }
                // Observers get the whole page entity, including its page number and records, not
                // just the new rows.
                mBaseEntity.setValue(data);
            }
        });
    }

    /**
     * The page index comes from mDataList, but the rows returned here are only published on
     * mBaseEntity and never added to mDataList.
     */
    public void apiGetFollowList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", getPageIndex());
        params.put("pageSize", PAGE_SIZE);
        HttpUtil.post(RetrofitService.getInstance().followArticle(params), new HttpUtil.HttpCallBack<CommonExtraEntity<NewsColumnEntity>>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiGetFollowList:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(CommonExtraEntity<NewsColumnEntity> data) {
                mBaseEntity.setValue(data);
            }
        });
    }

    /**
     * Observers of mFollowNum receive a model with num set to 4 before the request goes out; the
     * success callback leaves mFollowNum as it is.
     */
    public void apiGetFollowNum() {
        SettingModel settingModel = new SettingModel();
        settingModel.num = 4;
        mFollowNum.setValue(settingModel);
        HttpUtil.post(RetrofitService.getInstance().followUnreadNum(), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiGetFollowNum:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(SettingModel data) {

            }
        });
    }

    /**
     * Like the follow load, this pages by mDataList's size but only publishes the reply, leaving
     * mDataList unchanged.
     */
    public void apiGetRecommendList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", getPageIndex());
        params.put("pageSize", PAGE_SIZE);
        HttpUtil.post(RetrofitService.getInstance().recommendArticle(params), new HttpUtil.HttpCallBack<CommonExtraEntity<NewsColumnEntity>>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiGetRecommendList:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(CommonExtraEntity<NewsColumnEntity> data) {
                mBaseEntity.setValue(data);
            }
        });
    }

    /**
     * The article id is read by position before the request, so a position outside mDataList
     * throws IndexOutOfBoundsException here, on the caller's thread.
     */
    public void apiArticleOperate(int position, int operateType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mDataList.get(position).id);
        params.put("operateType", operateType);
        HttpUtil.post(RetrofitService.getInstance().articleOperate(params), new HttpUtil.HttpCallBack<ResultEntity>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiArticleOperate:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(ResultEntity data) {
                // The list can be cleared or shortened while the request is in flight, by a page-1
                // reload or a not-interested removal, so the position is checked again before use.
                if (Util.isEmptyList(mDataList) || mDataList.size() <= position) {
                    return;
                }
                // Collect (2) changes no local field.
                switch (operateType) {
                    case OPERATE_LIKE:
                        // The server result becomes the new like state; 0 means the like was
                        // removed. Example: likeCount 7 and result 1 give isLike 1 and likeCount
                        // 8, while result 0 would give 6.
                        mDataList.get(position).isLike = (int) data.result;
                        if (data.result == 0) {
                            mDataList.get(position).likeCount = mDataList.get(position).likeCount - 1;
                        } else {
                            mDataList.get(position).likeCount = mDataList.get(position).likeCount + 1;
                        }
                        mOperateSuccess.setValue(position);
                        break;
                    case OPERATE_SHARE:
                        mDataList.get(position).forwardCount = mDataList.get(position).forwardCount + 1;
                        mOperateSuccess.setValue(position);
                        break;
                    // A play only bumps the count; nothing is posted to mOperateSuccess, so
                    // observers are not told to redraw.
                    case OPERATE_PLAY:
                        mDataList.get(position).previewCount = mDataList.get(position).previewCount + 1;
                        break;
                }
            }
        });
    }

    /**
     * isVideo picks the video or article endpoint; type is passed to the server unchanged.
     */
    public void apiUninterested(int position, int type, boolean isVideo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mDataList.get(position).id);
        params.put("type", type);
        HttpUtil.post(isVideo ? RetrofitService.getInstance().unInterestVideo(params) : RetrofitService.getInstance().unInterestArticle(params), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiUninterested:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(String data) {
                Util.showToast(ContextUtil.getContext(), R.string.common_success);
                // The row goes from the feed; observers of mOperateSuccess redraw the list.
                if (position < mDataList.size()) {
                    mDataList.remove(position);
                }
                // The position is posted even when it was out of range and nothing was removed.
                mOperateSuccess.setValue(position);
            }
        });
    }

    /**
     * Sends the row's author userId, not the article id, so following acts on the author of that
     * row.
     */
    public void apiFollowAction(int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mDataList.get(position).userId);
        HttpUtil.post(RetrofitService.getInstance().followFocus(params), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiFollowAction:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(SettingModel data) {
                // Only this one row's followStatus is changed, even if other rows share the same
                // author.
                if (mDataList != null && position < mDataList.size()) {
                    mDataList.get(position).followStatus = data.status;
                }
                mOperateSuccess.setValue(position);
            }
        });
    }

    /**
     * Replaces the held banners, then starts the recommend load; an error here ends the chain, so
     * the recommend list is not requested.
     */
    public void apiGetBanner() {
        HttpUtil.post(RetrofitService.getInstance().bannerList(), new HttpUtil.HttpCallBack<List<Banner>>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiGetBanner:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(List<Banner> data) {
                // Clearing first means an empty reply leaves no banners rather than stale ones.
                mBannerList.clear();
                if (!Util.isEmptyList(data)) {
                    mBannerList.addAll(data);
                }
                apiGetRecommendList();
            }
        });
    }

    /**
     * Posts an empty parameter map, so no paging is applied to this list.
     */
    public void apiGetVisitedMember() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.post(RetrofitService.getInstance().myVisitedMemberList(params), new HttpUtil.HttpCallBack<List<AuthorModel>>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiGetVisitedMember:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(List<AuthorModel> data) {
                // The visited list is replaced, not merged, and then the interest load is started
                // only on success.
                mVisitedList.clear();
                if (!Util.isEmptyList(data)) {
                    mVisitedList.addAll(data);
                }
                apiGetInterestMember();
            }
        });
    }

    public void apiGetInterestMember() {
        HttpUtil.post(RetrofitService.getInstance().randomList(), new HttpUtil.HttpCallBack<List<AuthorModel>>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiGetInterestMember:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(List<AuthorModel> data) {
                // An empty or missing reply leaves the previous interest list in place for
                // observers.
                if (!Util.isEmptyList(data)) {
                    mInterestList.setValue(data);
                }
                // Ends the visited, interest and follow chain; without a login the follow feed is
                // never requested from here.
                if (UserInfo.getInstance().isLogin()) {
                    apiGetFollowList();
                }

            }
        });
    }
}
