// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * Stand-in for EaseIMKit's helpers: chat type numbers (1 one-to-one, 2 group, 3 chat room) and a
 * one-line digest of a message.
 */
public class EaseCommonUtils {

    public static int getChatType(EMConversation conversation) {
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            return 2;
        }
        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            return 3;
        }
        return 1;
    }

    public static String getMessageDigest(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[Image]";
            case VIDEO:
                return "[Video]";
            case CUSTOM:
                return "[" + ((EMCustomMessageBody) message.getBody()).event() + "]";
            default:
                return "";
        }
    }
}
