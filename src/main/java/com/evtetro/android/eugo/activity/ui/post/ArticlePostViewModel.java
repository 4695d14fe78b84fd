/*
 * This view model holds the state shared by the article-post screens: the draft entity,
 * authentication info, scheduled time and uploaded cover paths. setmDraftId decides whether an
 * existing draft or article is fetched into mDraftInfo or the value is cleared. apiPostOrDraft
 * builds a request from the current entity and publish time, then either saves a draft or
 * publishes, and reports 1 or -1 through OnEvent. apiAuthenticationInfo fills mAuthenInfo, which
 * the next-step fragment checks before publishing.
 */
package com.evtetro.android.eugo.activity.ui.post;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.AuthenticationModel;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.entity.ResultEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.DateManageUtil;
import com.evtetro.android.eugo.util.SingleLiveData;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.ContextUtil;

import java.util.Date;
import java.util.HashMap;

public class ArticlePostViewModel extends BaseViewModel {

    private static final String TAG = "ArticlePostViewModel";

    /**
     * Keyed by slot index 1 to 3, as set after each upload. Request building reads the entity
     * fields, not this map.
     */
    private HashMap<Integer, String> mCoverMap = new HashMap<>();
    /**
     * Null means no scheduled time, so planPublishTime is left out of the request.
     */
    private Date mPublishTime = null;

    /**
     * -1 marks a new article. In that case nothing is fetched and no id is sent when posting.
     */
    public long mDraftId;
    public boolean mIsDraft;
    public MutableLiveData<NewsColumnEntity> mDraftInfo;
    private SingleLiveData<AuthenticationModel> mAuthenInfo;

    public ArticlePostViewModel() {
        if (mDraftInfo == null) {
            mDraftInfo = new MutableLiveData<>();
        }
        if (mAuthenInfo == null) {
            mAuthenInfo = new SingleLiveData<>();
        }
    }

    public long getmDraftId() {
        return mDraftId;
    }

    /**
     * isDraft picks the draft-detail or article-detail endpoint. An id of -1 clears the draft
     * value at once instead of fetching it.
     */
    public void setmDraftId(boolean isDraft, long mDraftId) {
        this.mIsDraft = isDraft;
        this.mDraftId = mDraftId;

        if (mDraftInfo == null) {
            mDraftInfo = new MutableLiveData<>();
        }

        if (mDraftId != -1) {
            apiGetDraftInfo();
        } else {
            mDraftInfo.setValue(null);
        }
    }

    public MutableLiveData<NewsColumnEntity> getmDraftInfo() {
        return mDraftInfo;
    }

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

    public void setmCoverMap(int index, String path) {
        this.mCoverMap.put(index, path);
    }

    public SingleLiveData<AuthenticationModel> getmAuthenInfo() {
        return mAuthenInfo;
    }

    public void setmAuthenInfo(SingleLiveData<AuthenticationModel> mAuthenInfo) {
        this.mAuthenInfo = mAuthenInfo;
    }

    private void apiGetDraftInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mDraftId);
        // The same id parameter is sent to either endpoint; only the service method differs.
        HttpUtil.post(mIsDraft ?
                        RetrofitService.getInstance().contentDraftDetail(params) :
                        RetrofitService.getInstance().contentArticleDetail(params),
                new HttpUtil.HttpCallBack<NewsColumnEntity>() {
                    @Override
                    public void onError(String err) {
                        Util.showToast(ContextUtil.getContext(), err);
                    }

                    @Override
                    public void onSuccess(NewsColumnEntity t) {
                        // The fetched entity replaces the LiveData value, and observers see it. An
                        // error shows a toast and leaves the previous value.
                        if (mDraftInfo != null) {
                            mDraftInfo.setValue(t);
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * The type argument is not read here; only the entity fields decide which covers are sent. A
     * null draft returns without calling onEvent. For example, editing draft 42 with a scheduled
     * time sends content, title, the non-empty cover URLs, planPublishTime and id 42.
     */
    public void apiPostOrDraft(boolean bSaveDraft, int type, OnEvent onEvent) {
        NewsColumnEntity tmpNewsColumnEntity = mDraftInfo.getValue();
        if (tmpNewsColumnEntity == null)
            return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", tmpNewsColumnEntity.content);
        Util.putIfValid(params, "coverImageUrl1", tmpNewsColumnEntity.coverImageUrl1);
        Util.putIfValid(params, "coverImageUrl2", tmpNewsColumnEntity.coverImageUrl2);
        Util.putIfValid(params, "coverImageUrl3", tmpNewsColumnEntity.coverImageUrl3);

        if (mPublishTime != null)
            params.put("planPublishTime", DateManageUtil.formatDate("yyyy-MM-dd HH:mm:ss", mPublishTime));
        params.put("title", tmpNewsColumnEntity.title);

        // The id is sent only when editing an existing draft or article, so the server updates it
        // instead of creating a new one.
        if (mDraftId != -1)
            params.put("id", mDraftId);

        HttpUtil.post(bSaveDraft ?
                        RetrofitService.getInstance().contentArticleDraftSave(params) :
                        RetrofitService.getInstance().contentArticlePublish(params),
                new HttpUtil.HttpCallBack<ResultEntity>() {
                    @Override
                    public void onError(String err) {
                        Util.showToast(ContextUtil.getContext(), err);
                        // Reports -1 so the caller can close its loading dialog after an error.
                        if (onEvent != null)
                            onEvent.callback(null, -1, "");
                    }

                    @Override
                    public void onSuccess(ResultEntity t) {
                        if (onEvent != null)
                            onEvent.callback(null, 1, "");
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * Fetches the user's authentication status into mAuthenInfo. On an error it only shows a toast
     * and leaves the old value.
     */
    public void apiAuthenticationInfo() {
        HttpUtil.post(RetrofitService.getInstance().authInfo(),
                new HttpUtil.HttpCallBack<AuthenticationModel>() {
                    @Override
                    public void onError(String err) {
                        Util.showToast(ContextUtil.getContext(), err);
                    }

                    @Override
                    public void onSuccess(AuthenticationModel t) {
                        if (mAuthenInfo != null) {
                            mAuthenInfo.setValue(t);
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }
}
