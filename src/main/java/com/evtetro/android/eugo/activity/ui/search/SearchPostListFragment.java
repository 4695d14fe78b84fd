/*
 * Shows the article search results as a pull-to-refresh, load-more list, and plays inline video in
 * the first fully visible video row once scrolling stops. The fragment owns the list widgets and a
 * single VideoView that startPlay moves between row containers and releaseVideoView stops.
 * SearchPostListViewModel owns the accumulated data list and publishes page results, errors and
 * like updates through LiveData, which substribeUi observes. Row clicks open the detail page,
 * start login or send a like. A local broadcast from the detail page stores an updated entity, and
 * onResume writes it back into the row that was last clicked.
 */
package com.evtetro.android.eugo.activity.ui.search;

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
import com.evtetro.android.eugo.activity.ui.search.adapter.SearchPostListAdapter;
import com.evtetro.android.eugo.databinding.FragmentSearchResultListBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.user.UserInfo;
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

public class SearchPostListFragment extends NewBaseFragment {
    public static final String TAG = "SearchPostListFragment";
    private SearchPostListViewModel mViewModel;
    private FragmentSearchResultListBinding mBinding;
    private SearchPostListAdapter mAdapter;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    /**
     * Data-list index of the row that currently holds the VideoView, or -1 when nothing is
     * playing. startPlay uses it to skip a repeated start and to release the previous player
     * first.
     */
    protected int mCurPos = -1;
    /**
     * Takes the old mCurPos when the player reports state 0 and detaches itself from its row.
     */
    protected int mLastPos = -1;
    private boolean isFirstLoad = true;

    private LinearLayoutManager mManager;

    /**
     * Index of the row last clicked. onResume writes mChangeEntity back at this index.
     */
    private int mSelPos = -1;
    /**
     * Updated entity delivered by RefreshReceiver. It is held until the next onResume applies it
     * and resets it to null.
     */
    private NewsColumnEntity mChangeEntity = null;

    //接收详情页面更新后的文章实体
    private RefreshReceiver mReceiver;
    /**
     * Broadcast action the receiver listens for. The same string is also put into the detail
     * page's navigation bundle under "action".
     */
    private String action = "notify_article_refresh_SEARCH";

