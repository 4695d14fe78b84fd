package com.evtetro.android.chat.common.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chat settings and drafts, kept in SharedPreferences: unsent text per conversation, the current
 * user's nickname, the typing and roaming switches, and whether conversations were ever fetched.
 */
public class ChatModel {
    private static final String KEY_UNSENT = "unsent_";
    private static final String KEY_CURRENT_USER_NAME = "current_user_name";
    private static final String KEY_SHOW_MSG_TYPING = "show_msg_typing";
    private static final String KEY_MSG_ROAMING = "msg_roaming";
    private static final String KEY_FIRST_INSTALL = "first_install";

    private final SharedPreferences preferences;

    public ChatModel(Context context) {
        preferences = context.getSharedPreferences("chat_model", Context.MODE_PRIVATE);
    }

    public void saveUnSendMsg(String conversationId, String content) {
        preferences.edit().putString(KEY_UNSENT + conversationId, content).apply();
    }

    public String getUnSendMsg(String conversationId) {
        return preferences.getString(KEY_UNSENT + conversationId, "");
    }

    public void setCurrentUserName(String name) {
        preferences.edit().putString(KEY_CURRENT_USER_NAME, name).apply();
    }

    public String getCurrentUserName() {
        return preferences.getString(KEY_CURRENT_USER_NAME, null);
    }

    public boolean isShowMsgTyping() {
        return preferences.getBoolean(KEY_SHOW_MSG_TYPING, false);
    }

    public boolean isMsgRoaming() {
        return preferences.getBoolean(KEY_MSG_ROAMING, false);
    }

    /**
     * True until makeNotFirstInstall is called after the first fetch of conversations.
     */
    public boolean isFirstInstall() {
        return preferences.getBoolean(KEY_FIRST_INSTALL, true);
    }

    public void makeNotFirstInstall() {
        preferences.edit().putBoolean(KEY_FIRST_INSTALL, false).apply();
    }
}
