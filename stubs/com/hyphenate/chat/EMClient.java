// Stand-in for the Hyphenate chat SDK (no Maven registry serves it; its IM cloud can't be had).
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate chat client (its IM cloud service can't be had here): login and
 * logout succeed locally, and conversations are kept in memory by the stand-in's IM cloud
 * (ChatServer), shared by every login in the process; after a login, the messages that reached
 * the user while away go to the message listeners. Callbacks are
 * posted to the main thread, as later work on the caller's side may touch views.
 */
public class EMClient {
    static final int ERROR_INVALID_PARAM = 101;
    static final int ERROR_NOT_LOGGED_IN = 201;

    private static final EMClient instance = new EMClient();

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager(this);
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager(this);
    private final EMPushManager pushManager = new EMPushManager();
    private EMOptions options = new EMOptions();
    private Handler mainHandler;
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.options = options;
    }

    public EMOptions getOptions() {
        return options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /**
     * Succeeds for any non-empty name and token; the user then counts as logged in and connected.
     */
    public void loginWithToken(String username, String token, EMCallBack callBack) {
        post(() -> {
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token)) {
                callBack.onError(ERROR_INVALID_PARAM, "Username or token is empty");
                return;
            }
            currentUser = username;
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
            callBack.onSuccess();
            post(() -> chatManager.deliverUnheard(username));
        });
    }

    public void logout(boolean unbindToken, EMCallBack callBack) {
        post(() -> {
            currentUser = null;
            callBack.onSuccess();
        });
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
