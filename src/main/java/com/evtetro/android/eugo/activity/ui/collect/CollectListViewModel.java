/*
 * Keeps the entries loaded so far for one collection type, pages through them over the network and
 * removes selected entries. Each successful page is appended to the list, which is emptied first
 * when page 1 arrives, and the response is then posted to the entity LiveData for the fragment to
 * render. The next page number comes from how many entries are held, so emptying the list restarts
 * from page 1. The selection is a LiveData list of mainIds that starts empty and is sent whole to
 * the delete call.
 */
package com.evtetro.android.eugo.activity.ui.collect;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.entity.CommonExtraEntity;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectListViewModel extends BaseViewModel {

    private int mType;
    /**
     * Shared by reference with the fragment, which reads and clears it directly.
     */
    private List<NewsColumnEntity> mDataList = new ArrayList<>();
    private MutableLiveData<CommonExtraEntity<NewsColumnEntity>> mBaseEntity;
    private MutableLiveData<List<Long>> mSelList;

    private MutableLiveData<Boolean> mShowError;

    public CollectListViewModel() {
        super();

        if (mBaseEntity == null) {
            mBaseEntity = new MutableLiveData<>();
            mSelList = new MutableLiveData<>();
            mSelList.setValue(new ArrayList<>());
        }

        if (mShowError == null) {
            mShowError = new MutableLiveData<>();
        }

    }

    public int getmType() {
        return mType;
    }

    public void setmType(int type) {
        this.mType = type;
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public MutableLiveData<CommonExtraEntity<NewsColumnEntity>> getBaseEntity() {
        return mBaseEntity;
    }

    public List<NewsColumnEntity> getDataList() {
        return mDataList;
    }

    /**
     * Appends to the held entries rather than replacing them.
     */
    public void setDataList(List<NewsColumnEntity> list) {
        mDataList.addAll(list);
    }

    public MutableLiveData<List<Long>> getmSelList() {
        return mSelList;
    }

    public void setmSelList(List<Long> list) {
        mSelList.setValue(list);
    }

    /**
     * Integer division of the loaded count by the page size, plus one. With a page size of 10, 20
     * entries ask for page 3 and 25 entries also ask for page 3; an empty list asks for page 1.
     */
    private int getPageIndex() {
        return mDataList.size() != 0 ? ((mDataList.size() / getPageSize()) + 1) : 1;
    }

    public void apiGetArticleList() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", getPageIndex());
        params.put("pageSize", getPageSize());
        params.put("type", mType);

        HttpUtil.post(RetrofitService.getInstance().myCollectList(params), new HttpUtil.HttpCallBack<CommonExtraEntity<NewsColumnEntity>>() {
            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(CommonExtraEntity<NewsColumnEntity> newsExtraEntity) {

                // A first page replaces whatever was held, so a refresh does not duplicate
                // entries.
                if (newsExtraEntity.pageNum == 1) {
                    mDataList.clear();
                }
                mDataList.addAll(newsExtraEntity.records);
                mBaseEntity.setValue(newsExtraEntity);
            }

            @Override
            public void onFailure() {
                // Only a failed call sets the error flag; a server error message is shown as a
                // toast instead.
                mShowError.setValue(true);
            }
        });
    }

    public void apiDelete() {

        HashMap<String, Object> params = new HashMap<>();
        List<Long> ids = mSelList.getValue();
        params.put("ids", ids);
        params.put("type", mType);
        HttpUtil.post(RetrofitService.getInstance().myRemoveCollect(params), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onSuccess(String data) {
                // Clearing the selection also clears the marks in the adapter through the
                // fragment's observer.
                mSelList.setValue(new ArrayList<>());
                // The list is loaded again from page 1, so the removed entries leave it.
                mDataList.clear();
                apiGetArticleList();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }
}
