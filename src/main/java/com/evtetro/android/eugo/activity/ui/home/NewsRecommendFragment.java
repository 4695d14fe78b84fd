/*
 * Shows a recommended news feed in a pull-to-refresh list and auto-plays one muted inline video
 * when a video row's player area is fully visible after scrolling stops. The data list lives in
 * NewsColumnViewModel. Refresh clears it and calls apiGetBanner, and load-more calls
 * apiGetRecommendList. The base-entity observer rebuilds page 1 with a banner row first, then
 * hands over the records and sets the no-more flag. Row and banner clicks are dispatched by action
 * string to navigation or view-model API calls. A single VideoView is moved between row
 * containers, with mCurPos naming the row it plays, and a local broadcast carries an edited entity
 * back in for the last clicked row.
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
import com.evtetro.android.eugo.activity.ui.h5.H5Fragment;
import com.evtetro.android.eugo.activity.ui.home.adapter.NewsColumnAdapter;
import com.evtetro.android.eugo.databinding.FragmentNewsColumnBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.router.LHRouter;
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

public class NewsRecommendFragment extends NewBaseFragment {
    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    private FragmentNewsColumnBinding mBinding;
    private NewsColumnViewModel mViewModel;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    private LinearLayoutManager mManager;
    private NewsColumnAdapter mArticleAdapter;
    /**
     * Created and registered once; the null check stops a second registration when the view is
     * recreated.
     */
    private RefreshReceiver mReceiver;
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    /**
     * 当前播放视频的位置
     */
    protected int mCurPos = -1;
    /**
     * 上次播放视频的位置
     */
    protected int mLastPos = -1;
    /**
     * Index of the row last clicked, so an entity broadcast back can replace that row; -1 means no
     * row is targeted.
     */
    private int mSelPos = -1;
    /**
     * Entity received by RefreshReceiver; onCreateView applies it at mSelPos and then clears it.
     */
    private NewsColumnEntity mChangeEntity = null;
    /**
     * The same string is the receiver's filter action and is passed to the detail page under
     * "action".
     */
    private String action = "notify_article_refresh_FORYOU";
    /**
     * Row whose auto-play last started; the ListControlView callback reports a play for this row.
     */
    private int mPlayPos = -1;
    /**
     * Row last shared, read by onActivityResult to report the share.
     */
    private int mSharePos = -1;


    public static NewsRecommendFragment newInstance() {
        return new NewsRecommendFragment();
    }

    /**
     * The filter is built on every call, but it is only used on the first call, while mReceiver is
     * still null. Registration uses the application context's LocalBroadcastManager.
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mViewModel) {
            // Scoped to this fragment, so the data list outlives the view and a recreated view can
            // reuse it instead of fetching again.
            mViewModel = new ViewModelProvider(this).get(NewsColumnViewModel.class);
        }
        mBinding = FragmentNewsColumnBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        registerRefreshReceiver();
        initVideoView();
        // initView must run before the branch below, because that branch and the observers use
        // mArticleAdapter.
        initView();
        // An empty list starts a fresh load. Otherwise the cached list is shown again. For
        // example, after row 3 is opened (mSelPos = 3) and an edited entity is broadcast, row 3 is
        // replaced before display.
        if (Util.isEmptyList(mViewModel.getDataList())) {
            mViewModel.apiGetBanner();
        } else {
            if (mSelPos != -1 && null != mChangeEntity) {
                mViewModel.getDataList().set(mSelPos, mChangeEntity);
            }
            // Cleared so the same entity is not written again on a later view creation.
            mChangeEntity = null;
            mArticleAdapter.setDataList(mViewModel.getDataList());
        }
        substribeUi();
        return mRootView;
    }

    private void initView() {
        mArticleAdapter = new NewsColumnAdapter(mContext);
        mArticleAdapter.setOnMultipleClickListener(mMultipleClick);
        mArticleAdapter.setOnBannerClick(onBannerClick);
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mArticleAdapter);
        mManager = new LinearLayoutManager(mContext);
        mBinding.recyclerView.setLayoutManager(mManager);
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(true);
        // Scrolling to the end asks for the next page through apiGetRecommendList.
        mBinding.recyclerView.setOnLoadMoreListener(() -> {
            sendDataRequest();
        });
        mBinding.recyclerView.setOnRefreshListener(() -> {
            doRefresh();
        });

        // Auto-play is checked only when scrolling settles; see onScrollListener.
        mBinding.recyclerView.addOnScrollListener(onScrollListener);

    }

    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        //增加静音控制
        mVideoView.setMute(true);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // 0: 空闲状态
                if (playState == 0) {
                    Util.removeViewFormParent(mVideoView);
                    // On the idle state the view is detached and mCurPos becomes -1, so startPlay
                    // treats the same row as new the next time.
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
        ListControlView listControlView = new ListControlView(getActivity());
        // Runs for any callback from the list controls, but it reports a play only when mPlayPos
        // is in range and that row is a VIDEO item.
        listControlView.setOnCallback((view, action, data) -> {
            if (mPlayPos != -1 && mViewModel.getDataList().size() > mPlayPos) {
                if (mViewModel.getDataList().get(mPlayPos).getItemType() == NewsColumnEntity.VIDEO) {
                    //增加播放过事件上报
                    mViewModel.apiArticleOperate(mPlayPos, NewsColumnViewModel.OPERATE_PLAY);
                }
            }
        });
        mController.addControlComponent(listControlView);
        mController.addControlComponent(new GestureView(getActivity()));
        // Orientation does not follow the device while a list video plays.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVideo(recyclerView);
            }

        }

        // A playback setting of 2 stops here at once, and a setting of 1 requires Wi-Fi. The loop
        // walks the visible children in order. It starts the first row whose player container is
        // fully visible and is a non-official VIDEO, then stops.
        private void autoPlayVideo(RecyclerView view) {
            if (CacheUtil.getPlaybackSetting() == 2) {
                return;
            }
            if (CacheUtil.getPlaybackSetting() == 1 && !NetUtils.isWifiConnected(mContext)) {
                return;
            }

            if (null == view) {
                return;
            }

            for (int i = 0, count = view.getChildCount(); i < count; i++) {
                View itemView = view.getChildAt(i);
                if (null == itemView) {
                    continue;
                }
                if (null == itemView) {
                    return;
                }
                // Each row's tag must hold its adapter position. A row with no tag ends the whole
                // scan, not just that row.
                if (itemView.getTag() == null) {
                    return;
                }
                int position = (int) itemView.getTag();
                // Rows without a player container or prepare view are not video rows and are
                // skipped.
                FrameLayout playerContainer = itemView.findViewById(R.id.player_container);
                PrepareView prepareView = itemView.findViewById(R.id.prepare_view);
                ImageView volumeView = itemView.findViewById(R.id.volume);
                if (null == playerContainer || null == prepareView) {
                    continue;
                }
                Rect rect = new Rect();
                // Fills rect with the part of the container that is on screen, in the container's
                // own coordinates.
                playerContainer.getLocalVisibleRect(rect);

                int videoHeight = playerContainer.getHeight();

                // A position outside the data list ends the scan.
                if (position < 0 || Util.isEmptyList(mViewModel.getDataList()) || position >= mViewModel.getDataList().size()) {
                    return;
                }
                // 视频区域完全可见时自动播放
                if (rect.top == 0 && rect.bottom == videoHeight
                        && mViewModel.getDataList().get(position).getItemType() == NewsColumnEntity.VIDEO
                        && mViewModel.getDataList().get(position).getIsOfficial() != true) {
                    mPlayPos = position;
                    startPlay(position, prepareView, playerContainer);
                    return;
                }
            }
        }


    };

    protected void startPlay(int position, PrepareView mPrepareView, FrameLayout mPlayerContainer) {
        // The row already playing is left alone, so repeated idle scroll events do not restart it.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        NewsColumnEntity videoBean = mViewModel.getDataList().get(position);

        mVideoView.setUrl(videoBean.videoUrl);
        // The row's prepare view is attached to the shared controller, so it reflects this row's
        // playback.
        mController.addControlComponent(mPrepareView, true);
        Util.removeViewFormParent(mVideoView);
        // The view is detached from any previous row first, because a View can have only one
        // parent. Index 0 places it beneath the container's other children.
        mPlayerContainer.addView(mVideoView, 0);
        //播放之前将VideoView添加到VideoViewManager
        getVideoViewManager().add(mVideoView, "list");
        mVideoView.start();
        // mCurPos is set only after start, and the state listener or releaseVideoView reset it to
        // -1.
        mCurPos = position;
    }

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    /**
     * Stops playback, leaves full screen and forces portrait, then clears mCurPos so the next
     * startPlay for any row proceeds. mLastPos is not changed here.
     */
    private void releaseVideoView() {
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
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the fragment always releases the player, so no video keeps playing off screen.
        releaseVideoView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // The hint can arrive before onCreateView has built the player, hence the null check.
            if (mVideoView != null) {
                releaseVideoView();
            }
        }
    }


    private void substribeUi() {
        // Bound to the view lifecycle, so the observers go away with the view and are added again
        // in the next onCreateView.
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), articleEntityBaseEntity -> {
            mBinding.recyclerView.refreshComplete();
            // Page 1 replaces everything. When banners are cached, a type-1 row carrying them is
            // inserted first.
            if (articleEntityBaseEntity.pageNum == 1) {
                mViewModel.getDataList().clear();
                if (!Util.isEmptyList(mViewModel.getmBannerList())) {
                    NewsColumnEntity newsColumnEntity = new NewsColumnEntity();
                    newsColumnEntity.type = 1;
                    newsColumnEntity.banners = mViewModel.getmBannerList();
                    mViewModel.getDataList().add(newsColumnEntity);
                }
            }
            // The empty placeholder is shown only when the response has no records and nothing,
            // not even a banner row, is in the list.
            if (Util.isEmptyList(articleEntityBaseEntity.records) && Util.isEmptyList(mViewModel.getDataList())) {
                mBinding.recyclerView.setEmptyView(mBinding.holderView);
            } else {
                if (!Util.isEmptyList(articleEntityBaseEntity.records)) {
                    mViewModel.setDataList(articleEntityBaseEntity.records);
                }

                // Fewer than 10 records marks the end. For example, 7 records set no-more, while
                // 10 allow another load.
                if (Util.isEmptyList(articleEntityBaseEntity.records) || articleEntityBaseEntity.records.size() < 10) {
                    mBinding.recyclerView.setNoMore(true);
                } else {
                    mBinding.recyclerView.setNoMore(false);
                }
            }
            mArticleAdapter.setDataList(mViewModel.getDataList());
        });
        // The emitted value is a position; the list is redrawn, as a row may have gone.
        mViewModel.getOperateSuccess().observe(getViewLifecycleOwner(), integer -> mArticleAdapter.setDataList(mViewModel.getDataList()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    /**
     * The banner's linkType selects the target, as the next comment explains.
     */
    private NewsColumnAdapter.OnBannerClick onBannerClick = (view, banner) -> {
        // linkType 1 opens the link in the H5 page. linkType 2 reads the text after a single "="
        // as an article id, so "id=123" opens article 123. Links with no "=" or with several are
        // ignored.
        if (banner.linkType == 1) {
            LHRouter.builder("launcher", "commonactivity")
                    .query("KEY_CONTENT_FRAGMENT_CLASS_NAME", H5Fragment.class.getCanonicalName())
                    .query("KEY_CONTENT_FRAGMENT_TITLE_NAME_STR", banner.name)
                    .query("routerUrl", banner.link)
                    .query("isCrossApp", true)
                    .start(mContext);
        } else if (banner.linkType == 2) {
            String[] articles = banner.link.split("=");
            if (null == articles) return;
            if (articles.length != 2) return;
            // Reset so an entity broadcast back from this article does not overwrite the last
            // clicked feed row.
            mSelPos = -1;
            gotoNewDetailPage(Long.parseLong(articles[1]));
        }

    };

    /**
     * The object is the row position, and positions outside the list are ignored. mSelPos is
     * recorded before dispatch for every action.
     */
    private BaseMultiAdapter.OnMultipleClickListener mMultipleClick = (view, action, object) -> {
        int position = (int) object;
        if (position < 0 || position >= mViewModel.getDataList().size()) {
            return;
        }
        mSelPos = position;
        NewsColumnEntity model = mViewModel.getDataList().get(position);
        if (null == model) return;
        if (action.equals("news_action_type_item")) {
            //去详情页面
            gotoNewDetailPage(model.id);
        } else if (action.equals("news_action_type_header")) {
            //去他人主页
            Bundle bundle = new Bundle();
            bundle.putLong("userId", model.userId);
            Navigation.findNavController(view).navigate(R.id.navigation_others_homepage, bundle);
        } else if (action.equals("news_action_type_action_more")) {
            //更多操作
            if (!UserInfo.getInstance().isLogin()) {
                // Without a login, the login page opens and the tap is not carried out afterwards;
                // the result callback is empty.
                LHRouter.builder("launcher", "login")
                        .query("isCrossApp", true)
                        .startForResult(mContext, (requestCode, resultData) -> {

                        });
            } else {
                showMoreActionDialog(view, position);
            }

        } else if (action.equals("news_action_type_follow")) {
            //关注或取消关注
            if (UserInfo.getInstance().isLogin()) {
                mViewModel.apiFollowAction(position);
            } else {
                LHRouter.builder("launcher", "login")
                        .query("isCrossApp", true)
                        .startForResult(mContext, (requestCode, resultData) -> {
                        });
            }
        } else if (action.equals("news_action_type_share")) {
            //分享
            mSharePos = position;
            Util.shareContent(mContext, mViewModel.getDataList().get(position).id, 0L);
        } else if (action.equals("news_action_type_comment")) {
            //评论：不做处理
        } else if (action.equals("news_action_type_likes")) {
            //点赞
            mViewModel.apiArticleOperate(position, NewsColumnViewModel.OPERATE_LIKE);
        }
    };

    /**
     * The old rows are cleared and redrawn before the request, so they vanish at once; the page-1
     * response then rebuilds the list.
     */
    private void doRefresh() {
        mViewModel.getDataList().clear();
        mArticleAdapter.notifyDataSetChanged();
        mViewModel.apiGetBanner();
    }

    private void sendDataRequest() {
        mViewModel.apiGetRecommendList();
    }


    /**
     * 前往新闻详情页
     */
    private void gotoNewDetailPage(long id) {
        // The detail page receives the article id and this fragment's broadcast action.
        Bundle bundle = new Bundle();
        bundle.putLong("articleId", id);
        bundle.putString("action", action);
        Navigation.findNavController(mBinding.recyclerView).navigate(R.id.navigation_news_detail, bundle);
    }

    /**
     * 显示更多操作
     */
    private void showMoreActionDialog(View view, int position) {
        // Dialog types 1, 2 and 3 call apiUninterested with 0, 2 and 1 respectively. Type 4 opens
        // the report page with this row's id and isVideo false.
        AlertUtil.showMoreActionDialog(mContext, view, (dialog, type, object) -> {
            if (type == 1) {
                mViewModel.apiUninterested(position, 0, false);
            } else if (type == 2) {
                mViewModel.apiUninterested(position, 2, false);
            } else if (type == 3) {
                mViewModel.apiUninterested(position, 1, false);
            } else if (type == 4) {
                //举报
                Bundle bundle = new Bundle();
                bundle.putBoolean("isVideo", false);
                bundle.putLong("reportId", mViewModel.getDataList().get(position).id);
                Navigation.findNavController(view).navigate(R.id.navigation_report, bundle);
            }
        });
    }

    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only stores the entity; the feed changes at the next onCreateView. A missing extra
            // stores null, and the replacement is then skipped.
            mChangeEntity = (NewsColumnEntity) intent.getSerializableExtra("entity");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the one-time registration in registerRefreshReceiver.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123456 is treated as a return from sharing and reports a share for
        // mSharePos.
        if (requestCode == 123456) { //分享回调
            mViewModel.apiArticleOperate(mSharePos, NewsColumnViewModel.OPERATE_SHARE);
        }

    }
}
