/*
 * Shows a paged, pull-to-refresh list of article records backed by BrowsingArticleListViewModel,
 * whose record list both classes share. onCreateView wires the adapter, the divider and the
 * refresh and load-more listeners to the view model's request methods, and loads the first page
 * only when that list is empty. Each response delivered through the view model's LiveData sets the
 * no-more or empty state and rebinds the adapter to the shared list. An optional OnEvent receives
 * the record count so a parent can react to whether the list has anything in it.
 */
package com.evtetro.android.eugo.activity.ui.browsing;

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
import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.activity.ui.browsing.adapter.BrowsingArticleListAdapter;
import com.evtetro.android.eugo.databinding.FragmentSearchResultListBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.LinearLayoutItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.UnitUtil;

public class BrowsingArticleListFragment extends NewBaseFragment {
    public static final String TAG = "BrowsingArticleListFragment";
    /**
     * Optional listener that receives the record count as its second argument, both on resume and
     * when a first-page response arrives.
     */
    private OnEvent mOnEvent;

    public void setOnEvent(OnEvent onEvent) {
        mOnEvent = onEvent;
    }

    public static BrowsingArticleListFragment newInstance() {
        return new BrowsingArticleListFragment();
    }

    private FragmentSearchResultListBinding mBinding;

    private BrowsingArticleListViewModel mViewModel;

    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    private BrowsingArticleListAdapter mAdapter;

    /**
     * Ignores clicks whose position is outside the view model's list; only click type "2" opens
     * the detail screen, passing the entity's mainId as articleId.
     */
    private ListBaseAdapter.OnListClickListener mAdapterClickListener = (view, position, type) -> {
        if (position < 0 || Util.isEmptyList(mViewModel.getDataList()) || position >= mViewModel.getDataList().size()) {
            return;
        }
        NewsColumnEntity entity = mViewModel.getDataList().get(position);
        String typeStr = type.toString();

        if (typeStr.equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putLong("articleId", entity.mainId);
            Navigation.findNavController(view).navigate(R.id.navigation_news_detail, bundle);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Created only when null, so a view that is rebuilt on the same fragment instance keeps
        // its view model and the records already loaded.
        if (null == mViewModel) {
            mViewModel = new ViewModelProvider(this).get(BrowsingArticleListViewModel.class);
        }
        mBinding = FragmentSearchResultListBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        mAdapter = new BrowsingArticleListAdapter(mContext);
        mAdapter.setOnListClickListener(mAdapterClickListener);

        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);

        LinearLayoutItemDecoration decoration = new LinearLayoutItemDecoration();
        decoration.setDividerHeight(UnitUtil.dip2px(10.0f));
        decoration.setDividerColor(R.color.transparent);
        decoration.setDrawFirstDivider(false);
        decoration.setDrawLastDivider(false);
        mBinding.recyclerView.addItemDecoration(decoration);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(true);
        // Load-more and pull-refresh both end in apiGetRecordList, which derives the page number
        // from how many records the list already holds; refresh therefore has to clear the list
        // first.
        mBinding.recyclerView.setOnLoadMoreListener(() -> sendDataRequest());
        mBinding.recyclerView.setOnRefreshListener(() -> doRefresh());

        substribeUi();
        // Requests data only when nothing is held, so returning to this view reuses the loaded
        // records instead of fetching page one again.
        if (Util.isEmptyList(mViewModel.getDataList())) {
            sendDataRequest();
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the current count whenever this list is shown; for example, an empty list sends
        // 0, which makes the parent's clear button unclickable.
        if (isVisible() && null != mOnEvent) {
            mOnEvent.callback(null, mViewModel.getDataList().size(), "");
        }
    }

    /**
     * 订阅UI数据
     */
    private void substribeUi() {
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), baseEntity -> {
            //数据获取成功后，更新UI展示页面
            mBinding.recyclerView.refreshComplete();
            // A first page of the page on screen (the resumed one) reports its record count, or 0
            // when it has no records.
            if (null != baseEntity && baseEntity.pageNum == 1 && null != mOnEvent && isResumed()) {
                mOnEvent.callback(null, Util.isEmptyList(baseEntity.records) ? 0 : baseEntity.records.size(), "");
            }
            // A null response, no records, or fewer than PAGE_SIZE records marks the last page.
            // With an empty list the holder view is shown; otherwise load-more stops. For example,
            // 7 records arriving after 10 sets no-more, while a full page of 10 keeps load-more
            // on.
            if (null == baseEntity || Util.isEmptyList(baseEntity.records) || baseEntity.records.size() < BaseViewModel.PAGE_SIZE) {
                if (Util.isEmptyList(mViewModel.getDataList())) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                } else {
                    mBinding.recyclerView.setNoMore(true);
                }
            } else {
                mBinding.recyclerView.setNoMore(false);
            }
            // Hands the adapter the view model's own list, which onSuccess has already updated
            // before posting the response.
            mAdapter.setDataList(mViewModel.getDataList());
        });


        mViewModel.getShowError().observe(getViewLifecycleOwner(), showError -> {
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped because the binding refers to the destroyed view hierarchy; the observers use
        // getViewLifecycleOwner, so they stop along with that view.
        mBinding = null;
    }

    private void doRefresh() {
        // Emptying the list makes getPageIndex return 1, so the request that follows fetches the
        // first page.
        mViewModel.getDataList().clear();
        mAdapter.notifyDataSetChanged();
        sendDataRequest();
    }

    private void sendDataRequest() {
        mViewModel.apiGetRecordList();
    }

    /**
     * Asks the server to delete the records; on success the view model empties its list and
     * reloads page one.
     */
    public void clearUpData() {
        mViewModel.apiDeleteAll();
    }
}
