/*
 * Shows one member's videos in a two-column staggered grid with paged loading. The view model
 * comes from the activity, so its list outlives this fragment's view and is shared with every
 * instance of this class in the same activity. The first onCreateView stores the user id and
 * requests a page. Load-more requests the next page, and a refresh clears the list before
 * requesting again. Each response updates the adapter from the view model's list, while the size
 * of the response's records decides whether more pages may follow.
 */
package com.evtetro.android.eugo.activity.ui.others;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.others.adapter.OthersHomepageVideoListAdapter;
import com.evtetro.android.eugo.databinding.FragmentHomepageTabBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.StaggeredDividerItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;

/**
 * 主页视频
 */
public class OthersHomepageVideoFragment extends NewBaseFragment {

    private OthersHomepageVideoViewModel mViewModel;
    private FragmentHomepageTabBinding mBinding;
    private OthersHomepageVideoListAdapter mVideoAdapter;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    private boolean mNeedPullRefresh;
    /**
     * Both values travel in the arguments; a false needPullRefresh leaves pull refresh to the
     * hosting page.
     */
    public static OthersHomepageVideoFragment newInstance(boolean needPullRefresh, long userId) {
        OthersHomepageVideoFragment fragment = new OthersHomepageVideoFragment();
        Bundle args = new Bundle();
        args.putBoolean("needPullRefresh", needPullRefresh);
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // mViewModel is null only on the first view creation of this instance. Later view
        // recreations reuse the loaded list without requesting again.
        if (mViewModel == null) {
            mViewModel = new ViewModelProvider(getActivity()).get(OthersHomepageVideoViewModel.class);
            mNeedPullRefresh = getArguments() != null? getArguments().getBoolean("needPullRefresh", false): false;
            // setmUserId overwrites the id on the activity-scoped view model, which other
            // instances in the same activity also use.
            mViewModel.setmUserId(getArguments() != null? getArguments().getLong("userId", -1): -1);
            sendDataRequest();
        }

        mBinding = FragmentHomepageTabBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        mVideoAdapter = new OthersHomepageVideoListAdapter(mContext);
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mVideoAdapter);
        // 6f spacing and 2 spans, matching the two columns of the layout manager below.
        mBinding.recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 6f, 2));
        mBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        mVideoAdapter.setOnListClickListener(mOnEvent);

        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(mNeedPullRefresh);
        mBinding.recyclerView.setOnLoadMoreListener(()-> {
            sendDataRequest();
        });
        mBinding.recyclerView.setOnRefreshListener(()-> {
            doRefresh();
        });

        substribeUi();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests again whenever the list is still empty, including before the first response
        // arrives, so it can repeat the request from onCreateView.
        if (Util.isEmptyList(mViewModel.getMutableList().getValue())) {
            sendDataRequest();
        }
    }

    private ListBaseAdapter.OnListClickListener mOnEvent = (view, type, param) -> {
        // Type 1 is an item click whose param is the Integer position, passed to the detail screen
        // as "pos".
        switch (type) {
            case 1:
                Bundle bundle = new Bundle();
                bundle.putInt("pos", (Integer) param);
                Navigation.findNavController(mBinding.recyclerView).navigate(R.id.navigation_others_video_detail, bundle);
                break;
        }
    };

    private void substribeUi() {
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), videoListRtEntity -> {
            // The binding can already be null after onDestroy.
            if (mBinding == null) return;
            mBinding.recyclerView.refreshComplete();
            // A page of 10 or more records means more may follow. A shorter page ends paging: the
            // placeholder is shown if the list is empty, otherwise no-more is set. For example, 7
            // records arriving with 10 already listed sets no-more.
            if (!Util.isEmptyList(videoListRtEntity.records) && videoListRtEntity.records.size() >= 10) {
                mBinding.holderView.setVisibility(View.GONE);
                mBinding.recyclerView.setNoMore(false);
            } else {
                if (Util.isEmptyList(mViewModel.getMutableList().getValue())) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                } else {
                    mBinding.holderView.setVisibility(View.GONE);
                    mBinding.recyclerView.setNoMore(true);
                }
            }
            mVideoAdapter.setDataList(mViewModel.getMutableList().getValue());
        });
        // An error shows the placeholder as the list's empty view.
        mViewModel.getShowError().observe(getViewLifecycleOwner(), showError-> {
            if (showError) {
                mBinding.recyclerView.setEmptyView(mBinding.holderView);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared list so a later instance in the same activity starts empty and fetches
        // again.
        mViewModel.getMutableList().getValue().clear();
        mVideoAdapter.notifyDataSetChanged();
        mBinding = null;
    }

    public void doRefresh() {
        // Guarded because the parent page can call this before this fragment has created its view.
        if (mViewModel != null && mViewModel.getMutableList().getValue() != null) {
            // The list is emptied and the grid notified before the request, so the refetch starts
            // from the first page and old items disappear at once.
            mViewModel.getMutableList().getValue().clear();
            if (mVideoAdapter != null) {
                mVideoAdapter.notifyDataSetChanged();
            }
            sendDataRequest();
        }
    }

    /**
     * 发送请求视频列表
     */
    private void sendDataRequest() {
        mViewModel.apiGetList();
    }
}
