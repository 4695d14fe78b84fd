// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.modules.conversation.model;

/**
 * Stand-in for EaseIMKit's conversation list item: wraps the shown object, usually an
 * EMConversation.
 */
public class EaseConversationInfo {
    private Object info;

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }
}
