/*
 * Bridges chat SDK callbacks to the app. A single presenter, built on the first getInstance call,
 * registers a connection listener and a conversation listener with the SDK. It turns incoming,
 * command, recalled and read events into EaseEvent posts on the LiveDataBus channels
 * "message_change", "account_change" and "conversation_read". Received messages also trigger the
 * notifier's vibration and tone unless their conversation is in the push manager's no-push group
 * list. Toasts go through a Handler on the main looper, and a queue holds any text sent before
 * that handler exists.
 */
package com.evtetro.android.chat.section.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMConversationListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.manager.EaseAtMessageHelper;
import com.hyphenate.easeui.manager.EaseChatPresenter;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.util.EMLog;
import com.evtetro.android.chat.EaseChatCenter;
import com.evtetro.android.chat.common.livedatas.LiveDataBus;
import com.evtetro.android.eugo.R;
import com.evtetro.android.utils.ContextUtil;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ChatPresenter extends EaseChatPresenter {
    private static final String TAG = ChatPresenter.class.getSimpleName();


    /**
     * Created once by getInstance. The constructor registers SDK listeners, so a second instance
     * would register them a second time.
     */
    private static ChatPresenter instance = null;
    private static final int HANDLER_SHOW_TOAST = 0;
    private boolean isGroupsSyncedWithServer = false;
    private boolean isContactsSyncedWithServer = false;
    private boolean isBlackListSyncedWithServer = false;
    private boolean isPushConfigsWithServer = false;

    private Context appContext;
    protected Handler handler;
    /**
     * Holds toast text sent while handler is null. initHandler drains it in FIFO order and posts
     * each entry through the new handler.
     */
    Queue<String> msgQueue = new ConcurrentLinkedQueue<String>();

    public static ChatPresenter getInstance() {
        if (instance == null) {
            synchronized (ChatPresenter.class) {
                if (instance == null) {
                    instance = new ChatPresenter();
                }
            }
        }
        return instance;
    }

    private ChatPresenter() {
        appContext = ContextUtil.getContext();

        initHandler(appContext.getMainLooper());

        // Must be assigned before the listeners are added, because the listener callbacks post
        // through this field.
        messageChangeLiveData = LiveDataBus.get();
        EMConnectionListener connectionListener = new ChatConnectionListener();
        EaseChatCenter.getInstance().getEMClient().addConnectionListener(connectionListener);
        EMConversationListener conversationListener = new ChatConversationListener();
        EaseChatCenter.getInstance().getChatManager().addConversationListener(conversationListener);
    }

    public void init(){
    }


    /**
     * Replaces the handler with one bound to the given looper. Only what == HANDLER_SHOW_TOAST
     * with a String payload shows a toast; other codes and non-String payloads are ignored.
     */
    public void initHandler(Looper looper) {
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                Object obj = msg.obj;
                switch (msg.what) {
                    case HANDLER_SHOW_TOAST:
                        if ((obj != null) && (obj instanceof String)){
                            String toastMsg = (String) msg.obj;
                            Toast.makeText(appContext, toastMsg, Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };

        // flush toasts queued before the handler existed
        while (!msgQueue.isEmpty()) {
            showToast(msgQueue.remove());
        }
    }

    /**
     * Resolves the resource id to text via context, then takes the String path.
     */
    void showToast(int mesId) {
        String s1 = context.getString(mesId);
        showToast(s1);
    }

    /**
     * Posts the text to the handler's looper, so the Toast is shown on that thread whichever
     * thread calls this. Before a handler exists, the text waits in msgQueue.
     */
    void showToast(final String message) {
        Log.d(TAG, "receive invitation to join the group：" + message);
        if (handler != null) {
            Message toastMessage = Message.obtain(handler, HANDLER_SHOW_TOAST, message);
            handler.sendMessage(toastMessage);
        } else {
            msgQueue.add(message);
        }
    }


    private LiveDataBus messageChangeLiveData;

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The superclass runs first. Then one "message_receive" event is posted for the whole
        // batch, before any per-message notification.
        super.onMessageReceived(messages);
        EaseEvent chatChangeEvent = EaseEvent.create("message_receive", EaseEvent.TYPE.MESSAGE);
        messageChangeLiveData.with("message_change").postValue(chatChangeEvent);

        for (EMMessage message : messages) {
            EMLog.d(TAG, "onMessageReceived id : " + message.getMsgId());
            EMLog.d(TAG, "onMessageReceived: " + message.getType());
            // The no-push list is fetched again for each message. A null list means no
            // conversation is muted.
            List<String> noPushGroups = EaseChatCenter.getInstance().getPushManager().getNoPushGroups();
            // A message whose conversation id is in the list gets no vibration or tone, though the
            // batch change event above was already posted.
            if (noPushGroups != null && noPushGroups.contains(message.conversationId())) {
                continue;
            }
            getNotifier().vibrateAndPlayTone(message);
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // Only posts a "message_cmd_receive" change event; command messages never reach the
        // notifier here.
        super.onCmdMessageReceived(messages);
        EaseEvent chatChangeEvent = EaseEvent.create("message_cmd_receive", EaseEvent.TYPE.MESSAGE);
        messageChangeLiveData.with("message_change").postValue(chatChangeEvent);
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        super.onMessageRead(messages);
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        EaseEvent recallEvent = EaseEvent.create("message_recall", EaseEvent.TYPE.MESSAGE);
        messageChangeLiveData.with("message_change").postValue(recallEvent);
        // For each recalled message, clears the group's @-me marker if the message mentioned the
        // user, then stores a local text notice in its place.
        for (EMMessage msg : messages) {
            if (msg.getChatType() == EMMessage.ChatType.GroupChat && EaseAtMessageHelper.get().isAtMeMsg(msg)) {
                EaseAtMessageHelper.get().removeAtMeGroup(msg.getTo());
            }
            // The notice is a received TXT message with the recall text formatted with the sender
            // id. It copies sender, recipient, chat type and the original message time, so it
            // sorts where the recalled message was. It is marked read with status SUCCESS, and the
            // "message_recall" attribute sets it apart from normal text.
            EMMessage msgNotification = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            EMTextMessageBody txtBody = new EMTextMessageBody(String.format(context.getString(R.string.msg_recall_by_user), msg.getFrom()));
            msgNotification.addBody(txtBody);
            msgNotification.setFrom(msg.getFrom());
            msgNotification.setTo(msg.getTo());
            msgNotification.setUnread(false);
            msgNotification.setMsgTime(msg.getMsgTime());
            msgNotification.setLocalTime(msg.getMsgTime());
            msgNotification.setChatType(msg.getChatType());
            msgNotification.setAttribute("message_recall", true);
            msgNotification.setStatus(EMMessage.Status.SUCCESS);
            EMClient.getInstance().chatManager().saveMessage(msgNotification);
        }
    }



    /**
     * Turns SDK connection callbacks into account events.
     */
    private class ChatConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {
            EMLog.i(TAG, "onConnected");
            EaseChatCenter.getInstance().isLoggedIn();
        }

        @Override
        public void onDisconnected(final int error) {
            EMLog.i(TAG, "onDisconnected =" + error);
            // map the SDK error code to an account event name
            String action = null;
            if (error == 207) {
                action = "account_removed";
            } else if (error == 206) {
                action = "conflict";
            } else if (error == 305) {
                action = "user_forbidden";
            } else if (error == 216) {
                action = "kicked_by_change_password";
            } else if (error == 217) {
                action = "kicked_by_another_device";
            }

            // An unlisted code leaves action null, so nothing is posted. For example, 206 posts an
            // ACCOUNT event named "conflict" on "account_change".
            if (TextUtils.isEmpty(action)) {
                return;
            }

            EaseEvent accountEvent = new EaseEvent(action, EaseEvent.TYPE.ACCOUNT);
            LiveDataBus.get().with("account_change").postValue(accountEvent);
            EMLog.i(TAG, action);
        }
    }

    /**
     * onConversationUpdate does nothing. A read receipt posts "conversation_read" on its own
     * channel of the same name, not on "message_change".
     */
    private class ChatConversationListener implements EMConversationListener {

        @Override
        public void onConversationUpdate() {
        }

        @Override
        public void onConversationRead(String from, String to) {
            EaseEvent chatChangeEvent = EaseEvent.create("conversation_read", EaseEvent.TYPE.MESSAGE);
            messageChangeLiveData.with("conversation_read").postValue(chatChangeEvent);
        }
    }

}
