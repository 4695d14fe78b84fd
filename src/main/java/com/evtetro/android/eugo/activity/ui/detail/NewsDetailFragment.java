/*
 * Shows one article's detail screen with its comment list, and carries out the reader's actions on
 * it. onCreateView reads the arguments, gets the view model, inflates the binding, wires listeners
 * and subscribes to the view model's LiveData. The article header and comment header are added as
 * list headers on the first detail emission, and comment pages fill CommentAdapter. Like, collect,
 * forward, follow and comment actions go through view model calls whose callbacks edit the cached
 * NewsColumnEntity and redraw the bars. When an action string is passed in, a local broadcast
 * sends the updated entity back to the opener.
 */
package com.evtetro.android.eugo.activity.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.detail.adapter.CommentAdapter;
import com.evtetro.android.eugo.activity.ui.dialog.ArticleCommentDialog;
import com.evtetro.android.eugo.activity.ui.dialog.InputCommentDialog;
import com.evtetro.android.eugo.activity.ui.dialog.MyVideoActionDialog;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.databinding.FragmentNewsDetailBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.util.ViewUtil;
import com.evtetro.android.utils.UnitUtil;

import java.io.Serializable;

/**
 * Also measures how long the screen stays visible between onResume and onPause and reports it
 * through the view model on each pause.
 */
public class NewsDetailFragment extends NewBaseFragment implements View.OnClickListener {
    private static final String TAG = "NewsDetailFragment";
    private FragmentNewsDetailBinding mBinding;
    private NewsDetailViewModel mViewModel;
    private NewsDetailHeaderView mHeaderView;
    private NewsCommentHeaderView mCommentHeaderView;
    private CommentAdapter mCommentAdapter;
    /**
     * Wraps CommentAdapter so the article header and comment header can sit above the comment rows
     * in the same RecyclerView.
     */
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    private LinearLayoutManager mManager;
    /**
     * Reset on each resume, so each pause reports the time since the last resume.
     */
    private long firstTime = System.currentTimeMillis(); //埋点是用

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // onDestroyView nulls mViewModel, so this block runs again when the view is rebuilt.
        // ViewModelProvider(this) returns the instance already scoped to this fragment, and the
        // arguments are read again.
        if (mViewModel == null) {
            mViewModel = new ViewModelProvider(this).get(NewsDetailViewModel.class);
            // Each flag falls back to false, and the action to an empty string, when no arguments
            // were passed.
            mIsComment = getArguments() != null ? getArguments().getBoolean("isComment", false) : false;
            mIsMine = getArguments() != null ? getArguments().getBoolean("isMine", false) : false;
            action = getArguments() != null ? getArguments().getString("action", "") : "";
            if (getArguments() != null) {
                // A missing articleId becomes -1.
                mViewModel.setmNewsId(mIsMine, getArguments().getLong("articleId", -1));
            }
        }

        // Runs before the binding exists; sendNotice touches only the action string and the view
        // model, and returns at once when no action was passed.
        sendNotice();

        // Another destination can set "post_success" on this back stack entry's saved state. This
        // screen then notifies its opener with the current entity and leaves.
        NavHostFragment.findNavController(this)
                .getCurrentBackStackEntry()
                .getSavedStateHandle()
                .getLiveData("post_success")
                .observe(getViewLifecycleOwner(), result -> {
                    sendNotice();
                    onBackEvent();
                });

        mBinding = FragmentNewsDetailBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        // Order matters: initToolbar and initView need mBinding, and subscribeUI uses the header
        // views and adapters that initView creates.
        initToolbar();
        initView();
        subscribeUI();
        return mRootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initToolbar() {
        mBinding.topBar.ivBack.setOnClickListener(this);
        mBinding.topBar.btnFollow.setOnClickListener(this);
        mBinding.topBar.shareImg.setOnClickListener(this);
        mBinding.topBar.searchImg.setOnClickListener(this);
        mBinding.topBar.headerImg.setOnClickListener(this);
        mBinding.topBar.authorName.setOnClickListener(this);
    }
    /**
     * True for the signed-in user's own article; it switches the more button from the
     * feedback/report menu to the edit/delete dialog.
     */
    private boolean mIsMine;
    private void initView() {
        mCommentAdapter = new CommentAdapter(mContext,mViewModel.getmNewsId());
        // Row actions come back through mOnEvent with the row position as the param.
        mCommentAdapter.setCallback(mOnEvent);
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mCommentAdapter);
        mBinding.contentRv.setAdapter(mLRecyclerViewAdapter);
        mManager = new LinearLayoutManager(mContext);
        mBinding.contentRv.setLayoutManager(mManager);

