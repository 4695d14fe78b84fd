/*
 * Holds the draft list, the edit flag, the selected draft ids and an error flag as LiveData shared
 * with DraftsFragment, and calls the draft list and delete endpoints through HttpUtil. A
 * successful list request replaces the whole list. A successful delete clears the selection and
 * then requests the list again, so the fragment's observers first see an empty selection and then
 * the reloaded list.
 */
package com.evtetro.android.eugo.activity.ui.me;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DraftsViewModel extends BaseViewModel {

    private MutableLiveData<List<NewsColumnEntity>> mBaseEntity;
    private MutableLiveData<Boolean> mIsEdit;
    private MutableLiveData<List<Long>> mSelList;
    private MutableLiveData<Boolean> mShowError;

    public DraftsViewModel(){
        // The fields are always null when the constructor runs, so every branch creates its
        // LiveData. The selection starts as an empty list, so readers see no selection rather than
        // null. mIsEdit has no value until the fragment sets one.
        if (mBaseEntity == null){
            mBaseEntity = new MutableLiveData<>();
            mSelList = new MutableLiveData<>();
            mSelList.setValue(new ArrayList<>());
        }
        if (mShowError == null){
            mShowError = new MutableLiveData<>();
        }
        if (mIsEdit == null){
            mIsEdit = new MutableLiveData<>();
        }
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public MutableLiveData<List<NewsColumnEntity>> getBaseEntity() {
        return mBaseEntity;
    }


    public MutableLiveData<Boolean> getmIsEdit() {
        return mIsEdit;
    }

    public void setmIsEdit(Boolean mIsEdit) {
        // setValue delivers to active observers at once, so the fragment's edit-mode observer runs
        // inside this call.
        this.mIsEdit.setValue(mIsEdit);
    }

    public MutableLiveData<List<Long>> getmSelList() {
        return mSelList;
    }

    public void setmSelList(List<Long> mSelList) {
        this.mSelList.setValue(mSelList);
    }

    /**
     * 草稿箱列表
     */
    public void apiGetDraftsList(){
        HttpUtil.post(RetrofitService.getInstance().contentDraftList(), new HttpUtil.HttpCallBack<List<NewsColumnEntity>>() {
            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(),msg);
            }

            @Override
            public void onSuccess(List<NewsColumnEntity> data) {
                // Replaces the whole list. A null result is passed on as it is, and the fragment
                // treats it like an empty list.
                mBaseEntity.setValue(data);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void apiDeleteDrafts(){
        HashMap<String,Object> params = new HashMap<>();
        // Sends the currently selected ids as the "ids" list.
        params.put("ids",mSelList.getValue());
        HttpUtil.post(RetrofitService.getInstance().contentDraftDel(params), new HttpUtil.HttpCallBack<String>() {
            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(),msg);
            }

            @Override
            public void onSuccess(String data) {
                // Clears the selection before reloading, so deleted ids do not stay selected.
                mSelList.setValue(new ArrayList<>());
                apiGetDraftsList();
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
