/*
 * Keeps one video's comments in mCommentList and changes them through server requests. setVideoId
 * resets the state and fetches the first page. The scroll listener and the retry holder fetch
 * later pages. The adapter callback sends taps on author, reply, like, delete, expand and collapse
 * to the matching action. Each success handler edits mCommentList or a comment's reply lists in
 * place, then refreshList hands the whole list to the adapter and rewrites the count. The video id
 * is captured before a page request, so a late answer for an earlier video is dropped. Reply and
 * like first check login and otherwise open the login route.
 */
package com.evtetro.android.eugo.activity.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.adapter.DialogVideoCommentAdapter;
import com.evtetro.android.eugo.data.model.CommentLikeModel;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.databinding.DialogVideoCommentBinding;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.ScreenUtils;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.widget.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom sheet with the comments of one video, 10 first-level comments per page, each with its
 * replies folded under it. The OnEvent set by setOnEvent receives the user id (as text) of a
 * commenter whose name or avatar was tapped; the listener given to the constructor hears about
 * each comment this dialog publishes.
 */
public class VideoCommentDialog extends AlertDialog {
    private final static String TAG = "VideoCommentDialog";
    /**
     * PAGE_SIZE sizes both first-level pages and reply pages. A page that returns fewer records
     * than this ends paging.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * type is CommentModel.commentType of the new comment: 1 a comment on the video, 2 a reply.
     */
    public interface OnCommentSendListener {
        void onCommentSend(View view, long commentId, String content, int type);
    }

    /**
     * The Activity is used to inflate the layout, read resources, build the input dialog and start
     * the login route.
     */
    private Activity mContext;
    private OnCommentSendListener mSendListener;
    private OnEvent mOnEvent;
    private DialogVideoCommentBinding mBinding;
    private DialogVideoCommentAdapter mCommentAdapter;
    private InputCommentDialog mInputDialog;
    private List<CommentModel> mCommentList = new ArrayList<>();
    private long mVideoId;
    /**
     * Stays -1 until setVideoId gives the real author id; it is passed to the adapter on every
     * refresh.
     */
    private long mAuthorId = -1;
    /**
     * The header total comes from each page's totalCount and is moved by one locally when a
     * first-level comment is published or deleted.
     */
    private int mTotalCount;
    /**
     * True only when the last page came back full, which lets the scroll listener ask for another
     * page.
     */
    private boolean mHasMore;
    /**
     * Set while a first-level page request runs and cleared in onError and onFailure. In onSuccess
     * it is cleared only when the answer is for the current video.
     */
    private boolean mLoading;
    /**
     * The comment answered and the first-level comment it belongs to; both null for a comment on
     * the video.
     */
    private CommentModel mReplyTo;
    private CommentModel mReplyParent;

    /**
     * initView runs in the constructor, so the binding and adapter exist before setVideoId is
     * called; onCreate only sizes the window.
     */
    public VideoCommentDialog(Activity context, OnCommentSendListener listener) {
        super(context);
        mContext = context;
        mSendListener = listener;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is full width and as tall as the real screen height minus the navigation and
        // status bars. It is pinned to the bottom with a transparent window background.
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getRealHeight(mContext) - ScreenUtils.getNavigationHeight(mContext) - ScreenUtils.getStatusBarHeight());
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void initView() {
        mBinding = DialogVideoCommentBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());

