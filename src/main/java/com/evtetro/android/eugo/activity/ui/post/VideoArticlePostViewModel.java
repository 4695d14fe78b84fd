/*
 * Holds the state of a video-article editor: the draft being edited, cover URLs by position, a
 * publish time and the author's verification info. It loads and sends that state through HttpUtil
 * and RetrofitService. Setting the draft id starts the load: an id other than -1 fetches the draft
 * detail into mDraftInfo, while -1 fills it with an empty NewsColumnEntity. apiPostOrDraft later
 * reads that LiveData value and sends either a publish or a draft-save request, reporting the
 * result through an OnEvent callback. apiAuthenticationInfo separately fills the authentication
 * LiveData.
 */
package com.evtetro.android.eugo.activity.ui.post;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.AuthenticationModel;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.SingleLiveData;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.ContextUtil;

import java.util.Date;
import java.util.HashMap;

public class VideoArticlePostViewModel extends BaseViewModel {
    private static final String TAG = "VideoArticlePostViewModel";
    /**
     * -1 marks a new article: setmDraftId then sets an empty entity and apiPostOrDraft sends no
     * id. Any other value is treated as the id of an existing draft.
     */
    public long mDraftId;
    public MutableLiveData<NewsColumnEntity> mDraftInfo;//文章信息
    /**
     * Keyed by position, so setting the same position again replaces its earlier URL.
     */
    private HashMap<Integer, String> mCoverMap = new HashMap<>();//封面地址
    private Date mPublishTime = new Date();//发布时间

    private SingleLiveData<AuthenticationModel> mAuthenInfo;//身份认证信息

    /**
     * Neither LiveData field has an initializer, so these checks always create both here.
     * Observers can therefore subscribe before any draft is loaded.
     */
    public VideoArticlePostViewModel() {
        super();
        if (mDraftInfo == null)
            mDraftInfo = new MutableLiveData<>();
        if (mAuthenInfo == null)
            mAuthenInfo = new SingleLiveData<>();
    }

    public long getmDraftId() {
        return mDraftId;
    }

    /**
     * Call this once the id is known, because it starts the load. With -1 the empty entity is set
     * at once through setValue, so the call must be made on the main thread.
     */
    public void setmDraftId(long mDraftId) {
        this.mDraftId = mDraftId;
        if (mDraftInfo == null)
            mDraftInfo = new MutableLiveData<>();
        if (mDraftId != -1)
            apiGetDraftInfo();
        else
            mDraftInfo.setValue(new NewsColumnEntity());
    }

    public MutableLiveData<NewsColumnEntity> getmDraftInfo() {
        return mDraftInfo;
    }

    /**
     * This swaps the LiveData object itself, so observers attached to the previous instance get no
     * later updates.
     */
    public void setmDraftInfo(MutableLiveData<NewsColumnEntity> mDraftInfo) {
        this.mDraftInfo = mDraftInfo;
    }

    public Date getmPublishTime() {
        return mPublishTime;
    }

    public void setmPublishTime(Date mPublishTime) {
        this.mPublishTime = mPublishTime;
    }

    public HashMap<Integer, String> getmCoverMap() {
        return mCoverMap;
    }

    public void setmCoverMap(int position, String coverUrl) {
        this.mCoverMap.put(position, coverUrl);
    }

    public SingleLiveData<AuthenticationModel> getmAuthenInfo() {
        return mAuthenInfo;
    }

    public void setmAuthenInfo(SingleLiveData<AuthenticationModel> mAuthenInfo) {
        this.mAuthenInfo = mAuthenInfo;
    }

    /**
     * 获取草稿信息
     */
    private void apiGetDraftInfo() {
        HashMap<String, Object> mapParam = new HashMap<>();
        mapParam.put("id", mDraftId);
        // On success the server entity replaces mDraftInfo's value. On error only a toast is shown
        // and the previous value stays.
        HttpUtil.post(RetrofitService.getInstance().contentDraftDetail(mapParam), new HttpUtil.HttpCallBack<NewsColumnEntity>() {
            @Override
            public void onError(String data) {
                Util.showToast(ContextUtil.getContext(), data);
            }

            @Override
            public void onSuccess(NewsColumnEntity data) {
                if (mDraftInfo != null)
                    mDraftInfo.setValue(data);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 发布视频文章或保存视频文章到草稿 post:true为发布;false 为保存到草稿
     */
    public void apiPostOrDraft(boolean post, OnEvent onEvent) {
        // With no entity or an empty videoUrl this returns without calling onEvent, so the caller
        // gets no callback at all.
        NewsColumnEntity newsColumnEntity = mDraftInfo.getValue();
        if (newsColumnEntity == null || TextUtils.isEmpty(newsColumnEntity.videoUrl))
            return;
        HashMap<String, Object> mapParam = new HashMap<>();
        mapParam.put("videoUrl", newsColumnEntity.videoUrl);
        // Only videoUrl is put directly, because the guard above already ensured it is non-empty;
        // cover and title go through Util.putIfValid.
        Util.putIfValid(mapParam, "coverImageUrl1", newsColumnEntity.coverImageUrl1);
        Util.putIfValid(mapParam, "title", newsColumnEntity.title);
        if (mDraftId != -1)
            mapParam.put("id", mDraftId);
        // The flag only chooses the endpoint; both requests carry the same parameters. onEvent
        // receives -1 after an error and 1 after success, and nothing on onFailure.
        HttpUtil.post(post ? RetrofitService.getInstance().contentArticleVideoPublish(mapParam) : RetrofitService.getInstance().contentArticleVideoDraftSave(mapParam), new HttpUtil.HttpCallBack() {
            @Override
            public void onError(String data) {
                Util.showToast(ContextUtil.getContext(), data);
                if (onEvent != null)
                    onEvent.callback(null, -1, "");
            }

            @Override
            public void onSuccess(Object data) {
                if (onEvent != null)
                    onEvent.callback(null, 1, "");
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Fetches the current user's authentication info and posts it to mAuthenInfo; an error only
     * shows a toast.
     */
    public void apiAuthenticationInfo() {
        HttpUtil.post(RetrofitService.getInstance().authInfo(), new HttpUtil.HttpCallBack<AuthenticationModel>() {
            @Override
            public void onError(String data) {
                Util.showToast(ContextUtil.getContext(), data);
            }

            @Override
            public void onSuccess(AuthenticationModel data) {
                if (mAuthenInfo != null)
                    mAuthenInfo.setValue(data);
            }

            @Override
            public void onFailure() {

            }
        });
    }

}
