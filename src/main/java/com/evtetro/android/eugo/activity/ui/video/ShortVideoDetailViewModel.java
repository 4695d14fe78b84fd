/*
 * Holds the state of a short-video detail screen: the video id, a list of video entries, a
 * LiveData with one fetched entry and a LiveData signal. apiGetVideoDetail posts the id and
 * publishes the returned entry. apiVideoOperate and apiFollowAction post an action, then edit the
 * entry at the given list position in place and set the signal to 0 so that observers re-read
 * mDataList. setmVideoId must be called before the requests, because each one sends mVideoId.
 */
package com.evtetro.android.eugo.activity.ui.video;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.SettingModel;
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

public class ShortVideoDetailViewModel extends BaseViewModel {
    private static final String TAG = ShortVideoDetailViewModel.class.getSimpleName();

    /**
     * Handed out by getmDataList; the operate and follow callbacks change its entries in place
     * instead of replacing the list, so a caller holding this reference sees the new counts.
     */
    private List<NewsColumnEntity> mDataList = new ArrayList<>();
    /**
     * Every set in this class uses 0, so the value means nothing; only the notification matters.
     */
    private MutableLiveData<Integer> mOperateSuccess;
    private MutableLiveData<NewsColumnEntity> mDetail;
    private String mVideoId;

    /**
     * The fields are still null when the constructor runs, so both LiveData objects are always
     * created here; MediatorLiveData is a MutableLiveData, so setValue works on it.
     */
    public ShortVideoDetailViewModel() {
        if (mOperateSuccess == null) {
            mOperateSuccess = new MediatorLiveData<>();
        }
        if (mDetail == null) {
            mDetail = new MutableLiveData<>();
        }
    }

    public MutableLiveData<NewsColumnEntity> getmDetail() {
        return mDetail;
    }

    public void setmDetail(MutableLiveData<NewsColumnEntity> mDetail) {
        this.mDetail = mDetail;
    }

    public List<NewsColumnEntity> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<NewsColumnEntity> mDataList) {
        this.mDataList = mDataList;
    }

    public String getmVideoId() {
        return mVideoId;
    }

    public void setmVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }

    public MutableLiveData<Integer> getOperateSuccess() {
        return mOperateSuccess;
    }

    /* ---------------------------------------# Http #------------------------------------------ */

    public void apiGetVideoDetail() {
        // Without an id no request is made and mDetail keeps its last value.
        if (TextUtils.isEmpty(mVideoId)) return;

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mVideoId);
        HttpUtil.post(RetrofitService.getInstance().videoDetail(map), new HttpUtil.HttpCallBack<NewsColumnEntity>() {
            @Override
            public void onSuccess(NewsColumnEntity data) {
                mDetail.setValue(data);
            }

            // Errors and failures are ignored, so mDetail changes only on success and the user is
            // shown nothing.
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * pos indexes mDataList, while the request always sends mVideoId rather than an id taken from
     * the entry at pos; operateType 1 updates like state, 2 collect state and 3 the forward count,
     * and any other value is posted but changes nothing locally.
     */
    public void apiVideoOperate(int pos, int operateType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mVideoId);
        map.put("operateType", operateType);
        HttpUtil.post(RetrofitService.getInstance().videoOperate(map), new HttpUtil.HttpCallBack<ResultEntity>() {
            @Override
            public void onSuccess(ResultEntity data) {
                // An empty list or a pos at or past the list size drops the result, and no signal
                // fires.
                if (!Util.isEmptyList(mDataList) && mDataList.size() > pos) {
                    if (operateType == 1) {
                        // The server result is the new state: 0 means off and the count drops by
                        // one, anything else means on and the count rises; with likeCount 5,
                        // result 1 gives 6 and result 0 gives 4.
                        mDataList.get(pos).isLike = (int) data.result;
                        if (data.result == 0) {
                            mDataList.get(pos).likeCount = mDataList.get(pos).likeCount - 1;
                        } else {
                            mDataList.get(pos).likeCount = mDataList.get(pos).likeCount + 1;
                        }
                        mOperateSuccess.setValue(0);
                    }
                    if (operateType == 2) {
                        // Same rule as likes, applied to isCollect and collectCount.
                        mDataList.get(pos).isCollect = (int) data.result;
                        if (data.result == 0) {
                            mDataList.get(pos).collectCount = mDataList.get(pos).collectCount - 1;
                        } else {
                            mDataList.get(pos).collectCount = mDataList.get(pos).collectCount + 1;
                        }
                        mOperateSuccess.setValue(0);
                    }
                    if (operateType == 3) {
                        // Forwards only count up, and data.result is not read.
                        mDataList.get(pos).forwardCount = mDataList.get(pos).forwardCount + 1;
                        mOperateSuccess.setValue(0);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // The server message is logged and shown as a toast; the entry keeps its old
                // values.
                Logger.e(TAG, "apiVideoOperate:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void apiFollowAction(int pos) {
        HashMap<String, Object> map = new HashMap<>();
        // The followed user comes from the entry at pos, so pos must be a valid index before the
        // request is even built.
        map.put("id", mDataList.get(pos).userId);
        HttpUtil.post(RetrofitService.getInstance().followFocus(map), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onSuccess(SettingModel data) {
                // followStatus takes whatever status the server returns, with no local toggle, and
                // then the shared signal fires.
                mDataList.get(pos).followStatus = data.status;
                mOperateSuccess.setValue(0);
            }

            @Override
            public void onError(String msg) {
                Logger.e(TAG, "apiFollowAction:" + msg);
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
