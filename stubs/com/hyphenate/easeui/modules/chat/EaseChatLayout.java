// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.modules.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatRecordTouchListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EaseIMKit's chat layout, built in code: the message list above the input menu. It
 * sends through the local chat manager and runs the long-press message menu (copy, delete,
 * recall, plus items the app adds).
 */
public class EaseChatLayout extends LinearLayout {
    private static final int MENU_COPY = View.generateViewId();
    private static final int MENU_DELETE = View.generateViewId();
    private static final int MENU_RECALL = View.generateViewId();

    private final EaseChatMessageListLayout messageListLayout;
    private final EaseChatInputMenu inputMenu;
    private final List<MenuItemBean> addedMenuItems = new ArrayList<>();
    private EaseChatFragment fragment;
    private String conversationId;
    private int chatType;
    private OnRecallMessageResultListener recallListener;
    private OnChatRecordTouchListener recordTouchListener;
    private boolean typingMonitorOn;

    public EaseChatLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        messageListLayout = new EaseChatMessageListLayout(context, this);
        addView(messageListLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputMenu = new EaseChatInputMenu(context, this);
        addView(inputMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void init(EaseChatFragment fragment, String conversationId, int chatType) {
        this.fragment = fragment;
        this.conversationId = conversationId;
        this.chatType = chatType;
        messageListLayout.init(conversationId, chatType);
    }

    EaseChatFragment getFragment() {
        return fragment;
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return messageListLayout;
    }

    public EaseChatInputMenu getChatInputMenu() {
        return inputMenu;
    }

    public void addItemMenu(MenuItemBean item) {
        addedMenuItems.add(item);
    }

    public void setOnRecallMessageResultListener(OnRecallMessageResultListener listener) {
        this.recallListener = listener;
    }

    /**
     * Kept for a voice button; this input box has none, so it is never asked.
     */
    public void setOnChatRecordTouchListener(OnChatRecordTouchListener listener) {
        this.recordTouchListener = listener;
    }

    /**
     * Typing notices go to the other party, which a local client never has; only the switch is
     * kept.
     */
    public void turnOnTypingMonitor(boolean turnOn) {
        this.typingMonitorOn = turnOn;
    }

    public String getInputContent() {
        return inputMenu.getPrimaryMenu().getEditText().getText().toString();
    }

    /**
     * Inserts the name at the cursor, with "@" in front when autoAddAtSymbol is set.
     */
    public void inputAtUsername(String username, boolean autoAddAtSymbol) {
        EditText editText = inputMenu.getPrimaryMenu().getEditText();
        String text = (autoAddAtSymbol ? "@" : "") + username + " ";
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
    }

    void sendTextMessage(String content) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        sendMessage(message);
    }

    public void sendImageMessage(Uri imageUri) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.addBody(new EMImageMessageBody(imageUri));
        sendMessage(message);
    }

    public void sendVideoMessage(Uri videoUri, int videoLength) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
        message.addBody(new EMVideoMessageBody(videoUri, videoLength));
        sendMessage(message);
    }

    /**
     * Addresses the message to this conversation unless it has a receiver, sends it, and shows
     * it. A failure is reported through the fragment's onChatError.
     */
    public void sendMessage(EMMessage message) {
        if (message.getTo() == null) {
            message.setTo(conversationId);
        }
        message.setChatType(chatType == 2 ? EMMessage.ChatType.GroupChat
                : chatType == 3 ? EMMessage.ChatType.ChatRoom : EMMessage.ChatType.Chat);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                fragment.onChatError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        messageListLayout.refreshToLatest();
    }

    void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.onTextChanged(s, start, before, count);
    }

    void onExtendItemClick(View view, int itemId) {
        fragment.onChatExtendMenuItemClick(view, itemId);
    }

    /**
     * Copy is offered for text, recall for the user's own messages; the fragment may change that
     * in onPreMenu and may take over any click in onMenuItemClick.
     */
    void showItemMenu(View v, EMMessage message) {
        int recallId = recallId();
        EasePopupWindowHelper helper = new EasePopupWindowHelper();
        helper.addItemMenu(new MenuItemBean(0, MENU_COPY, 1, "Copy"));
        helper.addItemMenu(new MenuItemBean(0, MENU_DELETE, 2, "Delete"));
        helper.addItemMenu(new MenuItemBean(0, recallId, 3, "Recall"));
        for (MenuItemBean item : addedMenuItems) {
            helper.addItemMenu(item);
        }
        helper.findItemVisible(MENU_COPY, message.getType() == EMMessage.Type.TXT);
        helper.findItemVisible(recallId, message.direct() == EMMessage.Direct.SEND);
        fragment.onPreMenu(helper, message, v);
        helper.show(v, item -> {
            if (!fragment.onMenuItemClick(item, message)) {
                onDefaultMenuItemClick(item.getItemId(), message);
            }
        });
    }

    private void onDefaultMenuItemClick(int itemId, EMMessage message) {
        if (itemId == MENU_COPY) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) message.getBody()).getMessage()));
        } else if (itemId == MENU_DELETE) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
            if (conversation != null) {
                conversation.removeMessage(message.getMsgId());
            }
            messageListLayout.refreshMessages();
        } else if (itemId == recallId()) {
            EMClient.getInstance().chatManager().recallMessage(message, new EMCallBack() {
                @Override
                public void onSuccess() {
                    messageListLayout.refreshMessages();
                    if (recallListener != null) {
                        recallListener.recallSuccess(message);
                    }
                }

                @Override
                public void onError(int code, String error) {
                    if (recallListener != null) {
                        recallListener.recallFail(code, error);
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }

    /**
     * The app's id named action_chat_recall, so the app can find the item; a fixed one otherwise.
     */
    private int recallId() {
        int id = getResources().getIdentifier("action_chat_recall", "id", getContext().getPackageName());
        return id != 0 ? id : MENU_RECALL;
    }
}
