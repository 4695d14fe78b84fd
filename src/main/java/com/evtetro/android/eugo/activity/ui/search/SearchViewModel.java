/*
 * Holds the search screen's shared state: the keyword and selected tab as LiveData for fragments
 * to observe, the tab labels with their type codes, a plain list of loaded posts and the hot-word
 * suggestions. Nothing here calls the network; apiGetSuggestList builds its list locally and
 * publishes it through mSuggestEntity.
 */
package com.evtetro.android.eugo.activity.ui.search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel extends ViewModel {
    private final String TAG = SearchViewModel.class.getSimpleName();
    private MutableLiveData<String> mKeyWord;
    private MutableLiveData<Integer> mTabSel;
    /**
     * Parallel to mType: the tab at index i shows the label mTabs[i] and searches type mType[i].
     */
    private int mTabs[] = {R.string.search_post, R.string.search_video, R.string.search_user};
    private int mType[] = {0, 1, 2};//1表示视频，2表示用户，0表示帖子
    private List<NewsColumnEntity> mDataList;
    private MutableLiveData<Boolean> mShowError; //出错

    private MutableLiveData<List<String>> mSuggestEntity;
    private List<String> mSuggestList;

    public SearchViewModel() {
        super();
        mDataList = new ArrayList<>();
        mSuggestList = new ArrayList<>();
        if (mShowError == null) {
            mShowError = new MutableLiveData<Boolean>();
        }
        if (mSuggestEntity == null) {
            mSuggestEntity = new MutableLiveData<List<String>>();
        }
        if (mTabSel == null) {
            mTabSel = new MutableLiveData<Integer>();
        }
        if (mKeyWord == null) {
            mKeyWord = new MutableLiveData<String>();
        }
    }

    public MutableLiveData<List<String>> getSuggestEntity() {
        return mSuggestEntity;
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    /**
     * Appends rather than replaces, so starting over needs the caller to clear the list returned
     * by getDataList.
     */
    public void setDataList(List<NewsColumnEntity> data) {
        mDataList.addAll(data);
    }

    public List<NewsColumnEntity> getDataList() {
        return mDataList;
    }

    public List<String> getSuggestList() {
        return mSuggestList == null ? new ArrayList<>() : mSuggestList;
    }

    /**
     * Copies the given entries into the existing list object, so anyone already holding that list
     * sees the change; null or empty input leaves it empty.
     */
    public void setSuggestList(List<String> mSuggestList) {
        this.mSuggestList.clear();
        if (!Util.isEmptyList(mSuggestList)) {
            this.mSuggestList.addAll(mSuggestList);
        }
    }

    public MutableLiveData<Integer> getTabSel() {
        return mTabSel;
    }

    /**
     * Uses setValue, so it has to be called on the main thread, as LiveData requires.
     */
    public void setmTabSel(int mTabSel) {
        this.mTabSel.setValue(mTabSel);
    }


    public int[] getmTabs() {
        return mTabs;
    }

    public void setmTabs(int[] mTabs) {
        this.mTabs = mTabs;
    }

    public int[] getmType() {
        return mType;
    }

    public void setmType(int[] mType) {
        this.mType = mType;
    }

    public MutableLiveData<String> getmKeyWord() {
        return mKeyWord;
    }

    public void setmKeyWord(String mKeyWord) {
        this.mKeyWord.setValue(mKeyWord);
    }

    public void apiGetSuggestList() {
        List<String> suggestList = new ArrayList<>();
        // Produces 20 entries, hot msg0 through hot msg19, and leaves mSuggestList untouched.
        for (int i = 0; i < 20; i++) {
            suggestList.add("hot msg" + i);
        }
        mSuggestEntity.setValue(suggestList);
    }
}
