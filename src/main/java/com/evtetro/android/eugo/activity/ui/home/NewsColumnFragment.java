/*
 * Shows one news channel's article feed in a pull-to-refresh list and autoplays video rows. The
 * channel id from the arguments goes to NewsColumnViewModel, which makes the requests; this
 * fragment observes its LiveData and rebinds NewsColumnAdapter from the view model's list. A
 * single VideoView is moved into the first fully visible video row found when scrolling stops. It
 * is released on pause, when the page is hidden, or before another row plays. Row clicks are
 * dispatched by key to navigation, login, follow, like, share and not-interested actions. A local
 * broadcast tied to the channel id returns an edited entity, which is swapped in when the view is
 * rebuilt.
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
import com.evtetro.android.eugo.activity.ui.home.adapter.NewsColumnAdapter;
import com.evtetro.android.eugo.data.model.NewsColumnsConfigV2;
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

public class NewsColumnFragment extends NewBaseFragment {

    private static final String TAG = "NewsColumnFragment";
    private FragmentNewsColumnBinding mBinding;
    private NewsColumnViewModel mViewModel;
    private LinearLayoutManager mManager;
    protected VideoView mVideoView;
    protected CompleteView mCompleteView;
    protected ErrorView mErrorView;
    protected StandardVideoController mController;
    protected TitleView mTitleView;
    /**
     * Adapter position of the row holding the playing VideoView, or -1 when none; startPlay and
     * releaseVideoView keep it current.
     */
    protected int mCurPos = -1;
    /**
     * Takes mCurPos's value when playback reports state 0, just before mCurPos resets.
     */
    protected int mLastPos = mCurPos;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    private NewsColumnAdapter mNewsAdapter;
    /**
     * Row last clicked; onCreateView writes mChangeEntity back at this index.
     */
    private int mSelPos = -1;
    /**
     * Local broadcast action built from the channel id, also handed to the detail page so a
     * broadcast on it reaches this fragment's receiver.
     */
    private String action;
    private RefreshReceiver mReceiver;
    /**
     * Entity delivered by RefreshReceiver, held until the view is rebuilt and cleared once
     * applied.
     */
    private NewsColumnEntity mChangeEntity = null;
    /**
     * Last autoplayed position, read by the ListControlView callback to report a play.
     */
    private int mPlayPos = -1;
    /**
     * Row whose share was started, reported when the activity result arrives.
     */
    private int mSharePos = -1;

    /**
     * Only the channel id is put into the arguments; onCreateView reads it back with -1 as the
     * default.
     */
    public static NewsColumnFragment newInstance(NewsColumnsConfigV2 columnsConfigV2, long mNewsColumnId) {
        NewsColumnFragment fragment = new NewsColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("mNewsColumnId", mNewsColumnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mViewModel == null) {
            // ViewModelProvider(this) scopes the view model to the fragment, not its view, so its
            // list survives view rebuilds such as a return from the back stack; the else branch
            // below relies on that.
            mViewModel = new ViewModelProvider(this).get(NewsColumnViewModel.class);
        }
        mBinding = FragmentNewsColumnBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        long mNewsColumnId = -1;
        if (getArguments() != null) {
            mNewsColumnId = getArguments().getLong("mNewsColumnId", -1);
        }
        mViewModel.setmChannelId(mNewsColumnId);
        // For channel id 5 this is "notify_article_refresh_5".
        action = "notify_article_refresh_" + mNewsColumnId;
        registerRefreshReceiver();

        initVideoView();
        initView();
        substribeUi();
        // An empty list means a first load. Otherwise the kept rows are rebound after the entity
        // from a broadcast is swapped in for the row last clicked. Example: row 3 is opened, the
        // detail page broadcasts its changed entity, back navigation rebuilds the view and row 3
        // is replaced.
        if (Util.isEmptyList(mViewModel.getDataList())) {
            sendDataRequest();
        } else {
            if (mSelPos != -1 && mChangeEntity != null) {
                mViewModel.getDataList().set(mSelPos, mChangeEntity);
                mChangeEntity = null;
            }
            mNewsAdapter.setDataList(mViewModel.getDataList());
        }
        return mRootView;
    }

    private void initView() {
        mNewsAdapter = new NewsColumnAdapter(mContext);
        mNewsAdapter.setOnMultipleClickListener(mMultipleClick);

        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mNewsAdapter);

        mManager = new LinearLayoutManager(mContext);
        mBinding.recyclerView.setLayoutManager(mManager);
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(true);
        // Load-more asks the view model for data again, while pull-to-refresh clears the list
        // first; scrolling to rest triggers the autoplay check.
        mBinding.recyclerView.setOnLoadMoreListener(() -> sendDataRequest());
        mBinding.recyclerView.setOnRefreshListener(() -> doRefresh());
        mBinding.recyclerView.addOnScrollListener(onScrollListener);
    }

    protected void initVideoView() {
        // One VideoView serves the whole list; startPlay moves it into the chosen row's container.
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // On play state 0 the view leaves its row and the position is cleared, so a later
                // scroll can autoplay the same row again.
                if (playState == 0) {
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
        ListControlView listControlView = new ListControlView(getActivity());
        listControlView.setOnCallback((payloadType, exception, data) -> {
            // Reports a play for mPlayPos only while it is still inside the list and points at a
            // video item, since a refresh can clear or change the list between playback and
            // callback.
            if (mPlayPos != -1
                    && mViewModel.getDataList().size() > mPlayPos
                    && mViewModel.getDataList().get(mPlayPos).getItemType() == NewsColumnEntity.VIDEO) {
                mViewModel.apiArticleOperate(mPlayPos, NewsColumnViewModel.OPERATE_PLAY);
            }
        });
        mController.addControlComponent(listControlView);
        mController.addControlComponent(new GestureView(getActivity()));
        //内部不自动旋转屏幕，由使用者动态设置是否自动旋转屏幕
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Autoplay runs only once scrolling has stopped, not during motion.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVideo(recyclerView);
            }
        }
    };

    private void autoPlayVideo(RecyclerView rv) {
        // Setting 2 turns autoplay off and setting 1 allows it only on Wi-Fi; any other value
        // plays on any network.
        if (CacheUtil.getPlaybackSetting() == 2) {
            return;
        }
        if (CacheUtil.getPlaybackSetting() == 1
                && !NetUtils.isWifiConnected(mContext)) {
            return;
        }
        if (rv == null) {
            return;
        }
        int count = rv.getChildCount();
        for (int index = 0; index < count; index++) {
            View view = rv.getChildAt(index);
            if (view == null || view == null) {
                continue;
            }
            // Each row's tag holds its adapter position; an untagged child ends the whole scan,
            // not just this row.
            if (view.getTag() == null) {
                return;
            }
            int position = (int) view.getTag();
            FrameLayout playerContainer = view.findViewById(R.id.player_container);
            PrepareView prepareView = view.findViewById(R.id.prepare_view);
            ImageView thumb = view.findViewById(R.id.volume);
            // Rows without a player container or prepare view have nothing to play into and are
            // passed over.
            if (playerContainer == null || prepareView == null) {
                continue;
            }
            Rect rect = new Rect();
            playerContainer.getLocalVisibleRect(rect);
            int height = playerContainer.getHeight();
            // An out-of-range position ends the scan, for example a tag left from before the list
            // was cleared.
            if (position < 0 || Util.isEmptyList(mViewModel.getDataList()) || position >= mViewModel.getDataList().size()) {
                return;
            }
            // Plays only when the container is wholly visible and the item is a non-official
            // video. Example: with height 300, rect 0..300 plays, while 40..300 (top clipped) or
            // 0..260 (bottom clipped) does not. The first matching row wins.
            if (rect.top == 0 && rect.bottom == height && mViewModel.getDataList().get(position).getItemType() == NewsColumnEntity.VIDEO
                    && !mViewModel.getDataList().get(position).getIsOfficial()) {
                mPlayPos = position;
                startPlay(position, prepareView, playerContainer);
                return;
            }
        }
    }

    protected void startPlay(int position, PrepareView prepareView, FrameLayout mPlayerContainer) {
        // Returning for the row already playing avoids a restart each time scrolling stops again.
        if (mCurPos == position) {
            return;
        }
        if (mCurPos != -1) {
            releaseVideoView();
        }
        NewsColumnEntity entity = mViewModel.getDataList().get(position);
        mVideoView.setUrl(entity.videoUrl);
        mController.addControlComponent(prepareView, true);
        // A view can have only one parent, so the VideoView is detached from its previous row
        // first; index 0 puts it beneath any children the container already has.
        Util.removeViewFormParent(mVideoView);
        mPlayerContainer.addView(mVideoView, 0);
        getVideoViewManager().add(mVideoView, "list");

        mVideoView.start();

        mCurPos = position;
    }

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    private void releaseVideoView() {
        // Besides releasing the player, leaves full screen and forces portrait so the list is not
        // left rotated; resetting mCurPos lets the same row play again later.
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
    public void onPause() {
        super.onPause();
        releaseVideoView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can run before onCreateView while mVideoView is still null, hence the check; a hidden
        // page stops playing.
        if (!isVisibleToUser) {
            if (mVideoView != null) {
                releaseVideoView();
            }
        }
    }

    private void substribeUi() {
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), newsResponse -> {
            // Ends the pull-to-refresh state first, whatever the response holds.
            mBinding.recyclerView.refreshComplete();
            // Fewer than 10 records marks the last page: 7 records ends paging, while 10 leaves
            // load-more on. With no rows at all, the holder view is shown instead of the no-more
            // footer.
            if (Util.isEmptyList(newsResponse.records) || newsResponse.records.size() < 10) {
                //没有更多数据了，隐藏加载更多view
                if (Util.isEmptyList(mViewModel.getDataList())) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                } else {
                    mBinding.recyclerView.setNoMore(true);
                }
            } else {
                mBinding.recyclerView.setNoMore(false);
            }

            // Binds the view model's whole list, not just the new records.
            mNewsAdapter.setDataList(mViewModel.getDataList());
        });
        mViewModel.getOperateSuccess().observe(getViewLifecycleOwner(), integer -> {
            // The observed value is the position of the changed item; the list is rebound, as a
            // row may have gone.
            mNewsAdapter.setDataList(mViewModel.getDataList());
        });
    }

    private void doRefresh() {
        // The list is cleared and the adapter told at once, so old rows disappear before the
        // request returns and stale positions are not drawn.
        mViewModel.getDataList().clear();
        mNewsAdapter.notifyDataSetChanged();
        sendDataRequest();
    }

    private void sendDataRequest() {
        mViewModel.apiGetChannelList();
    }

    private BaseMultiAdapter.OnMultipleClickListener mMultipleClick = (view, key, data) -> {
        // data carries the row position, which is checked against the list before any lookup.
        int position = (int) data;
        if (position < 0 || position >= mViewModel.getDataList().size()) {
            return;
        }
        // Remembered so a changed entity broadcast from the detail page can replace this row
        // later.
        mSelPos = position;
        NewsColumnEntity entity = mViewModel.getDataList().get(position);
        if (entity == null) {
            return;
        }
        if (key.equals("news_action_type_item")) {
            Bundle bundle = new Bundle();
            bundle.putLong("articleId", entity.id);
            // The detail page gets this channel's action string, so a broadcast on it reaches
            // RefreshReceiver.
            bundle.putString("action", action);
            Navigation.findNavController(view).navigate(R.id.navigation_news_detail, bundle);
        } else if (key.equals("news_action_type_header")) {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", entity.userId);
            Navigation.findNavController(view).navigate(R.id.navigation_others_homepage, bundle);
        } else if (key.equals("news_action_type_action_more")) {//展示不感兴趣弹窗
            // More, follow and like need a login, and logged-out users are sent to the login
            // route; share and comment do not need one.
            if (UserInfo.getInstance().isLogin()) {
                showMoreActionDialog(view, position);
            } else {
                gotoLogin();
            }
        } else if (key.equals("news_action_type_follow")) {//关注
            if (UserInfo.getInstance().isLogin()) {
                mViewModel.apiFollowAction(position);
            } else {
                gotoLogin();
            }
        } else if (key.equals("news_action_type_share")) {//调用分享
            // Stored so onActivityResult can report which row was shared.
            mSharePos = position;
            Util.shareContent(mContext, mViewModel.getDataList().get(position).id, 0L);
        } else if (key.equals("news_action_type_comment")) {//跳转到详情页，并自动打开评论弹窗
            Bundle bundle = new Bundle();
            bundle.putLong("articleId", entity.id);
            bundle.putBoolean("isComment", true);
            Navigation.findNavController(view).navigate(R.id.navigation_news_detail, bundle);
        } else if (key.equals("news_action_type_collect")) {//暂时不做

        } else if (key.equals("news_action_type_likes")) {//点赞
            if (UserInfo.getInstance().isLogin()) {
                mViewModel.apiArticleOperate(position, NewsColumnViewModel.OPERATE_LIKE);
            } else {
                gotoLogin();
            }
        }
    };

    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        // Created and registered only once per fragment instance, so rebuilding the view does not
        // register twice. It is unregistered in onDestroy, not onDestroyView, so broadcasts still
        // land while the fragment has no view.
        if (mReceiver == null) {
            mReceiver = new RefreshReceiver();
            LocalBroadcastManager.getInstance(mContext
                    .getApplicationContext())
                    .registerReceiver(mReceiver,
                            intentFilter);
        }
    }

    private void gotoLogin() {
        // The result callback is empty, so nothing here reloads after a login.
        LHRouter.builder("launcher", "login").query("isCrossApp", true)
                .startForResult(mContext, (i, intent) -> {
                });
    }

    private void showMoreActionDialog(View view, int position) {
        AlertUtil.showMoreActionDialog(mContext, view, (view1, key, params) -> {
            // Keys 1, 2 and 3 pass 0, 2 and 1 as the second argument, so dialog order and argument
            // values do not line up.
            if (key == 1) {//不感兴趣
                mViewModel.apiUninterested(position, 0, false);
            } else if (key == 2) {
                mViewModel.apiUninterested(position, 2, false);
            } else if (key == 3) {
                mViewModel.apiUninterested(position, 1, false);
            } else if (key == 4) {//跳转到举报页面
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
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }

    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only stores the entity; it is applied when onCreateView next runs with mSelPos set.
            mChangeEntity = (NewsColumnEntity) intent.getSerializableExtra("entity");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code of the share flow
        if (requestCode == 123456) {
            // Uses mSharePos from the share click, which is -1 if no share was started from this
            // fragment.
            mViewModel.apiArticleOperate(mSharePos, NewsColumnViewModel.OPERATE_SHARE);
        }
    }
}
