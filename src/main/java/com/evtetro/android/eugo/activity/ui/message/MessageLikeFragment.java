/*
 * Shows the inbox like list in a recycler view with pull-to-refresh and load-more, backed by
 * MessageLikeViewModel. Refresh and load-more both call apiGetInboxLikeList, which picks the page
 * from the size of the ViewModel's list, so refresh clears that list first to start again at page
 * 1. Each response reaches the mBaseEntity observer, which chooses the empty, no-more or
 * more-available state and hands the loaded list to the adapter. Tapping a row opens the video or
 * article detail screen for it.
 */
package com.evtetro.android.eugo.activity.ui.message;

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
import com.evtetro.android.eugo.activity.ui.message.adapter.MessageLikeAdapter;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.databinding.FragmentMessageCommentBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.fragment.NewBaseFragment;

public class MessageLikeFragment extends NewBaseFragment {

    private static final String TAG = "MessageLikeFragment";
    private MessageLikeViewModel mViewModel;
    private FragmentMessageCommentBinding mBinding;
    private MessageLikeAdapter mAdapter;
    private LHRecyclerViewAdapter mLHRecyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to this fragment, so the loaded list survives recreation of the view for as long
        // as the fragment lives.
        mViewModel = new ViewModelProvider(this).get(MessageLikeViewModel.class);
        // Uses the comment-list layout; holderView is its empty placeholder.
        mBinding = com.evtetro.android.eugo.databinding.FragmentMessageCommentBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, mContext.getResources().getString(R.string.message_like_title), "", null);

        mAdapter = new MessageLikeAdapter(mContext);
        mAdapter.setOnListClickListener(onListClickListener);
        // The wrapper lets the recycler view add its refresh header and load-more footer around
        // the adapter rows.
        mLHRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);
        mBinding.recyclerView.setAdapter(mLHRecyclerViewAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(true);
        mBinding.recyclerView.setOnLoadMoreListener(() -> sendDataRequest());
        mBinding.recyclerView.setOnRefreshListener(() -> doRefresh());
        substribeUi();

        // Fetches only when nothing is loaded yet; a recreated view with rows already in the
        // ViewModel shows them without a new request.
        if (Util.isEmptyList(mViewModel.getDataList())) {
            sendDataRequest();
        }
        return mRootView;
    }
    private void substribeUi() {
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), entity -> {
            mBinding.recyclerView.refreshComplete();
            // A response with fewer than 10 records counts as the last page. For example, 7
            // records on top of loaded rows sets no-more, while 0 records with an empty list shows
            // the placeholder; 10 or more records keep load-more on.
            if (entity == null ||
                    Util.isEmptyList(entity.records) ||
                    entity.records.size() < 10) {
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
        mViewModel.getShowError().observe(getViewLifecycleOwner(), isError -> {
            Logger.d(TAG, "show error=" + isError);
            // Ends the refresh spinner and shows the load-failed footer; the ViewModel only ever
            // posts true here.
            if (isError) {
                mBinding.recyclerView.refreshComplete();
                mBinding.recyclerView.setLoadFailed();
            }
        });
    }

    private void doRefresh() {
        // Clearing first makes getPageIndex return 1, and notifying the adapter right away removes
        // the old rows from the screen while the request runs.
        mViewModel.getDataList().clear();
        mAdapter.notifyDataSetChanged();
        sendDataRequest();
    }

    private void sendDataRequest() {
        mViewModel.apiGetInboxLikeList();
    }

    private ListBaseAdapter.OnListClickListener onListClickListener = (v, position, view) -> {
        // Ignores positions outside the loaded list, for example a tap on a row that a refresh has
        // just removed.
        if (position < 0 || position >= mViewModel.getDataList().size()) {
            return;
        }
        CommentModel model = mViewModel.getDataList().get(position);
        Bundle bundle = new Bundle();
        // mainType 2 opens the short video detail, passing the id as a string and the whole model
        // as a serializable. Any other type is treated as an article and passes mainId as a long.
        if (model.mainType == 2) {
            bundle.putString("videoId", "" + model.mainId);
            bundle.putSerializable("videoItem", model);
            Navigation.findNavController(v).navigate(R.id.navigation_short_video_detail, bundle);
        } else {
            bundle.putLong("articleId", model.mainId);
            Navigation.findNavController(v).navigate(R.id.navigation_news_detail, bundle);
        }
    };
}
