/*
 * Shows the signed-in user's own articles in a paged list, lets the user open or delete an entry,
 * and auto-plays the first fully visible video item when scrolling stops. The fragment asks
 * HomepageArticleViewModel for pages. The model appends the results to the list it owns and
 * publishes the page entity. The fragment observes that entity to set the no-more and empty states
 * and hands the same list to the adapter. Local broadcasts and pull-to-refresh both clear the list
 * and request again, which restarts at page one. A single VideoView is moved between item
 * containers, and mCurPos tracks which item holds it.
 */
package com.evtetro.android.eugo.activity.ui.me;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.hyphenate.util.NetUtils;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.me.adapter.HomepageArticleAdapter;
import com.evtetro.android.eugo.databinding.FragmentHomepageTabBinding;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.LinearLayoutItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;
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

public class HomepageArticleFragment extends NewBaseFragment {

    private FragmentHomepageTabBinding mBinding;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    private HomepageArticleViewModel mViewModel;
    private HomepageArticleAdapter mArticleAdapter;

    /**
     * Read from the needPullRefresh argument; only when it is true can the user pull to refresh.
     */
    private boolean mNeedPullRefresh;
    private RefreshReceiver mReceiver;
    private RefreshReceiver mDraftReceiver;
    /**
     * Broadcast action that triggers a reload; it is also passed to the detail screen under the
     * key "action".
     */
    private String action = "notify_article_refresh_MINEARTICLE";
    private boolean isLogin;

