package com.evtetro.android.chat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evtetro.android.chat.common.interfaceOrImplement.OnResourceParseCallback;
import com.evtetro.android.chat.common.model.ChatModel;
import com.evtetro.android.chat.common.net.Resource;
import com.evtetro.android.chat.section.chat.ChatPresenter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMPushManager;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the chat module: starts the chat kit, logs in and out, caches the user profiles
 * shown in chats, holds the chat settings and turns view-model Resources into callbacks.
 */
public class EaseChatCenter {
    private static EaseChatCenter instance;
    private final Map<String, EaseUser> userCache = Collections.synchronizedMap(new HashMap<>());
    private Context context;
    private ChatModel model;

    public static synchronized EaseChatCenter getInstance() {
        if (instance == null) {
            instance = new EaseChatCenter();
        }
        return instance;
    }

    /**
     * Starts the kit with the application context and lets ChatPresenter, built here, hear the
     * chat manager. ContextUtil's context must already be set.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        model = new ChatModel(this.context);
        EaseIM.getInstance().init(this.context, new EMOptions());
        EaseIM.getInstance().setUserProvider(this::getUserInfo);
        getChatManager().addMessageListener(ChatPresenter.getInstance());
    }

    public EMClient getEMClient() {
        return EMClient.getInstance();
    }

    public EMChatManager getChatManager() {
        return EMClient.getInstance().chatManager();
    }

    public EMPushManager getPushManager() {
        return EMClient.getInstance().pushManager();
    }

    public ChatModel getModel() {
        return model;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public String getCurrentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    public void loginWithToken(String username, String token, EMCallBack callBack) {
        EMClient.getInstance().loginWithToken(username, token, callBack);
    }

    /**
     * Loads the conversations; there are no groups to load locally.
     */
    public void loadAllConversationAndGroup() {
        getChatManager().loadAllConversations();
    }

    /**
     * Clears what belonged to the user who logged out.
     */
    public void logoutSuccess() {
        deleteAllUser();
        model.setCurrentUserName(null);
    }

    public boolean isFirstInstall() {
        return model.isFirstInstall();
    }

    public Map<String, EaseUser> getAllUserList() {
        return userCache;
    }

    public void deleteUserInfo(String username) {
        userCache.remove(username);
    }

    public void deleteAllUser() {
        userCache.clear();
    }

    /**
     * Success goes to onSuccess; an error is shown as a toast unless the callback hides it, then
     * goes to onError; loading goes to onLoading. A null response is ignored.
     */
    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        if (response == null) {
            return;
        }
        switch (response.status) {
            case SUCCESS:
                callback.onSuccess(response.data);
                break;
            case ERROR:
                if (!callback.hideErrorMsg && !TextUtils.isEmpty(response.message)) {
                    Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
                }
                callback.onError(response.errorCode, response.message);
                break;
            case LOADING:
                callback.onLoading(response.data);
                break;
        }
    }

    /**
     * The cached profile, else one built from the chat profile (and, for the current user, the
     * saved nickname); null when nothing is known.
     */
    private EaseUser getUserInfo(String username) {
        EaseUser cached = userCache.get(username);
        if (cached != null) {
            return cached;
        }
        EMUserInfo info = EMClient.getInstance().userInfoManager().getUserInfo(username);
        String nickname = info != null ? info.getNickname() : null;
        if (TextUtils.isEmpty(nickname) && TextUtils.equals(username, getCurrentUser())) {
            nickname = model.getCurrentUserName();
        }
        if (info == null && nickname == null) {
            return null;
        }
        EaseUser user = new EaseUser(username);
        user.setNickname(nickname);
        user.setAvatar(info != null ? info.getAvatarUrl() : null);
        userCache.put(username, user);
        return user;
    }
}
