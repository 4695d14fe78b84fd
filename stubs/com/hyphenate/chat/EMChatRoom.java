// Stand-in for the Hyphenate chat SDK (no Maven registry serves it; its IM cloud can't be had).
package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate SDK's chat room. Without the server its name is not known, so a room
 * is named after its id.
 */
public class EMChatRoom {
    private final String name;

    EMChatRoom(String id) {
        this.name = id;
    }

    public String getName() {
        return name;
    }
}
