/*
 * Shows a paged list of one user's articles in a RecyclerView, with optional pull-to-refresh,
 * load-more, per-item actions and muted autoplay of a fully visible video item. The list and the
 * server calls live in OthersHomepageArticleViewModel. onCreateView creates that model once and
 * requests the first page, and the observers registered in substribeUi push each result into the
 * adapter and switch the empty view and the "no more" footer. A local broadcast receiver stores an
 * edited entity, which is swapped into the list the next time the view is created. One VideoView
 * is reused across items: startPlay moves it into the chosen item's container, and
 * releaseVideoView or the idle state detaches it and resets the current position.
 */
package com.evtetro.android.eugo.activity.ui.others;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.hyphenate.util.NetUtils;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.others.adapter.OthersHomepageArticleListAdapter;
import com.evtetro.android.eugo.databinding.FragmentHomepageTabBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.LinearLayoutItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.utils.UnitUtil;
import com.evtetro.android.videoplayer.CompleteView;
import com.evtetro.android.videoplayer.ErrorView;
import com.evtetro.android.videoplayer.GestureView;
import com.evtetro.android.videoplayer.PrepareView;
import com.evtetro.android.videoplayer.StandardVideoController;
import com.evtetro.android.videoplayer.TitleView;
import com.evtetro.android.videoplayer.VodControlView;
import com.evtetro.android.videoplayer.player.BaseVideoView;
import com.evtetro.android.videoplayer.player.VideoView;
import com.evtetro.android.videoplayer.player.VideoViewManager;

public class OthersHomepageArticleFragment extends NewBaseFragment {
    private OthersHomepageArticleViewModel mViewModel;
    private FragmentHomepageTabBinding mBinding;
    private OthersHomepageArticleListAdapter mArticleAdapter;
    private LinearLayoutManager mManager;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Read from the "needPullRefresh" argument; decides whether pull-to-refresh is enabled on the
     * list.
     */
    private boolean mNeedPullRefresh;
    private RefreshReceiver mReceiver;
    protected StandardVideoController mController;
    protected VideoView mVideoView;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    //当前播放位置
    protected int mCurPos = -1;
    //上次播放位置
    protected int mLastPos = -1;
    /**
     * Position of the last clicked item; the entity received by the broadcast receiver replaces
     * the item at this position when the view is recreated.
     */
    private int mSelPos = -1;
    /**
     * Position of the last shared item, passed to apiArticleOperate with type 3 when
     * onActivityResult sees request code 123456.
     */
    private int mSharePos = -1;
    /**
     * Set by RefreshReceiver and consumed, then reset to null, in onCreateView.
     */
    private NewsColumnEntity mChangeEntity = null;

    /**
     * Action the refresh receiver listens for; it is also handed to the detail destination as its
     * "action" argument.
     */
    private String action = "notify_article_refresh_OTHER";

