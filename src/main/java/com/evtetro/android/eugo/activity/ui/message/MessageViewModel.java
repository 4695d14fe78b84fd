package com.evtetro.android.eugo.activity.ui.message;

import androidx.lifecycle.ViewModel;

import com.evtetro.android.chat.common.livedatas.LiveDataBus;
import com.hyphenate.easeui.model.EaseEvent;

/**
 * Gives chat screens the app-wide message event bus, and posts an event under its own name.
 */
public class MessageViewModel extends ViewModel {
    private final LiveDataBus messageChange = LiveDataBus.get();

    public LiveDataBus getMessageChange() {
        return messageChange;
    }

    public void setMessageChange(EaseEvent change) {
        messageChange.with(change.event).postValue(change);
    }
}
