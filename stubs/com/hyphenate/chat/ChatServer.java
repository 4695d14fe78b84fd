// Stand-in for the Hyphenate chat SDK (no Maven registry serves it; its IM cloud can't be had).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's IM cloud: one store per process (static), shared by every login, so a message
 * one user sends is in the other user's conversation once they log in. Each IM user name has its
 * own conversations, keyed by the other party's name (own read state, own deletions); a one-to-one
 * message is kept in the sender's conversation with the receiver and, as a received unread copy
 * with the same id, in the receiver's conversation with the sender. What reaches a user after
 * their last login (new messages, recalls) waits for their next login, when the chat manager
 * hands it to its message listeners as the real SDK does with offline messages.
 */
final class ChatServer {
    private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private static final Map<String, List<EMMessage>> unheardMessages = new HashMap<>();
    private static final Map<String, List<EMMessage>> unheardRecalls = new HashMap<>();

    private ChatServer() {
    }

    /**
     * The user's conversations by id, live (a null user, nobody logged in, has its own).
     */
    static synchronized Map<String, EMConversation> conversationsOf(String user) {
        return conversations.computeIfAbsent(user == null ? "" : user, u -> new LinkedHashMap<>());
    }

    static synchronized EMConversation conversation(String user, String id, EMConversation.EMConversationType type) {
        return conversationsOf(user).computeIfAbsent(id, i -> new EMConversation(i, type));
    }

    /**
     * Hands a sent one-to-one message to its receiver; group and room messages, and messages to
     * oneself, stay with the sender.
     */
    static synchronized void deliver(EMMessage sent) {
        String receiver = sent.getTo();
        if (sent.getChatType() != EMMessage.ChatType.Chat || receiver == null || receiver.equals(sent.getFrom())) {
            return;
        }
        EMMessage received = sent.receivedCopy();
        conversation(receiver, received.conversationId(), EMConversation.EMConversationType.Chat).insertMessage(received);
        unheard(unheardMessages, receiver).add(received);
    }

    /**
     * Takes a message out of the sender's and the receiver's conversations; a receiver who had
     * already been told of it is told of the recall.
     */
    static synchronized void recall(EMMessage sent) {
        EMConversation own = conversationsOf(sent.getFrom()).get(sent.conversationId());
        if (own != null) {
            own.removeMessage(sent.getMsgId());
        }
        String receiver = sent.getTo();
        if (sent.getChatType() != EMMessage.ChatType.Chat || receiver == null || receiver.equals(sent.getFrom())) {
            return;
        }
        EMConversation theirs = conversationsOf(receiver).get(sent.getFrom());
        if (theirs != null) {
            theirs.removeMessage(sent.getMsgId());
        }
        if (!removeById(unheard(unheardMessages, receiver), sent.getMsgId())) {
            unheard(unheardRecalls, receiver).add(sent);
        }
    }

    /**
     * The messages that reached the user since they were last told, and forgets them.
     */
    static synchronized List<EMMessage> takeUnheardMessages(String user) {
        return take(unheardMessages, user);
    }

    static synchronized List<EMMessage> takeUnheardRecalls(String user) {
        return take(unheardRecalls, user);
    }

    private static List<EMMessage> unheard(Map<String, List<EMMessage>> map, String user) {
        return map.computeIfAbsent(user, u -> new ArrayList<>());
    }

    private static List<EMMessage> take(Map<String, List<EMMessage>> map, String user) {
        List<EMMessage> list = map.remove(user);
        return list == null ? new ArrayList<>() : list;
    }

    private static boolean removeById(List<EMMessage> messages, String msgId) {
        Iterator<EMMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getMsgId().equals(msgId)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }
}
