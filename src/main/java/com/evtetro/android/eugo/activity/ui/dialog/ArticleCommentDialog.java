/*
 * Drives a bottom sheet for one comment. setData stores the article and comment ids, fetches the
 * comment's detail for the header and top bar, and loads the first page of replies; scrolling to
 * the end loads later pages. Header and row actions (reply, like, delete, follow, open commenter)
 * each post one request. Its callback patches mCommentList or mCommentModel locally and redraws
 * only the affected views instead of reloading. setData must run before refresh or any action,
 * because they all read mCommentModel.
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

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.detail.ReplyListHeaderView;
import com.evtetro.android.eugo.adapter.DialogArticleCommentAdapter;
import com.evtetro.android.eugo.data.model.CommentLikeModel;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.databinding.DialogArticleCommentBinding;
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
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.widget.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom sheet for one comment, shown in the header, and its second-level replies, loaded 10 per
 * page. The owner's OnEvent receives these codes: -1 means login is needed, -2 means the header
 * comment's like state changed, -3 means open the commenter, and a non-negative value is the reply
 * count after a list load or a reply deletion.
 */
public class ArticleCommentDialog extends AlertDialog {
    private final static String TAG = "ArticleCommentDialog";
    private Activity mContext;
    private OnEvent mOnEvent;
    private DialogArticleCommentBinding mBinding;

