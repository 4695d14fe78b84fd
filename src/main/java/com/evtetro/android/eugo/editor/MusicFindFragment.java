/*
 * Browses music by category or by keyword search, listing tracks 10 per page with pull-to-refresh
 * and load-more. onCreateView builds a three-column category grid and the track list, then fetches
 * the categories; the first category becomes current and its first page is loaded. mCurrentCateId
 * and keywords form the shared query: picking a category clears keywords, doSearch sets keywords
 * and resets the category to -1, and refresh and load-more reuse whatever is stored. Tapping a row
 * with type 1 downloads the track and passes it to the listener; type 2 flips its collect flag
 * after the server confirms.
 */
package com.evtetro.android.eugo.editor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.data.model.MusicModel;
import com.evtetro.android.eugo.data.model.TipModel;
import com.evtetro.android.eugo.databinding.FragmentMusicFindBinding;
import com.evtetro.android.eugo.editor.adapter.MusicCateAdapter;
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

public class MusicFindFragment extends NewBaseFragment {

    public static final String TAG = "MusicFindFragment";
    private FragmentMusicFindBinding mBinding;
    /**
     * Rows for the current category or search; its size sets the next page index, so it must be
     * cleared before a new query starts.
     */
    private List<MusicModel> mList = new ArrayList<>();

    private MusicListAdapter mAdapter;
    private LHRecyclerViewAdapter mLRecyclerViewAdapter;
    private CommonExtraEntity<MusicModel> mBaseData;
    private MusicCateAdapter mCateAdapter;
    /**
     * May stay null; it receives the downloaded model, or (null, 0, null) whenever the list is
     * reset.
     */
    private OnEvent onEvent;

    public void setMusicSelectListener(OnEvent onEvent) {
        this.onEvent = onEvent;
    }


    public static MusicFindFragment newInstance() {
        return new MusicFindFragment();
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMusicFindBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        mCateAdapter = new MusicCateAdapter(mContext);
        mCateAdapter.setOnListClickListener(mCateAdapterCallback);
        // Categories are laid out three per row.
        mBinding.classificationRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mBinding.classificationRv.setAdapter(mCateAdapter);

        mAdapter = new MusicListAdapter(mContext);
        mAdapter.setOnListClickListener(mAdapterCallback);
        mLRecyclerViewAdapter = new LHRecyclerViewAdapter(mAdapter);
        mBinding.recommendRv.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recommendRv.setAdapter(mLRecyclerViewAdapter);
        mBinding.recommendRv.setLoadMoreEnabled(true);
        mBinding.recommendRv.disableLoadMoreAdvanced();
        mBinding.recommendRv.setPullRefreshEnabled(true);
        // Load-more calls the no-argument overload, so the next page uses the stored category and
        // keywords.
        mBinding.recommendRv.setOnLoadMoreListener(() -> apiGetMusicList());
        mBinding.recommendRv.setOnRefreshListener(() -> doRefresh());
        // The track list stays empty until the categories arrive or a search runs, because only a
        // successful category reply starts the first list request.
        apiGetMusicCate();
        return mRootView;
    }

    /**
     * Nothing is reloaded here; loading is driven by the category reply, category taps, search,
     * refresh and load-more.
     */
    public void onResume() {
        super.onResume();
    }

    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    /**
     * A refresh keeps the current query and restarts paging at page 1 by clearing mList.
     */
    private void doRefresh() {
        mList.clear();
        mAdapter.setmSelectIndex(-1);
        if (onEvent != null) {
            onEvent.callback(null, 0, null);
        }
        apiGetMusicList();
    }

    /**
     * Called by the host with the search text; an empty key sends no keywords, so the request then
     * lists across all categories.
     */
    public void doSearch(String key) {
        mList.clear();
        mAdapter.setmSelectIndex(-1);
        if (onEvent != null) {
            onEvent.callback(null, 0, null);
        }
        // The key is stored so that later pages and refreshes repeat the same search.
        keywords = key;
        // -1 omits categoryId from the request, so a search is not limited to the category picked
        // last.
        mCurrentCateId = -1;
        // Refresh and load-more use the no-argument overload, which sends the stored keywords.
        apiGetMusicList(key);
    }


