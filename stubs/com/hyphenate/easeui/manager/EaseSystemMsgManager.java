// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMConversation;

/**
 * Stand-in for EaseIMKit's system message manager: system notices sit in the conversation with
 * the id "em_system".
 */
public class EaseSystemMsgManager {
    private static final String SYSTEM_CONVERSATION_ID = "em_system";
    private static final EaseSystemMsgManager instance = new EaseSystemMsgManager();

    public static EaseSystemMsgManager getInstance() {
        return instance;
    }

    public boolean isSystemConversation(EMConversation conversation) {
        return conversation != null && SYSTEM_CONVERSATION_ID.equals(conversation.conversationId());
    }
}
