// Stand-in for the Hyphenate chat SDK (no Maven registry serves it; its IM cloud can't be had).
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Hyphenate user info manager: profiles are kept in memory by user id.
 */
public class EMUserInfoManager {
    private final EMClient client;
    private final Map<String, EMUserInfo> infos = new ConcurrentHashMap<>();

    EMUserInfoManager(EMClient client) {
        this.client = client;
    }

    /**
     * Stores the profile for the logged-in user and returns it as JSON; fails when nobody is
     * logged in.
     */
    public void updateOwnInfo(EMUserInfo userInfo, EMValueCallBack<String> callBack) {
        client.post(() -> {
            String user = client.getCurrentUser();
            if (user == null) {
                callBack.onError(EMClient.ERROR_NOT_LOGGED_IN, "User is not logged in");
                return;
            }
            infos.put(user, userInfo);
            try {
                JSONObject json = new JSONObject();
                json.put("userId", user);
                json.put("nickName", userInfo.getNickname());
                json.put("avatarUrl", userInfo.getAvatarUrl());
                callBack.onSuccess(json.toString());
            } catch (JSONException e) {
                callBack.onError(EMClient.ERROR_INVALID_PARAM, e.getMessage());
            }
        });
    }

    /**
     * Returns null for a user whose profile is not known here.
     */
    public EMUserInfo getUserInfo(String userId) {
        return userId == null ? null : infos.get(userId);
    }
}
