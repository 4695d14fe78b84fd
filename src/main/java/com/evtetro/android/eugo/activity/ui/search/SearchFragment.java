/*
 * Runs a search screen. A keyword that is typed, taken from history or picked from suggestions is
 * stored in a comma-joined history string through SPUtils, then written to CacheUtil and the
 * SearchViewModel, which drives a pager of post, video and user result fragments. The history and
 * suggestion panel (llSearchItem) shows before the first search and whenever the input is emptied,
 * and is hidden once a search runs. onCreateView sets the tab selection before initTablayout reads
 * it. It also calls initAdapter before subscribeUi, because refreshRecordSearch needs
 * mRecordAdapter.
 */
package com.evtetro.android.eugo.activity.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.ui.sectionlistview.ListBaseAdapter;
import com.google.android.material.tabs.TabLayout;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.me.adapter.TabFragmentPagerAdapter;
import com.evtetro.android.eugo.activity.ui.search.adapter.RecordSearchAdapter;
import com.evtetro.android.eugo.activity.ui.search.adapter.SuggestSearchAdapter;
import com.evtetro.android.eugo.databinding.FragmentSearchBinding;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.SPUtils;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchFragment extends NewBaseFragment implements View.OnClickListener {

    private FragmentSearchBinding mBinding;
    private SearchViewModel mViewModel;
    /**
     * History is stored as one string such as "a,b,c,"; a keyword that itself contains a comma is
     * read back as separate entries.
     */
    private final String KEY_RECORD_SEARCH = "key_record_search";
    /**
     * The limit is applied only when saving, in saveRecordSearch.
     */
    private final int RECORD_NUM_MAX = 6;//记录最大保存数量
    private TabFragmentPagerAdapter mPageAdapter;
    private ArrayList<Fragment> mFrags = new ArrayList<>();
    private RecordSearchAdapter mRecordAdapter;//历史搜索
    private SuggestSearchAdapter mSuggestAdapter;//猜你想搜
    /**
     * A field of the fragment, not of its view, so after a search a rebuilt view starts with the
     * panel hidden.
     */
    private boolean isFirstIn = true;//是否是首次进入搜索

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the same ViewModel and its tab and keyword state survive
        // view recreation.
        if (mViewModel == null)
            mViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        mBinding = FragmentSearchBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();

        // The tab is set to 0 here on first entry because initTablayout unboxes getTabSel's value,
        // and a null value would throw.
        if (isFirstIn) {
            mViewModel.setmTabSel(0);
            mBinding.llSearchItem.setVisibility(View.VISIBLE);
        } else
            mBinding.llSearchItem.setVisibility(View.GONE);

        initView();
        initTablayout();
        initAdapter();
        subscribeUi();
        return mRootView;
    }

    @Override
    public void onBackEvent() {
        Util.hideSoftware(mContext, mBinding.appBar.etSearch, true);
        super.onBackEvent();
    }

    private void initView() {
        mBinding.delAllRecord.setOnClickListener(this);
        mBinding.refreshSuggest.setOnClickListener(this);
        mBinding.appBar.ivBack.setOnClickListener(this);
        mBinding.appBar.ivEditClear.setOnClickListener(this);
        mBinding.appBar.etSearch.setOnEditorActionListener(mOnEditorActionListener);//设置搜索事件
        mBinding.appBar.etSearch.addTextChangedListener(mOnTextChangeListener);
    }

    private void initAdapter() {
        //历史搜索
        mRecordAdapter = new RecordSearchAdapter(mContext);
        mRecordAdapter.setOnListClickListener(mRecordCallback);

        //猜你想搜
        mSuggestAdapter = new SuggestSearchAdapter(mContext);
        mSuggestAdapter.setOnListClickListener(mSuggestCallback);

        mBinding.rvRecordSearch.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.rvRecordSearch.setAdapter(mRecordAdapter);
        // Suggestions use two staggered columns. GAP_HANDLING_NONE stops RecyclerView from moving
        // items between columns to close gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mBinding.rvSuggestSearch.setLayoutManager(staggeredGridLayoutManager);
        mBinding.rvSuggestSearch.setAdapter(mSuggestAdapter);
    }

    private void initTablayout() {
        mFrags.clear();
        // Type codes 0, 1 and 2 map to post, video and user lists; any other code adds no
        // fragment, so mFrags can end up shorter than the tab titles.
        for (int i = 0; i < mViewModel.getmType().length; i++) {
            int type = mViewModel.getmType()[i];
            if (type == 0)
                mFrags.add(SearchPostListFragment.newInstance());
            else if (type == 1)
                mFrags.add(SearchVideoListFragment.newInstance());
            else if (type == 2)
                mFrags.add(SearchUserListFragment.newInstance());
        }
        mPageAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mViewModel.getmTabs(), mFrags);
        mBinding.viewPager.setAdapter(mPageAdapter);

        mBinding.tabLayout.setSelectedTabIndicator(mContext.getResources().getDrawable(R.drawable.tab_indicator));//设置选中下划线
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        // Restores the stored tab; getTabAt returns null if that index exceeds the tab count.
        mBinding.tabLayout.getTabAt((Integer) mViewModel.getTabSel().getValue()).select(); //设置默认选中tab
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Writes the choice back to the ViewModel so the next view build selects the same
                // tab.
                mViewModel.setmTabSel(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void subscribeUi() {
        refreshRecordSearch();

        // Only the post list is refreshed when the keyword changes; a selected video or user tab
        // is not refreshed by this observer.
        mViewModel.getmKeyWord().observe(getViewLifecycleOwner(), keyword -> {
            if (mPageAdapter == null)
                return;
            if (mPageAdapter != null) {
                if (mPageAdapter.getCurrentFragment(mBinding.tabLayout.getSelectedTabPosition()) != null) {
                    Fragment currentFragment = mPageAdapter.getCurrentFragment(mBinding.tabLayout.getSelectedTabPosition());
                    if (currentFragment instanceof SearchPostListFragment) {
                        SearchPostListFragment fragment = (SearchPostListFragment) currentFragment;
                        fragment.doRefresh();
                    }
                }
            }
        });

        // A null entity leaves the stored list unchanged, but the adapter is still given the
        // ViewModel's current list.
        mViewModel.getSuggestEntity().observe(getViewLifecycleOwner(), entity -> {
            if (entity != null)
                mViewModel.setSuggestList(entity);
            mSuggestAdapter.setDataList(mViewModel.getSuggestList());
        });
    }

    /**
     * Re-reads history from preferences each time, and hides the history block when it is empty.
     */
    private void refreshRecordSearch() {
        List<String> mSearchRecordCache = getRecordSearchList();
        mRecordAdapter.setDataList(mSearchRecordCache);
        mBinding.llRecord.setVisibility(mSearchRecordCache.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void apiGetSuggestListPage() {
        mViewModel.apiGetSuggestList();
    }

    /**
     * 键盘上的搜索按钮
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = (TextView v, int actionId, KeyEvent event) -> {
        // Returns false in every case, so the editor's default action handling still runs after a
        // search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = mBinding.appBar.etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyword))
                return false;
            mBinding.appBar.etSearch.setSelection(keyword.length());
            saveRecordSearch(keyword);
            doSearchAction(keyword);
            refreshRecordSearch();
        }
        return false;
    };

    /**
     * CacheUtil is updated before the LiveData, so code that reads it while observers fire already
     * sees the new keyword. Hiding the panel and the tab reset happen on every search.
     */
    private void doSearchAction(String keyword) {
        isFirstIn = false;
        mViewModel.setmTabSel(0);
        mBinding.llSearchItem.setVisibility(View.GONE);
        CacheUtil.setKeyWord(keyword);
        mViewModel.setmKeyWord(keyword);
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.appBar.ivBack) {
            onBackEvent();
        } else if (v == mBinding.appBar.ivEditClear) {
            // Emptying the text fires the TextWatcher, which hides the clear icon and shows the
            // panel again.
            mBinding.appBar.etSearch.setText("");
        } else if (v == mBinding.delAllRecord) {
            //删除全部搜索记录
            clearRecordSearch();
            refreshRecordSearch();
        } else if (v == mBinding.refreshSuggest) {
            //换一换猜你想搜
            apiGetSuggestListPage();
        }
    }

    /**
     * 清除所有历史搜索记录
     */
    private void clearRecordSearch() {
        // Deletes the whole key; callers refresh the list afterwards.
        SPUtils.remove(mContext, KEY_RECORD_SEARCH);
    }

    /**
     * 移除一条历史搜索记录
     */
    private void removeRecordSearch(String recordKeyword) {
        // Removes the first equal entry and rewrites the rest. If none remain, "" is stored, and
        // getRecordSearchList reads that as an empty list.
        List<String> mSearchRecordCache = getRecordSearchList();
        mSearchRecordCache.remove(recordKeyword);
        StringBuffer stringBuffer = new StringBuffer();
        if (!Util.isEmptyList(mSearchRecordCache))
            for (String keyword : mSearchRecordCache) {
                stringBuffer.append(keyword).append(",");
            }
        SPUtils.put(mContext, KEY_RECORD_SEARCH, stringBuffer.toString());
    }

    /**
     * 保存本地
     */
    private void saveRecordSearch(String keyword) {
        // Moves the keyword to the front without duplicates. For example, stored "a,b,c,d,e,f,"
        // plus "g" gives seven entries, which are cut to "g,a,b,c,d,e,"; searching "c" instead
        // gives "c,a,b,d,e,f,".
        List<String> recordList = getRecordSearchList();
        recordList.remove(keyword);
        // Both branches put the keyword first, since adding to an empty list places it at index 0.
        if (recordList.size() > 0)
            recordList.add(0, keyword);
        else
            recordList.add(keyword);
        List<String> finalList = recordList.size() > RECORD_NUM_MAX ? recordList.subList(0, RECORD_NUM_MAX) : recordList;
        StringBuffer stringBuffer = new StringBuffer();
        for (String word : finalList) {
            stringBuffer.append(word).append(",");
        }
        SPUtils.put(mContext, KEY_RECORD_SEARCH, stringBuffer.toString());
    }

    private List<String> getRecordSearchList() {
        List<String> recordList = new ArrayList<>();
        // split drops trailing empty strings, so the trailing comma adds no blank entry. Copying
        // into an ArrayList lets callers add and remove items.
        String spStr = (String) SPUtils.get(mContext, KEY_RECORD_SEARCH, "");
        if (!TextUtils.isEmpty(spStr))
            recordList.addAll(Arrays.asList(spStr.split(",")));
        return recordList;
    }

    private TextWatcher mOnTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Uses the untrimmed length, so text made only of spaces still shows the clear icon
            // and keeps the panel as it was.
            if (mBinding.appBar.etSearch.length() > 0) {
                mBinding.appBar.ivEditClear.setVisibility(View.VISIBLE);
            } else {
                mBinding.appBar.ivEditClear.setVisibility(View.INVISIBLE);
                mBinding.llSearchItem.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private ListBaseAdapter.OnListClickListener mRecordCallback = new ListBaseAdapter.OnListClickListener() {
        @Override
        public void onClick(View view, int type, Object data) {
            // The delete action only edits stored history and starts no search; both branches end
            // by redrawing the list.
            if (type == RecordSearchAdapter.ACTION_TYPE_DEL) {
                removeRecordSearch(String.valueOf(data));
            } else {
                String keyword = String.valueOf(data);
                mBinding.appBar.etSearch.setText(keyword);
                mBinding.appBar.etSearch.setSelection(keyword.length());
                doSearchAction(keyword);
                saveRecordSearch(keyword);
                Util.hideSoftware(mContext, mBinding.appBar.etSearch, true);
            }
            refreshRecordSearch();
        }
    };

    /**
     * A suggestion tap follows the same flow as a history tap: fill the box, search, save, hide
     * the keyboard and redraw the history.
     */
    private ListBaseAdapter.OnListClickListener mSuggestCallback = new ListBaseAdapter.OnListClickListener() {
        @Override
        public void onClick(View view, int type, Object data) {
            String keyword = String.valueOf(data);
            mBinding.appBar.etSearch.setText(keyword);
            mBinding.appBar.etSearch.setSelection(keyword.length());
            doSearchAction(keyword);
            saveRecordSearch(keyword);
            Util.hideSoftware(mContext, mBinding.appBar.etSearch, true);
            refreshRecordSearch();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released with the view, while the fragment instance and its fields such
        // as isFirstIn may live on.
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared keyword when the fragment itself is destroyed, not on every view
        // teardown.
        CacheUtil.setKeyWord("");
    }
}