        mCommentAdapter = new DialogVideoCommentAdapter(mContext);
        mCommentAdapter.setCallback(mAdapterCallback);
        mBinding.contentRv.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.contentRv.setAdapter(mCommentAdapter);
        // canScrollVertically(1) is false once there is no room to scroll down. Requiring dy > 0
        // ignores scroll callbacks that involve no downward move.
        mBinding.contentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Reaching the bottom loads the next page, while there is one.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && mHasMore && !mLoading) {
                    apiGetCommentList();
                }
            }
        });
        // The holder view is the error placeholder. It is shown only when a first page fails with
        // nothing listed, and tapping it hides it and requests the page again.
        mBinding.holderView.setVisibility(View.GONE);
        mBinding.holderView.setOnClickListener(v -> {
            mBinding.holderView.setVisibility(View.GONE);
            apiGetCommentList();
        });
        mBinding.imgClose.setOnClickListener(this);
        mBinding.commentInput.setOnClickListener(this);
        // The count shows 0 until the first page arrives.
        showCount();
    }

    public void setOnEvent(OnEvent onEvent) {
        mOnEvent = onEvent;
    }

    /**
     * Points the dialog at a video and loads its first page; authorId marks the author's comments.
     */
    public void setVideoId(long videoId, long authorId) {
        mVideoId = videoId;
        mAuthorId = authorId;
        // Clearing the list also brings getPageIndex back to 1, because the page index is derived
        // from the list size.
        mCommentList.clear();
        mTotalCount = 0;
        mHasMore = false;
        // Resetting mLoading lets the new video's request start even if one for the previous video
        // is still running; the video id check later drops that older answer.
        mLoading = false;
        // The adapter gets the empty list at once, so the previous video's comments do not stay
        // visible while the first page loads.
        mCommentAdapter.setAdapterData(mCommentList, true, mAuthorId);
        showCount();
        apiGetCommentList();
    }

    @Override
    public void onClick(View v) {
        // AlertDialog's own click handling runs before the close and input buttons are checked.
        super.onClick(v);
        if (v == mBinding.imgClose) {
            dismiss();
        } else if (v == mBinding.commentInput) {
            if (UserInfo.getInstance().isLogin()) {
                // A null parent and null target mean a comment on the video itself.
                showInputEditDialog(null, null);
            } else {
                goToLogin();
            }
        }
    }

    private void goToLogin() {
        LHRouter.builder("launcher", "login")
                .query("isCrossApp", true)
                .start(mContext);
    }

    private void showInputEditDialog(CommentModel parent, CommentModel replyTo) {
        // The reply target is kept in fields until apiPublishComment reads it on send. Each
        // opening of the input therefore replaces the previous target.
        mReplyParent = parent;
        mReplyTo = replyTo;
        // The input dialog is created once and reused, and its send listener always publishes
        // through apiPublishComment.
        if (mInputDialog == null) {
            mInputDialog = new InputCommentDialog(mContext);
            mInputDialog.setmOnTextSendListener(this::apiPublishComment);
        }
        mInputDialog.show();
    }

    private void showCount() {
        mBinding.numReplyTxt.setText(mContext.getResources().getString(R.string.comment_num, mTotalCount));
    }

    /**
     * Every list change ends here: the adapter receives the whole list again along with mHasMore
     * and the author id, and the header count is rewritten.
     */
    private void refreshList() {
        mCommentAdapter.setAdapterData(mCommentList, mHasMore, mAuthorId);
        showCount();
    }

    /**
     * The comment at a position of the adapter: the group's own comment for item -1, else its
     * shown reply.
     */
    private CommentModel getComment(int group, int item) {
        // item indexes showReplyList, the replies currently shown, not every loaded reply. For
        // example, group 2 with item 0 is the first shown reply under the third comment.
        CommentModel model = mCommentList.get(group);
        return item == -1 ? model : model.showReplyList.get(item);
    }

    /**
     * Adapter taps arrive as a type string plus a (group, item) position, and a group outside the
     * list is ignored. For a reply, the group's comment becomes the parent and the tapped comment
     * the target. This way, answering a reply still files the new comment under the first-level
     * comment.
     */
    private DialogVideoCommentAdapter.VideoCommentListener mAdapterCallback = (type, group, item) -> {
        if (group < 0 || group >= mCommentList.size()) {
            return;
        }
        CommentModel model = getComment(group, item);
        if (DialogVideoCommentAdapter.VC_TYPE_AUTHOR.equals(type)) {
            if (mOnEvent != null && model.commenter != null) {
                // The commenter's user id is sent as text, with null and 0 as the other two
                // arguments.
                mOnEvent.callback(null, 0, String.valueOf(model.commenter.userId));
            }
        } else if (DialogVideoCommentAdapter.VC_TYPE_REPLY.equals(type)) {
            if (UserInfo.getInstance().isLogin()) {
                showInputEditDialog(mCommentList.get(group), model);
            } else {
                goToLogin();
            }
        } else if (DialogVideoCommentAdapter.VC_TYPE_LIKE.equals(type)) {
            if (UserInfo.getInstance().isLogin()) {
                apiLikeComment(model);
            } else {
                goToLogin();
            }
        } else if (DialogVideoCommentAdapter.VC_TYPE_DELETE.equals(type)) {
            // Deletion asks for confirmation first; the tapped model is captured for the request.
            AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.comment_delete_hint), (dialog, which, customData) -> {
                // -1: positive button
                if (which == -1) {
                    apiDeleteComment(model);
                }
            });
        } else if (DialogVideoCommentAdapter.VC_TYPE_EXPAND.equals(type)) {
            expandReplies(mCommentList.get(group));
        } else if (DialogVideoCommentAdapter.VC_TYPE_COLLAPSE.equals(type)) {
            // Collapse only empties the shown replies; loadReplyList and twoLevelCommentList keep
            // what was loaded. A later expand therefore starts again from the comment's embedded
            // records.
            mCommentList.get(group).showReplyList.clear();
            refreshList();
        }
    };

    /**
     * The first expand shows the replies that came with the comment; later ones load the next page.
     */
    private void expandReplies(CommentModel model) {
        // For example, a comment that arrived with 3 embedded replies shows those 3 on its first
        // expand. The next expand requests reply page 3 / 10 + 1 = 1, and any reply already shown
        // is skipped by id.
        if (model.showReplyList.isEmpty() && model.twoLevelCommentList != null
                && !Util.isEmptyList(model.twoLevelCommentList.records)) {
            model.showReplyList.addAll(model.twoLevelCommentList.records);
            refreshList();
        } else {
            apiGetReplyList(model);
        }
    }

    private int getPageIndex() {
        // Integer division over the loaded count: 25 comments loaded gives 25 / 10 + 1 = 3.
        return mCommentList.size() / PAGE_SIZE + 1;
    }

    private void apiGetCommentList() {
        mLoading = true;
        // The video id is captured so the callbacks can tell whether the dialog has moved to
        // another video since the request.
        long videoId = mVideoId;
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("pageIndex", getPageIndex());
        params.put("pageSize", PAGE_SIZE);
        HttpUtil.post(RetrofitService.getInstance().commentVideoFirstList(params), new HttpUtil.HttpCallBack<CommonExtraEntity<CommentModel>>() {

            @Override
            public void onError(String error) {
                Logger.e(TAG, "apiGetCommentList:" + error);
                mLoading = false;
                // The error text goes into the placeholder only while the current video shows
                // nothing. If comments are already listed, they stay and mHasMore is unchanged, so
                // scrolling to the bottom again repeats the request.
                if (videoId == mVideoId && mCommentList.isEmpty()) {
                    mBinding.holderView.setHintTxt(error);
                    mBinding.holderView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(CommonExtraEntity<CommentModel> data) {
                // A reply for a video shown before is dropped.
                if (videoId != mVideoId) {
                    return;
                }
                mLoading = false;
                mBinding.holderView.setVisibility(View.GONE);
                // A first page from the server replaces the list, so reloading page 1 does not
                // duplicate it.
                if (data.pageNum == 1) {
                    mCommentList.clear();
                }
                if (!Util.isEmptyList(data.records)) {
                    for (CommentModel comment : data.records) {
                        // Comments already in the list, such as ones this user just published at
                        // the top, are skipped by commentId when a later page carries them.
                        if (!CommentModel.containsComment(mCommentList, comment.commentId)) {
                            mCommentList.add(comment);
                        }
                    }
                }
                // A page with fewer than PAGE_SIZE records, or with no records at all, ends
                // paging.
                mHasMore = data.records != null && data.records.size() >= PAGE_SIZE;
                mTotalCount = data.totalCount;
                refreshList();
            }

            @Override
            public void onFailure() {
                mLoading = false;
            }
        });
    }

    private void apiGetReplyList(CommentModel model) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoId", mVideoId);
        params.put("commentId", model.commentId);
        // The reply page index comes from the replies shown; for example, 12 shown asks for page
        // 2.
        params.put("pageIndex", model.showReplyList.size() / PAGE_SIZE + 1);
        params.put("pageSize", PAGE_SIZE);
        HttpUtil.post(RetrofitService.getInstance().commentVideoSecondList(params), new HttpUtil.HttpCallBack<CommonExtraEntity<CommentModel>>() {

            @Override
            public void onError(String error) {
                Logger.e(TAG, "apiGetReplyList:" + error);
                Util.showToast(ContextUtil.getContext(), error);
                refreshList();
            }

            @Override
            public void onSuccess(CommonExtraEntity<CommentModel> data) {
                // The first reply page becomes the comment's twoLevelCommentList only when it had
                // none. Otherwise only the total is updated and the existing records are kept.
                if (model.twoLevelCommentList == null) {
                    model.twoLevelCommentList = data;
                }
                model.twoLevelCommentList.totalCount = data.totalCount;
                if (!Util.isEmptyList(data.records)) {
                    for (CommentModel reply : data.records) {
                        if (!CommentModel.containsComment(model.showReplyList, reply.commentId)) {
                            // Each new reply goes into both loadReplyList and showReplyList; a
                            // reply whose id is already shown is skipped.
                            model.loadReplyList.add(reply);
                            model.showReplyList.add(reply);
                        }
                    }
                }
                refreshList();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void apiPublishComment(String content) {
        // The target fields are copied now, so opening the input for another target before this
        // answer arrives does not change where this result goes.
        CommentModel parent = mReplyParent;
        CommentModel replyTo = mReplyTo;
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoId", mVideoId);
        params.put("content", content);
        if (replyTo != null) {
            // Only a reply sends commentId: the id of the comment answered, which may itself be a
            // reply.
            params.put("commentId", replyTo.commentId);
        }
        HttpUtil.post(RetrofitService.getInstance().commentVideoPublish(params), new HttpUtil.HttpCallBack<CommentModel>() {

            @Override
            public void onError(String error) {
                Logger.e(TAG, "apiPublishComment:" + error);
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onSuccess(CommentModel data) {
                if (replyTo == null) {
                    // A new first-level comment goes to the top and adds one to the header total.
                    mCommentList.add(0, data);
                    mTotalCount++;
                } else {
                    // A reply is appended under its first-level parent and counted in the parent's
                    // twoLevelCommentList. That list is created empty if the comment had no
                    // replies yet, and the header total is left unchanged.
                    parent.showReplyList.add(data);
                    if (parent.twoLevelCommentList == null) {
                        parent.twoLevelCommentList = new CommonExtraEntity<>();
                        parent.twoLevelCommentList.records = new ArrayList<>();
                    }
                    parent.twoLevelCommentList.totalCount++;
                }
                refreshList();
                if (mSendListener != null) {
                    // The reported type is 1 for a comment on the video and 2 for a reply, chosen
                    // by whether a target was set.
                    mSendListener.onCommentSend(null, data.commentId, content, replyTo == null ? 1 : 2);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void apiLikeComment(CommentModel model) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoId", mVideoId);
        params.put("commentId", model.commentId);
        HttpUtil.post(RetrofitService.getInstance().commentVideoLike(params), new HttpUtil.HttpCallBack<CommentLikeModel>() {

            @Override
            public void onError(String error) {
                Logger.e(TAG, "apiLikeComment:" + error);
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onSuccess(CommentLikeModel data) {
                // 1 liked, 2 not (CommentLikeModel), as in the article dialog.
                model.isLike = data.isLike;
                // The server returns the new state and the count moves by one locally. With 5
                // likes, isLike 1 gives 6 and any other value gives 4.
                if (data.isLike != 1) {
                    model.likeCount--;
                } else {
                    model.likeCount++;
                }
                refreshList();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void apiDeleteComment(CommentModel model) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoId", mVideoId);
        params.put("commentId", model.commentId);
        HttpUtil.post(RetrofitService.getInstance().commentVideoDel(params), new HttpUtil.HttpCallBack<String>() {

            @Override
            public void onError(String error) {
                Logger.e(TAG, "apiDeleteComment:" + error);
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onSuccess(String data) {
                // A first-level comment is found by List.remove and takes one off the header
                // total. Otherwise, the shown replies of each first-level comment are searched in
                // order. The first comment that holds the reply also drops it from its loaded
                // replies and records and lowers its reply total.
                if (mCommentList.remove(model)) {
                    mTotalCount--;
                } else {
                    for (CommentModel parent : mCommentList) {
                        if (parent.showReplyList.remove(model)) {
                            parent.loadReplyList.remove(model);
                            if (parent.twoLevelCommentList != null) {
                                if (parent.twoLevelCommentList.records != null) {
                                    parent.twoLevelCommentList.records.remove(model);
                                }
                                parent.twoLevelCommentList.totalCount--;
                            }
                            break;
                        }
                    }
                }
                refreshList();
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
