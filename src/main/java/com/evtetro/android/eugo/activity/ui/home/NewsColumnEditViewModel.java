/*
 * Fetches news channel lists from the server and reports the outcome through two integer LiveData
 * flags, which observers read through the getters. initColumnDataFromServer requests the user's
 * selected channels, puts them in NewsColumnManager and saves them as JSON through NewsColumnUtil.
 * initAllColumnDataFromServer loads the full channel tree into NewsColumnManager unless the
 * manager already holds one. A value of 1 marks a finished load, and 0 marks a request that ended
 * in onError or onFailure.
 */
package com.evtetro.android.eugo.activity.ui.home;

import androidx.lifecycle.MutableLiveData;

import com.evtetro.android.eugo.activity.ui.base.BaseViewModel;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.NewsColumnManager;
import com.evtetro.android.eugo.util.NewsColumnUtil;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.utils.JsonUtil;

import java.util.List;

public class NewsColumnEditViewModel extends BaseViewModel {

    /**
     * Only ever set to 0 here, when the selected-channel request reports an error or failure.
     */
    private MutableLiveData<Integer> mColumnDataSuccess;

    /**
     * Gets 1 from a successful selected-channel load and from a successful or cached all-channel
     * load, and 0 when the all-channel request fails.
     */
    private MutableLiveData<Integer> mAllColumnDataSuccess;

    public NewsColumnEditViewModel() {
        if (mColumnDataSuccess == null) {
            mColumnDataSuccess = new MutableLiveData<>();
        }
        if (mAllColumnDataSuccess == null) {
            mAllColumnDataSuccess = new MutableLiveData<>();
        }
    }

    public MutableLiveData<Integer> getmColumnDataSuccess() {
        return mColumnDataSuccess;
    }

    public MutableLiveData<Integer> getmAllColumnDataSuccess() {
        return mAllColumnDataSuccess;
    }

    /**
     * A logged-out user is skipped once NewsColumnUtil reports the changed-column check as done; a
     * logged-in user always requests.
     */
    public void initColumnDataFromServer() {
        if (!UserInfo.getInstance().isLogin()) {
            if (NewsColumnUtil.hasCheckedChangedColumn()) {
                return;
            }
        }

        Logger.d("NewsColumnManager", "list child token =" + CacheUtil.getToken());
        HttpUtil.postV2(RetrofitService.getInstance().getChanelList(), new HttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    // A null or non-List response sets no flag, so observers hear nothing from
                    // this call.
                    if (response instanceof List) {
                        List newsColumnEntityList = (List) response;
                        Logger.d("NewsColumnManager", "list child =" + newsColumnEntityList);
                        NewsColumnManager.getInstance().setmNewsSelectedColumns(newsColumnEntityList);
                        NewsColumnUtil.saveColumnToSP(JsonUtil.toJson(newsColumnEntityList));
                        mAllColumnDataSuccess.setValue(1);

                    }
                }
            }

            @Override
            public void onError(String msg) {
                mColumnDataSuccess.setValue(0);
            }

            @Override
            public void onFailure() {
                mColumnDataSuccess.setValue(0);
            }
        });
    }


    public void initAllColumnDataFromServer() {
        // A non-empty cached list is reused and reported as loaded without a network call; an
        // empty list is fetched again.
        if (NewsColumnManager.getInstance().getmNewsAllColumns() != null && NewsColumnManager.getInstance().getmNewsAllColumns().size() > 0) {
            mAllColumnDataSuccess.setValue(1);
            return;
        }
        HttpUtil.postV2(RetrofitService.getInstance().getAllChanelTreeList(), new HttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    if (response instanceof List) {
                        List newsColumnEntityList = (List) response;
                        Logger.d("TAG", "list=" + newsColumnEntityList);
                        NewsColumnManager.getInstance().setmNewsAllColumns(newsColumnEntityList);
                    }
                }
                // Set to 1 even when the response is null or not a List, so observers stop
                // waiting. Only onFailure and onError report 0.
                mAllColumnDataSuccess.setValue(1);
            }

            @Override
            public void onError(String msg) {
                mAllColumnDataSuccess.setValue(0);
            }

            @Override
            public void onFailure() {
                mAllColumnDataSuccess.setValue(0);

            }
        });
    }
}
