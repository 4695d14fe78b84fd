/*
 * Holds the state behind an article detail screen and issues its network calls through HttpUtil.
 * setmNewsId stores the id and whether the article is the user's own, then loads the detail; a
 * successful load posts it to mNewsInfoData and chains straight into the first comment page.
 * Comment pages accumulate in mCommentList without duplicates, while mCommentData keeps only the
 * latest page response, and apiGetComment keeps the two in step when a comment is added or
 * refreshed. Every comment call reads the article id from the loaded detail, so that load must
 * have succeeded first.
 */
package com.evtetro.android.eugo.activity.ui.detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.CommentLikeModel;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.entity.ResultEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsDetailViewModel extends ViewModel {
    private static final String TAG = NewsDetailViewModel.class.getSimpleName();

    /**
     * The loaded detail. Its id, not mNewsId, is what every comment request sends.
     */
    private MutableLiveData<NewsColumnEntity> mNewsInfoData; // 资讯content
    /**
     * Only the most recent page response, not the accumulated rows.
     */
    private MutableLiveData<CommonExtraEntity<CommentModel>> mCommentData; // 评论

    /**
     * Every comment row loaded so far across pages, plus comments inserted at the top. Its size
     * decides which page is requested next.
     */
    private List<CommentModel> mCommentList = new ArrayList<>();

    /**
     * Set by setmNewsId and sent by the detail, view-time, uninterested and delete-article calls.
     */
    private Long mNewsId;
    /**
     * Chooses between the own-article endpoint and the public detail endpoint.
     */
    private boolean mIsMine;

    /**
     * Set to 2 by apiGetComment after a comment row is added or replaced.
     */
    private MutableLiveData<Integer> mOperateSuccess;

    public MutableLiveData<Integer> getOperateSuccess() {
        return mOperateSuccess;
    }

    public MutableLiveData<NewsColumnEntity> getmNewsInfoData() {
        return mNewsInfoData;
    }

    public MutableLiveData<CommonExtraEntity<CommentModel>> getmCommentData() {
        return mCommentData;
    }

    public List<CommentModel> getmCommentList() {
        return mCommentList;
    }

    /**
     * Appends rather than replaces, and does not run the commentId duplicate check used when pages
     * arrive.
     */
    public void setmCommentList(List<CommentModel> list) {
        this.mCommentList.addAll(list);
    }

    public Long getmNewsId() {
        return mNewsId;
    }

    /**
     * Setting the id starts a detail load at once, which in turn requests the first comment page.
     */
    public void setmNewsId(boolean isMine, Long id) {
        this.mNewsId = id;
        this.mIsMine = isMine;
        apiGetNewsDetail();
    }

    /**
     * The fields start out null, so each holder is created here and the getters never return null.
     */
    public NewsDetailViewModel() {
        if (mNewsInfoData == null) {
            mNewsInfoData = new MutableLiveData<>();
        }
        if (mCommentData == null) {
            mCommentData = new MutableLiveData<>();
        }
        if (mOperateSuccess == null) {
            mOperateSuccess = new MutableLiveData<>();
        }
    }

    /**
     * 获取资讯详情
     */
    public void apiGetNewsDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mNewsId);
        HttpUtil.post(mIsMine ? RetrofitService.getInstance().myArticleDetail(map) :
                        RetrofitService.getInstance().articleDetail(map),
                new HttpUtil.HttpCallBack<NewsColumnEntity>() {
                    @Override
                    public void onError(String msg) {
                        Util.showToast(ContextUtil.getContext(), msg);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(NewsColumnEntity data) {
                        // The detail is published before comments are requested because
                        // apiArticleComment reads the article id from it.
                        mNewsInfoData.setValue(data);
                        apiArticleComment();
                    }
                });
    }

    /**
     * 资讯操作
     */
    public void apiArticleOperate(int operateType, OnEvent onEvent) {
        HashMap<String, Object> map = new HashMap<>();
        // Falls back to id 0 when no detail has loaded yet.
        map.put("id", mNewsInfoData.getValue() == null
                ? 0L : mNewsInfoData.getValue().id);
        map.put("operateType", operateType);
        HttpUtil.post(RetrofitService.getInstance().articleOperate(map),
                new HttpUtil.HttpCallBack<ResultEntity>() {
                    @Override
                    public void onError(String msg) {
                        Logger.e(TAG, "apiArticleOperate:" + msg);
                        Util.showToast(ContextUtil.getContext(), msg);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(ResultEntity data) {
                        if (onEvent != null) {
                            // The server's result is narrowed to int and passed as the event type,
                            // with a null view and object.
                            onEvent.callback(null, (int) data.result, null);
                        }
                    }
                });
    }

    /**
     * Pages hold ten rows. An empty list asks for page 1, and 25 rows give 25 / 10 + 1 = 3.
     * Integer division means a partly filled page is asked for again; its repeated rows are
     * dropped by the commentId check.
     */
    private int getPageIndex() {
        return (mCommentList == null || mCommentList.size() == 0)
                ? 1 : mCommentList.size() / 10 + 1;
    }

    /**
     * 获取文章的一级评论列表
     */
    public void apiArticleComment() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", mNewsInfoData.getValue().id);
        map.put("pageIndex", getPageIndex());
        map.put("pageSize", 10);
        HttpUtil.post(RetrofitService.getInstance().commentArticleFirstList(map),
                new HttpUtil.HttpCallBack<CommonExtraEntity<CommentModel>>() {
                    @Override
                    public void onError(String msg) {
                        Logger.e(TAG, "apiArticleComment:" + msg);
                        Util.showToast(ContextUtil.getContext(), msg);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(CommonExtraEntity<CommentModel> data) {
                        // Page 1 clears the list first, so reloading from the start replaces rows
                        // instead of appending to them.
                        if (data.pageNum == 1) {
                            mCommentList.clear();
                        }
                        if (!Util.isEmptyList(data.records)) {
                            // A comment published or deleted here shifts the pages, so a row
                            // already shown can come again.
                            for (CommentModel record : data.records) {
                                if (!CommentModel.containsComment(mCommentList, record.commentId)) {
                                    mCommentList.add(record);
                                }
                            }
                        }
                        // Posted even when records is empty, so observers still get the page
                        // number and counts.
                        mCommentData.setValue(data);
                    }
                });
    }

    /**
     * 发布评论内容
     */
    public void apiPublishComment(String msg) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", mNewsInfoData.getValue().id);
        map.put("content", msg);
        HttpUtil.post(RetrofitService.getInstance().commentArticlePublish(map),
                new HttpUtil.HttpCallBack<CommentModel>() {
                    @Override
                    public void onError(String msg) {
                        Logger.e(TAG, "apiArticleComment:" + msg);
                        Util.showToast(ContextUtil.getContext(), msg);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(CommentModel data) {
                        // The new comment is fetched in full by its id; pos -1 marks it as an
                        // insert at the top.
                        apiGetComment(data.commentId, -1);
                    }
                });
    }

    /**
     * 获取评论详情
     */
    public void apiGetComment(long cid, int pos) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", mNewsInfoData.getValue().id);
        map.put("commentId", cid);
        HttpUtil.post(RetrofitService.getInstance().commentArticleDetail(map),
                new HttpUtil.HttpCallBack<CommentModel>() {
                    @Override
                    public void onError(String msg) {
                        Logger.e(TAG, "apiGetComment:" + msg);
                        Util.showToast(ContextUtil.getContext(), msg);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(CommentModel data) {
                        // offset is the number of rows loaded before the latest page. For example,
                        // 25 rows with a last page of 5 records give an offset of 20.
                        int offset = mCommentList.size() - mCommentData.getValue().records.size();
                        if (pos < 0) { // 新增
                            mCommentList.add(0, data);
                            // The page response also gets the new row only when the list holds
                            // nothing beyond that page (offset 0). In every case the list gets it
                            // and totalCount rises by one.
                            if (offset == 0) {
                                mCommentData.getValue().records.add(0, data);
                            }
                            mCommentData.getValue().totalCount++;
                        } else { // 修改
                            mCommentList.set(pos, data);
                            // With offset 20, pos 22 maps to record 2 of the latest page. Rows
                            // below offset belong to earlier pages, so only the list is updated.
                            if (pos >= offset) {
                                mCommentData.getValue().records.set(pos - offset, data);
                            }
                        }
                        mOperateSuccess.setValue(2);
                    }
                });
    }

    /**
     * 点赞评论
     */
    public void apiLikeComment(int pos, OnEvent onEvent) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", mNewsInfoData.getValue().id);
        // pos indexes mCommentList and must be within it, or get throws IndexOutOfBoundsException
        // before any request is sent.
        map.put("commentId", mCommentList.get(pos).commentId);
        HttpUtil.post(RetrofitService.getInstance().commentArticleLike(map),
                new HttpUtil.HttpCallBack<CommentLikeModel>() {
                    @Override
                    public void onError(String msg) {
                        Logger.e(TAG, "apiLikeComment:" + msg);
                        Util.showToast(ContextUtil.getContext(), msg);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(CommentLikeModel data) {
                        if (onEvent != null) {
                            // The returned isLike value is passed as the event type.
                            onEvent.callback(null, data.isLike, "");
                        }
                    }
                });
    }

    /**
     * 删除评论
     */
    public void apiDeleteComment(int pos, OnEvent onEvent) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", mNewsInfoData.getValue().id);
        map.put("commentId", mCommentList.get(pos).commentId);
        HttpUtil.post(RetrofitService.getInstance().commentArticleDel(map),
                new HttpUtil.HttpCallBack<String>() {
                    @Override
                    public void onError(String msg) {
                        Logger.e(TAG, "apiDeleteComment:" + msg);
                        Util.showToast(ContextUtil.getContext(), msg);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (onEvent != null) {
                            // Reports type 1 on success. mCommentList is not changed here.
                            onEvent.callback(null, 1, "");
                        }
                    }
                });
    }

    /**
     * 关注相关操作
     */
    public void apiFollowAction(long uid, OnEvent onEvent) {
        HashMap<String, Object> map = new HashMap<>();
        // uid is the user acted on. The returned status is passed as the event type.
        map.put("id", uid);
        HttpUtil.post(RetrofitService.getInstance().followFocus(map),
                new HttpUtil.HttpCallBack<SettingModel>() {
                    @Override
                    public void onError(String msg) {
                        Logger.e(TAG, "apiFollowAction:" + msg);
                        Util.showToast(ContextUtil.getContext(), msg);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(SettingModel data) {
                        if (onEvent != null) {
                            onEvent.callback(null, data.status, "");
                        }
                    }
                });
    }

    /**
     * 图文浏览时间
     */
    public void apiLogContentPreviewSave(long time) {
        // Nothing is sent until a detail has loaded. mNewsId is sent with the duration exactly as
        // given.
        if (mNewsInfoData != null && mNewsInfoData.getValue() != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mainId", mNewsId);
            map.put("duration", time);
            HttpUtil.post(RetrofitService.getInstance().logContentPreviewSave(map),
                    new HttpUtil.HttpCallBack<CommentModel>() {
                        @Override
                        public void onError(String msg) {
                            // Failures here are only logged, without the toast the other calls
                            // show.
                            Logger.e(TAG, "apiLogContentPreviewSave:" + msg);
                        }

                        @Override
                        public void onFailure() {
                        }

                        @Override
                        public void onSuccess(CommentModel data) {
                            Logger.d(TAG, "apiLogContentPreviewSave: success");
                        }
                    });
        }
    }

    /**
     * 不感兴趣
     *
     * @param isVideo 是否为视频
     */
    public void apiUninterested(int type, boolean isVideo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mNewsId);
        map.put("type", type);
        // isVideo picks the video or article endpoint, and type is passed through unchanged in
        // both cases.
        HttpUtil.post(isVideo ? RetrofitService.getInstance().unInterestVideo(map)
                        : RetrofitService.getInstance().unInterestArticle(map),
                new HttpUtil.HttpCallBack<String>() {
                    @Override
                    public void onError(String msg) {
                        Logger.e(TAG, "apiUninterested:" + msg);
                        Util.showToast(ContextUtil.getContext(), msg);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(String data) {
                        Util.showToast(ContextUtil.getContext(), R.string.common_success);
                    }
                });
    }

    /**
     * 删除文章
     */
    public void apiDelArticle(OnEvent onEvent) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mNewsId);
        HttpUtil.post(RetrofitService.getInstance().myArticleDel(map),
                new HttpUtil.HttpCallBack<String>() {
                    @Override
                    public void onError(String msg) {
                        Logger.e(TAG, "apiDelArticle:" + msg);
                        Util.showToast(ContextUtil.getContext(), msg);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (onEvent != null) {
                            // Reports type 1 with the object 0.
                            onEvent.callback(null, 1, 0);
                        }
                    }
                });
    }
}
