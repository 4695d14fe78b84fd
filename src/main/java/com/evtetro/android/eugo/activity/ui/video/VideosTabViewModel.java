/*
 * Holds the video channel list as LiveData and the index of the selected tab, and loads channels
 * from the server through HttpUtil. The fragment observes mTabs, and only a non-empty success
 * result changes it.
 */
package com.evtetro.android.eugo.activity.ui.video;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.eugo.data.model.NewsColumnsConfigV2;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.util.Util;

import java.util.List;

public class VideosTabViewModel extends ViewModel {

    /**
     * Starts at 1, so a fresh screen opens on the second tab.
     */
    private int mTabSel = 1;

    public int getTabSel() {
        return mTabSel;
    }

    public void setmTabSel(int mTabSel) {
        this.mTabSel = mTabSel;
    }

    private MutableLiveData<List<NewsColumnsConfigV2>> mTabs;

    public VideosTabViewModel() {
        if (mTabs == null) {
            mTabs = new MutableLiveData<>();
        }
    }

    public MutableLiveData<List<NewsColumnsConfigV2>> getmTabs() {
        return mTabs;
    }

    public void apiGetVideoChannel() {
        HttpUtil.post(RetrofitService.getInstance().videoChannelList(), new HttpUtil.HttpCallBack<List<NewsColumnsConfigV2>>() {
            @Override
            public void onSuccess(List<NewsColumnsConfigV2> bean) {
                // A null or empty reply leaves the previous value. Errors and failures are
                // dropped, leaving the list unchanged.
                if (Util.isEmptyList(bean)) {
                    return;
                }
                // setValue must run on the main thread, so this relies on HttpUtil delivering
                // onSuccess there.
                mTabs.setValue(bean);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure() {

            }
        });
    }


}
