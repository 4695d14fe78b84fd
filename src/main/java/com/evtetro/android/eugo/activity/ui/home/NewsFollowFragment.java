/*
 * Shows a feed of followed authors' articles in a pull-to-refresh list, and auto-plays one shared
 * video player in the first fully visible video row once scrolling stops. The rows live in the
 * list held by NewsColumnViewModel: sendDataRequest asks for visited members when logged in and
 * interest members otherwise, and the observers set up in substribeUi rebuild that list and hand
 * it to the adapter. Adapter clicks are routed by their action-type string to navigation, login,
 * share, like or a more-actions dialog. An entity received by local broadcast is held until the
 * view is next created, then written into the row last clicked. The player is released on pause,
 * when the page is hidden, and before it moves to another row.
 */
package com.evtetro.android.eugo.activity.ui.home;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.multiple.BaseMultiAdapter;
import com.hyphenate.util.NetUtils;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.home.adapter.NewsFollowAdapter;
import com.evtetro.android.eugo.databinding.FragmentNewsColumnBinding;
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
import com.evtetro.android.videoplayer.ListControlView;
import com.evtetro.android.videoplayer.PrepareView;
import com.evtetro.android.videoplayer.StandardVideoController;
import com.evtetro.android.videoplayer.TitleView;
import com.evtetro.android.videoplayer.player.BaseVideoView;
import com.evtetro.android.videoplayer.player.VideoView;
import com.evtetro.android.videoplayer.player.VideoViewManager;

public class NewsFollowFragment extends NewBaseFragment {

    /**
     * Created in onCreateView and set to null in onDestroyView, so it is only valid while the view
     * exists.
     */
    private FragmentNewsColumnBinding mBinding;
    private NewsColumnViewModel mViewModel;
    private NewsFollowAdapter mArticleAdapter;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    private LinearLayoutManager mManager;
    /**
     * Login state seen at the last onResume. It starts false, so the first resume of a logged-in
     * user counts as a change and sends a request.
     */
    private boolean mIsLogin;

    protected VideoView mVideoView;
    /**
     * Row that currently holds mVideoView, or -1 for none. mLastPos receives this value when the
     * player reports state 0.
     */
    protected int mCurPos = -1;
    protected int mLastPos = -1;

    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    /**
     * Row last acted on through a position-based click. onCreateView uses it to place
     * mChangeEntity.
     */
    private int mSelPos = -1;
    private NewsColumnEntity mChangeEntity = null;
    /**
     * Serves as the receiver's filter action, and is also passed to the detail screen under the
     * key "action".
     */
    private String action = "notify_article_refresh_FOLLOW";

    public static NewsFollowFragment newInstance() {
        return new NewsFollowFragment();
    }

    public NewsFollowFragment() {
    }