    /**
     * Registers mReceiver for the article action with the local broadcast manager; it is called
     * only from the first onCreateView of a fragment instance.
     */
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        if (mReceiver == null) {
            mReceiver = new RefreshReceiver();
        }
        LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(mReceiver, filter);
    }

    /**
     * Registers the draft receiver only when it does not exist yet, so repeated calls add no
     * second registration.
     */
    private void registerDraftRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("notify_draft_refresh");
        if (mDraftReceiver == null) {
            mDraftReceiver = new RefreshReceiver();
            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(mDraftReceiver, filter);
        }
    }

    public static HomepageArticleFragment newInstance() {
        return new HomepageArticleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The model and receivers are set up only for the first view of this fragment instance;
        // when the view is recreated, the fields survive and this block is skipped.
        if (mViewModel == null) {
            mViewModel = new ViewModelProvider(this).get(HomepageArticleViewModel.class);
            isLogin = UserInfo.getInstance().isLogin();
            sendDataRequest();
            registerDraftRefreshReceiver();
            registerRefreshReceiver();
        }

        // isLogin holds the login state seen last. If the user signed in or out since then, the
        // old user's items are dropped and the entity is reset, and page one is fetched only when
        // someone is now signed in.
        if (UserInfo.getInstance().isLogin() != isLogin) {
            mViewModel.getDataList().clear();
            mViewModel.getBaseEntity().setValue(null);
            // This guard only passes while a binding from an earlier view is still held, since the
            // new binding is inflated below.
            if (mBinding != null && mBinding.recyclerView != null && mArticleAdapter != null) {
                mBinding.recyclerView.setEmptyView(mBinding.holderView);
                mArticleAdapter.setDataList(mViewModel.getDataList());
            }
            if (UserInfo.getInstance().isLogin()) {
                sendDataRequest();
            }
        }

        isLogin = UserInfo.getInstance().isLogin();

        mBinding = FragmentHomepageTabBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        mNeedPullRefresh = getArguments() != null && getArguments().getBoolean("needPullRefresh", false);
        initVideoView();

        mArticleAdapter = new HomepageArticleAdapter(mContext);
        // action1 carries the item index and obj the kind of tap: "2" asks to confirm and delete,
        // and anything else opens the detail page. Out-of-range indexes are ignored, so a tap on a
        // row left over after the list was cleared does nothing.
        mArticleAdapter.setOnListClickListener((view, action1, obj) -> {
            if (action1 >= 0 && action1 < mViewModel.getDataList().size()) {
                NewsColumnEntity entity = mViewModel.getDataList().get(action1);
                if (entity == null) {
                    return;
                }
                if (obj.toString().equals("2")) {
                    // On confirmation the model deletes by id, clears its list and reloads from
                    // the first page.
                    AlertUtil.showHintDialog(mContext, mContext.getResources().getString(R.string.me_article_delete_hint), (view12, action, obj1) -> mViewModel.apiDelArticle(entity.id));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("articleId", mViewModel.getDataList().get(action1).id);
                    // Here action refers to the field, so the detail screen receives the broadcast
                    // action that makes this list reload.
                    bundle.putString("action", action);
                    bundle.putBoolean("isMine", true);
                    NavController navController = Navigation.findNavController(view);
                    navController.navigate(R.id.navigation_news_detail, bundle);
                }
            }
        });
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mArticleAdapter);
        LinearLayoutItemDecoration decor = new LinearLayoutItemDecoration();
        // Transparent 7dp gaps between rows, with none above the first row or below the last.
        decor.setDividerHeight(UnitUtil.dip2px(7.0F));
        decor.setDividerColor(R.color.transparent);
        decor.setDrawFirstDivider(false);
        decor.setDrawLastDivider(false);
        mBinding.recyclerView.addItemDecoration(decor);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(mNeedPullRefresh);
        // Load-more just requests again; the model derives the next page index from how many items
        // it already holds.
        mBinding.recyclerView.setOnLoadMoreListener(() -> sendDataRequest());
        mBinding.recyclerView.setOnRefreshListener(() -> {
            doRefresh(true);
        });
        // Auto-play is checked each time scrolling settles.
        mBinding.recyclerView.addOnScrollListener(onScrollListener);
        substribeUi();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is empty after onDestroyView cleared it or after a login change, so returning
        // to the screen while signed in fetches page one again.
        if (UserInfo.getInstance().isLogin() && Util.isEmptyList(mViewModel.getDataList())) {
            sendDataRequest();
        }
        isLogin = UserInfo.getInstance().isLogin();
    }

    private void substribeUi() {
        // Each published page entity decides the footer state. A page of at least 10 records means
        // more may follow, an empty overall list shows the placeholder, and otherwise the list is
        // marked complete. The null entity posted on a login change falls through to the
        // empty-list check.
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), new Observer<CommonExtraEntity>() {
            @Override
            public void onChanged(CommonExtraEntity entity) {
                mBinding.recyclerView.refreshComplete();
                if (entity != null && !Util.isEmptyList(entity.records) && entity.records.size() >= 10) {
                    mBinding.recyclerView.setNoMore(false);
                } else if (Util.isEmptyList(mViewModel.getDataList())) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                } else {
                    mBinding.recyclerView.setNoMore(true);
                }
                // The adapter always gets the model's own list, which already holds every page
                // appended so far.
                mArticleAdapter.setDataList(mViewModel.getDataList());
            }
        });

        // A failed request shows the placeholder view; false values are ignored.
        mViewModel.getShowError().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if (b) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                }
            }
        });
    }

    /**
     * Both receivers use this class, so either broadcast clears the list and reloads page one.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            doRefresh(true);
        }
    }

    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;

    /**
     * Adapter position of the item whose container holds mVideoView, or -1 when none does.
     */
    protected int mCurPos = -1;
    /**
     * Field initializers run in order, so this also starts at -1; it keeps the position that was
     * playing when the player last went idle.
     */
    protected int mLastPos = mCurPos;

    /**
     * Builds one player for the whole list, with error, completion, title, playback and gesture
     * controls and orientation handling turned off. It runs on every onCreateView, so each new
     * view gets a new player.
     */
    protected void initVideoView() {
        mCurPos = -1;
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //播放器回到空闲状态时移出并重置位置
                if (playState == 0) {
                    Util.removeViewFormParent(mVideoView);
                    // Resetting mCurPos lets the same item start again on the next idle scroll,
                    // because startPlay returns early only when mCurPos equals the position.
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
        GestureView gestureControlView = new GestureView(getActivity());
        mController.addControlComponent(gestureControlView);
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

        private void autoPlayVideo(RecyclerView view) {
            // Playback setting 2 turns auto-play off and setting 1 allows it only on Wi-Fi; any
            // other value always allows it.
            if (CacheUtil.getPlaybackSetting() == 2) {
                return;
            } else if (CacheUtil.getPlaybackSetting() == 1) {
                if (!NetUtils.isWifiConnected(mContext)) {
                    return;
                }
            }
            if (view == null) {
                return;
            }
            // Scans the visible rows top to bottom, where each row's tag must hold its adapter
            // position. A row without a tag ends the scan, as does a position outside the list.
            for (int i = 0, count = view.getChildCount(); i < count; i++) {
                View child = view.getChildAt(i);
                if (child == null || child == null) {
                    continue;
                }
                if (child.getTag() == null) {
                    return;
                }
                int position = (int) child.getTag();
                FrameLayout container = child.findViewById(R.id.player_container);
                PrepareView prepareView = child.findViewById(R.id.prepare_view);
                ImageView thumb = child.findViewById(R.id.volume);
                if (container == null) {
                    continue;
                }
                // getLocalVisibleRect gives the on-screen part of the container in its own
                // coordinates, so top 0 and bottom equal to its height mean no edge is clipped.
                // For a 200px container with 50px cut off at the top, top is 50 and the item is
                // skipped.
                Rect rect = new Rect();
                container.getLocalVisibleRect(rect);
                int videoSize = container.getHeight();
                if (position < 0 || Util.isEmptyList(mViewModel.getDataList()) || position >= mViewModel.getDataList().size()) {
                    return;
                }
                //完整显示在屏幕中，且条目类型为4时自动播放
                if (rect.top == 0 && rect.bottom == videoSize && mViewModel.getDataList().get(position).getItemType() == NewsColumnEntity.VIDEO) {
                    // Only the first fully visible video row plays, and the scan stops there.
                    startPlay(position, prepareView, container);
                    return;
                }
            }
        }
    };

    protected void startPlay(int position, PrepareView prepareView, FrameLayout prepareContainer) {
        // Settling again on the item already playing does nothing; a different item first releases
        // the current playback.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }

        NewsColumnEntity entity = mViewModel.getDataList().get(position);

        mVideoView.setUrl(entity.videoUrl); //设置视频地址

        mController.addControlComponent(prepareView, true);
        Util.removeViewFormParent(mVideoView);
        // Index 0 places the player below the container's other children, so they are drawn over
        // it.
        prepareContainer.addView(mVideoView, 0);
        //将VideoView添加到VideoViewManager
        getVideoViewManager().add(mVideoView, "list");
        mVideoView.start();

        // mCurPos is set only after start, so the early-return check above matches the item now
        // playing.
        mCurPos = position;
    }

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    /**
     * Stops playback, leaves full screen and forces portrait, then marks no item as playing so the
     * next startPlay does not release again.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player and clears the list before the binding is dropped, so onResume
        // starts from an empty list and requests page one.
        if (mVideoView != null) {
            releaseVideoView();
        }
        mViewModel.getDataList().clear();
        mArticleAdapter.notifyDataSetChanged();
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receivers are unregistered only when the fragment itself is destroyed, because they
        // are registered once per instance rather than once per view.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mDraftReceiver);
    }

    /**
     * With true, this clears the list, shows the emptied list and requests again, and because the
     * list is empty the model asks for page one. With false, it only re-reads the login state.
     */
    public void doRefresh(boolean needLoad) {
        if (needLoad) {
            if (mViewModel == null || mViewModel.getDataList() == null) {
                return;
            }
            mViewModel.getDataList().clear();
            if (mArticleAdapter != null) {
                mArticleAdapter.setDataList(mViewModel.getDataList());
            }
            if (needLoad) {
                sendDataRequest();
            } else {
                mViewModel.getBaseEntity().setValue(null);
            }
        } else {
            isLogin = UserInfo.getInstance().isLogin();
        }
    }

    /**
     * Every load goes through the model, which picks the page from the current list size.
     */
    private void sendDataRequest() {
        mViewModel.apiGetArticleList();
    }
}
