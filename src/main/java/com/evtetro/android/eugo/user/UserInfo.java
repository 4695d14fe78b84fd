/*
 * Keeps the current user and device token in one lazily created process-wide instance, and login
 * state depends on whether that user has a non-empty token. setUserTolocalCache also writes the
 * user as JSON to preferences. loginOut only drops the in-memory copy and leaves that preference
 * entry as it was.
 */
package com.evtetro.android.eugo.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.PreferencesUtils;

public class UserInfo {

    private static UserInfo sInstance = null;

    private User mUser;

    private String mDeviceToken;

    public synchronized static UserInfo getInstance(){
        if(sInstance == null){
            sInstance = new UserInfo();
        }
        return sInstance;
    }

    /**
     * Never returns null. With no user set, it returns a fresh empty User on each call, so changes
     * made to that object are not kept.
     */
    public User getmUser() {
        if(mUser == null){
            return new User();
        }
        return mUser;
    }

    public void setmUser(User mUser) {
        this.mUser = mUser;
    }

    public String getmDeviceToken() {
        return mDeviceToken;
    }

    public void setmDeviceToken(String mDeviceToken) {
        this.mDeviceToken = mDeviceToken;
    }

    public void setUserTolocalCache(User user)
    {
        setmUser(user);
        if (null != user)
        {
            // serializeNulls keeps null fields in the JSON stored under "userinfo". A null user
            // instead overwrites that entry with an empty string.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String userInfoTemp = gson.toJson(user);
            PreferencesUtils.putString(ContextUtil.getContext(), "userinfo",
                    userInfoTemp);

            return;
        }
        PreferencesUtils.putString(ContextUtil.getContext(), "userinfo",
                "");
    }

    public void loginOut(){
        this.mUser = null;
    }

    public boolean isLogin(){
        // A user whose token is null or empty counts as logged out.
        return mUser != null && !TextUtils.isEmpty(mUser.getToken());
    }
}
