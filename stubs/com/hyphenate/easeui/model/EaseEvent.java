// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.model;

import java.io.Serializable;

/**
 * Stand-in for EaseIMKit's bus event: an event name, its kind and an optional message (for leave
 * events, the conversation id).
 */
public class EaseEvent implements Serializable {

    public enum TYPE {MESSAGE, NOTIFY, ACCOUNT, CONTACT, GROUP, GROUP_LEAVE, CHAT_ROOM, CHAT_ROOM_LEAVE}

    public String event;
    public TYPE type;
    public String message;

    public EaseEvent(String event, TYPE type) {
        this.event = event;
        this.type = type;
    }

    public static EaseEvent create(String event, TYPE type) {
        return new EaseEvent(event, type);
    }

    public boolean isMessageChange() {
        return type == TYPE.MESSAGE;
    }

    public boolean isNotifyChange() {
        return type == TYPE.NOTIFY;
    }

    public boolean isContactChange() {
        return type == TYPE.CONTACT;
    }

    public boolean isGroupChange() {
        return type == TYPE.GROUP;
    }

    public boolean isGroupLeave() {
        return type == TYPE.GROUP_LEAVE;
    }

    public boolean isChatRoomLeave() {
        return type == TYPE.CHAT_ROOM_LEAVE;
    }
}