    private DialogArticleCommentAdapter mCommentAdapter;
    private LinearLayoutManager mManager;
    private ReplyListHeaderView mHeaderView;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Replies shown below the header, in display order. Its size sets the next page to request and
     * the reply count reported to the owner.
     */
    private List<CommentModel> mCommentList = new ArrayList<>();
    private CommentModel mCommentModel; //评论详情,有数据后再初始化相关界面数据
    /**
     * Created lazily on first use and then reused. Every text it sends is published as a reply to
     * the header comment.
     */
    private InputCommentDialog mInputDialog;
    private long mArticleId;
    /**
     * The constructor builds the views and adapters right away, so they exist before onCreate runs
     * on show.
     */
    public ArticleCommentDialog(Activity context, OnEvent onEvent) {
        super(context);
        mContext = context;
        mOnEvent = onEvent;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The sheet fills the width. Its height is the real screen height minus the navigation bar
        // and status bar, for example 2400 - 130 - 80 = 2190 px, and it is pinned to the bottom.
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getRealHeight(mContext) - ScreenUtils.getNavigationHeight(mContext) - ScreenUtils.getStatusBarHeight());
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }


    private void initView() {
        mBinding = DialogArticleCommentBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());

        mCommentAdapter = new DialogArticleCommentAdapter(mContext);
        mCommentAdapter.setOnListClickListener(mOnListClick);
        // The reply adapter is wrapped in LHRecyclerViewAdapter, which holds the header view.
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mCommentAdapter);
        mBinding.contentRv.setAdapter(mLRecyclerViewAdapter);
        mManager = new LinearLayoutManager(mContext);
        mBinding.contentRv.setLayoutManager(mManager);
        // Scrolling to the end asks for the next page of replies.
        mBinding.contentRv.setOnLoadMoreListener(() -> apiGetCommentList());
        mHeaderView = new ReplyListHeaderView(mContext);
        // The header reports its like, author and follow taps through onEvent below.
        mHeaderView.setmOnEvent(onEvent);
        // The header is added only when none is present, so it appears once.
        int headerCounts = mLRecyclerViewAdapter.getHeaderViews().size();
        if (headerCounts == 0)
            mLRecyclerViewAdapter.addHeaderView(mHeaderView);
        mBinding.contentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of the negated scroll distance, so it goes negative as the list scrolls
            // down.
            private int totalDy = 0;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy -= dy;
                // Once the scrolled distance passes the bottom of the header's avatar, the top bar
                // swaps the reply count for the commenter's avatar, name and follow button. For
                // example, an avatar bottom of 200 with 250 px scrolled gives -50, so they show.
                int reverseCount = totalDy + mHeaderView.getmBinding().imgHeader.getBottom();
                boolean show = reverseCount < 0;
                mBinding.headerImg.setVisibility(show ? View.VISIBLE : View.GONE);
                mBinding.authorName.setVisibility(show ? View.VISIBLE : View.GONE);
                mBinding.btnFollow.setVisibility(show ? View.VISIBLE : View.GONE);
                mBinding.numReplyTxt.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        // All top bar views route to onClick below.
        mBinding.headerImg.setOnClickListener(this);
        mBinding.authorName.setOnClickListener(this);
        mBinding.btnFollow.setOnClickListener(this);
        mBinding.imgClose.setOnClickListener(this);
        mBinding.commentInput.setOnClickListener(this);

    }

    private void goToLogin() {
        LHRouter.builder("launcher", "login")
                .query("isCrossApp", true)
                .start(mContext);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mBinding.imgClose) {
            dismiss();
        } else if(v == mBinding.commentInput) {
            // Replying needs login. Without it the owner receives -1.
            if (UserInfo.getInstance().isLogin()) {
                showInputEditDialog();
            } else {
                callback(v, -1, null);
            }
        } else if(v == mBinding.headerImg || v == mBinding.authorName) {
            // The avatar or the name in the top bar asks the owner to open the header commenter.
            callback(v, -3, mCommentModel);
        } else if(v == mBinding.btnFollow) {
            if (UserInfo.getInstance().isLogin()) {
                apiFollowAction();
            } else {
                callback(v, -1, null);
            }

        }
    }

    private void showInputEditDialog() {
        if (mInputDialog == null) {
            mInputDialog = new InputCommentDialog(mContext);
            mInputDialog.setmOnTextSendListener((commentText)->{
                 apiPublishComment(commentText);
            });
        }
        mInputDialog.show();
    }

    /**
     * Redraws the header and the top bar from mCommentModel. It returns at once without a model,
     * and stops after the header when the commenter is null.
     */
    private void initData() {
        if (mCommentModel == null) {
            return;
        }
        mHeaderView.setDetail(mCommentModel);
        if (mCommentModel.commenter == null)
            return;
        mBinding.authorName.setText(Util.subAuthorName(mCommentModel.commenter.nickName));
        // A followStatus of 1 or 2 shows the followed label. Any other value shows the follow
        // label.
        boolean follow = mCommentModel.commenter.followStatus != 1 && mCommentModel.commenter.followStatus != 2;
        mBinding.btnFollow.setText(mContext.getResources().getString(follow ? R.string.news_follow : R.string.comment_followed));
        ImageUtil.loadToImageView(R.drawable.ic_default, mCommentModel.commenter.avatarUrl, mBinding.headerImg);
    }

    /**
     * The comment is stored before the requests because both read its commentId. Clearing the list
     * makes getPageIndex return 1, so the first page is requested.
     */
    public void setData(CommentModel commentModel, long articleId) {
        mArticleId = articleId;
        mCommentModel = commentModel;
        apiGetComment(commentModel.commentId);//获取详情数据
        mCommentList.clear();
        apiGetCommentList();
    }

    /**
     * Refetches only the header comment's detail; the reply list is untouched. Needs setData to
     * have run first, since it reads mCommentModel.
     */
    public void refresh() {
        apiGetComment(mCommentModel.commentId);
    }

    /**
     * Row events from the reply adapter, where obj is the row index; an index outside the list is
     * ignored. Action 1 opens the reply input, 2 opens the commenter, 3 likes and 4 confirms and
     * then deletes. Unlike the header events, a missing login opens the login screen directly
     * instead of reporting -1.
     */
    private ListBaseAdapter.OnListClickListener mOnListClick = (view, action, obj) -> {
        int i = (int) obj;
        if (i >= 0 && i < mCommentList.size()) {
            CommentModel model = mCommentList.get(i);
            if (action == 1) {
                if (UserInfo.getInstance().isLogin())
                showInputEditDialog();
                else {
                    goToLogin();
                }

            } else if(action == 2) {
                callback(null, -3, model);
            } else if(action == 3) {
                if (UserInfo.getInstance().isLogin())
                apiLikeComment(i);
                else {
                    goToLogin();
                }
            } else if(action == 4) {
                // The deletion request goes out only after the user confirms in the hint dialog.
                AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.comment_delete_hint), (dialog, which, customData)->{
                    // -1: positive button
                    if (which == -1) {
                        apiDeleteComment(i);
                    }
                });
            }
        }
    };

    // events from the header view: 1 like, 2 author info, 3 follow
    private OnEvent onEvent = (view, action, obj) -> {
        if (action == 1) {
            if (UserInfo.getInstance().isLogin()) {
                // -1 selects the header comment in apiLikeComment.
                apiLikeComment(-1);
            } else {
                callback(view, -1, null);
            }
        } else if (action == 2) {
            callback(view, -3, mCommentModel);
        } else if (action == 3) {
            if (UserInfo.getInstance().isLogin()) {
                apiFollowAction();
            } else {
                callback(view, -1, null);
            }
        }
    };

    /**
     * Derives the next page from the rows held, at 10 per page. 0 rows gives 1, 10 gives 2, and 15
     * gives 2 by integer division, so a partial page is asked for again and its repeats are
     * dropped on arrival.
     */
    private int getPageIndex() {
        int pageIndex = 1;
        if (mCommentList.size() != 0) {
            pageIndex += (mCommentList.size()/10);
        }
        return pageIndex;
    }

    /**
     * The one-argument form loads the header comment.
     */
    private void apiGetComment(long commentId) {
        apiGetComment(commentId, true);
    }
    /**
     * With isOne true the result replaces mCommentModel and redraws the header. With false it is
     * taken as a newly published reply and placed first in the list.
     */
    private void apiGetComment(long commentId, boolean isOne) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", mArticleId);
        params.put("commentId", commentId);
        HttpUtil.post(RetrofitService.getInstance().commentArticleDetail(params), new HttpUtil.HttpCallBack<CommentModel>() {

            @Override
            public void onError(String error) {
               Logger.e(TAG, "apiArticleComment:"+error);
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onSuccess(CommentModel data) {
                if(isOne) {
                    mCommentModel = data;
                    initData();
                } else {
                    // Inserted at index 0, so the new reply shows at the top without reloading the
                    // list.
                    mCommentList.add(0, data);
                    mCommentAdapter.setDataList(mCommentList);
                    mHeaderView.setCommentEmpty(mCommentList.size());
                }

            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void apiGetCommentList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", mArticleId);
        params.put("pageIndex", getPageIndex());
        params.put("commentId", mCommentModel.commentId);
        params.put("pageSize", 10);

        HttpUtil.post(RetrofitService.getInstance().commentArticleSecondList(params), new HttpUtil.HttpCallBack<CommonExtraEntity<CommentModel>>() {

            @Override
            public void onError(String error) {
               Logger.e(TAG, "apiArticleComment:"+error);
                Util.showToast(ContextUtil.getContext(), error);
                // The loading state is ended on error as well as on success.
                mBinding.contentRv.refreshComplete();
            }

            @Override
            public void onSuccess(CommonExtraEntity<CommentModel> data) {
                mBinding.contentRv.refreshComplete();
                // A first page from the server replaces whatever is held.
                if(data.pageNum == 1) {
                    mCommentList.clear();
                }
                // Only when both the held list and the page are empty does the header show the
                // empty state.
                if(Util.isEmptyList(mCommentList) && Util.isEmptyList(data.records))
                    mHeaderView.setCommentEmpty(0);
                else {
                    if(!Util.isEmptyList(data.records)) {
                        // A reply published or deleted here shifts the pages, so a row already
                        // shown can come again.
                        for (CommentModel record : data.records) {
                            if (!CommentModel.containsComment(mCommentList, record.commentId)) {
                                mCommentList.add(record);
                            }
                        }
                    }
                    mHeaderView.setCommentEmpty(mCommentList.size());
                    // A page shorter than 10 marks the last page and stops further load-more; a
                    // full page keeps it on.
                    if(Util.isEmptyList(data.records) || data.records.size() < 10) {
                        mBinding.contentRv.setNoMore(true);
                    } else {
                        mBinding.contentRv.setNoMore(false);
                    }
                }
                mCommentAdapter.setDataList(mCommentList);
                // Reports the number of replies now held to the owner.
                if (data != null)
                    callback(null, mCommentList.size(), null);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Posts a reply under the header comment. On success the returned id is fetched in full
     * through apiGetComment with isOne false, which inserts it at the top.
     */
    public void apiPublishComment(String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", mArticleId);
        params.put("commentId", mCommentModel.commentId);
        params.put("content", content);
        HttpUtil.post(RetrofitService.getInstance().commentArticlePublish(params), new HttpUtil.HttpCallBack<CommentModel>() {

            @Override
            public void onError(String error) {
               Logger.e(TAG, "apiArticleComment:"+error);
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onSuccess(CommentModel data) {
                apiGetComment(data.commentId, false);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Position -1 means the header comment and any other value an index into mCommentList. The
     * model is picked when the request is sent.
     */
    public void apiLikeComment(int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", mArticleId);
        CommentModel m = position == -1 ? mCommentModel : mCommentList.get(position);
        params.put("commentId", m.commentId);
        HttpUtil.post(RetrofitService.getInstance().commentArticleLike(params), new HttpUtil.HttpCallBack<CommentLikeModel>() {

            @Override
            public void onError(String error) {
               Logger.e(TAG, "apiLikeComment:"+error);
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onSuccess(CommentLikeModel data) {
                if (position == -1) {
                    mCommentModel.isLike = data.isLike;
                    // The like count is adjusted locally from the returned isLike instead of
                    // refetched: 1 (liked) increments it, and anything else decrements it.
                    if (data.isLike != 1)
                        mCommentModel.likeCount --;
                    else
                        mCommentModel.likeCount ++;
                    // Redraws the header and top bar with the new like state and count.
                    initData();
                    // Tells the owner that the header comment's like state and count changed (-2).
                    callback(null, -2, mCommentModel);
                }
                else {
                    mCommentList.get(position).isLike = data.isLike;
                    if (data.isLike != 1)
                        mCommentList.get(position).likeCount --;
                    else
                        mCommentList.get(position).likeCount ++;
                    // Redraws only the liked row.
                    mCommentAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Uses the same position convention as apiLikeComment.
     */
    public void apiDeleteComment(int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", mArticleId);
        CommentModel m = position == -1 ? mCommentModel : mCommentList.get(position);
        params.put("commentId", m.commentId);
        HttpUtil.post(RetrofitService.getInstance().commentArticleDel(params), new HttpUtil.HttpCallBack<String>() {

            @Override
            public void onError(String error) {
               Logger.e(TAG, "apiDeleteComment:"+error);
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onSuccess(String data) {
                // Removes the reply captured when the request was sent. The list is not
                // refetched.
                mCommentList.remove(m);
                mCommentAdapter.setDataList(mCommentList);
                mHeaderView.setCommentEmpty(mCommentList.size());
                // Reports the new reply count to the owner.
                callback(null, mCommentList.size(), null);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Sends a follow request for the header commenter. The server's returned status becomes
     * followStatus, and initData redraws the button label from it.
     */
    public void apiFollowAction() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", mCommentModel.commenter.userId);
        HttpUtil.post(RetrofitService.getInstance().followFocus(params), new HttpUtil.HttpCallBack<SettingModel>() {

            @Override
            public void onError(String error) {
               Logger.e(TAG, "apiFollowAction:"+error);
                Util.showToast(ContextUtil.getContext(), error);
            }

            @Override
            public void onSuccess(SettingModel data) {
                mCommentModel.commenter.followStatus = data.status;
                initData();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Forwards to the owner's OnEvent when one was given; v and data may be null.
     */
    private void callback(View v, int index, CommentModel data) {
        if (mOnEvent != null)
            mOnEvent.callback(v, index, data);
    }
}
