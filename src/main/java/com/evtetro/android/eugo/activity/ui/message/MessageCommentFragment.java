/*
 * Paged inbox of comments with pull-to-refresh and load-more. The view model's data list is what
 * the adapter shows. Each request goes through apiGetInboxCommentList, and observers on the view
 * model end the refresh, set the empty or no-more state, and redraw single rows. Row taps come
 * back with type 1 to like or type 2 to reply. Video or article endpoints are chosen by the
 * comment's mainType, and replies are typed into a reused InputCommentDialog.
 */
package com.evtetro.android.eugo.activity.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.dialog.InputCommentDialog;
import com.evtetro.android.eugo.activity.ui.message.adapter.MessageCommentAdapter;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.databinding.FragmentMessageCommentBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;

public class MessageCommentFragment extends NewBaseFragment {
    private static final String TAG = "MessageCommentFragment";
    private FragmentMessageCommentBinding mBinding;
    private MessageCommentViewModel mViewModel;
    private MessageCommentAdapter mAdapter;
    private LHRecyclerViewAdapter mLHRecyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(MessageCommentViewModel.class);
        mBinding = FragmentMessageCommentBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        initToolBar(0, mContext.getResources().getString(R.string.message_comment_title),"",null);
        mAdapter = new MessageCommentAdapter(mContext);
        mAdapter.setOnListClickListener(onListClickListener);
        mLHRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);
        mBinding.recyclerView.setAdapter(mLHRecyclerViewAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setLoadMoreEnabled(true);// 启用上拉加载更多功能
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(true);// 启用/禁用 下拉刷新功能，默认开启
        // Load-more asks for the next page on top of the current list. Pull-to-refresh goes
        // through doRefresh, which clears the list first.
        mBinding.recyclerView.setOnLoadMoreListener(() -> sendDataRequest());
        mBinding.recyclerView.setOnRefreshListener(() -> doRefresh());
        // Observers are registered before the first request so its result is not missed.
        substribeUi();
        // Requests only when the list is empty. A view recreated over a retained view model keeps
        // its rows instead of reloading.
        if (Util.isEmptyList(mViewModel.getDataList())){
            sendDataRequest();
        }
        return mRootView;
    }

    private void showInputEditDialog(CommentModel commentModel) {
        // Created once and reused for later replies.
        if (mInputDialog == null) {
            mInputDialog = new InputCommentDialog(mContext);
        }
        // Set on every show, so the reply goes to the comment tapped this time.
        mInputDialog.setmOnTextSendListener(str -> {
            // mainType 2 sends the reply to the video endpoint and any other value to the article
            // endpoint, with commentId as the parent comment.
            if (commentModel.mainType == 2) {
                mViewModel.apiPublishVideoComment(commentModel.mainId, commentModel.commentId, str);
            } else {
                mViewModel.apiPublishArticleComment(commentModel.mainId, commentModel.commentId,str);
            }
        });
        mInputDialog.show();
    }

    private void substribeUi() {
        //监听到消息列表传递，刷新内容
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(),entity -> {
            // Every delivery ends the pull-to-refresh spinner, whatever the result.
            mBinding.recyclerView.refreshComplete();
            // Fewer than 10 records is treated as the last page. For example, 7 new records with
            // rows already shown sets no-more, while an empty total list shows holderView instead.
            if (entity==null || Util.isEmptyList(entity.records) || entity.records.size()<10){
                if (Util.isEmptyList(mViewModel.getDataList())){
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                }else {
                    mBinding.recyclerView.setNoMore(true);
                }
            }else {
                mBinding.recyclerView.setNoMore(false);
            }
            // The adapter is given the view model's accumulated list, not entity.records, so the
            // new records must already be in that list when this fires.
            mAdapter.setDataList(mViewModel.getDataList());
        });
        mViewModel.getSuccess().observe(getViewLifecycleOwner(),integer -> {
            // Redraws only the row whose index the view model emits through getSuccess.
            mAdapter.notifyItemChanged(integer);
        });
        mViewModel.getShowError().observe(getViewLifecycleOwner(), isError -> {
            // A failed load ends the refresh or load-more and offers a retry.
            if (isError) {
                mBinding.recyclerView.refreshComplete();
                mBinding.recyclerView.setLoadFailed();
            }
        });
    }

    private void doRefresh() {
        // Clearing and notifying before the request removes stale rows while the first page is
        // loading.
        mViewModel.getDataList().clear();
        mAdapter.notifyDataSetChanged();
        sendDataRequest();
    }

    private void sendDataRequest() {
        mViewModel.apiGetInboxCommentList();
    }

    // type 1: 点赞评论，type 2: 回复评论
    private ListBaseAdapter.OnListClickListener onListClickListener = (v, type, data) -> {
        // data carries the tapped row's position. Positions outside the current list are ignored,
        // as are types other than 1 and 2.
        int position = (Integer) data;
        if (position >= 0 && position < mViewModel.getDataList().size()) {
            CommentModel item = mViewModel.getDataList().get(position);
            if (type == 1) {
                if (item.mainType == 2) {
                    // The position goes along with the like request, and getSuccess emits an index
                    // that this fragment uses to redraw one row.
                    mViewModel.apiLikeVideoComment(item.mainId, item.commentId, position);
                } else {
                    mViewModel.apiLikeArticleComment(item.mainId, item.commentId, position);
                }
            } else if (type == 2) {
                showInputEditDialog(item);
            }
        }
    };

    /**
     * Set lazily by showInputEditDialog and kept for the fragment's lifetime.
     */
    private InputCommentDialog mInputDialog;
}