    /**
     * The null check keeps registration to once per fragment instance, even though onCreateView
     * runs again each time the view is rebuilt; a second registration would deliver each broadcast
     * twice.
     */
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        if (mReceiver == null) {
            mReceiver = new RefreshReceiver();
            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Missing arguments fall back to no pull-to-refresh and a user id of -1, as read in
     * onCreateView.
     */
    public static OthersHomepageArticleFragment newInstance(boolean needPullRefresh, long userId) {
        OthersHomepageArticleFragment fragment = new OthersHomepageArticleFragment();
        Bundle args = new Bundle();
        args.putBoolean("needPullRefresh", needPullRefresh);
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model and the first request are set up only on the first onCreateView of this
        // instance; later view rebuilds keep the loaded list instead of starting over.
        if (mViewModel == null) {
            mViewModel = new ViewModelProvider(this).get(OthersHomepageArticleViewModel.class);
            mNeedPullRefresh = getArguments() != null ? getArguments().getBoolean("needPullRefresh", false) : false;
            mViewModel.setmUserId(getArguments() != null ? getArguments().getLong("userId", -1L) : -1L);
            sendDataRequest();
        }
        mBinding = FragmentHomepageTabBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        registerRefreshReceiver();
        initVideoView();

        mArticleAdapter = new OthersHomepageArticleListAdapter(mContext);
        mArticleAdapter.setOnListClickListener(mListClick);
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mArticleAdapter);

        LinearLayoutItemDecoration decoration = new LinearLayoutItemDecoration();
        decoration.setDividerHeight(UnitUtil.dip2px(7.0F));
        decoration.setDividerColor(R.color.transparent);
        decoration.setDrawFirstDivider(false);
        decoration.setDrawLastDivider(false);
        mBinding.recyclerView.addItemDecoration(decoration);
        mManager = new LinearLayoutManager(mContext);
        mBinding.recyclerView.setLayoutManager(mManager);
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        // Load-more fetches the next page; the view model derives the page number from how many
        // items are already loaded.
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(mNeedPullRefresh);
        mBinding.recyclerView.setOnLoadMoreListener(() -> {
            sendDataRequest();
        });

        // A pull refresh empties the list, so the next request asks for page 1.
        mBinding.recyclerView.setOnRefreshListener(this::doRefresh);

        //滑动监听
        mBinding.recyclerView.addOnScrollListener(onScrollListener);

        substribeUi();

        // When the list survived a view rebuild, the entity from the broadcast replaces the item
        // at the last clicked position before the list is rebound, and the footer reflects whether
        // the last page was full.
        if (!Util.isEmptyList(mViewModel.getDataList())) {
            if (mSelPos != -1 && mChangeEntity != null) {
                mViewModel.getDataList().set(mSelPos, mChangeEntity);
                mChangeEntity = null;
            }
            if (mViewModel.isHasMore()) {
                mBinding.recyclerView.setNoMore(false);
            } else {
                mBinding.recyclerView.setNoMore(true);
            }
            mArticleAdapter.setDataList(mViewModel.getDataList());
        }

        return mRootView;
    }

    private void gotoLogin() {
        LHRouter.builder("launcher", "login").query("isCrossApp", true)
                .startForResult(mContext, (resultCode, data) -> {

                });
    }

    /**
     * Dispatches on the action string passed as param. Positions outside the list are ignored, and
     * login-gated actions send a logged-out user to the login screen instead.
     */
    private ListBaseAdapter.OnListClickListener mListClick = new ListBaseAdapter.OnListClickListener() {
        @Override
        public void onClick(View view, int position, Object param) {
            if (position >= 0 && position < mViewModel.getDataList().size()) {
                mSelPos = position;
                String action = param.toString();
                NewsColumnEntity entity = mViewModel.getDataList().get(position);
                if (entity == null) {
                    return;
                }
                // Opens the article detail with the article id and this fragment's broadcast
                // action.
                if (action.equals("news_action_type_item")) {
                    Bundle args = new Bundle();
                    args.putLong("articleId", entity.id);
                    args.putString("action", OthersHomepageArticleFragment.this.action);
                    Navigation.findNavController(view).navigate(R.id.navigation_news_detail, args);
                } else if (action.equals("news_action_type_header")) {

                } else if (action.equals("news_action_type_action_more")) {//更多按钮
                    if (UserInfo.getInstance().isLogin()) {
                        showMoreActionDialog(view, position);
                    } else {
                        gotoLogin();
                    }
                } else if (action.equals("news_action_type_follow")) {
                    if (!UserInfo.getInstance().isLogin()) {
                        gotoLogin();
                    }
                } else if (action.equals("news_action_type_share")) {
                    // Remembered so that onActivityResult can report the forward for the right
                    // item.
                    mSharePos = position;
                    Util.shareContent(mContext, mViewModel.getDataList().get(position).id, 0L);
                } else if (action.equals("news_action_type_comment")) {
                    // Same detail destination as an item click, but flagged with isComment and
                    // without the broadcast action.
                    Bundle args = new Bundle();
                    args.putLong("articleId", entity.id);
                    args.putBoolean("isComment",true);
                    Navigation.findNavController(view).navigate(R.id.navigation_news_detail, args);
                } else if (action.equals("news_action_type_collect")) {
                    if (!UserInfo.getInstance().isLogin()) {
                        gotoLogin();
                    }
                } else if (action.equals("news_action_type_likes")) {
                    if (UserInfo.getInstance().isLogin()) {
                        // Operation type 1 is treated by the view model as a like toggle that
                        // updates isLike and likeCount.
                        mViewModel.apiArticleOperate(position, 1);
                    } else {
                        gotoLogin();
                    }
                }
            }

        }
    };

