/*
 * Customizes a chat screen built on EaseChatFragment: it styles the message list, rebuilds the
 * attachment menu with picture, camera, video and file items, adds a translate action to the
 * long-press menu, and restores an unsent draft per conversation. Camera, video and voice
 * recording go through permission wrappers on the host BaseActivity, which hand control back to
 * one of three Handlers; the shared isHandleGrant flag, reset before each request, lets only the
 * first message with what 0 act. In initData it subscribes to LiveDataBus keys, bound to the view
 * lifecycle, so message and contact changes refresh the list. When the host activity is finishing,
 * onStop saves the typed text as the draft. Chat errors and typing notices go to an optional
 * OnFragmentInfoListener.
 */
package com.evtetro.android.eugo.activity.ui.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout;
import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatRecordTouchListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;
import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.chat.EaseChatCenter;
import com.evtetro.android.chat.common.livedatas.LiveDataBus;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.message.MessageViewModel;
import com.evtetro.android.eugo.util.LocalFileUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.util.EvtetroConfiguration;

import java.io.File;

public class ChatFragment extends EaseChatFragment implements OnRecallMessageResultListener {

    private static final String TAG = "ChatFragment";
    /**
     * onActivityResult matches this code and inserts the returned username as a mention.
     */
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;
    private static final int REQUEST_CODE_SELECT_USER_CARD = 20;
    protected ClipboardManager clipboard;
    private MessageViewModel viewModel;
    /**
     * Optional; while null, chat errors and typing notices are dropped.
     */
    private OnFragmentInfoListener infoListener;

    /**
     * Lets recording proceed when audio permission is granted; otherwise requests it on touch down.
     */
    OnChatRecordTouchListener mRecordTouchListener = (view, event) -> {
        // With permission granted, returning false leaves the touch to the layout, so recording
        // proceeds. Without it, every event is consumed, and only ACTION_DOWN starts a request, so
        // one press makes one request rather than one per move.
        if (checkAudioPermission()) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        openLocalRecord();
        return true;
    };

    /**
     * Checked in order by checkAudioPermission; the storage entry counts only below API 33.
     */
    String[] audioPermissions = {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        super.initView();
        // Needs the fragment attached, since getActivity() is dereferenced directly.
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);

        EaseChatMessageListLayout chatMessageListLayout = chatLayout.getChatMessageListLayout();
        chatMessageListLayout.setBackground(new ColorDrawable(Color.parseColor("#F4F4F4")));

