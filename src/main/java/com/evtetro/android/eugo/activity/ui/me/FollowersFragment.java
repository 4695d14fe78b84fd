/*
 * Shows a paged list of the users the current user follows, with pull-to-refresh and load-more,
 * using the message-comment layout binding. FollowersViewModel fetches pages and keeps the
 * accumulated list. The observer here stops the refresh indicator, chooses between the empty view,
 * no-more and more, and rebuilds the adapter rows from that list. Row clicks are only logged, by
 * type.
 */
package com.evtetro.android.eugo.activity.ui.me;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.me.adapter.FollowersAdapter;
import com.evtetro.android.eugo.databinding.FragmentMessageCommentBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.fragment.NewBaseFragment;

public class FollowersFragment extends NewBaseFragment {
    private static final String TAG = FollowersFragment.class.getSimpleName();
    private FragmentMessageCommentBinding mBinding;
    private FollowersViewModel mViewModel;
    private FollowersAdapter mAdapter;
    private LHRecyclerViewAdapter mLHRecyclerViewAdapter;
    /**
     * Type 1 is a row click and type 2 the following button; both only log param.
     */
    private ListBaseAdapter.OnListClickListener onListClickListener = (view, type, param) -> {
        if (type == 1) {
            Log.d(TAG, "item" + param);
        } else if (type == 2) {
            Log.d(TAG, "following" + param);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(FollowersViewModel.class);
        mBinding = FragmentMessageCommentBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, mContext.getResources().getString(R.string.follow_title), "", null);
        mAdapter = new FollowersAdapter(mContext);
        mAdapter.setOnListClickListener(onListClickListener);
        mLHRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);
        mBinding.recyclerView.setAdapter(mLHRecyclerViewAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(true);
        mBinding.recyclerView.setOnLoadMoreListener(() -> {
            sendDataRequest();
        });
        mBinding.recyclerView.setOnRefreshListener(() -> {
            doRefresh();
        });
        substribeUi();
        // The first request is sent only when no earlier pages are held.
        if (Util.isEmptyList(mViewModel.getDataList())) {
            sendDataRequest();
        }
        return mRootView;
    }

    private void substribeUi() {
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), resp -> {
            mBinding.recyclerView.refreshComplete();
            // A null reply or fewer than 10 records ends paging. A full final page of 10 keeps
            // load-more on; the next request then returns no records and sets no-more.
            if (resp == null || Util.isEmptyList(resp.records) || resp.records.size() < 10) {
                if (Util.isEmptyList(mViewModel.getDataList())) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                } else {
                    mBinding.recyclerView.setNoMore(true);
                }
            } else {
                mBinding.recyclerView.setNoMore(false);
            }
            // The adapter rows are rebuilt from the ViewModel's list, so a recreated view shows
            // every page loaded so far.
            mAdapter.clear();
            mAdapter.addAll(mViewModel.getDataList());
        });
        mViewModel.getShowError().observe(getViewLifecycleOwner(), error -> {
            Logger.d(TAG, "show error=" + error);
            if (error) {
                // On error, the refresh spinner stops and load-more is marked failed.
                mBinding.recyclerView.refreshComplete();
                mBinding.recyclerView.setLoadFailed();
            }
        });
    }

    private void doRefresh() {
        // Clearing the list makes the next pageIndex 1. The adapter is cleared as well, so old
        // rows vanish while the first page loads.
        mViewModel.getDataList().clear();
        mAdapter.clear();
        sendDataRequest();
    }

    private void sendDataRequest() {
        mViewModel.apiGetFollowerList();
    }
}
