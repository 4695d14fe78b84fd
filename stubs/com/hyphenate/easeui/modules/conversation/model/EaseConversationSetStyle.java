// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.modules.conversation.model;

/**
 * Stand-in for EaseIMKit's conversation list style: where the unread count sits.
 */
public class EaseConversationSetStyle {

    public enum UnreadDotPosition {LEFT, RIGHT}
}
