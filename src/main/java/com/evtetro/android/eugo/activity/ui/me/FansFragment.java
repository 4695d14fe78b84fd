/*
 * Shows a paged list of the user's fans with pull-to-refresh and load-more. FansViewModel owns the
 * accumulated list and the LiveData. Each reply makes the observer stop the refresh indicator,
 * choose between the empty view, no-more and more, and hand the whole list to the adapter. Row
 * clicks either open another user's homepage or send a follow action through the view model and
 * then redraw that row. Because the list lives in the view model, a recreated view reuses loaded
 * pages and requests data only when the list is empty.
 */
package com.evtetro.android.eugo.activity.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.me.adapter.FansAdapter;
import com.evtetro.android.eugo.data.model.AuthorModel;
import com.evtetro.android.eugo.databinding.FragmentFansBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;

public class FansFragment extends NewBaseFragment {
    private static final String TAG = FansFragment.class.getSimpleName();
    private FragmentFansBinding mBinding;
    private FansViewModel mViewModel;
    private FansAdapter mAdapter;
    private LHRecyclerViewAdapter mLHRecyclerViewAdapter;
    /**
     * param carries the row position. Type 1 opens the homepage with that row's userId, and types
     * 2 and 3 send the follow action. The size check skips positions that no longer exist, for
     * example after a refresh has cleared the list.
     */
    private ListBaseAdapter.OnListClickListener onListClickListener = (view, type, param) -> {
        int pos = (int) param;
        if (mViewModel.getDataList().size() > pos) {
            AuthorModel model = mViewModel.getDataList().get(pos);
            if (type == 1) {
                Bundle bundle = new Bundle();
                bundle.putLong("userId", model.userId);
                Navigation.findNavController(mBinding.recyclerView)
                        .navigate(R.id.navigation_others_homepage, bundle);
            } else if (type == 2 || type == 3) {
                mViewModel.apiFollowAction(pos, new OnEvent() {
                    @Override
                    public void callback(View v, int type, Object param) {
                        // Redraws the row at the position captured when it was clicked.
                        mAdapter.notifyItemChanged(pos);
                    }
                });
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(FansViewModel.class);
        mBinding = FragmentFansBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, mContext.getResources().getString(R.string.fans_title), "", null);
        mAdapter = new FansAdapter(mContext);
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
        // Only an empty list triggers the first load, so returning to this screen keeps earlier
        // pages without refetching them.
        if (Util.isEmptyList(mViewModel.getDataList())) {
            sendDataRequest();
        }
        return mRootView;
    }

    private void substribeUi() {
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), resp -> {
            mBinding.recyclerView.refreshComplete();
            // A null reply, or one with fewer than 10 records, counts as the last page. For
            // example, 7 records after 20 loaded sets no-more. Zero records with nothing loaded
            // shows holderView as the empty view instead.
            if (resp == null || Util.isEmptyList(resp.records) || resp.records.size() < 10) {
                if (Util.isEmptyList(mViewModel.getDataList())) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                } else {
                    mBinding.recyclerView.setNoMore(true);
                }
            } else {
                mBinding.recyclerView.setNoMore(false);
            }
            // The whole accumulated list is passed to the adapter, not just the new page.
            mAdapter.setDataList(mViewModel.getDataList());
        });
        mViewModel.getShowError().observe(getViewLifecycleOwner(), error -> {
            Logger.d(TAG, "show error=" + error);
            // Only a true value resets the indicators and puts load-more into its failed state.
            if (error) {
                mBinding.recyclerView.refreshComplete();
                mBinding.recyclerView.setLoadFailed();
            }
        });
    }

    private void doRefresh() {
        // Clearing first makes the page index 1, so the request reloads from the first page. The
        // adapter is notified so the old rows disappear while loading.
        mViewModel.getDataList().clear();
        mAdapter.notifyDataSetChanged();
        sendDataRequest();
    }

    private void sendDataRequest() {
        mViewModel.apiGetFansList();
    }
}
