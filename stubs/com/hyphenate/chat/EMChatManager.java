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
 * Stand-in for the Hyphenate chat manager: the logged-in user's conversations, kept by the
 * stand-in's IM cloud (ChatServer), which every login in the process shares. A sent one-to-one
 * message is also put in the receiver's conversation; the receiver's message listeners hear of it
 * (and of recalls) when the receiver logs in.
 */
public class EMChatManager {
    private static final int ERROR_RECALL_NOT_SENDER = 504;

    private final EMClient client;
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

    private Map<String, EMConversation> conversations() {
        return ChatServer.conversationsOf(client.getCurrentUser());
    }

    /**
     * Returns null when no conversation has that id.
     */
    public EMConversation getConversation(String id) {
        synchronized (ChatServer.class) {
            return conversations().get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        synchronized (ChatServer.class) {
            EMConversation conversation = conversations().get(id);
            if (conversation == null && createIfNotExists) {
                conversation = ChatServer.conversation(client.getCurrentUser(), id, type);
            }
            return conversation;
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (ChatServer.class) {
            return new LinkedHashMap<>(conversations());
        }
    }

    /**
     * The "server" is the stand-in's store, so the result is the user's conversations held there.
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
     * The message succeeds while a user is logged in, and then reaches its receiver; otherwise it
     * fails. It is stored either way, and its status callback is told the outcome.
     */
    public void sendMessage(EMMessage message) {
        boolean loggedIn = client.isLoggedInBefore();
        message.setStatus(loggedIn ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        saveMessage(message);
        if (loggedIn) {
            ChatServer.deliver(message);
        }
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
     * Only the sender may recall; the message leaves the sender's and the receiver's
     * conversations.
     */
    public void recallMessage(EMMessage message, EMCallBack callBack) {
        if (message.direct() != EMMessage.Direct.SEND) {
            callBack.onError(ERROR_RECALL_NOT_SENDER, "Only the sender can recall a message");
            return;
        }
        ChatServer.recall(message);
        notifyConversationUpdate();
        callBack.onSuccess();
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation removed;
        synchronized (ChatServer.class) {
            removed = conversations().remove(id);
        }
        notifyConversationUpdate();
        return removed != null;
    }

    /**
     * After a login: tells the message listeners what reached the user since they were last told.
     */
    void deliverUnheard(String user) {
        List<EMMessage> received = ChatServer.takeUnheardMessages(user);
        List<EMMessage> recalled = ChatServer.takeUnheardRecalls(user);
        for (EMMessageListener listener : messageListeners) {
            if (!received.isEmpty()) {
                listener.onMessageReceived(received);
            }
            if (!recalled.isEmpty()) {
                listener.onMessageRecalled(recalled);
            }
        }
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