        mHeaderView = new NewsDetailHeaderView(mContext);
        // Header event types: 1 opens the author's homepage, 2 toggles following the author, 3
        // counts a preview through doOperate(4, false), which needs no login.
        mHeaderView.setmOnEvent((view, type, param) -> {
            // Events can arrive after onDestroyView has nulled the binding and view model, so they
            // are dropped then.
            if (mBinding == null || mViewModel == null || mViewModel.getmNewsInfoData() == null) {
                return;
            }
            if (type == 1) {
                goToHomepage(((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue()).userId);
            } else if (type == 2) {
                doFollowAction(((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue()).userId);
            } else if (type == 3) {
                doOperate(4,false);
            }
        });
        mCommentHeaderView = new NewsCommentHeaderView(mContext);

        mBinding.contentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds minus the total distance scrolled down, since each dy is subtracted.
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy -= dy;
                // The author block appears in the top bar once the author row has scrolled above
                // the top. Example: author row bottom 300 px, scrolled down 350 px in all, so
                // totalDy is -350, -350 + 300 = -50 < 0, and the avatar, name and follow button
                // show.
                boolean showTitle = totalDy + mHeaderView.getmBinding().rlAuthor.getBottom() < 0;
                mBinding.topBar.headerImg.setVisibility(showTitle ? View.VISIBLE : View.GONE);
                mBinding.topBar.authorName.setVisibility(showTitle ? View.VISIBLE : View.GONE);
                mBinding.topBar.btnFollow.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            }
        });

        // Only loading more is enabled; each load-more asks the view model for the next comment
        // page, and the result comes back through the comment observer in subscribeUI.
        mBinding.contentRv.setLoadMoreEnabled(true);
        mBinding.contentRv.disableLoadMoreAdvanced();
        mBinding.contentRv.setPullRefreshEnabled(false);
        mBinding.contentRv.setOnLoadMoreListener(() -> mViewModel.apiArticleComment());

        mBinding.bottomBar.commentInput.setOnClickListener(this);
        mBinding.bottomBar.txtComment.setOnClickListener(this);
        mBinding.bottomBar.txtCollect.setOnClickListener(this);
        mBinding.bottomBar.txtLike.setOnClickListener(this);
        mBinding.bottomBar.txtShare.setOnClickListener(this);
    }

    /**
     * Set from the isComment argument; makes the first comment page scroll the list once, then it
     * is cleared.
     */
    private boolean mIsComment;

    private void subscribeUI() {
        mViewModel.getmNewsInfoData().observe(getViewLifecycleOwner(), newsDetailBean -> {
            if (newsDetailBean == null) {
                return;
            }
            // mNeedRefreshDialog is set when the comment dialog sent the user to log in; the
            // detail reload after login then refreshes that dialog.
            if (mNeedRefreshDialog && mDialogComment != null) {
                mDialogComment.refresh();
            }
            // Header views are added only on the first emission; later emissions refresh the
            // existing ones, so the headers are never added twice.
            if (Util.isEmptyList(mLRecyclerViewAdapter.getHeaderViews())) {
                mHeaderView.setDetail(newsDetailBean, () -> {
                });
                mCommentHeaderView.setDetail(newsDetailBean);
                mLRecyclerViewAdapter.addHeaderView(mHeaderView);
                mLRecyclerViewAdapter.addHeaderView(mCommentHeaderView);
            } else {
                mHeaderView.refreshDetail(newsDetailBean);
                mCommentHeaderView.setDetail(newsDetailBean);
            }
            mBinding.topBar.headerImg.setUserAvatar(newsDetailBean.avatarUrl,newsDetailBean.grade);
            // false because the article header was already refreshed just above.
            buildFollowStatue(false);
            mBinding.topBar.authorName.setText(newsDetailBean.nickName);
            // Lets the adapter compare each commenter with the article's author.
            mCommentAdapter.setAuthorId(newsDetailBean.userId);
            buildBottom();
        });
        mViewModel.getmCommentData().observe(getViewLifecycleOwner(), listBaseBean -> {
            mBinding.contentRv.refreshComplete();
            // A page of 10 or more records leaves loading more open. A shorter page with comments
            // already loaded ends it. Example: 10 records keep it open, while 4 records after 10
            // loaded call setNoMore(true). When nothing was loaded at all, neither call is made.
            if(!Util.isEmptyList(listBaseBean.records) && listBaseBean.records.size() >= 10){
                mBinding.contentRv.setNoMore(false);
            }else if(!Util.isEmptyList(mViewModel.getmCommentList())){
                mBinding.contentRv.setNoMore(true);
            }
            // Passes the whole accumulated list held by the view model, not just the latest page.
            mCommentAdapter.setDataList(mViewModel.getmCommentList());
            if(mIsComment){
                // Scrolls once to position 3 with zero offset. Clearing the flag keeps later pages
                // from moving the user's place.
                mManager.scrollToPositionWithOffset(3,0);
                mIsComment = false;
            }
            // The shown comment count is the size of the loaded list.
            mCommentHeaderView.refreshCommentNum(mViewModel.getmCommentList().size());
            buildBottom();
        });
        // Only operation type 2 redraws the comment count and list here.
        mViewModel.getOperateSuccess().observe(getViewLifecycleOwner(),opertateType ->{
            if(opertateType == 2){
                mCommentHeaderView.refreshCommentNum(mViewModel.getmCommentList().size());
                mCommentAdapter.setDataList(mViewModel.getmCommentList());
            }
        });
    }

    /**
     * Reads followStatus from the cached entity and does nothing until the detail has loaded; when
     * needRefreshHeader is true, the article header is redrawn as well.
     */
    private void buildFollowStatue(boolean needRefreshHeader) {
        if (mViewModel.getmNewsInfoData() == null || mViewModel.getmNewsInfoData().getValue() == null) {
            return;
        }
        NewsColumnEntity bean = (NewsColumnEntity) mViewModel.getmNewsInfoData().getValue();
        // followStatus 1 (mutual) or 2 (following) shows the followed label. Any other value offers to follow.
        mBinding.topBar.btnFollow.setText(mContext.getResources().getString(bean.followStatus == 2 || bean.followStatus == 1 ? R.string.comment_followed : R.string.news_follow));
        if (needRefreshHeader) {
            mHeaderView.refreshDetail(bean);
        }

    }

    /**
     * Redraws the bottom bar from the cached entity. isCollect == 1 picks the yellow star and
     * isLike == 1 the red heart, and the icons are sized 22x22 dp and 18x16 dp, converted to
     * pixels.
     */
    private void buildBottom() {
        NewsColumnEntity bean = (NewsColumnEntity) mViewModel.getmNewsInfoData().getValue();
        //评论
        mBinding.bottomBar.txtComment.setText(String.valueOf(bean.commentCount));

        //收藏
        mBinding.bottomBar.txtCollect.setTopDrawable(mContext.getResources().getDrawable(bean.isCollect == 1 ? R.drawable.ic_news_star_yellow : R.drawable.ic_news_star_black)
                , UnitUtil.dip2px(22), UnitUtil.dip2px(22));
        mBinding.bottomBar.txtCollect.setText(String.valueOf(bean.collectCount));

        //点赞
        mBinding.bottomBar.txtLike.setTopDrawable(mContext.getResources().getDrawable(bean.isLike == 1 ? R.drawable.ic_news_heart_red : R.drawable.ic_news_heart_black)
                , UnitUtil.dip2px(18), UnitUtil.dip2px(16));
        mBinding.bottomBar.txtLike.setText(String.valueOf(bean.likeCount));

        //同享
        mBinding.bottomBar.txtShare.setText(String.valueOf(bean.forwardCount));


        // Also pushes the entity to the comment header so its counts match the bottom bar.
        mCommentHeaderView.setDetail((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue());

    }

    @Override
    public void onResume() {
        super.onResume();
        firstTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any header video, then reports the visible time. Example: resumed at 1000 ms,
        // paused at 6000 ms, so 5000 ms is sent.
        mHeaderView.onPauseVideo();
        //埋点
        mViewModel.apiLogContentPreviewSave(System.currentTimeMillis() - firstTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 123456 counts as a forward (operation 3), without a login
        // check, whatever the result code.
        if (requestCode == 123456) {
            doOperate(3,false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header video is released before the binding goes; callbacks that finish later check
        // for the null view model or binding.
        mHeaderView.onReleaseVideo();
        mBinding = null;
        mViewModel = null;
    }

    @Override
    public void onClick(final View view) {
        // Throttles repeated taps on the same view for 1000 ms.
        ViewUtil.preventViewMultipleClick(view, 1000);
        if (view == mBinding.bottomBar.txtShare) {
            //同享
            share();
        } else if (view == mBinding.bottomBar.txtCollect) {
            // Collect is operation 2 and like is operation 1; both go through the overload that
            // sends logged-out users to login first.
            doOperate(2);

        } else if (view == mBinding.bottomBar.txtLike) {
            //点赞
            doOperate(1);
        } else if (view == mBinding.bottomBar.commentInput || view == mBinding.bottomBar.txtComment) {
            //评论
            if (UserInfo.getInstance().isLogin()) {
                // The input dialog opens only when the detail has loaded and isComment is 1;
                // otherwise a toast says comments are off.
                if (mViewModel != null && mViewModel.getmNewsInfoData() != null && mViewModel.getmNewsInfoData().getValue() != null) {
                    if (((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue()).isComment == 1) {
                        showInputEditDialog(view);
                    } else {
                        Util.showToast(mContext, mContext.getResources().getString(R.string.article_not_comment));
                    }
                }
            } else {
                goToLogin();
            }

        } else if (view == mBinding.topBar.btnFollow) {
            doFollowAction(((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue()).userId);
        } else if (view == mBinding.topBar.searchImg) {
            Navigation.findNavController(view).navigate(R.id.navigation_search);
        } else if (view == mBinding.topBar.headerImg || view == mBinding.topBar.authorName) {
            goToHomepage(((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue()).userId);
        } else if (view == mBinding.topBar.ivBack) {
            onBackEvent();
        } else if (view == mBinding.topBar.shareImg) {
            //更多
            if (UserInfo.getInstance().isLogin()) {
                // Own articles get the edit/delete dialog; other articles get the feedback and
                // report menu.
                if(mIsMine){
                    showArticleActionDialog();
                } else {
                    showMoreActionDialog(view);
                }
            } else {
                goToLogin();
            }
        }
    }


    /**
     * Created on first use and reused on later taps.
     */
    private MyVideoActionDialog myArticleActionDialog;

    private void showArticleActionDialog() {
        if (myArticleActionDialog == null) {
            // Type 1 opens the post screen to edit this article (draftId is the article id,
            // isDraft false). Type 3 deletes it, then notifies the opener and goes back.
            myArticleActionDialog = new MyVideoActionDialog(mContext, (view, type, param) -> {
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("draftId", mViewModel.getmNewsId());
                    bundle.putBoolean("isDraft", false);
                    Navigation.findNavController(mBinding.contentRv).navigate(R.id.navigation_post_article, bundle);
                } else if (type == 3) {
                    mViewModel.apiDelArticle((view1, type1, param1) -> {
                        sendNotice();
                        onBackEvent();
                    });
                }
            });
        }
        myArticleActionDialog.showPermission(false);
        myArticleActionDialog.show();
    }

    private void showMoreActionDialog(View view) {
        // Menu types 1, 2 and 3 send feedback codes 0, 2 and 1; type 4 opens the report screen for
        // this article as non-video content.
        AlertUtil.showMoreActionDialog(mContext, view, (view1, type, param) -> {
            if (type == 1) {
                //内容无兴趣
                mViewModel.apiUninterested(0, false);
            } else if (type == 2) {
                //不想看该创作者的内容
                mViewModel.apiUninterested(2, false);
            } else if (type == 3) {
                //不喜欢
                mViewModel.apiUninterested(1, false);
            } else if (type == 4) {
                //举报
                Bundle bundle = new Bundle();
                bundle.putBoolean("isVideo", false);
                bundle.putLong("reportId", mViewModel.getmNewsId());
                Navigation.findNavController(view).navigate(R.id.navigation_report, bundle);
            }
        });
    }

    private void goToLogin() {
        // On return from login the detail is reloaded whatever the result code, so follow and like
        // states match the signed-in user.
        LHRouter.builder("launcher", "login")
                .query("isCrossApp", true)
                .startForResult(mContext, (resultCode, data) -> {
                    mViewModel.apiGetNewsDetail();
                });
    }

    private void goToHomepage(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        Navigation.findNavController(mBinding.contentRv).navigate(R.id.navigation_others_homepage, bundle);
    }

    private void doOperate(int operateType) {
        doOperate(operateType,true);
    }

    /**
     * needLogin false lets forwards (3) and previews (4) be counted for logged-out users.
     */
    private void doOperate(int operateType,boolean needLogin) {
        if (!UserInfo.getInstance().isLogin() && needLogin) {
            goToLogin();
        } else {
            // The callback's second value is the new on/off state (0 means off). Counts are
            // changed locally instead of reloading. Example: likeCount 5 and isLike 1 give
            // likeCount 6 and a red heart. Types 3 and 4 ignore the value and add one.
            mViewModel.apiArticleOperate(operateType,(view, isLike, param) -> {
                if (mViewModel == null || mViewModel.getmNewsInfoData() == null
                        || mViewModel.getmNewsInfoData().getValue() == null) {
                    return;
                }

                if (operateType == 1) {
                    ((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue()).isLike = isLike;
                    if (isLike == 0) {
                        ((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue()).likeCount--;
                    } else {
                        ((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue()).likeCount++;
                    }
                } else if (operateType == 2) {
                    ((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue()).isCollect = isLike;
                    if (isLike == 0) {
                        ((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue()).collectCount--;
                    } else {
                        ((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue()).collectCount++;
                    }
                } else if (operateType == 3) {
                    ((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue()).forwardCount++;
                } else if (operateType == 4) {
                    ((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue()).previewCount++;
                }
                // The opener is told first, then the bottom bar is redrawn from the changed
                // entity.
                sendNotice();
                buildBottom();
            });
        }
    }
    /**
     * Broadcast action passed in by the opener; when empty, no notices are sent.
     */
    private String action;
    private void sendNotice() {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(action);
        // Tags the broadcast with this fragment's hashCode and adds the current entity as a
        // Serializable extra.
        intent.putExtra("notify_page_code", hashCode());
        intent.putExtra("entity",  (Serializable)mViewModel.getmNewsInfoData().getValue());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Logged-out users go to login instead. On success the returned followStatus is stored in the
     * entity, and both the top bar and the header are redrawn.
     */
    private void doFollowAction(long followUserId) {
        if (UserInfo.getInstance().isLogin()) {
            mViewModel.apiFollowAction(followUserId, (view, followStatus, param) -> {
                if (mViewModel == null || mViewModel.getmNewsInfoData() == null || mViewModel.getmNewsInfoData().getValue() == null) {
                    return;
                }
                ((NewsColumnEntity) mViewModel.getmNewsInfoData().getValue()).followStatus = followStatus;
                buildFollowStatue(true);
            });
        } else {
            goToLogin();
        }
    }

    /**
     * Sharing waits until the detail has loaded, then shares by article id with 0L as the second
     * id.
     */
    private void share() {
        if (mViewModel.getmNewsInfoData() == null || mViewModel.getmNewsInfoData().getValue() == null) {
            return;
        }
        Util.shareContent(mContext,mViewModel.getmNewsId(),0L);
    }

    /**
     * Latest comment dialog opened; the detail observer refreshes it after a login.
     */
    private ArticleCommentDialog mDialogComment;
    //是否需要异步更新评论对话框
    private boolean mNeedRefreshDialog;
    /**
     * Builds a new dialog for the comment at pos each time. The guard drops events when the list
     * is empty or pos is past its end, for example after a comment was deleted.
     */
    private void showCommentDialog(View view, final int pos) {
        mDialogComment = new ArticleCommentDialog(mContext, (view12, type, param) -> {
            if (mViewModel == null || Util.isEmptyList(mViewModel.getmCommentList()) || pos >= mViewModel.getmCommentList().size()) {
                return;
            }
            // Dialog event types: -1 asks for login, -2 reports a like change carried in param, -3
            // opens the commenter's homepage, and 0 or more is the new reply count.
            if (type == -1) {
                //去登陆
                mNeedRefreshDialog = true;
                goToLogin();
            } else if (type == -2) {
                //点赞
                CommentModel model = (CommentModel) param;
                mViewModel.getmCommentList().get(pos).isLike = model.isLike;
                mViewModel.getmCommentList().get(pos).likeCount = model.likeCount;
                mCommentAdapter.notifyItemChanged(pos);
            } else if (type >= 0) {
                //评论成功，重新更新2级评论列表
                if (mViewModel.getmCommentList().get(pos).twoLevelCommentList != null) {
                    // With replies already attached, only the total is updated; otherwise the
                    // comment is fetched again by id for that row.
                    mViewModel.getmCommentList().get(pos).twoLevelCommentList.totalCount = type;
                    mCommentAdapter.notifyItemChanged(pos);
                } else {
                    mViewModel.apiGetComment(mViewModel.getmCommentList().get(pos).commentId, pos);
                }

            } else if (type == -3) {
                //去用户主页
                mDialogComment.dismiss();
                goToHomepage((CommentModel) param);
            }
        });
        mDialogComment.setData(mViewModel.getmCommentList().get(pos), mViewModel.getmNewsId());
        mDialogComment.show();
    }

    private void goToHomepage(CommentModel commentModel) {
        // The commenter id is compared as a string with the cached user's id; the user's own
        // comments open the "me" page instead of the others homepage.
        if (String.valueOf(commentModel.commenter.userId).equals(CacheUtil.getUser().getUserId())) {
            Navigation.findNavController(mBinding.contentRv).navigate(R.id.navigation_me);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", commentModel.commenter.userId);
            Navigation.findNavController(mBinding.contentRv).navigate(R.id.navigation_others_homepage, bundle);
        }
    }

    /**
     * Created on first use and reused; sent text is published as a comment on this article through
     * the view model.
     */
    private InputCommentDialog mInputDialog;

    /**
     * 显示评论对话框
     *
     * @param v
     */
    private void showInputEditDialog(View v) {
        if (mInputDialog == null) {
            mInputDialog = new InputCommentDialog(mContext);
            mInputDialog.setmOnTextSendListener(str -> {
                mViewModel.apiPublishComment(str);
            });
        }
        mInputDialog.show();
    }

    /**
     * Handles comment row actions; param is always the row position. Item opens the reply dialog,
     * landlord opens the commenter's homepage, like toggles, delete asks first.
     */
    private OnEvent mOnEvent = (view, type, param) -> {
        int pos = (int) param;
        if (type == CommentAdapter.COMMENT_ACTION_TYPE_ITEM) {
            //二级评论
            showCommentDialog(view, pos);
        } else if (type == CommentAdapter.COMMENT_ACTION_TYPE_LANDLORD) {
            goToHomepage(mViewModel.getmCommentList().get(pos).commenter.userId);
        } else if (type == CommentAdapter.COMMENT_ACTION_TYPE_LIKE) {
            if (! UserInfo.getInstance().isLogin()) {
                goToLogin();
                return;
            }
            mViewModel.apiLikeComment(pos, new OnEvent() {
                @Override
                public void callback(View view, int isLike, Object param) {
                    mViewModel.getmCommentList().get(pos).isLike = isLike;
                    // Any state other than 1 counts as an unlike and subtracts one; 1 adds one,
                    // then only that row is redrawn.
                    if (isLike != 1) {
                        mViewModel.getmCommentList().get(pos).likeCount -= 1;
                    } else {
                        mViewModel.getmCommentList().get(pos).likeCount += 1;
                    }
                    mCommentAdapter.notifyItemChanged(pos);
                }
            });
        } else if (type == CommentAdapter.COMMENT_ACTION_TYPE_DELETE) {
            AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.comment_delete_hint), (view1, type1, param1) -> {
                // Only choice -1 in the hint dialog goes on to delete.
                if (type1 == -1) {
                    mViewModel.apiDeleteComment(pos, (view12, type12, param12) -> {
                        // The local list drops the row only after the server call succeeds, then
                        // the count and the list are redrawn.
                        mViewModel.getmCommentList().remove(pos);
                        mCommentHeaderView.refreshCommentNum(mViewModel.getmCommentList().size());
                        mCommentAdapter.setDataList(mViewModel.getmCommentList());
                    });
                }
            });
        }
    };


}
