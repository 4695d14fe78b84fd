/*
 * Lists the user's drafts and lets them open one for editing or, in edit mode, select several and
 * delete them. DraftsViewModel holds the list, the edit flag and the selected ids as LiveData. The
 * click handlers here only change those values, and the observers set up in substribeUi push them
 * into DraftsAdapter, the bottom action bar and the toolbar button. Every load calls
 * apiGetDraftsList, which replaces the whole list. That covers the first load, pull-to-refresh,
 * load-more and a true result stored under "success".
 */
package com.evtetro.android.eugo.activity.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.multiple.BaseMultiAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.me.adapter.DraftsAdapter;
import com.evtetro.android.eugo.databinding.FragmentDraftsBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.views.LinearLayoutItemDecoration;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.UnitUtil;

import java.util.ArrayList;
import java.util.List;

public class DraftsFragment extends NewBaseFragment {
    public static final String TAG = "DraftsFragment";
    private DraftsViewModel mViewModel;
    private FragmentDraftsBinding mBinding;
    private DraftsAdapter mAdapter;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    private Button mRightBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment-scoped ViewModelProvider returns the same instance for this fragment, so
        // the list and the selection survive when the view is recreated.
        if (mViewModel == null) {
            mViewModel = new ViewModelProvider(this).get(DraftsViewModel.class);
        }
        mBinding = FragmentDraftsBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar();
        initView();
        NavController navController = NavHostFragment.findNavController(DraftsFragment.this);
        // Listens on this destination's saved-state handle. When true is stored under "success",
        // other pages are told to refresh and the list is reloaded. The cast expects a Boolean
        // value.
        navController.getCurrentBackStackEntry().getSavedStateHandle().getLiveData("success").observe(
                getViewLifecycleOwner(),aBoolean -> {
                    if ((boolean)aBoolean){
                        sendNotice();
                        sendDataRequest();
                    }
                }
        );

