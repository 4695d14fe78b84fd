/*
 * Keeps a paged list of inbox comments and sends publish and like requests for comments on videos
 * and articles. apiGetInboxCommentList works out the next page from how many rows mDataList
 * already holds. It adds the response records to that list, clearing it first when the server
 * reports page 1, and then emits the whole response on mBaseEntity. The like calls update isLike
 * on one row of the same list and emit that row's index on mSuccess; the publish calls only show a
 * toast. The callbacks use setValue, so they must run on the main thread.
 */
package com.evtetro.android.eugo.activity.ui.message;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.CommentLikeModel;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageCommentViewModel extends BaseViewModel {

    private static final String TAG = "MessageCommentViewModel";
    /**
     * Carries each successful list response; observers read its records for paging decisions and
     * mDataList for the full list.
     */
    private MutableLiveData<CommonExtraEntity<CommentModel>> mBaseEntity;
    /**
     * Index in mDataList of the row whose isLike a like call has just updated.
     */
    private MutableLiveData<Integer> mSuccess;
    /**
     * Set to true only when the inbox list request reports an error; nothing here resets it to
     * false.
     */
    private MutableLiveData<Boolean> mShowError;
    /**
     * Holds every page fetched so far and is shared by reference through getDataList, so a caller
     * that clears it also resets the page index.
     */
    public List<CommentModel> mDataList = new ArrayList<>();

    /**
     * Creates the three LiveData holders once per ViewModel instance, so observers attached after
     * the view is recreated keep reading the same objects.
     */
    public MessageCommentViewModel() {
        if (mSuccess == null) {
            mSuccess = new MutableLiveData<>();
        }
        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData<>();
        }
        if (mShowError == null) {
            mShowError = new MutableLiveData<>();
        }
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public MutableLiveData<Integer> getSuccess() {
        return mSuccess;
    }

    public MutableLiveData<CommonExtraEntity<CommentModel>> getBaseEntity() {
        return mBaseEntity;
    }

    /**
     * Appends rather than replaces, so calling it also moves getPageIndex forward.
     */
    public void setDataList(List<CommentModel> models) {
        mDataList.addAll(models);
    }

    public List<CommentModel> getDataList() {
        return mDataList;
    }

    /**
     * The next page is one past the number of whole pages held. For example, with a page size of
     * 10, 20 rows give 1 + 20/10 = 3, and because the division is integer, 25 rows also give 3; an
     * empty list starts again at page 1.
     */
    private int getPageIndex() {
        if (mDataList.size() == 0) {
            return 1;
        }
        return 1 + mDataList.size() / PAGE_SIZE;
    }

    public void apiGetInboxCommentList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("pageIndex", getPageIndex());
        param.put("pageSize", PAGE_SIZE);
        HttpUtil.post(RetrofitService.getInstance().inboxCommentList(param), new HttpUtil.HttpCallBack<CommonExtraEntity<CommentModel>>() {
            @Override
            public void onError(String message) {
                Util.showToast(ContextUtil.getContext(), message);
                mShowError.setValue(true);
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(CommonExtraEntity<CommentModel> entity) {
                // A page-1 response replaces the list, so a first load or a refresh never stacks
                // on older rows; later pages are appended.
                if (entity.pageNum == 1) {
                    mDataList.clear();
                }
                mDataList.addAll(entity.records);
                // Emitted after the list is updated, so observers already see the new rows.
                mBaseEntity.setValue(entity);
            }
        });
    }

    /**
     * Sends commentId along with the video id and the text. Success only shows a toast and leaves
     * mDataList unchanged, so the new comment appears only after a reload.
     */
    public void apiPublishVideoComment(long videoId, long commentId, String content) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("videoId", videoId);
        param.put("commentId", commentId);
        param.put("content", content);
        HttpUtil.post(RetrofitService.getInstance().commentVideoPublish(param), new HttpUtil.HttpCallBack<CommentModel>() {
            @Override
            public void onError(String message) {
                Logger.e(TAG, "apiPublishComment:" + message);
                Util.showToast(ContextUtil.getContext(), message);
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(CommentModel entity) {
                Util.showToast(ContextUtil.getContext(), R.string.success);
            }
        });
    }

    /**
     * position must be a valid index of mDataList when this is called, or get throws before any
     * request is sent. The row object is captured so the reply can still find it if the list
     * shifts in the meantime.
     */
    public void apiLikeVideoComment(long videoId, long commentId, int position) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("videoId", videoId);
        param.put("commentId", commentId);
        final CommentModel target = mDataList.get(position);
        HttpUtil.post(RetrofitService.getInstance().commentVideoLike(param), new HttpUtil.HttpCallBack<CommentLikeModel>() {
            @Override
            public void onError(String message) {
                Logger.e(TAG, "apiLikeVideo:" + message);
                Util.showToast(ContextUtil.getContext(), message);
            }

            @Override
            public void onFailure() {
            }
            @Override
            public void onSuccess(CommentLikeModel entity) {
                // The row taken at request time is looked up again when the response arrives. Only
                // isLike is copied, and its current position is then published so the UI can
                // redraw that one row.
                int index = mDataList.indexOf(target);
                // If the row is gone, for example because a refresh cleared the list, the reply is
                // dropped and nothing is emitted; indexOf matches using equals.
                if (index < 0) {
                    return;
                }
                CommentModel model = mDataList.get(index);
                model.isLike = entity.isLike;
                mSuccess.setValue(index);
            }
        });
    }

    /**
     * Article counterpart of apiPublishVideoComment: articleId takes the place of videoId, and
     * success again only shows a toast.
     */
    public void apiPublishArticleComment(long articleId, long commentId, String content) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("articleId", articleId);
        param.put("commentId", commentId);
        param.put("content", content);
        HttpUtil.post(RetrofitService.getInstance().commentArticlePublish(param), new HttpUtil.HttpCallBack<CommentModel>() {
            @Override
            public void onError(String message) {
                Logger.e(TAG, "apiArticleComment:" + message);
                Util.showToast(ContextUtil.getContext(), message);
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(CommentModel entity) {
                Util.showToast(ContextUtil.getContext(), R.string.success);
            }
        });
    }

    //文章评论点赞
    public void apiLikeArticleComment(long articleId, long commentId, int position) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("articleId", articleId);
        param.put("commentId", commentId);
        // position must be valid here too; the reply updates the captured row, not whatever sits
        // at this index later.
        final CommentModel target = mDataList.get(position);
        HttpUtil.post(RetrofitService.getInstance().commentArticleLike(param), new HttpUtil.HttpCallBack<CommentLikeModel>() {
            @Override
            public void onError(String message) {
                Logger.e(TAG, "apiLikeComment:" + message);
                Util.showToast(ContextUtil.getContext(), message);
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(CommentLikeModel entity) {
                // Same rule as the video like: the row taken at request time is looked up again
                // in mDataList at response time.
                int index = mDataList.indexOf(target);
                if (index < 0) {
                    return;
                }
                CommentModel model = mDataList.get(index);
                model.isLike = entity.isLike;
                mSuccess.setValue(index);
            }
        });
    }
}
