/*
 * Lists the bus lines that serve one stop, page by page, with pull-to-refresh and load-more.
 * BusStopLinesViewModel keeps every row received so far in getDataList. The observer in
 * substribeUi uses the size of each raw page response to decide whether another page may exist or
 * the empty view should show, then gives the whole accumulated list to the adapter. Tapping a row
 * passes that line's id as busLineId, the key BusLineDetailFragment reads.
 */
package com.evtetro.android.eugo.activity.ui.bus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.bus.adapter.BusLineAdapter;
import com.evtetro.android.eugo.data.model.BusLineModel;
import com.evtetro.android.eugo.databinding.FragmentBusStopLinesBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.LinearLayoutItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.UnitUtil;

public class BusStopLinesFragment extends NewBaseFragment {
    public static final String TAG = "BusStopLinesFragment";
    private BusStopLinesViewModel mViewModel;

    private FragmentBusStopLinesBinding mBinding;

    private BusLineAdapter mAdapter;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * The position is checked against the accumulated list, which is the same list the adapter
     * shows, so a tap during a refresh, after the list has been cleared, is ignored.
     */
    private ListBaseAdapter.OnListClickListener mAdapterClickListener = (view, position, entity) -> {
        if (position >= 0 && !Util.isEmptyList(mViewModel.getDataList())
                && position < mViewModel.getDataList().size()) {
            BusLineModel item = mViewModel.getDataList().get(position);

            Bundle bundle = new Bundle();
            bundle.putLong("busLineId", item.id);
            Navigation.findNavController(view).navigate(R.id.navigation_bus_line_detail, bundle);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (mViewModel == null) {
            mViewModel = new ViewModelProvider(this).get(BusStopLinesViewModel.class);
            // Missing arguments give an empty name and id -1, and setmBusStopName also starts the
            // request for the first page.
            mViewModel.setmBusStopName(getArguments()!=null?getArguments().getString("busStopName", "") : "", getArguments()!=null?getArguments().getLong("busStopId", -1) : -1);
        }
        mBinding = FragmentBusStopLinesBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        initToolBar(0,  mContext.getResources().getString(R.string.mom_bus), "", null);

        mAdapter = new BusLineAdapter(mContext);
        mAdapter.setOnListClickListener(mAdapterClickListener);
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);
        LinearLayoutItemDecoration linearLayoutItemDecoration = new LinearLayoutItemDecoration();
        linearLayoutItemDecoration.setDividerHeight(UnitUtil.dip2px(10));
        linearLayoutItemDecoration.setDividerColor(R.color.transparent);
        linearLayoutItemDecoration.setDrawFirstDivider(false);
        linearLayoutItemDecoration.setDrawLastDivider(false);
        mBinding.recyclerView.addItemDecoration(linearLayoutItemDecoration);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(true);
        // Load-more asks for the next page, whose index the view model derives from the rows held;
        // refresh clears those rows first, so the index starts again at 1.
        mBinding.recyclerView.setOnLoadMoreListener(() -> sendDataRequest());
        mBinding.recyclerView.setOnRefreshListener(() -> doRefresh());
        // The stop name is read from the view model, so it survives the view being re-created.
        mBinding.stopName.setText(mViewModel.getmBusStopName());
        substribeUi();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void substribeUi() {
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), item -> {
            // Each response ends whichever pull or load indicator is running, whether or not it
            // brought rows.
            mBinding.recyclerView.refreshComplete();
            // A full page means more may follow: with a page size of 10, a page of 10 records
            // keeps load-more on, while a page of 4 ends the list. If nothing is held at all, the
            // holder view is shown instead of the no-more footer.
            if (item != null && !Util.isEmptyList(item.records) && item.records.size() >= mViewModel.getPageSize()) {
                mBinding.recyclerView.setNoMore(false);
            } else {
                if (Util.isEmptyList(mViewModel.getDataList())) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                } else {
                    mBinding.recyclerView.setNoMore(true);
                }
            }
            // The adapter gets the list of all pages received so far, not only the latest page.
            mAdapter.setDataList(mViewModel.getDataList());
        });

        mViewModel.getShowError().observe(getViewLifecycleOwner(), item -> item.booleanValue());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    private void doRefresh() {
        // Clearing the rows and notifying right away removes the old rows while the request is in
        // flight, and it makes getPageIndex return 1.
        mViewModel.getDataList().clear();
        mAdapter.notifyDataSetChanged();
        sendDataRequest();
    }

    private void sendDataRequest() {
        mViewModel.apiGetBusLineList();
    }
}