    /**
     * Registers at most one receiver per fragment instance. onCreateView runs again each time the
     * view is recreated, and the null check stops a second registration. onDestroy unregisters it.
     */
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        if (mReceiver == null) {
            mReceiver = new RefreshReceiver();
            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(mReceiver, filter);
        }
    }

    public static SearchPostListFragment newInstance() {

        return new SearchPostListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The ViewModel is scoped to this fragment, so its data list and keyword survive view
        // recreation.
        if (null == mViewModel) {
            mViewModel = new ViewModelProvider(this).get(SearchPostListViewModel.class);
        }
        mBinding = FragmentSearchResultListBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        registerRefreshReceiver();
        initVideoView();
        mAdapter = new SearchPostListAdapter(mContext);
        mAdapter.setOnListClickListener(mListClick);
        // The recycler view receives the wrapper, while data updates are made on mAdapter
        // directly.
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);
        // Rows are separated by 10dp transparent gaps, with no gap before the first row or after
        // the last row.
        LinearLayoutItemDecoration linearLayoutItemDecoration = new LinearLayoutItemDecoration();
        linearLayoutItemDecoration.setDividerHeight(UnitUtil.dip2px(10));
        linearLayoutItemDecoration.setDividerColor(R.color.transparent);
        linearLayoutItemDecoration.setDrawFirstDivider(false);
        linearLayoutItemDecoration.setDrawLastDivider(false);

        mBinding.recyclerView.addItemDecoration(linearLayoutItemDecoration);
        mManager = new LinearLayoutManager(mContext);
        mBinding.recyclerView.setLayoutManager(mManager);
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(true);
        // Load-more only requests another page. The ViewModel derives the page number from how
        // many items it already holds.
        mBinding.recyclerView.setOnLoadMoreListener(() -> {
            sendDataRequest();
        });

        // Pull-to-refresh clears the list first, so the request that follows is for page 1.
        mBinding.recyclerView.setOnRefreshListener(() -> {
            doRefresh();
        });
        // Auto-play is triggered from this listener.
        mBinding.recyclerView.addOnScrollListener(onScrollListener);
        substribeUi();
        return mRootView;
    }

    /**
     * Dispatches a row click on the string form of param. position indexes the ViewModel's data
     * list and is checked against its size first. mSelPos is recorded before the null-entity
     * check, so a click on a null row still updates it.
     */
    private ListBaseAdapter.OnListClickListener mListClick = (view, position, param) -> {
        if (position >= 0 && position < mViewModel.getDataList().size()) {
            mSelPos = position;
            String actionType = param.toString();
            NewsColumnEntity entity = mViewModel.getDataList().get(position);
            if (entity == null)
                return;
            // Opening an article passes its id plus this fragment's broadcast action. An entity
            // later broadcast with that action replaces row mSelPos in onResume.
            if (actionType.equals("news_action_type_item")) {
                Bundle bundle = new Bundle();
                bundle.putLong("articleId", entity.id);
                bundle.putString("action", action);
                Navigation.findNavController(view).navigate(R.id.navigation_news_detail, bundle);
            } else if (actionType.equals("news_action_type_header")) {
                //点击头部不做处理
            } else if (actionType.equals("news_action_type_share")) {
                if (!UserInfo.getInstance().isLogin()) {
                    gotoLogin();
                }
            } else if (actionType.equals("news_action_type_comment")) {
                // A comment click opens the same detail page with isComment set and without the
                // broadcast action.
                Bundle bundle = new Bundle();
                bundle.putLong("articleId", entity.id);
                bundle.putBoolean("isComment", true);
                Navigation.findNavController(view).navigate(R.id.navigation_news_detail, bundle);
            } else if (actionType.equals("news_action_type_collect")) {
                if (!UserInfo.getInstance().isLogin()) {
                    gotoLogin();
                }
            } else if (actionType.equals("news_action_type_likes")) {
                // A like sends operate type 1 for this row. On success the ViewModel updates the
                // like fields and publishes the position, and the mOperateSuccess observer redraws
                // that row.
                if (UserInfo.getInstance().isLogin()) {
                    mViewModel.apiArticleOperate(position, 1);
                } else {
                    gotoLogin();
                }
            }
        }
    };

    private void gotoLogin() {
        // Starts the login screen through the router. The result callback is empty, so nothing
        // reloads after login.
        LHRouter.builder("launcher", "login").query("isCrossApp", true).startForResult(mContext, (request, response) -> {
        });
    }


    /**
     * 初始化VideoView
     */
    protected void initVideoView() {
        // One VideoView instance is shared by every row. startPlay moves it into whichever row
        // container is playing.
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // On state 0 the player removes itself from its row and clears mCurPos, keeping
                // the old index in mLastPos. Because mCurPos is cleared, a later startPlay for the
                // same row is not skipped.
                if (playState == 0) {
                    Util.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        // The controller carries error, completion, title, on-demand control and gesture layers.
        // Each row's PrepareView is added later, in startPlay.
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
     * 开始播放
     *
     * @param position 列表位置
     */
    protected void startPlay(int position, PrepareView prepareView, FrameLayout prepareContainer) {
        // Starting the row that is already playing does nothing. Any other playing row is released
        // first, and the release also resets mCurPos to -1.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        // position must be a valid data-list index. autoPlayVideo checks the bounds before
        // calling.
        NewsColumnEntity entity = mViewModel.getDataList().get(position);

        mVideoView.setUrl(entity.videoUrl);

        mController.addControlComponent(prepareView, true);
        // The view is detached from its previous row first, because a View can have only one
        // parent and addView throws if the view already has one.
        Util.removeViewFormParent(mVideoView);
        // Index 0 places the player first among the container's children, so in a FrameLayout it
        // is drawn beneath the others.
        prepareContainer.addView(mVideoView, 0);
        getVideoViewManager().add(mVideoView, "list");
        mVideoView.start();
        mCurPos = position;
    }

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }


    /**
     * 释放播放器
     */
    private void releaseVideoView() {
        // Stops playback, leaves full screen, and forces the activity back to portrait if it is in
        // any other orientation. The getActivity check covers a fragment with no activity.
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity() != null && getActivity().getRequestedOrientation() !=
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh runs on the first resume, and whenever CacheUtil's keyword differs from the
        // keyword the ViewModel last sent.
        if (isFirstLoad || !mViewModel.getmKeyWords().equals(CacheUtil.getKeyWord())) {
            isFirstLoad = false;
            doRefresh();
        }
        // An entity broadcast from the detail page replaces the clicked row and is then cleared,
        // so it is applied only once. After that the whole list is handed to the adapter again.
        if (!Util.isEmptyList(mViewModel.getDataList())) {
            if (mSelPos != -1 && mChangeEntity != null) {
                mViewModel.getDataList().set(mSelPos, mChangeEntity);
                mChangeEntity = null;
            }
            mAdapter.setDataList(mViewModel.getDataList());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always stops inline video, whether or not a row is playing.
        releaseVideoView();
    }

    private void substribeUi() {
        // For each page result, refreshComplete first ends the refresh or load-more spinner. A
        // page with fewer than 10 records ends paging. For example, a second page of 4 records on
        // top of 10 loaded items sets noMore, while an empty first page leaves the list empty and
        // shows holderView instead. The adapter always receives the full accumulated list, not
        // only the new page.
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), mBaseEntity -> {
            mBinding.recyclerView.refreshComplete();
            if (Util.isEmptyList(mBaseEntity.records) || mBaseEntity.records.size() < 10) {
                if (Util.isEmptyList(mViewModel.getDataList())) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                } else {
                    mBinding.recyclerView.setNoMore(true);
                }
            } else {
                mBinding.recyclerView.setNoMore(false);
            }
            mAdapter.setDataList(mViewModel.getDataList());
        });
        // An error only stops the spinner. The list keeps its current items.
        mViewModel.getShowError().observe(getViewLifecycleOwner(), mIt -> {
            if (mIt && mBinding != null) {
                mBinding.recyclerView.refreshComplete();
            }
        });
        // Redraws the single row whose like state changed, using the data-list position published
        // by the ViewModel.
        mViewModel.getmOperateSuccess().observe(getViewLifecycleOwner(), integer -> {
            mAdapter.notifyItemRangeChanged(integer, 1);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped together with the view. Observers registered with
        // getViewLifecycleOwner stop at the same time.
        mBinding = null;
    }

    /**
     * 刷新
     */
    public void doRefresh() {
        // Clearing first makes the ViewModel request page 1, and the empty list is shown until the
        // response arrives.
        mViewModel.getDataList().clear();
        mAdapter.notifyDataSetChanged();
        sendDataRequest();
    }

    /**
     * 发送请求
     */
    private void sendDataRequest() {
        mViewModel.apiGetPostList();
    }


    /**
     * Only stores the entity. It is applied in onResume, when this page is shown again.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mChangeEntity = (NewsColumnEntity) intent.getSerializableExtra("entity");
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Auto-play is checked only when scrolling settles to idle, not while the list is
            // being dragged or flung.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVideo(recyclerView);
            }
        }

        /**
         * 自动播放完全可见的视频
         *
         * @param view 父容器的
         */
        private void autoPlayVideo(RecyclerView view) {
            // Playback setting 2 disables auto-play, and setting 1 allows it only on Wi-Fi. Any
            // other value lets the scan run.
            if (CacheUtil.getPlaybackSetting() == 2/**不自动播放 */)
                return;
            if (CacheUtil.getPlaybackSetting() == 1/**WIFI 自动播放 */ && !NetUtils.isWifiConnected(mContext))
                return;
            if (view == null)
                return;
            // Scans the attached children in child order. The first child whose player container
            // is fully on screen and whose item is a VIDEO starts playing, and the scan ends
            // there.
            for (int i = 0; i < view.getChildCount(); i++) {
                View v = view.getChildAt(i);
                if (v == null)
                    continue;
                if (v == null)
                    continue;
                // A child without a tag ends the whole scan, not just this child. The tag is used
                // as the row's data-list index.
                if (v.getTag() == null) {
                    return;
                }

                int vTag = (int) v.getTag();
                FrameLayout mPlayerContainer = v.findViewById(R.id.player_container);
                PrepareView mPrepareView = v.findViewById(R.id.prepare_view);
                ImageView mVolumeView = v.findViewById(R.id.volume);
                if (mPlayerContainer == null)
                    continue;
                //可见区域
                Rect rect = new Rect();
                // getLocalVisibleRect gives the on-screen part of the container in its own
                // coordinates. The container counts as fully visible only when that part runs from
                // 0 to its full height. For example, a 300px container with its top 40px scrolled
                // off gives top 40, so it is not played.
                mPlayerContainer.getLocalVisibleRect(rect);
                int videoheight = mPlayerContainer.getHeight();
                // A tag outside the data list ends the scan.
                if (vTag < 0 || Util.isEmptyList(mViewModel.getDataList()) || vTag >= mViewModel.getDataList().size())
                    return;
                if (rect.top == 0 && rect.bottom == videoheight && mViewModel.getDataList().get(vTag).getItemType() == NewsColumnEntity.VIDEO) {
                    startPlay(vTag, mPrepareView, mPlayerContainer);
                    return;
                }
            }

        }
    };
}
