package com.evtetro.android.eugo.activity.ui.chat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.chat.common.net.Resource;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;

/**
 * State of one chat screen: the result of deleting its conversation, and the chat room fetched
 * from the chat server when it is not cached yet.
 */
public class ChatViewModel extends ViewModel {
    private final MutableLiveData<Resource<Boolean>> deleteObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<EMChatRoom>> chatRoomObservable = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getDeleteObservable() {
        return deleteObservable;
    }

    public LiveData<Resource<EMChatRoom>> getChatRoomObservable() {
        return chatRoomObservable;
    }

    /**
     * Fetches the room from the server; the result arrives on getChatRoomObservable.
     */
    public void getChatRoom(String roomId) {
        EMClient.getInstance().chatroomManager().asyncFetchChatRoomFromServer(roomId,
                new EMValueCallBack<EMChatRoom>() {
                    @Override
                    public void onSuccess(EMChatRoom value) {
                        chatRoomObservable.postValue(Resource.success(value));
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        chatRoomObservable.postValue(Resource.error(error, errorMsg, null));
                    }
                });
    }
}