    private RefreshReceiver mReceiver;

    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only stores the entity. It is applied when onCreateView next runs with a non-empty
            // list and mSelPos set.
            mChangeEntity = (NewsColumnEntity) intent.getSerializableExtra("entity");
        }
    }

    /**
     * The null check means the receiver is registered at most once per fragment instance, even
     * though onCreateView runs again each time the view is recreated.
     */
    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        if (null == mReceiver) {
            mReceiver = new RefreshReceiver();
            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(mReceiver, intentFilter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mViewModel == null) {
            // Scoped to the fragment rather than its view, so the data list survives view
            // recreation; this is why onCreateView may reuse it instead of requesting.
            mViewModel = new ViewModelProvider(this).get(NewsColumnViewModel.class);
        }
        mBinding = FragmentNewsColumnBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        registerRefreshReceiver();

        initVideoView();
        mArticleAdapter = new NewsFollowAdapter(mContext);
        mArticleAdapter.setOnMultipleClickListener(mMultipleClick);
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mArticleAdapter);

        LinearLayoutItemDecoration needLinearLayoutItemDecoration = new LinearLayoutItemDecoration();
        // Gives a 10dp transparent gap between rows, with no gap above the first row or below the
        // last.
        needLinearLayoutItemDecoration.setDividerHeight(UnitUtil.dip2px(10));
        needLinearLayoutItemDecoration.setDividerColor(R.color.transparent);
        needLinearLayoutItemDecoration.setDrawFirstDivider(false);
        needLinearLayoutItemDecoration.setDrawLastDivider(false);
        mBinding.recyclerView.addItemDecoration(needLinearLayoutItemDecoration);
        mManager = new LinearLayoutManager(mContext);
        mBinding.recyclerView.setLayoutManager(mManager);
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(true);
        // Load-more and pull-to-refresh both end in sendDataRequest; the refresh path first clears
        // the list through doRefresh.
        mBinding.recyclerView.setOnLoadMoreListener(this::sendDataRequest);
        mBinding.recyclerView.setOnRefreshListener(this::doRefresh);
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.addOnScrollListener(onScrollListener);

        substribeUi();
        // An empty list starts a request. Otherwise the retained rows are shown again, after the
        // broadcast entity replaces the row at mSelPos and is consumed.
        if (Util.isEmptyList(mViewModel.getDataList())) {
            sendDataRequest();
        } else {
            if (mSelPos != -1 && mChangeEntity != null) {
                mViewModel.getDataList().set(mSelPos, mChangeEntity);
                mChangeEntity = null;
            }
            mArticleAdapter.setDataList(mViewModel.getDataList());
        }

        return mRootView;
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Auto-play is checked only when scrolling stops, not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVideo(recyclerView);
            }
        }

        private void autoPlayVideo(RecyclerView recyclerView) {
            // A playback setting of 2 turns auto-play off, and a setting of 1 permits it only on
            // Wi-Fi.
            if (CacheUtil.getPlaybackSetting() == 2) {
                return;
            }
            if (CacheUtil.getPlaybackSetting() == 1 && !NetUtils.isWifiConnected(mContext)) {
                return;
            }
            if (recyclerView == null) {
                return;
            }
            // Scans the attached children from top to bottom and starts the first eligible row,
            // then returns. A child without a tag ends the whole scan rather than being skipped,
            // and any tag is cast to an int row position.
            int count = recyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = recyclerView.getChildAt(i);
                if (view == null) {
                    continue;
                }
                View childview = view;
                if (childview == null) {
                    continue;
                }
                if (childview.getTag() == null) {
                    return;
                }
                int position = (int) childview.getTag();
                FrameLayout playerContainer = childview.findViewById(R.id.player_container);
                PrepareView prepareView = childview.findViewById(R.id.prepare_view);
                ImageView mVolume = childview.findViewById(R.id.volume);
                if (playerContainer == null || prepareView == null) {
                    continue;
                }
                // A fully visible container has a local visible rect from 0 to its height. For
                // example, a 540px-high player showing rows 0 to 540 qualifies, while one clipped
                // to 0 to 300 does not.
                Rect rect = new Rect();
                playerContainer.getLocalVisibleRect(rect);
                int videoHeight = playerContainer.getHeight();
                // The row must also be a non-official VIDEO item. A tagged position outside the
                // list's bounds stops the scan.
                if (position >= 0 && !Util.isEmptyList(mViewModel.getDataList()) && position < mViewModel.getDataList().size()) {
                    if (rect.top == 0 && rect.bottom == videoHeight && mViewModel.getDataList().get(position).getItemType() == NewsColumnEntity.VIDEO && !mViewModel.getDataList().get(position).getIsOfficial()) {//判断位置，自动播放视频
                        mPlayPos = position;
                        startPlay(position, prepareView, playerContainer);
                        return;
                    }
                } else {
                    return;
                }

            }
        }
    };

    /**
     * mPlayPos is the row last auto-started, which the control-view callback reports as played.
     * mSharePos is the row last shared, which onActivityResult reports.
     */
    private int mPlayPos = -1;
    private int mSharePos = -1;

    protected void initVideoView() {
        // A single VideoView is reused across all rows. startPlay moves it into the container of
        // the row being played.
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                if (playState == 0) {
                    // On state 0 the player is detached from its row, and the current position
                    // moves into mLastPos so that any row can start again.
                    Util.removeViewFormParent(mVideoView);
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
        ListControlView controlView = new ListControlView(getActivity());
        controlView.setOnCallback((callbackView, data1, data2) -> {
            // Reports a play for mPlayPos only when that index is still inside the list and the
            // row is a VIDEO item.
            if (mPlayPos != -1 && mViewModel.getDataList().size() > mPlayPos && mViewModel.getDataList().get(mPlayPos).getItemType() == NewsColumnEntity.VIDEO) {
                mViewModel.apiArticleOperate(mPlayPos, NewsColumnViewModel.OPERATE_PLAY);
            }
        });
        mController.addControlComponent(controlView);
        mController.addControlComponent(new GestureView(getActivity()));
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    protected void startPlay(int position, PrepareView prepareView, FrameLayout playerContainer) {
        // Asking again for the row already playing does nothing. Switching rows first releases the
        // player, which also resets mCurPos and forces portrait.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }

        NewsColumnEntity videoBean = mViewModel.getDataList().get(position);

        mVideoView.setUrl(videoBean.videoUrl);

        // The row's own PrepareView is attached to the controller, so the controls drawn belong to
        // the row being played.
        mController.addControlComponent(prepareView, true);

        // A View can have only one parent, so it must be detached before it is added again. Index
        // 0 places it beneath the container's other children.
        Util.removeViewFormParent(mVideoView);
        playerContainer.addView(mVideoView, 0);

        /** 最后调用start方法 */
        getVideoViewManager().add(mVideoView, "list");
        mVideoView.start();
        mCurPos = position;
    }

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    private void releaseVideoView() {
        // Besides releasing the player, this leaves fullscreen and puts the activity back to
        // portrait, so no video orientation outlasts playback.
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity() != null && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The feed is refetched only when the login state differs from the last resume, for
        // example after logging in or out elsewhere.
        if (UserInfo.getInstance().isLogin() != mIsLogin) {
            mIsLogin = UserInfo.getInstance().isLogin();
            sendDataRequest();
        }
    }

    private void substribeUi() {
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), newsColumnEntityPageInfo -> {
            mBinding.recyclerView.refreshComplete();
            // A page-1 reply clears the list, then adds a visited-members row and an interest row
            // (both type 1), each only when its source list is non-empty, ahead of the article
            // records.
            if (newsColumnEntityPageInfo != null && newsColumnEntityPageInfo.pageNum == 1) {
                mViewModel.getDataList().clear();
                if (!Util.isEmptyList(mViewModel.getmVisitedList())) {
                    NewsColumnEntity newsColumnEntity2 = new NewsColumnEntity();
                    newsColumnEntity2.type = 1;
                    newsColumnEntity2.visited = mViewModel.getmVisitedList();
                    mViewModel.getDataList().add(newsColumnEntity2);
                }
                if (!Util.isEmptyList(mViewModel.getmInterestList().getValue())) {
                    NewsColumnEntity newsColumnEntity = new NewsColumnEntity();
                    newsColumnEntity.type = 1;
                    newsColumnEntity.interest = mViewModel.getmInterestList().getValue();
                    mViewModel.getDataList().add(newsColumnEntity);
                }
            }

            // The holder view is shown when the reply is null, or when it has no records and the
            // list is also empty.
            if (newsColumnEntityPageInfo == null || (Util.isEmptyList(newsColumnEntityPageInfo.records) && Util.isEmptyList(mViewModel.getDataList()))) {
                mBinding.recyclerView.setEmptyView(mBinding.holderView);
            } else {
                if (!Util.isEmptyList(newsColumnEntityPageInfo.records)) {
                    mViewModel.setDataList(newsColumnEntityPageInfo.records);
                }
                // Fewer than 10 records marks the end of the feed; for example, 7 records sets
                // no-more, while 10 leaves loading enabled.
                if (Util.isEmptyList(newsColumnEntityPageInfo.records) || newsColumnEntityPageInfo.records.size() < 10) {
                    mBinding.recyclerView.setNoMore(true);
                } else {
                    mBinding.recyclerView.setNoMore(false);
                }
            }
            mArticleAdapter.setDataList(mViewModel.getDataList());
        });

        mViewModel.getmInterestList().observe(getViewLifecycleOwner(), newsColumnEntities -> {
            // This acts only when logged out: the list becomes a type -1 row followed by one type
            // 1 row carrying the interests. When logged in, the interest list is read by the
            // page-1 branch above instead.
            if (!UserInfo.getInstance().isLogin()) {
                mBinding.recyclerView.refreshComplete();
                mViewModel.getDataList().clear();
                NewsColumnEntity newsColumnEntity0 = new NewsColumnEntity();
                newsColumnEntity0.type = -1;
                mViewModel.getDataList().add(newsColumnEntity0);
                NewsColumnEntity newsColumnEntity = new NewsColumnEntity();
                newsColumnEntity.type = 1;
                newsColumnEntity.interest = newsColumnEntities;
                mViewModel.getDataList().add(newsColumnEntity);
                mArticleAdapter.setDataList(mViewModel.getDataList());
            }
        });

        // The emitted value is a row position; the list is redrawn, as a row may have gone.
        mViewModel.getOperateSuccess().observe(getViewLifecycleOwner(), integer -> mArticleAdapter.setDataList(mViewModel.getDataList()));
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always stops and releases the shared player.
        releaseVideoView();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // setUserVisibleHint can be called before onCreateView has created the player, hence
            // the null check.
            if (null != mVideoView) {
                releaseVideoView();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observers are bound to the view lifecycle owner, so they stop when the view is
        // destroyed. Nulling the binding drops the reference to the destroyed view.
        mBinding = null;
    }

    private void doRefresh() {
        // Clearing and notifying first makes the old rows disappear before the new reply arrives.
        mViewModel.getDataList().clear();
        mArticleAdapter.notifyDataSetChanged();
        sendDataRequest();
    }

    private void sendDataRequest() {
        if (UserInfo.getInstance().isLogin()) {
            mViewModel.apiGetVisitedMember();
        } else {
            mViewModel.apiGetInterestMember();
        }
    }

    private BaseMultiAdapter.OnMultipleClickListener mMultipleClick = (view, type, data) -> {
        // These three action types carry a Long user id in data. All other types carry an int row
        // position, which is bounds-checked below.
        if (type == "news_action_type_interest_item" || type == "news_action_type_visited_item" || type == "news_action_type_interest_follow") {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", (long) data);
            Navigation.findNavController(view).navigate(R.id.navigation_others_homepage, bundle);
        } else if (type == "news_action_type_login") {
            gotoLogin();
        } else {
            int position = (int) data;
            if (position < 0 || position >= mViewModel.getDataList().size()) {
                return;
            }
            // mSelPos is recorded for every position-based action, before the null check on the
            // row.
            mSelPos = position;
            NewsColumnEntity newsColumnEntity = mViewModel.getDataList().get(position);
            if (null == newsColumnEntity) {
                return;
            }
            if (type.equals("news_action_type_item")) {
                Bundle bundle = new Bundle();
                // The detail screen receives this fragment's broadcast action string along with
                // the article id.
                bundle.putString("action", action);
                bundle.putLong("articleId", mViewModel.getDataList().get(position).id);
                Navigation.findNavController(view).navigate(R.id.navigation_news_detail, bundle);
            } else if (type.equals("news_action_type_header")) {
                Bundle bundle = new Bundle();
                bundle.putLong("userId", mViewModel.getDataList().get(position).userId);
                Navigation.findNavController(view).navigate(R.id.navigation_others_homepage, bundle);
            } else if (type.equals("news_action_type_action_more")) {
                if (UserInfo.getInstance().isLogin()) {
                    showMoreActionDialog(view, position);
                } else {
                    gotoLogin();
                }
            } else if (type.equals("news_action_type_share")) {
                // The row is remembered so that onActivityResult can report the share when request
                // code 123456 returns.
                mSharePos = position;
                Util.shareContent(mContext, mViewModel.getDataList().get(position).id, 0L);
            } else if (type.equals("news_action_type_likes")) {
                if (UserInfo.getInstance().isLogin()) {
                    mViewModel.apiArticleOperate(position, NewsColumnViewModel.OPERATE_LIKE);
                } else {
                    gotoLogin();
                }
            }
        }
    };

    private void gotoLogin() {
        // Any result from the login route, whatever its result code, clears and reloads the feed.
        LHRouter.builder("launcher", "login").query("isCrossApp", true).startForResult(mContext, (resultCode, result) -> {
            doRefresh();
        });
    }


    private void showMoreActionDialog(View view, int position) {
        AlertUtil.showMoreActionDialog(mContext, view, (view1, which, data) -> {
            // Choices 1, 2 and 3 call apiUninterested with a second argument of 0, 2 and 1
            // respectively. Choice 4 opens the report screen for the row's article with isVideo
            // set to false.
            if (which == 1) {
                mViewModel.apiUninterested(position, 0, false);
            } else if (which == 2) {
                mViewModel.apiUninterested(position, 2, false);
            } else if (which == 3) {
                mViewModel.apiUninterested(position, 1, false);
            } else if (which == 4) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isVideo", false);
                bundle.putLong("reportId", mViewModel.getDataList().get(position).id);
                Navigation.findNavController(view).navigate(R.id.navigation_report, bundle);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the one-time registration in registerRefreshReceiver. It happens in
        // onDestroy rather than onDestroyView, so a broadcast still reaches the fragment while its
        // view is gone.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123456) {
            // Reports the share for the row stored in mSharePos when the share flow returns.
            mViewModel.apiArticleOperate(mSharePos, NewsColumnViewModel.OPERATE_SHARE);
        }
    }
}