    private ListBaseAdapter.OnListClickListener mAdapterCallback = new ListBaseAdapter.OnListClickListener() {
        @Override
        public void onClick(View view, int type, Object obj) {
            Integer index = (Integer) obj;
            final int pos = index;
            if (Util.isEmptyList(mList) || pos < 0 || pos >= mList.size()) {
                return;
            }
            final MusicModel model = mList.get(index);
            // Type 1 means use this track; type 2 toggles its collected state.
            if (type == 1) {
                showLoadingDialog();
                DownMusicManager.shareInstance().beginDownload(mContext, model, new DownMusicManager.Callback() {
                    @Override
                    public void callback(int state, String music_path) {
                        dismissDialog();
                        // Only states 5 and 3 carry a usable path; any other state just closes the
                        // loading dialog.
                        if (state == 5 || state == 3) {//成功、 返回
                            model.path = music_path;
                            // The adapter and listener are touched on the UI thread, wherever the
                            // download callback runs.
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
                //收藏/取消收藏
                apiMusicOperate(index, model.id, 2, model.isCollect);
            }
        }
    };


    private ListBaseAdapter.OnListClickListener mCateAdapterCallback = new ListBaseAdapter.OnListClickListener() {
        @Override
        public void onClick(View view, int position, Object obj) {
            // Clearing the keywords keeps an earlier search from narrowing the newly picked
            // category.
            keywords = "";
            // obj's text is parsed as the category id; a non-numeric value throws
            // NumberFormatException.
            mCurrentCateId = Long.parseLong(obj.toString());
            mCateAdapter.setCurrentId(mCurrentCateId);
            // doRefresh clears mList, so the new category starts at page 1 and the listener drops
            // its selection.
            doRefresh();
        }
    };

    /*************************************************api*************************************************************/

    private void apiGetMusicCate() {
        HttpUtil.post(RetrofitService.getInstance().musicCategoryList(), new HttpUtil.HttpCallBack<List<TipModel>>() {
            @Override
            public void onSuccess(List<TipModel> data) {
                // A null or empty reply leaves the grid and the list unchanged and starts no list
                // request.
                if (!Util.isEmptyList(data)) {
                    // The first category returned becomes the default filter and is highlighted.
                    mCurrentCateId = data.get(0).categoryId;
                    mCateAdapter.setDataList(data);
                    mCateAdapter.setCurrentId(mCurrentCateId);
                    // The list is cleared so the first request asks for page 1.
                    mList.clear();
                    mAdapter.setmSelectIndex(-1);
                    apiGetMusicList();
                }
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
    /**
     * -1 means no category filter; keywords empty means no text filter, and both are checked when
     * each request is built.
     */
    private long mCurrentCateId = -1;
    private String keywords = "";

    private int getOnePageIndex() {
        // Same paging as by row count: 30 rows gives 30/10+1 = 4.
        return mList != null ? (mList.size() / 10) + 1 : 1;
    }

    private void apiGetMusicList() {
        apiGetMusicList(keywords);
    }

    /**
     * The parameter shadows the field; the other callers send the stored keywords.
     */
    private void apiGetMusicList(String keywords) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", getOnePageIndex());
        map.put("pageSize", 10);
        if (mCurrentCateId != -1) {
            map.put("categoryId", mCurrentCateId);
        }
        // TextUtils.isEmpty treats null and "" alike, so either omits the keywords field.
        if (!TextUtils.isEmpty(keywords)) {
            map.put("keywords", keywords);
        }

        HttpUtil.post(RetrofitService.getInstance().musicList(map), new HttpUtil.HttpCallBack<CommonExtraEntity<MusicModel>>() {
            @Override
            public void onSuccess(CommonExtraEntity<MusicModel> data) {
                if (mBinding == null || mBinding.recommendRv == null) {
                    return;
                }
                mBinding.recommendRv.refreshComplete();
                // A first-page reply replaces the rows instead of appending to them.
                if (data.pageNum == 1) {
                    mList.clear();
                }
                // The placeholder appears only when this reply and the list are both empty.
                if (Util.isEmptyList(data.records) && Util.isEmptyList(mList)) {
                    mBinding.recommendRv.setEmptyView(mBinding.holderView);
                } else {
                    if (!Util.isEmptyList(data.records)) {
                        mList.addAll(data.records);
                    }
                    // Fewer than 10 records marks the last page; for example 4 records stops
                    // load-more.
                    if (Util.isEmptyList(data.records) || data.records.size() < 10) {
                        mBinding.recommendRv.setNoMore(true);
                    } else {
                        mBinding.recommendRv.setNoMore(false);
                    }
                }
                mAdapter.setDataList(mList);
            }

            @Override
            public void onFailure() {
                // On failure the rows stay, and only the spinner is stopped.
                if (mBinding != null && mBinding.recommendRv != null) {
                    mBinding.recommendRv.refreshComplete();
                }
            }

            @Override
            public void onError(String msg) {
                if (mBinding != null && mBinding.recommendRv != null) {
                    mBinding.recommendRv.refreshComplete();
                }
                Util.showToast(mContext, msg);
            }
        });
    }


    /**
     * 收藏/取消收藏
     */
    private void apiMusicOperate(int pos, long mId, int operateType, int isCollect) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        // The request carries no direction: collecting and uncollecting both send operateType 2,
        // and the local flag is flipped only after success.
        map.put("operateType", operateType);
        HttpUtil.post(RetrofitService.getInstance().musicOperate(map), new HttpUtil.HttpCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                if (mBinding == null || mBinding.recommendRv == null) {
                    return;
                }
                for (MusicModel m : mList) {
                    if (m.id == mId) {
                        // isCollect is the value captured at tap time: 0 becomes 1, and any other
                        // value, for example 1, becomes 0.
                        m.isCollect = (isCollect == 0 ? 1 : 0);
                        break;
                    }
                }
                // Rebinds the list so the row's collect icon reflects the flipped flag.
                mAdapter.setDataList(mList);
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onError(String msg) {
                // On error the flag keeps its old value, and the message is shown as a toast.
                Util.showToast(mContext, msg);
            }
        });
    }

}
