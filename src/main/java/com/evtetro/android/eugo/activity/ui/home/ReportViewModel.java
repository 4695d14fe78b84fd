/*
 * Holds the report screen's state: the category list, the selected category ids, the target id and
 * whether the target is a video. apiGetDraftsList loads the categories into mDataList, which the
 * fragment observes. apiTip posts the first selected category, the target id and the text to the
 * video or article endpoint chosen by isVideo. It calls back only on success; errors are logged
 * and failures are ignored.
 */
package com.evtetro.android.eugo.activity.ui.home;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.TipModel;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.listener.OnEvent;

import java.util.HashMap;
import java.util.List;

public class ReportViewModel extends BaseViewModel {
    private final static String TAG = "ReportViewModel";
    private MutableLiveData<List<TipModel>> mDataList;
    private MutableLiveData<List<Long>> mSelList;
    private long mId;//视频或者新闻ID
    private boolean isVideo;


    public ReportViewModel() {
        super();
        if (null == mDataList) {
            mDataList = new MutableLiveData<>();
        }
        if (null == mSelList) {
            mSelList = new MutableLiveData<>();
        }
    }

    public MutableLiveData<List<TipModel>> getmDataList() {
        return mDataList;
    }

    public void setmDataList(MutableLiveData<List<TipModel>> mDataList) {
        this.mDataList = mDataList;
    }

    public MutableLiveData<List<Long>> getmSelList() {
        return mSelList;
    }

    /**
     * Replaces the whole selection with the given list, and observers receive it.
     */
    public void setmSelList(List<Long> list) {
        mSelList.setValue(list);
    }

    public long getmId() {
        return mId;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void apiGetDraftsList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", PAGE_SIZE);
        HttpUtil.post(RetrofitService.getInstance().tipCategoryList(), new HttpUtil.HttpCallBack() {
            @Override
            public void onError(String errMsg) {
                Logger.d(TAG, errMsg);
            }

            @Override
            public void onSuccess(Object object) {
                // Only a List response is stored; any other result leaves mDataList unchanged.
                if (null != object && object instanceof List) {
                    List array = (List) object;
                    mDataList.setValue(array);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void apiTip(String content, OnEvent onEvent) {
        HashMap<String, Object> map = new HashMap<>();
        // Precondition: mSelList holds at least one id, because only index 0 is sent.
        map.put("categoryId", mSelList.getValue().get(0));
        map.put("id", mId);
        map.put("tipContent", content);
        // isVideo, set from the fragment arguments, picks between the video and article report
        // calls.
        HttpUtil.post(isVideo ? RetrofitService.getInstance().tipVideo(map) :
                RetrofitService.getInstance().tipArticle(map), new HttpUtil.HttpCallBack() {
            @Override
            public void onError(String errMsg) {
                Log.d(TAG, errMsg);
            }

            @Override
            public void onSuccess(Object object) {
                if (null != onEvent) {
                    // Called only on success, with fixed arguments that the fragment's callback
                    // does not read.
                    onEvent.callback(null, 1, 0);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

}
