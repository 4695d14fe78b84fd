/*
 * Holds the message center's state: an error flag and a list entity, both as LiveData, plus an
 * accumulated Banner list that callers read and clear directly. apiGetMessageList builds twenty
 * Banners and publishes them with setValue, so it must be called on the main thread. The page
 * number for paging comes from how many items have built up.
 */
package com.evtetro.android.eugo.activity.ui.message;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.data.model.Banner;
import com.evtetro.android.eugo.entity.CommonExtraEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterViewModel extends BaseViewModel {
    private static final String TAG = "MessageCenterViewModel";
    private MutableLiveData<Boolean> mShowError;//加载失败
    private MutableLiveData<CommonExtraEntity> mBaseEntity;//消息列表数据
    private int pageSize = 10;
    public List<Banner> mDataList = new ArrayList<>();


    public MessageCenterViewModel() {
        if (mShowError == null)
            mShowError = new MutableLiveData<Boolean>();
        if (mBaseEntity==null) mBaseEntity = new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }

    public MutableLiveData<CommonExtraEntity> getBaseEntity() {
        return mBaseEntity;
    }

    /**
     * Appends to the existing list rather than replacing it. Callers clear it through
     * getDataList() when they refresh.
     */
    public void setDataList(List<Banner> list) {
        mDataList.addAll(list);
    }

    public List<Banner> getDataList() {
        return mDataList;
    }

    /**
     * 分页请求的页码
     */
    private int getPageIndex(){
        // Uses integer division. With 20 items and pageSize 10 this gives 20/10+1=3, 25 items also
        // gives 3, and an empty list gives 1.
        if (mDataList.size() !=0)return (mDataList.size() /pageSize) + 1;
        return 1;
    }

    public void apiGetMessageList(){
        //本地构造的测试数据
        List<Banner> banners = new ArrayList<>();
        for (int i = 0; i <20 ; i++) {
            Banner banner = new Banner();
            banner.name = "2222"+i;
            banners.add(banner);
        }
        CommonExtraEntity bean = new CommonExtraEntity();
        bean.records = banners;
        // Every call publishes a new entity with 20 records. The accumulated mDataList is not
        // touched.
        mBaseEntity.setValue(bean);
    }
}
