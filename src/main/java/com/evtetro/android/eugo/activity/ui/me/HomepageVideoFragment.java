/*
 * Shows the user's videos in a two-column staggered grid, loaded page by page through an
 * activity-scoped HomepageVideoViewModel whose list is a LiveData value. Tapping a tile opens the
 * video list screen at that position. Pull-to-refresh and the draft broadcast both clear the list
 * and reload. The page entity observer sets the placeholder and no-more states. The list is kept
 * when the view is destroyed, so a recreated view can show it again.
 */
package com.evtetro.android.eugo.activity.ui.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.me.adapter.HomepageVideoListAdapter;
import com.evtetro.android.eugo.databinding.FragmentHomepageTabBinding;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.StaggeredDividerItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;

public class HomepageVideoFragment extends NewBaseFragment {

    private FragmentHomepageTabBinding mBinding;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    private HomepageVideoViewModel mViewModel;
    private HomepageVideoListAdapter mVideoAdapter;

    private boolean mNeedPullRefresh;
    private RefreshReceiver mReceiver;
    private boolean isLogin;

    /**
     * Only action 1 is handled; obj carries the tapped position, which is passed on under "pos".
     */
    private ListBaseAdapter.OnListClickListener onListClickListener = (view, action, obj) -> {
        if (action == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("pos", (int) obj);
            NavController navController = Navigation.findNavController(mBinding.recyclerView);
            navController.navigate(R.id.navigation_my_video_list, bundle);
        }
    };

    /**
     * Called on every onCreateView, but the null check means the receiver is registered only once
     * per fragment instance.
     */
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("notify_draft_refresh");
        if (mReceiver == null) {
            mReceiver = new RefreshReceiver();
            LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(mReceiver, filter);
        }
    }

    public static HomepageVideoFragment newInstance() {
        return new HomepageVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mViewModel == null) {
            // Scoped to the activity, so the same model and list are shared with any other
            // fragment of this activity that asks for this class.
            mViewModel = new ViewModelProvider(getActivity()).get(HomepageVideoViewModel.class);
            isLogin = UserInfo.getInstance().isLogin();
            sendDataRequest();
        }

        // If the login state changed since the last check, the old list is dropped and page one is
        // fetched again when someone is signed in.
        if (UserInfo.getInstance().isLogin() != isLogin) {
            mViewModel.getmMutableList().getValue().clear();
            mViewModel.getBaseEntity().setValue(null);
            if (mBinding != null && mBinding.recyclerView != null && mVideoAdapter != null) {
                mBinding.recyclerView.setEmptyView(mBinding.holderView);
                mVideoAdapter.setDataList(mViewModel.getmMutableList().getValue());
            }
            if (UserInfo.getInstance().isLogin()) {
                sendDataRequest();
            }
        }

        isLogin = UserInfo.getInstance().isLogin();

        registerRefreshReceiver();
        mBinding = FragmentHomepageTabBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        mNeedPullRefresh = getArguments() != null && getArguments().getBoolean("needPullRefresh", false);
        mVideoAdapter = new HomepageVideoListAdapter(mContext);
        mVideoAdapter.setOnListClickListener(onListClickListener);
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mVideoAdapter);
        StaggeredDividerItemDecoration decor = new StaggeredDividerItemDecoration(mContext, 6.0F, 2);
        mBinding.recyclerView.addItemDecoration(decor);
        mBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(mNeedPullRefresh);
        mBinding.recyclerView.setOnLoadMoreListener(() -> sendDataRequest());
        mBinding.recyclerView.setOnRefreshListener(() -> {
            doRefresh(true);
        });
        substribeUi();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserInfo.getInstance().isLogin() && Util.isEmptyList(mViewModel.getmMutableList().getValue())) {
            sendDataRequest();
        }
        isLogin = UserInfo.getInstance().isLogin();
    }

    private void substribeUi() {
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), new Observer<CommonExtraEntity>() {
            @Override
            public void onChanged(CommonExtraEntity entity) {
                mBinding.recyclerView.refreshComplete();
                // A page of at least 10 records keeps load-more on, and the placeholder is hidden
                // explicitly whenever items exist.
                if (entity != null && !Util.isEmptyList(entity.records) && entity.records.size() >= 10) {
                    mBinding.holderView.setVisibility(View.GONE);
                    mBinding.recyclerView.setNoMore(false);
                } else if (Util.isEmptyList(mViewModel.getmMutableList().getValue())) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                } else {
                    mBinding.holderView.setVisibility(View.GONE);
                    mBinding.recyclerView.setNoMore(true);
                }
                mVideoAdapter.setDataList(mViewModel.getmMutableList().getValue());
            }
        });

        mViewModel.getShowError().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if (b) {
                    // An error also ends the refresh indicator, so the pull-to-refresh spinner
                    // does not stay up.
                    mBinding.recyclerView.refreshComplete();
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                }
            }
        });
    }

    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            doRefresh(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is not cleared here, so the activity-scoped model keeps its items and onResume
        // makes no new request while the list is non-empty.
        mVideoAdapter.notifyDataSetChanged();
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }

    /**
     * True clears the list and requests page one. False only marks the user as signed out, so a
     * later onCreateView sees a login change if someone is signed in.
     */
    public void doRefresh(boolean needLoad) {
        if (needLoad) {
            if (mViewModel == null || mViewModel.getmMutableList() == null) {
                return;
            }
            mViewModel.getmMutableList().getValue().clear();
            if (mVideoAdapter != null) {
                mVideoAdapter.setDataList(mViewModel.getmMutableList().getValue());
            }
            if (needLoad) {
                sendDataRequest();
            } else {
                mViewModel.getBaseEntity().setValue(null);
            }
        } else {
            isLogin = false;
        }
    }

    private void sendDataRequest() {
        mViewModel.apiGetVideoList();
    }
}
