// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for EaseIMKit's conversation list layout: a RecyclerView of conversations, newest
 * message first.
 */
public class EaseConversationListLayout extends FrameLayout {
    private final EaseConversationListFragment fragment;
    private final EaseConversationListAdapter adapter;

    EaseConversationListLayout(Context context, EaseConversationListFragment fragment) {
        super(context);
        this.fragment = fragment;
        adapter = new EaseConversationListAdapter(fragment);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hideUnreadDot(boolean hide) {
        adapter.setHideUnreadDot(hide);
    }

    public void showUnreadDotPosition(EaseConversationSetStyle.UnreadDotPosition position) {
        adapter.setUnreadDotPosition(position);
    }

    public EaseConversationListAdapter getListAdapter() {
        return adapter;
    }

    public EaseConversationInfo getItem(int position) {
        return adapter.getItem(position);
    }

    /**
     * Lists the local conversations that hold messages, the most recent first.
     */
    public void loadDefaultData() {
        List<EMConversation> conversations = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, (a, b) -> Long.compare(
                b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        List<EaseConversationInfo> data = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            EaseConversationInfo info = new EaseConversationInfo();
            info.setInfo(conversation);
            data.add(info);
        }
        setData(data);
    }

    public void setData(List<EaseConversationInfo> data) {
        adapter.setData(data);
        fragment.notifyAllChange();
    }
}
