/*
 * Shows one paged list of transactions for the type given in its arguments, backed by its own
 * TransactionListViewModel. onCreateView passes the type to the ViewModel, sets up the recycler
 * view with load-more and pull-to-refresh, and subscribes to the page LiveData. It requests the
 * first page only if no rows are held. Load-more asks for the next page, while refresh empties the
 * held rows and asks for page 1. Each delivered page sets the end-of-list state and hands the
 * whole accumulated list to the adapter.
 */
package com.evtetro.android.eugo.activity.ui.earning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.evtetro.android.eugo.activity.ui.earning.adapter.TransactionAdapter;
import com.evtetro.android.eugo.databinding.FragmentTransactionListBinding;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;

public class TransactionListFragment extends NewBaseFragment
{
    private FragmentTransactionListBinding mBinding;
    private TransactionListViewModel mViewModel;
    private TransactionAdapter mAdapter;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * The type travels in the argument bundle under "type", so it comes back with the fragment if
     * the system recreates it.
     */
    public static TransactionListFragment newInstance(int type) {
        TransactionListFragment fragment = new TransactionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if( mViewModel == null ) {
            mViewModel = new ViewModelProvider(this).get(TransactionListViewModel.class);
        }

        // If there are no arguments, or the key is absent, the type is -1, and that value is sent
        // as the request type.
        mViewModel.setmType((getArguments() != null) ? getArguments().getInt("type", -1) : -1);

        mBinding = FragmentTransactionListBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        mAdapter = new TransactionAdapter(mContext);
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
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

        // Subscribed before any request, so a page retained from an earlier view is redelivered to
        // this one.
        substribeUi();

        //不存在数据则请求
        if (Util.isEmptyList(mViewModel.getDataList())) {
            // With rows retained, no request is sent and the redelivered page refills the adapter.
            sendDataRequest();
        }

        return mRootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    private void substribeUi()
    {
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), new Observer<CommonExtraEntity>() {
            @Override
            public void onChanged(CommonExtraEntity commonExtraEntity) {
                mBinding.recyclerView.refreshComplete();

                // Fewer than 10 records marks the last page, and if nothing at all has been loaded
                // holderView replaces the list. Example: 12 transactions arrive as pages of 10 and
                // 2, and the second page sets no-more.
                if (Util.isEmptyList(commonExtraEntity.records) || (commonExtraEntity.records.size() < 10)) {
                    if (Util.isEmptyList(mViewModel.getDataList())) {
                        mBinding.recyclerView.setEmptyView(mBinding.holderView);
                    } else {
                        mBinding.recyclerView.setNoMore(true);
                    }
                } else {
                    mBinding.recyclerView.setNoMore(false);
                }

                // Passes the ViewModel's accumulated list so every loaded page stays visible.
                mAdapter.setDataList(mViewModel.getDataList());
            }
        });

        mViewModel.getShowError().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoad) {

            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mBinding = null;
    }

    /**
     * 下拉刷新, 清除资源
     */
    private void doRefresh()
    {
        // Clearing first makes the page index return to 1, and the adapter is notified so the old
        // rows disappear before page 1 arrives.
        mViewModel.getDataList().clear();
        mAdapter.notifyDataSetChanged();
        sendDataRequest();
    }

    private void sendDataRequest()
    {
        mViewModel.apiGetTransactionList();
    }
}
