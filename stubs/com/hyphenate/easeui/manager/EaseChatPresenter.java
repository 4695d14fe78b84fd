// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.manager;

import android.content.Context;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.List;

/**
 * Stand-in for EaseIMKit's chat presenter: a message listener that the app subclasses. It takes
 * the context given to EaseIM.init, so that must run first.
 */
public class EaseChatPresenter implements EMMessageListener {
    protected Context context;
    private EaseNotifier notifier;

    public EaseChatPresenter() {
        context = EaseIM.getInstance().getContext();
    }

    public synchronized EaseNotifier getNotifier() {
        if (notifier == null) {
            notifier = new EaseNotifier(context);
        }
        return notifier;
    }

    /**
     * Remembers the groups whose new messages mention the user.
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        EaseAtMessageHelper.get().parseMessages(messages);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }
}
