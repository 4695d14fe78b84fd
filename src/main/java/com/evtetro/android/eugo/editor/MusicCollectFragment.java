/*
 * Shows the user's collected music as a paged list that loads 10 records per page and supports
 * pull-to-refresh and load-more. The next page number comes from how many rows mList already
 * holds, so clearing the list restarts paging at page 1. Tapping a row with type 1 downloads the
 * track through DownMusicManager, then marks it selected and hands it to the OnEvent listener on
 * the UI thread; type 2 posts a remove request and drops the row once the server confirms. The
 * binding is nulled in onDestroyView, so every network callback checks it before touching views.
 */
package com.evtetro.android.eugo.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.data.model.MusicModel;
import com.evtetro.android.eugo.databinding.FragmentMusicCollectBinding;
import com.evtetro.android.eugo.editor.adapter.MusicListAdapter;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.DownMusicManager;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MusicCollectFragment extends NewBaseFragment {

    public static final String TAG = "MusicCollectFragment";

    /**
     * May stay null; every use checks it. It receives (view, type, model) after a successful
     * download, and (null, 0, null) on refresh so the host can clear its current selection.
     */
    private OnEvent onEvent;

    public void setMusicSelectListener(OnEvent onEvent) {
        this.onEvent = onEvent;
    }

    public static MusicCollectFragment newInstance() {
        return new MusicCollectFragment();
    }

    private FragmentMusicCollectBinding mBinding;
    /**
     * Single list shared by paging, the click handler and removal; its size decides the next page
     * index, and it is handed to the adapter after each change.
     */
    private List<MusicModel> mList = new ArrayList<>();

    private MusicListAdapter mAdapter;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    private CommonExtraEntity<MusicModel> mBaseData;
    private MusicQuery mMusicQuery;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMusicCollectBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        mMusicQuery = new MusicQuery(mContext);

        mAdapter = new MusicListAdapter(mContext);
        mAdapter.setOnListClickListener(mAdapterCallback);
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mLRecyclerViewAdapter);
        mBinding.recyclerView.setLoadMoreEnabled(true);
        mBinding.recyclerView.disableLoadMoreAdvanced();
        mBinding.recyclerView.setPullRefreshEnabled(true);
        // Load-more and refresh both end in sendDataRequest; load-more leaves mList intact, so the
        // page index advances past the rows already shown.
        mBinding.recyclerView.setOnLoadMoreListener(() -> sendDataRequest());
        mBinding.recyclerView.setOnRefreshListener(() -> doRefresh());

        return mRootView;
    }

    public void onResume() {
        super.onResume();
        // Clearing first makes getPageIndex return 1, so each return to this fragment reloads the
        // first page instead of appending to stale rows.
        mList.clear();
        sendDataRequest();
    }

    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    private void doRefresh() {
        mList.clear();
        // -1 removes the selection highlight, since the selected row may not exist after the
        // reload.
        mAdapter.setmSelectIndex(-1);
        if (onEvent != null) {
            onEvent.callback(null, 0, null);
        }
        sendDataRequest();
    }

    private void sendDataRequest() {
        //获取用户收藏列表
        apiGetCollectList();
    }

    private int getPageIndex() {
        // Integer division over the fixed page size of 10: 0 rows gives page 1, 10 rows gives page
        // 2, and 25 rows gives 25/10+1 = 3.
        return mList != null ? (mList.size() / 10) + 1 : 1;
    }


    private ListBaseAdapter.OnListClickListener mAdapterCallback = new ListBaseAdapter.OnListClickListener() {
        @Override
        public void onClick(View view, int type, Object obj) {
            // obj carries the tapped row index; a null here fails when unboxed to pos.
            Integer index = (Integer) obj;
            final int pos = index;
            // Guards against an index that no longer fits the list, for example after a refresh
            // shrank it.
            if (Util.isEmptyList(mList) || pos < 0 || pos >= mList.size()) {
                return;
            }
            final MusicModel model = mList.get(index);
            // Type 1 means use this track; type 2 means remove it from the collection.
            if (type == 1) {
                // Every download callback state closes this dialog, including states that yield no
                // path.
                showLoadingDialog();
                DownMusicManager.shareInstance().beginDownload(mContext, model, new DownMusicManager.Callback() {
                    @Override
                    public void callback(int state, String music_path) {
                        dismissDialog();
                        // Only states 5 and 3 carry a usable path; other states just close the
                        // dialog.
                        if (state == 5 || state == 3) {//下载成功、返回路径
                            model.path = music_path;
                            // The selection update and listener call are posted to the UI thread
                            // because they touch the adapter and the host's views.
                            AppUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.setmSelectIndex(pos);
                                    if (onEvent != null) {
                                        onEvent.callback(view, type, model);
                                    }
                                }
                            });
                        }
                    }
                });
            } else if (type == 2) {
                //移除收藏
                apiMusicOperate(pos, model.id, 2);
            }
        }
    };


    /*************************************************api*************************************************************/
    /**
     * 获取用户收藏列表
     */
    private void apiGetCollectList() {
        HashMap<String, Object> map = new HashMap<>();
        // The page index and the fixed size of 10 must agree with getPageIndex and the short-page
        // check below, or pages would overlap or be skipped.
        map.put("pageIndex", getPageIndex());
        map.put("pageSize", 10);
        HttpUtil.post(RetrofitService.getInstance().musicCollectList(map), new HttpUtil.HttpCallBack<CommonExtraEntity<MusicModel>>() {
            @Override
            public void onSuccess(CommonExtraEntity<MusicModel> data) {
                // The response can arrive after onDestroyView; with no binding it is dropped.
                if (mBinding == null || mBinding.recyclerView == null) {
                    return;
                }
                // Stops the refresh or load-more spinner before the list is updated.
                mBinding.recyclerView.refreshComplete();
                mBaseData = data;
                // A first-page reply replaces all rows, so a refresh that races a load-more does
                // not duplicate rows.
                if (data.pageNum == 1) {
                    mList.clear();
                }
                // The placeholder is shown only when the server returned nothing and no earlier
                // rows remain.
                if (Util.isEmptyList(data.records) && Util.isEmptyList(mList)) {
                    mBinding.recyclerView.setEmptyView(mBinding.holderView);
                } else {
                    if (!Util.isEmptyList(data.records)) {
                        mList.addAll(data.records);
                    }
                    // A page shorter than 10 is the last one; for example 7 records sets noMore,
                    // and so does an empty page.
                    if (Util.isEmptyList(data.records) || data.records.size() < 10) {
                        mBinding.recyclerView.setNoMore(true);
                    } else {
                        mBinding.recyclerView.setNoMore(false);
                    }
                }
                // Runs on every successful reply, so an empty result still clears the adapter.
                mAdapter.setDataList(mList);
            }

            @Override
            public void onFailure() {
                // On failure the rows are left as they were, and only the spinner is stopped.
                if (mBinding != null && mBinding.recyclerView != null) {
                    mBinding.recyclerView.refreshComplete();
                }
            }

            @Override
            public void onError(String msg) {
                if (mBinding != null && mBinding.recyclerView != null) {
                    mBinding.recyclerView.refreshComplete();
                }
                Util.showToast(mContext, msg);

            }
        });
    }

    /**
     * 移除收藏
     */
    private void apiMusicOperate(int pos, long mId, int operateType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        // The doc comment marks this as removal; only the id and operateType are sent.
        map.put("operateType", operateType);
        HttpUtil.post(RetrofitService.getInstance().musicOperate(map), new HttpUtil.HttpCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                if (mBinding == null || mBinding.recyclerView == null) {
                    return;
                }
                // Removes the row whose id matches the removed item.
                for (int i = 0; i < mList.size(); i++) {
                    // Matching by id rather than by the tapped position keeps the right row even
                    // if the list was reloaded while the request was in flight.
                    if (mList.get(i).id == mId) {
                        mList.remove(i);
                        break;
                    }
                }
                // The adapter gets the same list instance back after the removal.
                mAdapter.setDataList(mList);
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onError(String msg) {
                Util.showToast(mContext, msg);

            }
        });
    }
}
