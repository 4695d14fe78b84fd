/*
 * Shows one bus line's detail (name, logo, QR flag, remark, end stops and the ordered stop list)
 * from the LiveData in BusLineDetailViewModel, and lets the user swap to the reverse direction or
 * open a stop. The view model holds the loaded line across view re-creation, and the observer set
 * up in substribeUi redraws every field whenever a new line arrives. Tapping a stop sends its name
 * and id to the stop-lines destination, where BusStopLinesFragment reads the same keys. Tapping
 * the exchange image asks the view model to fetch the reverse line, which replaces the shown one.
 */
package com.evtetro.android.eugo.activity.ui.bus;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.evtetro.android.eugo.activity.ui.bus.adapter.BusStopAdapter;
import com.evtetro.android.eugo.data.model.BusStopModel;
import com.evtetro.android.eugo.databinding.FragmentBusLineDetailBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.LinearLayoutItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.UnitUtil;

public class BusLineDetailFragment extends NewBaseFragment {
    public static final String TAG = "BusLineDetailFragment";
    private BusLineDetailViewModel mViewModel;

    private FragmentBusLineDetailBinding mBinding;

    private BusStopAdapter mAdapter;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Runs only when the position falls inside the loaded line's stop list, so taps that arrive
     * while the list is empty or out of range do nothing.
     */
    private ListBaseAdapter.OnListClickListener mAdapterClickListener = (view, position, entity) -> {
        if (position >= 0 && mViewModel.getBaseEntity() != null && !Util.isEmptyList(mViewModel.getBaseEntity().getValue().busStopList)
                && position < mViewModel.getBaseEntity().getValue().busStopList.size()) {
            BusStopModel item = mViewModel.getBaseEntity().getValue().busStopList.get(position);

            Bundle bundle = new Bundle();
            bundle.putString("busStopName", item.busStopName);
            bundle.putLong("busStopId", item.id);
            // These two keys must match the ones BusStopLinesFragment reads as busStopName and
            // busStopId; a missing key there falls back to an empty name and id -1.
            Navigation.findNavController(view).navigate(R.id.navigation_bus_stop_lines, bundle);
        }
    };

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Once a line is loaded, apiGetLineDetail requests its busLineReverseId, so each tap
            // loads the reverse of whatever line is shown.
            if (v == mBinding.exchangeImg) {
                mViewModel.apiGetLineDetail();
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view model is fetched once per fragment instance and given its line id only while
        // no line has loaded. setLineId starts the request, so re-creating the view after back
        // navigation or rotation does not fetch again.
        if (mViewModel == null) {
            mViewModel = new ViewModelProvider(this).get(BusLineDetailViewModel.class);
            if (mViewModel.getBaseEntity().getValue() == null) {
                // Without arguments the id is -1, and the request is still sent with that value.
                mViewModel.setLineId(getArguments() != null ? getArguments().getLong("busLineId", -1) : -1);
            }
        }
        mBinding = FragmentBusLineDetailBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        initToolBar(0, mContext.getResources().getString(R.string.mom_bus), "", null);

        mAdapter = new BusStopAdapter(mContext, true);
        mAdapter.setOnListClickListener(mAdapterClickListener);
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);
        LinearLayoutItemDecoration linearLayoutItemDecoration = new LinearLayoutItemDecoration();
        // The 10dp transparent divider acts as spacing only, and it is drawn between rows but not
        // above the first or below the last.
        linearLayoutItemDecoration.setDividerHeight(UnitUtil.dip2px(10));
        linearLayoutItemDecoration.setDividerColor(R.color.transparent);
        linearLayoutItemDecoration.setDrawFirstDivider(false);
        linearLayoutItemDecoration.setDrawLastDivider(false);
        mBinding.recyclerView.addItemDecoration(linearLayoutItemDecoration);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        // The whole stop list arrives in one response, so paging and pull-to-refresh are switched
        // off.
        mBinding.recyclerView.setLoadMoreEnabled(false);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(false);
        mBinding.exchangeImg.setOnClickListener(mClick);
        substribeUi();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void substribeUi() {
        // The observer is bound to the view's lifecycle, so each re-created view gets its own
        // observer, and LiveData hands it the line already held without a new request.
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), item -> {
            if (item != null) {
                mBinding.lineName.setText(item.busLineName);
                // An empty or null logo URL hides the logo but keeps its space, because INVISIBLE
                // still takes part in layout.
                if(!TextUtils.isEmpty(item.busLineLogo)){
                    ImageUtil.loadToImageView(item.busLineLogo, mBinding.logoImg);
                    mBinding.logoImg.setVisibility(View.VISIBLE);
                }else{
                    mBinding.logoImg.setVisibility(View.INVISIBLE);
                }
                // Only the value 1 shows the QR icon; any other value hides it while keeping its
                // space.
                mBinding.qrImg.setVisibility(item.isQrCode==1?View.VISIBLE: View.INVISIBLE);
                mBinding.lineRemark.setText(item.remark);
                mBinding.stopFrom.setText(item.startStopName);
                mBinding.stopTo.setText(item.endStopName);
                // The adapter receives the line's own stop list, which is the same list the click
                // listener indexes into.
                mAdapter.setDataList(item.busStopList);
            }
        });

        mViewModel.getShowError().observe(getViewLifecycleOwner(), item -> item.booleanValue());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is released here and rebuilt on the
        // next onCreateView.
        mBinding = null;
    }
}
