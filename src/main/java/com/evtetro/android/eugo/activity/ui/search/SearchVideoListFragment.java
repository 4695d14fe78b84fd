/*
 * Shows search-result videos in a two-column staggered grid with pull-to-refresh and load-more. It
 * reads from the activity-scoped SearchVideoListViewModel that the full-screen player screen also
 * uses. onResume refreshes on first display or when the cached search keyword differs from the one
 * last used. Each posted response updates the empty or no-more state before the adapter is rebound
 * to the shared list. Tapping a card opens the player at that index, or opens the author's
 * homepage.
 */
package com.evtetro.android.eugo.activity.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.search.adapter.SearchVideoListAdapter;
import com.evtetro.android.eugo.databinding.FragmentSearchResultListBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.StaggeredDividerItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;
import com.android.ui.sectionlistview.ListBaseAdapter;

public class SearchVideoListFragment extends NewBaseFragment {
    public static final String TAG = "SearchVideoListFragment";

    private FragmentSearchResultListBinding mBinding;
    private SearchVideoListViewModel mViewModel;
    private SearchVideoListAdapter mAdapter;

    private LHRecyclerViewAdapter mLRecyclerViewAdapter;

    private boolean isFirstLoad = true;



    public static SearchVideoListFragment newInstance() {
        return new SearchVideoListFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == mViewModel) {
            mViewModel = new ViewModelProvider(getActivity()).get(SearchVideoListViewModel.class);
        }

        mBinding = FragmentSearchResultListBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        mAdapter = new SearchVideoListAdapter(mContext);
        mAdapter.setOnListClickListener(new ListBaseAdapter.OnListClickListener() {
            @Override
            public void onClick(View view, int action, Object object) {
                int pos = (int) object;
                // Positions outside the shared list are ignored.
                if (pos < 0 || pos >= mViewModel.getmMutableList().getValue().size()) return;
                NewsColumnEntity model = mViewModel.getmMutableList().getValue().get(pos);
                if (action == 1) {
                    // 进入视频播放
                    Bundle args = new Bundle();
                    // The detail screen reads this "pos" argument to start playback on the tapped
                    // video.
                    args.putInt("pos", (int) object);
                    Navigation.findNavController(mBinding.recyclerView).navigate(R.id.navigation_search_video_list_detail, args);
                } else if (action == 2) {
                    Bundle args = new Bundle();
                    args.putLong("userId", model.userId);
                    // 进入用户主页
                    Navigation.findNavController(mBinding.recyclerView).navigate(R.id.navigation_others_homepage, args);
                }
            }
        });
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);

        mBinding.recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 6f, 2));
        mBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(true);
        mBinding.recyclerView.setOnLoadMoreListener(() -> sendDataRequest());
        mBinding.recyclerView.setOnRefreshListener(() -> doRefresh());
        substribeUi();

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the first time, and again whenever the keyword cached in CacheUtil differs
        // from the one the view model last searched.
        if (isFirstLoad || !mViewModel.getmKeyWords().equals(CacheUtil.getKeyWord())) {
            isFirstLoad = false;
            doRefresh();
        }
    }

    private void substribeUi() {
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), entity -> {
            mBinding.recyclerView.refreshComplete();
            // A response with fewer than 10 records ends paging. With 7 records and items already
            // listed, setNoMore(true) is called; with nothing listed at all, the holder view
            // becomes the empty state. A response of 10 or more records turns load more back on.
            if (Util.isEmptyList(entity.records) || entity.records.size() < 10) {
                if (Util.isEmptyList(mViewModel.getmMutableList().getValue()))
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                else
                    mBinding.recyclerView.setNoMore(true);
            } else {
                mBinding.recyclerView.setNoMore(false);
            }

            // Rebinds the adapter to the shared list on every response, so appended or cleared
            // items appear.
            mAdapter.setDataList(mViewModel.getmMutableList().getValue());
        });
        mViewModel.getShowError().observe(getViewLifecycleOwner(), isError -> {
            // On error only the refresh indicator is stopped; the binding check covers a value
            // arriving after onDestroyView.
            if (isError && mBinding != null) {
                mBinding.recyclerView.refreshComplete();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.mBinding = null;
    }

    private void doRefresh() {
        // Does nothing until the view model's list exists. Otherwise the list is cleared and the
        // adapter notified before the new request, so the grid empties at once.
        if (mViewModel == null || mViewModel.getmMutableList().getValue() == null) return;
        mViewModel.getmMutableList().getValue().clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        sendDataRequest();
    }

    private void sendDataRequest() {
        mViewModel.apiGetList();
    }

}
