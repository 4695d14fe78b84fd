/*
 * Shows one paged list of collected entries of a single type, passed in through newInstance and
 * backed by CollectListViewModel. Pull-to-refresh empties the loaded list and fetches again, and
 * reaching the end fetches the next page. Each response arrives through the view model's entity
 * LiveData, which also decides between the empty view and the end-of-list marker. In edit mode,
 * which the host sets through refreshStatus, rows can be selected and a bottom bar offers select
 * all and delete. The item count goes to the host through the OnEvent callback on resume and after
 * page 1 loads.
 */
package com.evtetro.android.eugo.activity.ui.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.collect.adapter.CollectListAdapter;
import com.evtetro.android.eugo.databinding.FragmentCollectListBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.LinearLayoutItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.UnitUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectListFragment extends NewBaseFragment {

    public static final String TAG = "CollectListFragment";

    private FragmentCollectListBinding mBinding;
    private CollectListViewModel mViewModel;
    private CollectListAdapter mAdapter;


    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Host callback that receives this page's item count as its position argument; null until
     * setOnEvent is called.
     */
    private OnEvent mOnEvent;

    public void setOnEvent(OnEvent onEvent) {
        mOnEvent = onEvent;
    }

    /**
     * The type is kept in the arguments, so it survives the fragment being recreated.
     */
    public static CollectListFragment newInstance(int type) {
        CollectListFragment fragment = new CollectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The view model is created only the first time a view is built for this fragment
        // instance, so a rebuilt view keeps the loaded list. A missing argument falls back to type
        // 1.
        if (mViewModel == null) {
            mViewModel =
                    new ViewModelProvider(this).get(CollectListViewModel.class);
            mViewModel.setmType(getArguments() != null ? getArguments().getInt("Type", 1) : 1);
        }

        mBinding = FragmentCollectListBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        mAdapter = new CollectListAdapter(mContext);
        mAdapter.setOnListClickListener(mAdapterClickListener);
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);

        // Puts a 10 dp transparent gap between rows, with none above the first row or below the
        // last.
        LinearLayoutItemDecoration decor = new LinearLayoutItemDecoration();
        decor.setDividerHeight(UnitUtil.dip2px(10));
        decor.setDividerColor(R.color.transparent);
        decor.setDrawFirstDivider(false);
        decor.setDrawLastDivider(false);
        mBinding.recyclerView.addItemDecoration(decor);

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

        mBinding.btnAll.setOnClickListener(mClick);
        mBinding.btnDelete.setOnClickListener(mClick);

        substribeUi();

        // Fetches only when nothing is loaded yet, so a view rebuilt over an existing list does
        // not request another page.
        if (Util.isEmptyList(mViewModel.getDataList())) {
            sendDataRequest();
        }

        return mRootView;
    }

    private void showMoreActionDialog(@NonNull View view) {
        // Only the fourth action has an effect here; the first three choices do nothing.
        AlertUtil.showMoreActionDialog(mContext, view, (view1, position, tag) -> {
            switch (position) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    // 举报帖子
                    Navigation.findNavController(view).navigate(R.id.navigation_report);
                    break;
                default:
                    break;
            }
        });
    }

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Select all toggles. When the selection size differs from the list size, every mainId
            // is selected; otherwise the selection is emptied. With 3 rows and 1 selected, all 3
            // become selected, and pressing again with 3 selected clears them.
            if (view == mBinding.btnAll) {
                List<Long> temp = mViewModel.getmSelList().getValue();
                List<NewsColumnEntity> dataList = mViewModel.getDataList();
                if (temp == null || (temp.size() != dataList.size())) {
                    if (temp == null) {
                        temp = new ArrayList<>();
                    }
                    temp.clear();
                    for (NewsColumnEntity entity : dataList) {
                        temp.add(entity.mainId);
                    }
                }
                else {
                    temp.clear();
                }
                // Setting the same list object again still notifies observers, so the adapter
                // redraws the marks.
                mViewModel.setmSelList(temp);

            } else if (view == mBinding.btnDelete) {
                List<Long> temp = mViewModel.getmSelList().getValue();
                // Delete does nothing when nothing is selected. Otherwise it asks for
                // confirmation, and the view model then removes the selected ids.
                if (Util.isEmptyList(temp)) {
                    return;
                }
                AlertUtil.showHintDialog(mContext, "",
                        mContext.getResources().getString(R.string.draft_delete_confirm),
                        mContext.getResources().getString(R.string.confirm), true, "",
                        true, (view1, position, tag) -> {
                            mViewModel.apiDelete();
                        });
            }
        }
    };

    private ListBaseAdapter.OnListClickListener mAdapterClickListener = (view, position, tag) -> {
        // Clicks at positions outside the loaded list are ignored.
        if (position < 0 || Util.isEmptyList(mViewModel.getDataList()) ||
                position >= mViewModel.getDataList().size()) {
            return;
        }

        NewsColumnEntity entity = mViewModel.getDataList().get(position);
        // The adapter's tag names the action: "1" toggles the row's selection, "2" opens its
        // detail page and "3" opens the more-actions dialog.
        String data = tag.toString();
        if (data.equals("1")) {
            List<Long> temp = mViewModel.getmSelList().getValue();
            if (temp != null && temp.contains(entity.mainId)) {
                temp.remove(entity.mainId);
            }
            else {
                if (temp == null) {
                    temp = new ArrayList<>();
                }
                temp.add(entity.mainId);
            }

            mViewModel.setmSelList(temp);

        } else if (data.equals("2")) {
            Bundle bundle = new Bundle();
            // Entries of mainType 2 open the short video page with the id as a string plus the
            // whole entity. Any other type opens the article page with the id as a long.
            if (entity.mainType == 2) {
                bundle.putString("videoId", "" + entity.mainId);
                bundle.putSerializable("videoItem", entity);
                Navigation.findNavController(view).
                        navigate(R.id.navigation_short_video_detail, bundle);
            }
            else {
                bundle.putLong("articleId", entity.mainId);
                Navigation.findNavController(view).
                        navigate(R.id.navigation_news_detail, bundle);
            }

        } else if (data.equals("3")) {
            showMoreActionDialog(view);
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // Reports the loaded count whenever this page comes back on screen, so the host's manage
        // button follows the page being shown.
        if (isVisible() && mOnEvent != null) {
            mOnEvent.callback(null, mViewModel.getDataList().size(), "");
        }
    }

    private void substribeUi() {
        mViewModel.getmSelList().observe(getViewLifecycleOwner(), t -> {
            mAdapter.setSelIds(t);
        });

        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(), baseEntity -> {
            // Ends the refresh or load-more indicator for every response.
            mBinding.recyclerView.refreshComplete();
            // Only page 1 of the page on screen (the resumed one) reports a count, and it reports 0
            // when there are no records. The page beside it reports when it is resumed.
            if (baseEntity.pageNum == 1 && mOnEvent != null && isResumed()) {
                mOnEvent.callback(null, Util.isEmptyList(baseEntity.records) ? 0 : baseEntity.records.size(), "");
            }

            // A missing, empty or short page means there is nothing more to load; with a page size
            // of 10, a page of 7 records ends the list. The empty view is used when nothing is
            // loaded at all, and the end marker otherwise.
            if (baseEntity == null || Util.isEmptyList(baseEntity.records) || baseEntity.records.size() < mViewModel.getPageSize()) {
                //已到最末尾
                if (Util.isEmptyList(mViewModel.getDataList())) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                } else {
                    mBinding.recyclerView.setNoMore(true);
                }
            } else {
                mBinding.recyclerView.setNoMore(false);
            }
            // The adapter gets the view model's whole accumulated list, not just this page.
            mAdapter.setDataList(mViewModel.getDataList());
        });

        mViewModel.getShowError().observe(getViewLifecycleOwner(), showError -> {
            if (showError) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    private void doRefresh() {
        // Emptying the list makes the next request ask for page 1.
        mViewModel.getDataList().clear();
        mAdapter.notifyDataSetChanged();
        sendDataRequest();
    }

    private void sendDataRequest() {
        mViewModel.apiGetArticleList();
    }

    /**
     * Turns edit mode on or off for this page, always starting from an empty selection, and shows
     * the select-all and delete bar only while editing.
     */
    public void refreshStatus(boolean isMine) {
        mAdapter.setEdit(isMine);
        mViewModel.setmSelList(new ArrayList<>());
        mBinding.bottomAction.setVisibility(isMine ? View.VISIBLE : View.GONE);
    }
}
