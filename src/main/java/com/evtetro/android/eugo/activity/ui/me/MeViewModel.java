/*
 * Holds the state for the "me" screen: a fixed list of six menu entries, the logged-in user's
 * profile, a ratio value, and the selected tab out of two (article and video). The constructor
 * fills the menu list at once and requests the profile only when UserInfo reports a login. The
 * ratio, the VOD config and invite binding are fetched only when their api methods are called.
 * Each api method posts a Retrofit call through HttpUtil and, on success, writes into the matching
 * LiveData so observers update. Errors and failures are ignored everywhere except
 * apiSetInviteCode, which toasts the server message.
 */
package com.evtetro.android.eugo.activity.ui.me;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.MeItem;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.entity.ResultEntity;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.CryptoUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MeViewModel extends ViewModel {
    private MutableLiveData<ArrayList<MeItem>> mMeData;
    private MutableLiveData<User> mUserInfo;
    private MutableLiveData<Integer> mUserRatio;
    /**
     * Index into mTabs; the default 0 selects the article tab.
     */
    private int mTabSel = 0;

    private int[] mTabs = new int[]{R.string.me_tab_article, R.string.me_tab_video};
    /**
     * Parallel to mTabs: the same index gives the type code, so index 1 is the video tab with type
     * 1.
     */
    private int[] mType = new int[]{0, 1};
    public MeViewModel() {
        // The fields have no initializer, so this check always passes inside the constructor; the
        // menu list is built exactly once per view model.
        if (mMeData == null) {
            mMeData = new MutableLiveData<>();
            initMeItemInfo();
        }

        if (mUserInfo == null) {
            // mUserRatio is created together with mUserInfo, before the login check, so
            // setmUserRatio and apiGetRatio have a target even for a logged-out user.
            mUserRatio = new MutableLiveData<>();
            mUserInfo = new MutableLiveData<>();
            if (UserInfo.getInstance().isLogin()) {
                apiGetUserInfo();
            }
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

    public LiveData<ArrayList<MeItem>> getmMeData() {
        return mMeData;
    }

    public MutableLiveData<User> getmUserInfo() {
        return mUserInfo;
    }

    public MutableLiveData<Integer> getmUserRatio() {
        return mUserRatio;
    }

    public void setmUserRatio(int mUserRatio) {
        // LiveData.setValue must run on the main thread, so this setter is only for main-thread
        // callers.
        this.mUserRatio.setValue(mUserRatio);
    }

    /**
     * Ids 0 to 5 match list positions; ids 3 and 5 share the same icon. Labels are resolved once
     * through the application context and are not rebuilt later.
     */
    public void initMeItemInfo() {
        ArrayList<MeItem> items = new ArrayList<>();
        items.add(new MeItem(0, ContextUtil.getContext().getString(R.string.me_item_collect), R.drawable.ic_collect));
        items.add(new MeItem(1, ContextUtil.getContext().getString(R.string.me_item_browse), R.drawable.ic_browsing));
        items.add(new MeItem(2, ContextUtil.getContext().getString(R.string.me_item_draft), R.drawable.ic_draft));
        items.add(new MeItem(3, ContextUtil.getContext().getString(R.string.creative_title), R.drawable.ic_ks));
        items.add(new MeItem(4, ContextUtil.getContext().getString(R.string.me_item_online), R.drawable.ic_service));
        items.add(new MeItem(5, ContextUtil.getContext().getString(R.string.me_item_money), R.drawable.ic_ks));
        mMeData.setValue(items);
    }

    public void apiGetUserInfo() {
        HttpUtil.post(RetrofitService.getInstance().getUserinfo(), new HttpUtil.HttpCallBack<User>() {
            @Override
            public void onSuccess(User data) {
                // On error or failure nothing is written, so observers keep the previous user, or
                // null if none was ever loaded.
                mUserInfo.setValue(data);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void apiGetRatio() {
        HttpUtil.post(RetrofitService.getInstance().settingInfoRatio(), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onSuccess(SettingModel data) {
                // The int ratio is boxed into the Integer LiveData; observers see nothing until
                // this call succeeds.
                mUserRatio.setValue(data.ratio);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void apiGetConfigVod() {
        HttpUtil.post(RetrofitService.getInstance().configVod(), new HttpUtil.HttpCallBack<SettingModel>() {
            @Override
            public void onSuccess(SettingModel data) {
                try {
                    // The crypto field is Base64-decoded and then DES-decrypted; the result is
                    // only logged, nothing is stored. Any decoding or decryption exception is
                    // caught and its message logged.
                    Log.d("apiGetConfigVod", CryptoUtil.DES.decrypt(CryptoUtil.Base64.fromBase64String(data.crypto)));
                } catch (Exception e) {
                    Log.e("apiGetConfigVod", e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void apiSetInviteCode(String invite) {
        // The request body is a single entry keyed "inviteCode"; success toasts a fixed string, a
        // server error toasts its message, and a network failure shows nothing.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("inviteCode", invite);
        HttpUtil.post(RetrofitService.getInstance().bindInviteCode(paramsMap), new HttpUtil.HttpCallBack<ResultEntity>() {
            @Override
            public void onSuccess(ResultEntity data) {
                Util.showToast(ContextUtil.getContext(), R.string.success);
            }

            @Override
            public void onError(String msg) {
                Util.showToast(ContextUtil.getContext(), msg);
            }

            @Override
            public void onFailure() {

            }
        });
    }

}
