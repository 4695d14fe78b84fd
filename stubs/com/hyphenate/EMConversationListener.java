// Stand-in for the Hyphenate chat SDK (no Maven registry serves it; its IM cloud can't be had).
package com.hyphenate;

/**
 * Stand-in for the Hyphenate SDK's conversation listener: the local chat manager calls
 * onConversationUpdate whenever a conversation is added, changed or deleted.
 */
public interface EMConversationListener {
    void onConversationUpdate();

    void onConversationRead(String from, String to);
}