        substribeUi();
        sendDataRequest();
        return mRootView;
    }

    /**
     * 通知草稿箱列表更新
     */
    private void sendNotice(){
        // Sent through LocalBroadcastManager, so only receivers in this app process see it. The
        // extra carries this fragment's hashCode to identify the page that sent it.
        Intent intent = new Intent();
        intent.setAction("notify_draft_refresh");
        intent.putExtra("notify_page_code",hashCode());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void initToolBar(){
        // Gives mIsEdit a value before the right button can be tapped, because its click handler
        // unboxes getValue(). It also makes every new view start outside edit mode.
        mViewModel.setmIsEdit(false);
        mBinding.appBar.toolbarTitle.setText(mContext.getResources().getString(R.string.me_item_draft));
        mBinding.appBar.leftImg.setImageResource(com.evtetro.android.base.R.drawable.ic_back_arrow_black_pressed);
        mBinding.appBar.leftImg.setOnClickListener(view -> {
            mContext.onBackPressed();
        });
        mRightBtn= mBinding.appBar.rightBtn;
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setOnClickListener(view -> {
            // Toggles edit mode and starts a new empty selection, so entering or leaving edit mode
            // never keeps earlier picks.
            mViewModel.setmIsEdit(!mViewModel.getmIsEdit().getValue());
            mViewModel.setmSelList(new ArrayList<>());
        });
        // Sets the first label and background; the edit-mode observer updates them after that.
        changeRightBtn(false);
    }


    private void changeRightBtn(boolean isEdit){
        // Skips the update when the toolbar button has not been assigned yet.
        if (mRightBtn == null)
            return;
        // Shows the manage label outside edit mode and the confirm label inside it.
        mRightBtn.setText(mContext.getResources().getString(!isEdit ? R.string.collect_manage : R.string.confirm));
        mRightBtn.setBackground(mContext.getResources().getDrawable(!isEdit ? R.drawable.yellow_bg_radius60 : R.drawable.black_border_radius60));
    }

    private void initView(){
        mAdapter = new DraftsAdapter(mContext);
        // Row clicks reach mMultipleClickListener with a tag that names the action and the row
        // position as data.
        mAdapter.setOnMultipleClickListener(mMultipleClickListener);
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);
        LinearLayoutItemDecoration itemDecoration = new LinearLayoutItemDecoration();
        // Leaves 10 dp transparent gaps only between rows, with none before the first row or after
        // the last.
        itemDecoration.setDividerHeight(UnitUtil.dip2px(10));
        itemDecoration.setDividerColor(R.color.transparent);
        itemDecoration.setDrawFirstDivider(false);
        itemDecoration.setDrawLastDivider(false);
        mBinding.recyclerView.addItemDecoration(itemDecoration);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        // Load-more and refresh both reload the full draft list, because apiGetDraftsList takes no
        // page argument.
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(true);
        mBinding.recyclerView.setOnLoadMoreListener(()->{
                sendDataRequest();
        });
        mBinding.recyclerView.setOnRefreshListener(()->{
            doRefresh();
        });
        mBinding.btnAll.setOnClickListener(mClick);
        mBinding.btnDelete.setOnClickListener(mClick);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void substribeUi(){
        mViewModel.getmIsEdit().observe(getViewLifecycleOwner(),aBoolean -> {
            // The adapter gets the mode first, and then the delete bar and the toolbar button
            // follow it.
            mAdapter.setEdit(aBoolean);
            if (aBoolean){
                mBinding.bottomAction.setVisibility(View.VISIBLE);
            }else{
                mBinding.bottomAction.setVisibility(View.GONE);
            }
            changeRightBtn(aBoolean);
        });

        mViewModel.getmSelList().observe(getViewLifecycleOwner(),longs -> {
            mAdapter.setSelIds(longs);
        });
        mViewModel.getBaseEntity().observe(getViewLifecycleOwner(),list -> {
            // Called on every result, so the pull-to-refresh indicator always stops.
            mBinding.recyclerView.refreshComplete();
            // A null or empty result clears the adapter data and shows the holder view.
            if (list == null || list.isEmpty()){
                mAdapter.setDataList(new ArrayList<>());
                mBinding.recyclerView.setEmptyView(mBinding.holderView);
            }else{
                mAdapter.setDataList(list);
                // The whole list arrives in one response, so load-more is marked as finished.
                mBinding.recyclerView.setNoMore(true);
            }

        });
        mViewModel.getShowError().observe(getViewLifecycleOwner(), aBoolean -> {
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    private BaseMultiAdapter.OnMultipleClickListener mMultipleClickListener = (view, tag, data) -> {
        // The data is the row position. The check drops clicks whose position lies past the
        // current list, for example a tap on row 5 after a reload returned 3 drafts.
        int pos = (int) data;
        if (Util.isEmptyList(mViewModel.getBaseEntity().getValue()) || pos >= mViewModel.getBaseEntity().getValue().size() ){
            return;
        }
        NewsColumnEntity entity = mViewModel.getBaseEntity().getValue().get(pos);
        switch (tag) {
            case "draft_type_edit":
                // Toggles the draft's id, removing it if present and adding it otherwise. The list
                // is changed in place and then set again, so the observers run and the adapter
                // redraws.
                List<Long> selList = mViewModel.getmSelList().getValue();
                if (selList != null && selList.contains(entity.id)){
                    selList.remove(entity.id);
                }else {
                    if (selList == null){
                        selList = new ArrayList<>();
                    }
                    selList.add(entity.id);
                }
                mViewModel.setmSelList(selList);
                break;
            case "draft_type_article":
                Bundle bundle = new Bundle();
                // Article and video-article drafts pass only draftId. Video drafts pass the whole
                // entity plus fromDraft=true.
                bundle.putLong("draftId",entity.id);
                Navigation.findNavController(view).navigate(R.id.navigation_post_article,bundle);
                break;
            case "draft_type_video":
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("draft",entity);
                bundle1.putBoolean("fromDraft",true);
                Navigation.findNavController(view).navigate(R.id.navigation_video_publish,bundle1);
                break;
            case "draft_type_video_article":
                Bundle bundle2 = new Bundle();
                bundle2.putLong("draftId",entity.id);
                Navigation.findNavController(view).navigate(R.id.navigation_post_video_article,bundle2);
                break;
        }
    };

    private void doRefresh(){
        // Redraws the current rows before the reload replaces them.
        mAdapter.notifyDataSetChanged();
        sendDataRequest();
    }

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == mBinding.btnAll){
                List<Long> selList = mViewModel.getmSelList().getValue();
                List<NewsColumnEntity> dataList = mViewModel.getBaseEntity().getValue();
                // 列表尚未加载时无可选项
                if (dataList == null)
                    return;
                // Select-all toggles by count: with 3 drafts and 3 ids selected it clears the
                // selection, and with 1 of 3 selected it selects all 3. Only the sizes are
                // compared, not which ids are selected.
                if (selList != null && selList.size() == dataList.size()){
                    selList.clear();
                }else{
                    if (selList == null)
                        selList = new ArrayList<>();
                    selList.clear();
                    for (NewsColumnEntity entity: dataList
                         ) {
                        selList.add(entity.id);
                    }
                }
                mViewModel.setmSelList(selList);
            }else if (view == mBinding.btnDelete){
                // With nothing selected no dialog opens. Otherwise deletion runs only after the
                // user confirms.
                if (Util.isEmptyList(mViewModel.getmSelList().getValue())){
                    return;
                }
                AlertUtil.showHintDialog(mContext,"",mContext.getResources().getString(R.string.draft_delete_confirm),mContext.getResources().getString(R.string.confirm),true,"",true,(view1, position, data) -> mViewModel.apiDeleteDrafts());
            }
        }
    };

    private void sendDataRequest(){
        // The single entry point for loading; every reload replaces the list held in
        // DraftsViewModel.
        mViewModel.apiGetDraftsList();
    }
}
