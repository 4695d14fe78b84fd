/*
 * Holds state for another member's profile page: the selected tab, the tab titles with their
 * matching content types, and the member's User as LiveData. Callers set the member id first,
 * because every request sends it as "id". apiGetUserInfo publishes the fetched User to observers,
 * while apiFollowAction and apiBlack report success only through the OnEvent passed in. Errors and
 * failures of all three requests are ignored.
 */
package com.evtetro.android.eugo.activity.ui.others;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.listener.OnEvent;

import java.util.HashMap;

public class OthersHomePageViewModel extends ViewModel {

    /**
     * Index into mTabs and mType; it starts on the first tab.
     */
    private int mTabSel = 0;
    /**
     * mTabs and mType are parallel by index: tab 0 (article title) uses type 0 and tab 1 (video
     * title) uses type 1. The setters replace either array on its own, so callers must keep their
     * lengths equal.
     */
    private int[] mTabs = new int[]{
            R.string.me_tab_article, R.string.me_tab_video
    };

    private int[] mType = new int[]{
            0, 1
    };

    private MutableLiveData<User> mUserInfo;
    /**
     * Defaults to 0, which is the id the requests send if setmOtherMemberId has not been called.
     */
    private long mOtherMemberId;

    public OthersHomePageViewModel() {
        // mUserInfo is always null here, so the LiveData is created once per ViewModel and
        // getmUserInfo never returns null.
        if (mUserInfo == null) {
            mUserInfo = new MutableLiveData<>();
        }
    }

    public int getTabSel() {
        return mTabSel;
    }

    public void setmTabSel(int mTabSel) {
        this.mTabSel = mTabSel;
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

    public MutableLiveData<User> getmUserInfo() {
        return mUserInfo;
    }

    public long getmOtherMemberId() {
        return mOtherMemberId;
    }

    public void setmOtherMemberId(long mOtherMemberId) {
        this.mOtherMemberId = mOtherMemberId;
    }

    public void apiGetUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mOtherMemberId);
        // The callback is raw, so the result arrives as Object and is checked with instanceof. A
        // response that is not a User leaves mUserInfo unchanged.
        HttpUtil.post(RetrofitService.getInstance().getOtherMemberIntro(map), new HttpUtil.HttpCallBack() {
            @Override
            public void onSuccess(Object datas) {
                if (datas != null && datas instanceof User) {
                    User user = (User) datas;
                    mUserInfo.setValue(user);
                }
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 关注用户
     */
    public void apiFollowAction(OnEvent onEvent) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mOtherMemberId);
        // On success the response's status field is copied onto the cached User's followStatus.
        HttpUtil.post(RetrofitService.getInstance().followFocus(map), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onSuccess(SettingModel datas) {
                // The current User is changed in place without setValue, so observers are not
                // notified and onEvent is the only signal. If apiGetUserInfo has not delivered a
                // User yet, there is nothing to change in place.
                User user = mUserInfo.getValue();
                if (user != null) {
                    user.followStatus = datas.status;
                }
                // onEvent receives null and two zeros and serves only as a completion signal.
                if (onEvent != null) {
                    onEvent.callback(null, 0, 0);
                }
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 拉黑
     */
    public void apiBlack(OnEvent onEvent) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mOtherMemberId);
        HttpUtil.post(RetrofitService.getInstance().blackUser(map), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onSuccess(SettingModel datas) {
                // Blocking changes no local state; the caller learns of success only through
                // onEvent, and nothing is signalled on error.
                if (onEvent != null) {
                    onEvent.callback(null, 0, 0);
                }
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
