/*
 * Shows the ViewModel's record list in a two-column staggered grid with pull-to-refresh and
 * load-more. On create it requests the first page when the activity-scoped list is empty;
 * otherwise it redisplays the stored list with its has-more state. Each page delivered by the
 * ViewModel ends the refresh indicator, may report the first page's size to the host callback,
 * sets the no-more or empty state, and rebinds the adapter to the whole list. Tapping an item
 * opens the detail fragment at that index, and action 2 opens the author's homepage.
 */
package com.evtetro.android.eugo.activity.ui.browsing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.browsing.adapter.BrowsingVideoListAdapter;
import com.evtetro.android.eugo.databinding.FragmentSearchResultListBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.StaggeredDividerItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;

public class BrowsingVideoListFragment extends NewBaseFragment {

    public static final String TAG = "BrowsingVideoListFragment";

    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    private BrowsingVideoListAdapter mAdapter;
    private FragmentSearchResultListBinding mBinding;
    private BrowsingVideoListViewModel mViewModel;
    private OnEvent mOnEvent;

    /**
     * The callback's data is a record count, sent on resume and after the first page loads while
     * this page is on screen.
     */
    public void setOnEvent(OnEvent e) {
        this.mOnEvent = e;
    }

    public static BrowsingVideoListFragment newInstance() {
        return new BrowsingVideoListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mViewModel == null) {
            mViewModel = new ViewModelProvider(getActivity()).get(BrowsingVideoListViewModel.class);
        }

        mBinding = FragmentSearchResultListBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        mAdapter = new BrowsingVideoListAdapter(mContext);
        mAdapter.setOnListClickListener((view, action, data) -> {

            if (action == 1) {
                Bundle bundle = new Bundle();
                // The grid index becomes the detail fragment's start position, so both fragments
                // must index the same list.
                bundle.putInt("pos", (int) data);
                Navigation.findNavController(mBinding.recyclerView).navigate(R.id.navigation_browsing_video_detail, bundle);
            } else if (action == 2) {

                Bundle bundle = new Bundle();
                // Data is the tapped item's index in the shared list.
                bundle.putLong("userId", mViewModel.getmMutableList().getValue().get((int) data).userId);
                Navigation.findNavController(view).navigate(R.id.navigation_others_homepage, bundle);
            }
        });
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);

        mBinding.recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 6, 2));
        mBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);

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
        // When coming back from the detail screen, the list survives in the ViewModel, so it is
        // shown without a new request.
        if (Util.isEmptyList(mViewModel.getmMutableList().getValue())) {
            sendDataRequest();
        } else {
            if (mViewModel.isHasMore()) {
                mBinding.recyclerView.setNoMore(false);
            } else {
                mBinding.recyclerView.setNoMore(true);
            }
            mAdapter.setDataList(mViewModel.getmMutableList().getValue());
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isVisible() && mOnEvent != null) {
            // Reports the current list size, for example 0 after a refresh cleared it.
            mOnEvent.callback(null, mViewModel.getmMutableList().getValue().size(), "");
        }
    }

    private void substribeUi() {
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), baseEntity -> {
            // Runs on every delivery so the pull-to-refresh indicator stops even when the page is
            // empty.
            mBinding.recyclerView.refreshComplete();

            // Only the first page of the page on screen (the resumed one) reports its size, which
            // is 0 when the page has no records.
            if (baseEntity.pageNum == 1 && isResumed()) {
                if (mOnEvent != null) {
                    mOnEvent.callback(null, Util.isEmptyList(baseEntity.records) ? 0 : baseEntity.records.size(), "");
                }
            }

            // a full page of 10 means more may follow
            if (baseEntity != null && !Util.isEmptyList(baseEntity.records) && baseEntity.records.size() >= 10) {
                mBinding.recyclerView.setNoMore(false);
            } else {
                // The empty placeholder is shown only when the whole list is empty. A short later
                // page, for example 4 records added to 10, marks the end instead.
                if (Util.isEmptyList(mViewModel.getmMutableList().getValue())) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                } else {
                    mBinding.recyclerView.setNoMore(true);
                }
            }
            // The adapter always receives the full accumulated list, not just the new page.
            mAdapter.setDataList(mViewModel.getmMutableList().getValue());
        });

        mViewModel.getShowError().observe(getViewLifecycleOwner(), aBoolean -> aBoolean.booleanValue());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    private void doRefresh() {
        if (mViewModel == null || mViewModel.getmMutableList().getValue() == null)
            return;

        // Cleared in place, and the adapter is notified so the grid empties at once, before the
        // new first page arrives.
        mViewModel.getmMutableList().getValue().clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        sendDataRequest();
    }

    private void sendDataRequest() {

        mViewModel.apiGetRecordList();
    }

    public void clearUpData() {
        // Public entry for the host to ask the ViewModel to delete all records.
        mViewModel.apiDeleteAll();
    }
}
