/*
 * Exposes the conversation screen's LiveData streams read-only and fills the conversation stream
 * from an asynchronous fetch on the chat SDK client. On success, the fetched conversations are
 * sorted newest first by last message time. Each is wrapped in an EaseConversationInfo and the
 * list is posted as a success Resource. An SDK error is posted as an error Resource.
 */
package com.evtetro.android.eugo.activity.ui.message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetro.android.chat.common.net.Resource;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * State of the conversation list: delete and read results, and the conversations fetched from the
 * chat server, newest first.
 */
public class ConversationListViewModel extends ViewModel {
    private final MutableLiveData<Resource<Boolean>> deleteObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> readObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<EaseConversationInfo>>> conversationInfoObservable =
            new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getDeleteObservable() {
        return deleteObservable;
    }

    public LiveData<Resource<Boolean>> getReadObservable() {
        return readObservable;
    }

    public LiveData<Resource<List<EaseConversationInfo>>> getConversationInfoObservable() {
        return conversationInfoObservable;
    }

    /**
     * Asks the chat server for this user's conversations; the result arrives on
     * getConversationInfoObservable.
     */
    public void fetchConversationsFromServer() {
        EMClient.getInstance().chatManager().asyncFetchConversationsFromServer(
                new EMValueCallBack<Map<String, EMConversation>>() {
                    @Override
                    public void onSuccess(Map<String, EMConversation> value) {
                        // Only the map's values are kept, copied into a list so they can be
                        // sorted.
                        List<EMConversation> conversations = new ArrayList<>(value.values());
                        // Comparing b to a sorts in descending order. For example, last times 500,
                        // 0 and 900 end up ordered 900, 500, 0.
                        Collections.sort(conversations, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
                        List<EaseConversationInfo> infos = new ArrayList<>();
                        for (EMConversation conversation : conversations) {
                            EaseConversationInfo info = new EaseConversationInfo();
                            info.setInfo(conversation);
                            infos.add(info);
                        }
                        // postValue hands the list to the main thread, so it can be called from
                        // whichever thread the SDK callback uses.
                        conversationInfoObservable.postValue(Resource.success(infos));
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        // The error Resource carries the SDK's error code and message, with no
                        // data.
                        conversationInfoObservable.postValue(Resource.error(error, errorMsg, null));
                    }
                });
    }

    private static long lastTime(EMConversation conversation) {
        // A conversation with no last message counts as time 0, so it sorts after every dated
        // conversation.
        return conversation.getLastMessage() != null ? conversation.getLastMessage().getMsgTime() : 0;
    }
}