    /**
     * Dialog action types 1, 2 and 3 become apiUninterested sub-types 0, 2 and 1 for the article
     * at this position. Type 4 opens the report screen with the article id.
     */
    private void showMoreActionDialog(View view, int position) {
        AlertUtil.showMoreActionDialog(mContext, view, (dialogView, actionType, param) -> {
            if (actionType == 1) {
                mViewModel.apiUninterested(position, 0, false);
            } else if (actionType == 2) {
                mViewModel.apiUninterested(position, 2, false);
            } else if (actionType == 3) {
                mViewModel.apiUninterested(position, 1, false);
            } else if (actionType == 4) {
                Bundle args = new Bundle();
                args.putBoolean("isVideo", false);
                args.putLong("reportId", mViewModel.getDataList().get(position).id);
                Navigation.findNavController(view).navigate(R.id.navigation_report, args);
            }
        });
    }


    /**
     * Builds the single muted VideoView and its controller. Every item plays through this view, so
     * it is moved between item containers instead of being created per item.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setMute(true);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //空闲时重置播放位置
                if (playState == 0) {
                    Util.removeViewFormParent(mVideoView);
                    // The position that just stopped is kept as mLastPos, and clearing mCurPos
                    // lets the same item be started again.
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        mController = new StandardVideoController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    /**
     * A repeat call for the item already playing is skipped; otherwise any other playing item is
     * released first. Example: playing at 3, scrolling settles on 5, so release sets mCurPos to
     * -1, the view is detached and added at index 0 of item 5's container, and mCurPos becomes 5.
     */
    protected void startPlay(int position, PrepareView prepareView, FrameLayout prepareContainer) {
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        NewsColumnEntity videoBean = mViewModel.getDataList().get(position);
        mVideoView.setUrl(videoBean.videoUrl);
        mController.addControlComponent(prepareView, true);
        Util.removeViewFormParent(mVideoView);
        // Index 0 puts the video under the container's other children.
        prepareContainer.addView(mVideoView, 0);
        //播放之前将VideoView添加到VideoViewManager
        getVideoViewManager().add(mVideoView, "list");
        mVideoView.start();
        mCurPos = position;
    }

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    /**
     * 释放视频
     */
    private void releaseVideoView() {
        // Also leaves fullscreen and restores portrait so the screen is not left rotated, and
        // resets mCurPos so a later startPlay on the same item is not skipped.
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity() != null &&
                getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests data again whenever the list is still empty when the fragment resumes.
        if (Util.isEmptyList(mViewModel.getDataList())) {
            sendDataRequest();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops and detaches any playing video.
        releaseVideoView();
    }

    private void substribeUi() {
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), entity -> {
            // The binding is nulled in onDestroy, so a late result must not touch views.
            if (mBinding == null) {
                return;
            }
            mBinding.recyclerView.refreshComplete();
            // A page with fewer than 10 records marks the end. With nothing loaded at all, the
            // holder view becomes the empty view; otherwise the footer shows no more. Example: 20
            // items loaded and a page of 7 arrives, so noMore is set to true.
            if (Util.isEmptyList(entity.records) || entity.records.size() < 10) {
                if (Util.isEmptyList(mViewModel.getDataList())) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                } else {
                    mBinding.holderView.setVisibility(View.GONE);
                    mBinding.recyclerView.setNoMore(true);
                }
            } else {
                mBinding.holderView.setVisibility(View.GONE);
                mBinding.recyclerView.setNoMore(false);
            }

            mArticleAdapter.setDataList(mViewModel.getDataList());
        });

        mViewModel.getmOperateSuccess().observe(getViewLifecycleOwner(), integer -> {
            // The view model posts the index of the item whose counters changed, so only that row
            // is redrawn.
            mArticleAdapter.notifyItemRangeChanged(integer, 1);
        });

        mViewModel.getmShowError().observe(getViewLifecycleOwner(), showError -> {
            if (showError) {
                mBinding.recyclerView.setEmptyView(mBinding.holderView);
            }
        });
    }

    public void doRefresh() {
        // Emptying the list first makes getPageIndex return 1, and the adapter is cleared at once
        // instead of showing stale rows until the reply.
        if (mViewModel != null && mViewModel.getDataList() != null) {
            mViewModel.getDataList().clear();
            if (mArticleAdapter != null) {
                mArticleAdapter.notifyDataSetChanged();
            }
            sendDataRequest();
        }
    }

    private void sendDataRequest() {
        mViewModel.apiGetArticleList();
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Autoplay is checked only once scrolling has stopped.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVideo(recyclerView);
            }
        }

        /**
         * 自动播放第一个完全可见的视频条目
         *
         * @param recyclerView
         */
        private void autoPlayVideo(RecyclerView recyclerView) {
            // Playback setting 2 turns autoplay off; setting 1 allows it only on Wi-Fi.
            if (CacheUtil.getPlaybackSetting() == 2) {
                return;
            }
            if (CacheUtil.getPlaybackSetting() == 1 && !NetUtils.isWifiConnected(mContext)) {
                return;
            }
            if (recyclerView == null) return;
            // Scans attached children from top to bottom and plays the first one whose player
            // container is fully visible and whose entity is a video. A child without a position
            // tag, or with a tag outside the list, ends the scan.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View itemView = recyclerView.getChildAt(i);
                if (itemView == null) continue;
                if (itemView == null) continue;
                //tag 为条目位置
                if (itemView.getTag() == null) return;
                int itemPos = (int) itemView.getTag();
                FrameLayout playerContainer = itemView.findViewById(R.id.player_container);
                PrepareView prepareView = itemView.findViewById(R.id.prepare_view);
                ImageView thumb = itemView.findViewById(R.id.volume);

                if (playerContainer != null) {
                    Rect rect = new Rect();
                    playerContainer.getLocalVisibleRect(rect);
                    int videoHeight = playerContainer.getHeight();
                    if (itemPos < 0 || Util.isEmptyList(mViewModel.getDataList()) ||
                            itemPos >= mViewModel.getDataList().size()) {
                        return;
                    }
                    // The local visible rect starts at 0 and spans the whole height only when no
                    // part of the container is clipped.
                    if (rect.top == 0 && rect.bottom == videoHeight
                            && mViewModel.getDataList().get(itemPos).getItemType() == NewsColumnEntity.VIDEO) {
                        startPlay(itemPos, prepareView, playerContainer);
                        return;
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list held by the view model and unregisters the broadcast receiver. The
        // binding is nulled so that LiveData callbacks arriving later return early.
        mViewModel.getDataList().clear();
        mArticleAdapter.notifyDataSetChanged();
        mBinding = null;
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }

    /**
     * Only stores the edited entity; it is applied on the next onCreateView, not immediately.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mChangeEntity = (NewsColumnEntity) intent.getSerializableExtra("entity");
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123456 is answered with operation type 3 on the remembered share position,
        // which the view model counts as a forward.
        if (requestCode == 123456) {
            mViewModel.apiArticleOperate(mSharePos, 3);
        }
    }
}
