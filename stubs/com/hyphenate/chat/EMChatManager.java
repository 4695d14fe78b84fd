// Stand-in for the Hyphenate chat SDK (no Maven registry serves it; its IM cloud can't be had).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate chat manager: conversations and their messages live in memory, so a
 * sent or saved message shows in its conversation at once. Nothing reaches another device, so the
 * message listeners added here are never called.
 */
public class EMChatManager {
    private static final int ERROR_RECALL_NOT_SENDER = 504;

    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addConversationListener(EMConversationListener listener) {
        conversationListeners.add(listener);
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    /**
     * Returns null when no conversation has that id.
     */
    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /**
     * The "server" is this memory, so the result is the conversations held here.
     */
    public void asyncFetchConversationsFromServer(EMValueCallBack<Map<String, EMConversation>> callBack) {
        client.post(() -> callBack.onSuccess(getAllConversations()));
    }

    /**
     * Conversations already live in memory; listeners are told they are ready.
     */
    public void loadAllConversations() {
        notifyConversationUpdate();
    }

    /**
     * Stores the message in its conversation without sending it.
     */
    public void saveMessage(EMMessage message) {
        getConversation(message.conversationId(), toConversationType(message.getChatType()), true)
                .insertMessage(message);
        notifyConversationUpdate();
    }

    /**
     * Delivery is local: the message succeeds while a user is logged in and fails otherwise. It is
     * stored either way, and its status callback is told the outcome.
     */
    public void sendMessage(EMMessage message) {
        boolean loggedIn = client.isLoggedInBefore();
        message.setStatus(loggedIn ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        saveMessage(message);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            if (loggedIn) {
                callback.onSuccess();
            } else {
                callback.onError(EMClient.ERROR_NOT_LOGGED_IN, "User is not logged in");
            }
        }
    }

    /**
     * Only the sender may recall; the message leaves its conversation. (Message listeners hear of
     * recalls by other users, which a local client never gets.)
     */
    public void recallMessage(EMMessage message, EMCallBack callBack) {
        if (message.direct() != EMMessage.Direct.SEND) {
            callBack.onError(ERROR_RECALL_NOT_SENDER, "Only the sender can recall a message");
            return;
        }
        EMConversation conversation = getConversation(message.conversationId());
        if (conversation != null) {
            conversation.removeMessage(message.getMsgId());
        }
        notifyConversationUpdate();
        callBack.onSuccess();
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation removed;
        synchronized (this) {
            removed = conversations.remove(id);
        }
        notifyConversationUpdate();
        return removed != null;
    }

    private void notifyConversationUpdate() {
        for (EMConversationListener listener : conversationListeners) {
            listener.onConversationUpdate();
        }
    }

    private static EMConversation.EMConversationType toConversationType(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversation.EMConversationType.GroupChat;
        }
        if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }
}