        Drawable drawableDefault = ContextCompat.getDrawable(mContext, R.drawable.ic_default);
        // Avatar drawn for users who have no avatar of their own.
        chatMessageListLayout.setAvatarDefaultSrc(drawableDefault);
        chatMessageListLayout.setAvatarShapeType(1);

    }

    private void addItemMenuAction() {
        // Its id is matched in onMenuItemClick to start a translation.
        MenuItemBean translate = new MenuItemBean(0, R.id.action_chat_translate, 11, getString(R.string.em_translate));
        translate.setResourceId(R.drawable.ic_trans);
        chatLayout.addItemMenu(translate);
    }

    private void resetChatExtendMenu() {
        IChatExtendMenu chatExtendMenu = chatLayout.getChatInputMenu().getChatExtendMenu();
        // Clearing first drops the base class's default items, so the menu holds exactly the four
        // below in this order.
        chatExtendMenu.clear();
        chatExtendMenu.registerMenuItem(R.string.attach_picture, R.drawable.ease_chat_image_selector,
                R.id.extend_item_picture);
        chatExtendMenu.registerMenuItem(R.string.attach_take_pic, R.drawable.ease_chat_takepic_selector,
                R.id.extend_item_take_picture);
        chatExtendMenu.registerMenuItem(R.string.attach_video, R.drawable.em_chat_video_selector,
                R.id.extend_item_video);
        chatExtendMenu.registerMenuItem(R.string.attach_file, R.drawable.em_chat_file_selector,
                R.id.extend_item_file);

        if (chatType == 2) {
            EMClient.getInstance().getOptions().getRequireAck();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Hooks this fragment's recall callbacks and the permission gate in front of voice
        // recording.
        chatLayout.setOnRecallMessageResultListener(this);
        chatLayout.setOnChatRecordTouchListener(mRecordTouchListener);
    }

    @Override
    public void initData() {
        super.initData();
        resetChatExtendMenu();
        addItemMenuAction();
        // The draft is read under conversationId, the same key onStop writes it to.
        chatLayout.getChatInputMenu().getPrimaryMenu().getEditText().setText(getUnSendMsg());
        // 观察输入状态变化
        chatLayout.turnOnTypingMonitor(EaseChatCenter.getInstance().getModel().isShowMsgTyping());

        LiveDataBus.get()
                .with("message_change")
                .postValue(new EaseEvent("message_change",
                        EaseEvent.TYPE.MESSAGE));

        // Each observer below is bound to the view lifecycle, so it stops when the view is
        // destroyed.
        LiveDataBus.get()
                .with("message_call_save", Boolean.class)
                .observe(getViewLifecycleOwner(), aBoolean -> {
                    // The value is a boxed Boolean; unboxing a null would throw, hence the early
                    // return.
                    if (aBoolean == null) {
                        return;
                    }
                    if (aBoolean) {
                        //Only refresh UI
                        chatLayout.getChatMessageListLayout().refreshToLatest();
                    }
                });

        // Deletion and read events reload the whole list, while message_change below only scrolls
        // to the newest message.
        LiveDataBus.get()
                .with("conversation_delete", EaseEvent.class)
                .observe(getViewLifecycleOwner(), event -> {
                    if (event == null) {
                        return;
                    }
                    if (event.isMessageChange()) {
                        chatLayout.getChatMessageListLayout().refreshMessages();
                    }
                });

        LiveDataBus.get()
                .with("message_change", EaseEvent.class)
                .observe(getViewLifecycleOwner(), event -> {
                    if (event == null) {
                        return;
                    }
                    if (event.isMessageChange()) {
                        chatLayout.getChatMessageListLayout().refreshToLatest();
                    }
                });

        LiveDataBus.get()
                .with("conversation_read", EaseEvent.class)
                .observe(getViewLifecycleOwner(), event -> {
                    if (event == null) {
                        return;
                    }
                    if (event.isMessageChange()) {
                        chatLayout.getChatMessageListLayout().refreshMessages();
                    }
                });

        // Contact events re-render the list for any non-null event, whatever its type.
        LiveDataBus.get()
                .with("contact_add", EaseEvent.class)
                .observe(getViewLifecycleOwner(), event -> {
                    if (event == null) {
                        return;
                    }
                    if (event != null) {
                        chatLayout.getChatMessageListLayout().refreshMessages();
                    }
                });

        LiveDataBus.get()
                .with("contact_update", EaseEvent.class)
                .observe(getViewLifecycleOwner(), event -> {
                    if (event == null) {
                        return;
                    }
                    if (event != null) {
                        chatLayout.getChatMessageListLayout().refreshMessages();
                    }
                });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Mention typing applies only to group chats.
        if (!chatLayout.getChatMessageListLayout().isGroupChat()) {
            return;
        }
        // count 1 means exactly one character was inserted at start, so s.charAt(start) is that
        // character; pasted text longer than one character is not examined.
        if (count == 1) {
            String charAtSign = String.valueOf(s.charAt(start));
            if ("@".equals(charAtSign)) {
            }

        }
    }

    /**
     * check if have audio permission
     */
    private boolean checkAudioPermission() {
        // Returns false at the first permission not granted; below API 33 both entries are needed,
        // from API 33 on only RECORD_AUDIO.
        for (String permission : audioPermissions) {
            // Write-storage is never granted from Android 13 on, and recording does not need it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && "android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only marks the grant as handled; on the next press checkAudioPermission passes and recording
     * goes ahead.
     */
    private Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 0 act; the flag lets the first through and drops repeats
            // until the next request resets it.
            if (msg.what == 0) {
                if (isHandleGrant)
                    return;
                isHandleGrant = true;
            }
        }
    };

    private Handler cameraHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (isHandleGrant)
                    return;
                isHandleGrant = true;
                gotoCamera();
            }
        }
    };

    /**
     * Shared by all three handlers; each open method clears it before requesting, so one grant
     * acts once.
     */
    private boolean isHandleGrant = false;

    private Handler storageVedioHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (isHandleGrant)
                    return;
                isHandleGrant = true;
                LocalFileUtil.openLocalVideo(mContext);
            }
        }
    };

    public void openLocalRecord() {
        // Cleared before handing the handler over, or a grant from an earlier request would block
        // this one; mContext must be a BaseActivity or the cast throws.
        isHandleGrant = false;
        ((BaseActivity) mContext).setPermissinAudioHandler(recordHandler);
        ((BaseActivity) mContext).insertAudioPermissionWrapper();
    }

    /**
     * from camera
     */
    @Override
    protected void selectPicFromCamera() {
        // Routes the base class's camera action through the permission flow before the camera
        // opens.
        openLocalCamera();
    }

    public void openLocalCamera() {
        isHandleGrant = false;
        ((BaseActivity) mContext).setPermissinCameraHandler(cameraHandler);
        ((BaseActivity) mContext).insertCameraPermissionWrapper();
    }

    private void gotoCamera() {
        // Decides by the returned path alone: a non-empty path is sent as an image message, and
        // the gallery callback does nothing here.
        LocalFileUtil.openLocalCamera(mContext, LocalFileUtil.IMDGE_FILEPATH, false, new LocalFileUtil.onActivityResultListener() {
            @Override
            public void getFromCamera(boolean isSuccess, String path, boolean isCompress) {
                if (!TextUtils.isEmpty(path)) {
                    chatLayout.sendImageMessage(Uri.parse(path));
                }
            }

            @Override
            public void getFromGallery(boolean isSuccess, String path) {

            }
        });
    }

    @Override
    protected void selectVideoFromLocal() {
        // Requests storage permission and opens the local video picker (result 4105).
        openLocalVedio();
    }

    public void openLocalVedio() {
        // Same pattern as the camera: reset the flag, register storageVedioHandler, then request
        // storage permission.
        isHandleGrant = false;
        ((BaseActivity) mContext).setPermissinsHandler(storageVedioHandler);
        ((BaseActivity) mContext).insertLocalStoragePermissionWrapper();
    }

    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        super.onChatExtendMenuItemClick(view, itemId);
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        // Forwarded only when a listener is set; otherwise the error is not shown by this
        // fragment.
        if (infoListener != null) {
            infoListener.onChatError(code, errorMsg);
        }
    }

    @Override
    public void onOtherTyping(String action) {
        if (infoListener != null) {
            infoListener.onOtherTyping(action);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // select @user from list
                case REQUEST_CODE_SELECT_AT_USER:
                    // A null intent carries no username, so nothing is inserted.
                    if (data != null) {
                        String username = data.getStringExtra("username");
                        chatLayout.inputAtUsername(username, false);
                    }
                    break;
                case EvtetroConfiguration.VIDEO_FROM_LOCAL:
                    LocalFileUtil.onActivityResult(mContext, requestCode, resultCode, data, new OnEvent() {
                        @Override
                        public void callback(View view, int id, Object data) {
                            // Only a String path is accepted from the callback; any other value
                            // ends here.
                            if (data == null || !(data instanceof String)) {
                                return;
                            }
                            String resPath = (String) data;
                            if (!TextUtils.isEmpty(resPath)) {
                                try {
                                    File file = new File(resPath);
                                    // A size of 0 or less, as for an empty or unreadable file, is
                                    // also rejected: a 5,242,880-byte (5 MB) video is sent, a 12
                                    // MB one shows the size toast.
                                    long size = Util.getFileSize(file);
                                    // videos larger than 10 MB are rejected
                                    if (size <= 0 || size > 10485760L) {
                                        Util.showToast(mContext, R.string.feedback_video_upload_size);
                                        return;
                                    }
                                    chatLayout.sendVideoMessage(Uri.parse(resPath), 0);
                                } catch (Exception e) {
                                    // Any failure while reading or sending leaves the video unsent
                                    // and only prints the trace.
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
                    break;

            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs only while the host activity is finishing, so leaving the chat saves the draft but
        // moving to the background does not; message_not_send tells other observers a draft was
        // saved.
        if (mContext != null && mContext.isFinishing() && chatLayout.getChatInputMenu() != null) {
            saveUnSendMsg(chatLayout.getInputContent());
            LiveDataBus.get().with("message_not_send").postValue(true);
        }
    }

    private void saveUnSendMsg(String content) {
        EaseChatCenter.getInstance().getModel().saveUnSendMsg(conversationId, content);
    }

    private String getUnSendMsg() {
        return EaseChatCenter.getInstance().getModel().getUnSendMsg(conversationId);
    }

    @Override
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message, View v) {
        // Forward and edit start hidden, then the message type decides what returns.
        helper.findItemVisible(R.id.action_chat_recall, canRecall(message));
        EMMessage.Type type = message.getType();
        helper.findItemVisible(R.id.action_chat_forward, false);
        helper.findItemVisible(R.id.action_msg_edit, false);

        switch (type) {
            case TXT:
                // Text messages flagged as video or voice call records cannot be forwarded, nor
                // can text long-pressed on the subBubble view.
                boolean isCall = message.getBooleanAttribute("is_video_call", false) ||
                        message.getBooleanAttribute("is_voice_call", false);
                if (!isCall) {
                    helper.findItemVisible(R.id.action_chat_forward, true);
                }

                if (v.getId() == R.id.subBubble) {
                    helper.findItemVisible(R.id.action_chat_forward, false);
                }
                break;
            case IMAGE:
                helper.findItemVisible(R.id.action_chat_forward, true);
                break;
            case CUSTOM:
                String action = ((EMCustomMessageBody) message.getBody()).event();
                // A userCard message shows recall only when canRecall allows it.
                if (action.equals("userCard")) {
                    if (canRecall(message)) {
                        helper.findItemVisible(R.id.action_chat_recall, true);
                    }
                }
                break;
        }
        // chatType 3 shows forward for every message type, overriding the choices above.
        if (chatType == 3) {
            helper.findItemVisible(R.id.action_chat_forward, true);
        }
    }

    private boolean canRecall(EMMessage message) {
        if (message == null) {
            return false;
        }
        // Only the sender's own messages within 120000 ms (2 minutes) qualify: one sent 90 s ago
        // returns true, one sent 150 s ago or any received message returns false.
        long intervalTime = System.currentTimeMillis() - message.getMsgTime();
        long recallTime = 120000L;
        return intervalTime <= recallTime && message.direct() == EMMessage.Direct.SEND;
    }

    @Override
    public boolean onMenuItemClick(MenuItemBean item, EMMessage message) {
        // Any text message counts as handled, even a call record that is not translated; other
        // items and types return false and stay with the base class.
        if (item.getItemId() == R.id.action_chat_translate) {
            EMMessage.Type type = message.getType();
            switch (type) {
                case TXT:
                    boolean isCall = message.getBooleanAttribute("is_video_call", false) ||
                            message.getBooleanAttribute("is_voice_call", false);
                    if (!isCall) {
                        apiTranslateMsg(message);
                    }
                    return true;
            }
        }
        return false;
    }

    public void setOnFragmentInfoListener(OnFragmentInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        return false;
    }

    @Override
    public void recallSuccess(EMMessage message) {

    }

    @Override
    public void recallFail(int code, String error) {

    }

    @Override
    public void onUserAvatarClick(String username) {

    }

    @Override
    public void onUserAvatarLongClick(String username) {

    }

    private void apiTranslateMsg(EMMessage emMessage) {

    }

    private void showOrderDialog() {

    }

    /**
     * Implemented by the host to receive chat errors and the other side's typing state.
     */
    public interface OnFragmentInfoListener {
        void onChatError(int code, String errorMsg);

        void onOtherTyping(String action);
    }
}
