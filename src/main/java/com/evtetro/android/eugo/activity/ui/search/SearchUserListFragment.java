/*
 * Shows user search results in the same pull-to-refresh, load-more list layout as the article
 * search, and lets each row either open that user's home page or follow them.
 * SearchUserListViewModel holds the list and fetches pages. substribeUi turns each page result
 * into paging and empty-view state, and onResume refreshes on first show or when the cached
 * keyword has changed. Follow results come back through a callback that updates a single row.
 */
package com.evtetro.android.eugo.activity.ui.search;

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
import com.evtetro.android.eugo.activity.ui.search.adapter.SearchUserAdapter;
import com.evtetro.android.eugo.data.model.AuthorModel;
import com.evtetro.android.eugo.databinding.FragmentSearchResultListBinding;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.router.LHRouter;

public class SearchUserListFragment extends NewBaseFragment {
    public static final String TAG = "SearchUserListFragment";
    private SearchUserListViewModel mViewModel;
    private FragmentSearchResultListBinding mBinding;
    private SearchUserAdapter mAdapter;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;

    private boolean isFirstLoad = true;


    public static SearchUserListFragment newInstance() {
        return new SearchUserListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (null == mViewModel) {
            mViewModel = new ViewModelProvider(this).get(SearchUserListViewModel.class);
        }
        mBinding = FragmentSearchResultListBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        mAdapter = new SearchUserAdapter(mContext);
        mAdapter.setOnListClickListener(mAdapterCallback);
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

        substribeUi();
        return mRootView;
    }


    /**
     * Here the adapter's third argument carries the row's data-list index and the second argument
     * carries the kind of click. A value of 1 opens the user's home page, and any other value is a
     * follow request.
     */
    private ListBaseAdapter.OnListClickListener mAdapterCallback = (view, position, action) -> {
        int pos = (int) action;
        // An index outside the current list is ignored.
        if (pos < 0 || pos >= mViewModel.getDataList().size()) {
            return;
        }

        AuthorModel author = mViewModel.getDataList().get(pos);
        if (position == 1) {//进入用户主页
            Bundle bundle = new Bundle();
            bundle.putLong("userId", author.userId);
            Navigation.findNavController(mBinding.recyclerView).navigate(R.id.navigation_others_homepage, bundle);
        } else {
            if (UserInfo.getInstance().isLogin()) {
                /**关注动作 */
                doFollowAction(author.userId, pos);
            } else {
                // Without login, a follow request opens the login screen instead, and its result
                // callback reloads the list from page 1.
                LHRouter.builder("launcher", "login").query("isCrossApp", true).startForResult(mContext, (request, response) -> doRefresh());
            }
        }
    };

    /**
     * 关注操作，成功后更新列表中对应用户的关注状态
     *
     * @param userId 用户ID
     * @param pos    列表位置
     */
    private void doFollowAction(long userId, int pos) {

        mViewModel.apiFollowAction(userId, (view, position, action) -> {
            // The callback's second argument carries the new follow status, which is written
            // straight into the row at pos when that row still holds the same user.
            if (pos >= mViewModel.getDataList().size() || mViewModel.getDataList().get(pos).userId != userId) {
                // The result is dropped if the list shrank or pos now holds another user, for
                // example after a refresh during the request.
                return;
            }
            mViewModel.getDataList().get(pos).followStatus = position;
            // Only the affected row is rebound.
            mAdapter.notifyItemChanged(pos);
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh runs on the first resume, and whenever CacheUtil's keyword differs from the
        // keyword the ViewModel last used.
        if (isFirstLoad || !mViewModel.getmKeyWords().equals(CacheUtil.getKeyWord())) {
            isFirstLoad = false;
            doRefresh();
        }

    }


    private void substribeUi() {
        // refreshComplete ends the spinner first. A page with fewer than 10 records ends paging,
        // or shows holderView when nothing at all is loaded. A full page keeps load-more active.
        // The adapter always receives the whole accumulated list.
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), mBaseEntity -> {
            mBinding.recyclerView.refreshComplete();
            if (Util.isEmptyList(mBaseEntity.records) || mBaseEntity.records.size() < 10) {
                if (Util.isEmptyList(mViewModel.getDataList())) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                } else {
                    mBinding.recyclerView.setNoMore(true);
                }
            } else {
                mBinding.recyclerView.setNoMore(false);
            }
            mAdapter.setDataList(mViewModel.getDataList());
        });
        // An error only stops the spinner. The rows already shown stay in place.
        mViewModel.getShowError().observe(getViewLifecycleOwner(), mIt -> {
            if (mIt && mBinding != null) {
                mBinding.recyclerView.refreshComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped together with the view. The observers above are tied to the view
        // lifecycle and stop with it.
        mBinding = null;
    }

    /**
     * 刷新
     */
    private void doRefresh() {
        // Empties both the data list and the visible rows, then asks for results again.
        mViewModel.getDataList().clear();
        mAdapter.notifyDataSetChanged();
        sendDataRequest();
    }

    /**
     * 发送请求
     */
    private void sendDataRequest() {
        // Serves both refresh and load-more here, through the user ViewModel's apiGetPostList.
        mViewModel.apiGetPostList();
    }
}
