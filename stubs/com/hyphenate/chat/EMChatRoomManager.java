// Stand-in for the Hyphenate chat SDK (no Maven registry serves it; its IM cloud can't be had).
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMValueCallBack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Hyphenate chat room manager: a room becomes known locally once it has been
 * fetched. With no server, any room id can be fetched; its name is not known, so it is the id.
 */
public class EMChatRoomManager {
    private final EMClient client;
    private final Map<String, EMChatRoom> rooms = new ConcurrentHashMap<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    /**
     * Returns null for a room not fetched yet.
     */
    public EMChatRoom getChatRoom(String roomId) {
        return roomId == null ? null : rooms.get(roomId);
    }

    public void asyncFetchChatRoomFromServer(String roomId, EMValueCallBack<EMChatRoom> callBack) {
        client.post(() -> {
            if (TextUtils.isEmpty(roomId)) {
                callBack.onError(EMClient.ERROR_INVALID_PARAM, "Chat room id is empty");
                return;
            }
            EMChatRoom room = new EMChatRoom(roomId);
            rooms.put(roomId, room);
            callBack.onSuccess(room);
        });
    }
}
