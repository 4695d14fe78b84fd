// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

/**
 * Stand-in for EaseIMKit's conversation list screen: a plain Fragment whose root llRoot holds an
 * EaseConversationListLayout of the local conversations. A long press offers "Delete".
 */
public class EaseConversationListFragment extends Fragment {
    private static final int MENU_DELETE = 1;

    protected FragmentActivity mContext;
    protected LinearLayout llRoot;
    protected EaseConversationListLayout conversationListLayout;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        llRoot = new LinearLayout(inflater.getContext());
        llRoot.setOrientation(LinearLayout.VERTICAL);
        conversationListLayout = new EaseConversationListLayout(inflater.getContext(), this);
        llRoot.addView(conversationListLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return llRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void initData() {
        conversationListLayout.loadDefaultData();
    }

    /**
     * Opening a conversation marks its messages read.
     */
    public void onItemClick(View view, int position) {
        Object info = conversationListLayout.getItem(position).getInfo();
        if (info instanceof EMConversation && ((EMConversation) info).getUnreadMsgCount() > 0) {
            ((EMConversation) info).markAllMessagesAsRead();
            notifyItemChange(position);
        }
    }

    /**
     * Handles "Delete" from the long-press menu; returns whether the item was handled.
     */
    public boolean onMenuItemClick(MenuItem item, int position) {
        if (item.getItemId() != MENU_DELETE) {
            return false;
        }
        Object info = conversationListLayout.getItem(position).getInfo();
        if (info instanceof EMConversation) {
            EMClient.getInstance().chatManager().deleteConversation(((EMConversation) info).conversationId(), true);
        }
        conversationListLayout.loadDefaultData();
        return true;
    }

    public void notifyItemChange(int position) {
        conversationListLayout.getListAdapter().notifyItemChanged(position);
    }

    public void notifyAllChange() {
        conversationListLayout.getListAdapter().notifyDataSetChanged();
    }

    void showItemMenu(View view, int position) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenu().add(0, MENU_DELETE, 0, "Delete");
        popup.setOnMenuItemClickListener(item -> onMenuItemClick(item, position));
        popup.show();
    }
}
