/*
 * Opens a chat screen for one conversation. It reads the conversation id, chat type and an
 * optional history message id from the launching intent and makes sure the IM client is logged in.
 * Only then does it host a ChatFragment and keep the toolbar title in step with the conversation.
 * Control runs onCreate, then loginHxIm, then optionally updateHxUserInfo, then loadData, which
 * builds the fragment before initData attaches the view-model and event-bus observers, so none of
 * them exist until login has succeeded or was already in place. The chat type decides the title: 2
 * gives an empty title, 3 looks up a chat room and fetches it when not cached, and any other value
 * resolves a user nickname.
 */
package com.evtetro.android.eugo.activity.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.chat.EaseChatCenter;
import com.evtetro.android.chat.common.interfaceOrImplement.OnResourceParseCallback;
import com.evtetro.android.chat.common.livedatas.LiveDataBus;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.message.MessageViewModel;
import com.evtetro.android.eugo.data.model.GoodsDetailInfo;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.ActivityChatRoomBinding;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.LocalFileUtil;
import com.evtetro.android.eugo.util.SpannableBuilderExt;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.util.EvtetroConfiguration;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.util.ViewUtil;
import com.evtetro.android.utils.AppUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the fragment listener so the ChatFragment built in initChatFragment reports errors
 * and typing state back here.
 */
public class ChatRoomActivity extends BaseActivity implements ChatFragment.OnFragmentInfoListener {
    private ActivityChatRoomBinding mBinding;
    /**
     * Used as the fragment argument, as the lookup key for the room or user in setDefaultTitle,
     * and as the recipient of custom goods messages.
     */
    private String conversationId;
    /**
     * setDefaultTitle treats 2 and 3 specially and handles every other value as a one-to-one chat.
     */
    private int chatType;
    /**
     * May be null; it is passed through unchanged to the fragment under history_msg_id.
     */
    private String historyMsgId;
    /**
     * Stays null until loadData runs after login, which is why onBackPressed checks it before
     * touching chatLayout.
     */
    private ChatFragment fragment;

    /**
     * Assigned in initData; setDefaultTitle uses it for chat type 3 when the room is not cached
     * locally.
     */
    private ChatViewModel viewModel;
    /**
     * When present it goes into the fragment arguments and is shown by initGoodsOrder as a product
     * card with a send button.
     */
    @Nullable
    private GoodsDetailInfo goodsDetailInfo;

    /**
     * Starts this screen through the router; onCreate reads conversationId and chatType back under
     * the same keys.
     */
    public static void actionStart(Context context, String conversationId, int chatType) {
        LHRouter.builder("launcher", "chatroomactivity")
                .query("conversationId", conversationId)
                .query("isCrossApp", true)
                .query("chatType", chatType)
                .start(context);
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard of the chat input before leaving; the fragment is absent when
        // login failed or is still pending.
        if(fragment != null && fragment.chatLayout != null){
            Util.hideSoftware(this,fragment.chatLayout.getChatInputMenu(),false);
        }
        super.onBackPressed();
    }

    @Override
    protected void onSetStatusBar(Activity mContext) {
        // 不需要设置状态栏
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityChatRoomBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Intent intent = getIntent();
        conversationId = intent.getStringExtra("conversationId");
        // A missing chatType falls back to 1, which setDefaultTitle handles like a one-to-one
        // chat.
        chatType = intent.getIntExtra("chatType", 1);
        historyMsgId = intent.getStringExtra("history_msg_id");
        // The fragment, observers and title all wait for login, so the chat UI is only built
        // against a logged-in client.
        loginHxIm();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // A failure while building the fragment returns early, so no listener or observers are
        // attached and the screen stays without chat content.
        try {
            initChatFragment();
        } catch (Exception e) {
            e.printStackTrace();
            Util.showToast(this, "chat init error:" + e.getMessage());
            return;
        }
        // Set only after initChatFragment has created the fragment, so errors and typing events
        // reach onChatError and onOtherTyping.
        fragment.setOnFragmentInfoListener(this);
        initData();
    }

    /**
     * 登录环信
     */
    private void loginHxIm() {
        showLoadingDialog();
        User user = CacheUtil.getUser();
        // Logs in with the cached token only when the client is not yet logged in and both the IM
        // username and token are non-empty; every other case goes to the else branch.
        if (!EaseChatCenter.getInstance().isLoggedIn() && !TextUtils.isEmpty(user.imUsername) && !TextUtils.isEmpty(user.imToken)) {
            EaseChatCenter.getInstance().loginWithToken(user.imUsername, user.imToken, new EMCallBack() {
                @Override
                public void onSuccess() {
                    Logger.d("loginHx", "success");
                    EaseChatCenter.getInstance().loadAllConversationAndGroup();
                    EaseChatCenter.getInstance().getModel().setCurrentUserName(user.nickName);
                    // With an avatar the profile is uploaded first and loadData runs from that
                    // callback; without one loadData is posted straight to the UI thread because
                    // it touches fragments and views.
                    if (!TextUtils.isEmpty(user.avatarUrl)) {
                        updateHxUserInfo(user);
                    } else {
                        AppUtil.runOnUiThread(() -> loadData());
                    }
                    // The dialog is dismissed here without waiting for updateHxUserInfo to finish.
                    dismissDialog();
                }

                @Override
                public void onError(int code, String error) {
                    // On failure only a toast and a log follow; loadData is not called, so the
                    // screen has no chat fragment.
                    AppUtil.runOnUiThread(() -> {
                        Util.showToast(ChatRoomActivity.this, "loginHx error:" + error);
                        Logger.d("loginHx", "error" + code + " " + error);
                        dismissDialog();
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                    Logger.d("loginHx", "progress:" + status);
                }
            });
        } else {
            Logger.d("loginHx", "empty");
            // Reached when already logged in or when the cached username or token is empty; only
            // the logged-in case loads data, the other just dismisses the dialog.
            if(EaseChatCenter.getInstance().isLoggedIn()){
                EaseChatCenter.getInstance().loadAllConversationAndGroup();
                loadData();
            }
            dismissDialog();
        }
    }

    /**
     * 更新用户信息
     *
     * @param user
     */
    private void updateHxUserInfo(User user) {
        // Builds a profile holding only the app user's avatar and nickname and uploads it as the
        // current user's own info.
        EMUserInfo userInfo = new EMUserInfo();
        userInfo.setAvatarUrl(user.avatarUrl);
        userInfo.setNickname(user.nickName);
        EaseChatCenter.getInstance().getEMClient().userInfoManager().updateOwnInfo(userInfo, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                AppUtil.runOnUiThread(() -> {
                    loadData();
                });
            }

            @Override
            public void onError(int error, String errorMsg) {
                // A failed profile update still shows the error and then loads the chat, so it
                // does not block chatting.
                AppUtil.runOnUiThread(() -> {
                    Util.showToast(ChatRoomActivity.this, errorMsg);
                    loadData();
                });
            }
        });
    }

    private void initChatFragment() {
        // Calls deleteUserInfo for both the peer id and the current user before the new fragment
        // is created.
        EaseChatCenter.getInstance().deleteUserInfo(conversationId);
        EaseChatCenter.getInstance().deleteUserInfo(EaseChatCenter.getInstance().getCurrentUser());
        fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("conversationId", conversationId);
        bundle.putInt("chatType", chatType);
        bundle.putString("history_msg_id", historyMsgId);
        bundle.putBoolean("isRoaming", EaseChatCenter.getInstance().getModel().isMsgRoaming());

        // goods_detail is put only when goods data exists, so otherwise the fragment finds no such
        // key.
        if (null != goodsDetailInfo) {
            bundle.putSerializable("goods_detail", goodsDetailInfo);
        }

        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();

        // replace swaps out whatever fragment fl_fragment holds, so a second loadData call leaves
        // one chat fragment rather than two.
        fragmentManager
                .beginTransaction()
                .replace(R.id.fl_fragment, fragment, "chat")
                .commit();

    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // Captured once here; the contact_change observer checks this snapshot rather than doing a
        // fresh lookup.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        // Both view models are scoped to this activity, so repeated lookups return the same
        // instances.
        MessageViewModel messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // A successful delete closes the page and posts conversation_delete through the message
        // view model so listeners of that change can react.
        viewModel.getDeleteObservable().observe(this, response -> {
            EaseChatCenter.getInstance().parseResource(response, new OnResourceParseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    finish();
                    EaseEvent event = EaseEvent.create("conversation_delete", EaseEvent.TYPE.MESSAGE);
                    messageViewModel.setMessageChange(event);
                }
            });
        });
        // Fires after setDefaultTitle asked the view model for an uncached chat room; on success
        // the title lookup runs again.
        viewModel.getChatRoomObservable().observe(this, response -> {
            EaseChatCenter.getInstance().parseResource(response, new OnResourceParseCallback<EMChatRoom>() {
                @Override
                public void onSuccess(EMChatRoom data) {
                    setDefaultTitle();
                }
            });
        });
        // The event's message carries the affected group id; the page closes only when it matches
        // this conversation.
        messageViewModel.getMessageChange().with("group_change", EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }
            if (event.isGroupLeave()) {
                if (TextUtils.equals(conversationId, event.message)) {
                    // when group be destroyed, or current user is removed from the group, finish the page
                    finish();
                }
            }
        });

        messageViewModel.getMessageChange().with("chat_room_change", EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }
            if (event.isChatRoomLeave()) {
                if (TextUtils.equals(conversationId, event.message)) {
                    // when current user is kicked out from the chatroom, or destroyed, finish the page
                    finish();
                }
            }
        });

        messageViewModel.getMessageChange().with("message_forward", EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }
            event.isMessageChange();
        });

        // Any non-null contact change closes the page when no local conversation existed at the
        // time initData ran.
        messageViewModel.getMessageChange().with("contact_change", EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }

            if (conversation == null) {
                finish();
            }
        });

        // Listens on the global LiveDataBus; only for chat type 1 it reloads the left title image
        // from the peer's avatar and rebuilds the title.
        LiveDataBus.get().with("contact_update", EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }

            if (event != null && chatType == 1) {
                EaseUser easeUser = EaseChatCenter.getInstance().getAllUserList().get(conversationId);
                if (null != easeUser && !TextUtils.isEmpty(easeUser.getAvatar())) {
                    ImageUtil.loadToImageView(easeUser.getAvatar(), mBinding.titleBarMessage.leftImg, 0, true);
                }
                setDefaultTitle();
            }
        });

        // Runs after all observers are attached, so a type-3 room request started here already has
        // its result observer.
        setDefaultTitle();
    }

    /**
     * Examples: type 3 with a cached room whose name is empty shows conversationId; type 1 with a
     * provider that returns the user shows the nickname; with no provider or no user the id is
     * shown.
     */
    private void setDefaultTitle() {
        String toChatUserName = "";
        if (chatType == 2) {
            toChatUserName = "";
        } else if (chatType == 3) {
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(conversationId);
            if (room == null) {
                // Requests the room and returns without touching the toolbar; the chat-room
                // observer calls back into this method when the request succeeds.
                viewModel.getChatRoom(conversationId);
                return;
            }
            toChatUserName = TextUtils.isEmpty(room.getName()) ? conversationId : room.getName();
        } else {
            EaseUserProfileProvider userProvider = EaseIM.getInstance().getUserProvider();
            if (userProvider != null) {
                EaseUser user = userProvider.getUser(conversationId);
                if (user != null) {
                    toChatUserName = user.getNickname();
                } else {
                    toChatUserName = conversationId;
                }
            } else {
                toChatUserName = conversationId;
            }
        }
        initToolBar(0, toChatUserName, "", null);
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        Log.d("Ok====", code + "===" + errorMsg);
        Util.showToast(this, errorMsg);
    }

    @Override
    public void onOtherTyping(String action) {
        // TypingBegin replaces the title with the typing alert, TypingEnd restores the derived
        // title, and any other action leaves the title unchanged.
        if (TextUtils.equals(action, "TypingBegin")) {
            String tips = getString(com.hyphenate.easeui.R.string.alert_during_typing);
            initToolBar(0, tips, "", null);
        } else if (TextUtils.equals(action, "TypingEnd")) {
            setDefaultTitle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results go to the local file upload handling. Every other result is forwarded to
        // all attached fragments.
        if (requestCode == EvtetroConfiguration.IMAGE_FROM_CAMERA_NEED_CROP || requestCode == EvtetroConfiguration.IMAGE_FROM_CAMERA) {
            //处理本地文件上传
            LocalFileUtil.onActivityResult(this, requestCode, resultCode, data);
        } else {
            // The activity receives results first, so they are handed on to every fragment the
            // manager holds, the chat fragment included.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments.size() > 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * 初始化订单
     */
    private void initGoodsOrder() {
        // The product card is hidden when there is no goods data; the map built below becomes the
        // custom message's params.
        mBinding.goodsLt.setVisibility(null == goodsDetailInfo ? View.GONE : View.VISIBLE);
        if (null != goodsDetailInfo) {
            // 商品详情
            Map<String, String> map = new HashMap<>();
            map.put("id", goodsDetailInfo.id + "");
            // Only the first album image is used, both for the card and for the album param.
            if (!Util.isEmptyList(goodsDetailInfo.albums)) {
                map.put("album", goodsDetailInfo.albums.get(0));
                ImageUtil.loadToImageView(goodsDetailInfo.albums.get(0), mBinding.goodsWaitImg, 4);
            }
            mBinding.goodsWaitName.setText(goodsDetailInfo.goodsTitle);
            map.put("goodsTitle", goodsDetailInfo.goodsTitle);

            // 价格
            if (!goodsDetailInfo.goodsSkuList.isEmpty()) {
                GoodsDetailInfo.GoodsSKU goodsSKU = goodsDetailInfo.goodsSkuList.get(0);
                String sellPrice = goodsSKU.sellPrice;
                SpannableBuilderExt spannableBuilder = new SpannableBuilderExt();
                if (null != sellPrice && sellPrice.contains(".")) {
                    spannableBuilder.append(goodsSKU.currencyUnit, R.color.evtetro_color_1_1, 12);

                    String intPrice = sellPrice.split("\\.")[0];
                    spannableBuilder.append(intPrice, R.color.evtetro_color_1_1, 17);

                    String decimalPrice = "." + sellPrice.split("\\.")[1];
                    spannableBuilder.append(decimalPrice, R.color.evtetro_color_1_1, 12);
                } else {
                    spannableBuilder.append(goodsSKU.currencyUnit, R.color.evtetro_color_1_1, 12);
                    spannableBuilder.append(sellPrice, R.color.evtetro_color_1_1, 17);
                }
                mBinding.goodsWaitPrice.setText(spannableBuilder.toSpannable());
                map.put("sellPrice", sellPrice);
                map.put("currencyUnit", goodsSKU.currencyUnit);
            }

            mBinding.goodsWaitSend.setOnClickListener(v -> {

                // Blocks repeat taps for 3000 ms so a single tap sends a single goods message.
                ViewUtil.preventViewMultipleClick(v, 3000);

                // Builds a CUSTOM message with event goodsMessage, whose params are the map
                // assembled above, addressed to this conversation and sent through the fragment's
                // chat layout before the card is hidden.
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
                EMCustomMessageBody body = new EMCustomMessageBody("goodsMessage");
                body.setParams(map);
                message.addBody(body);
                message.setTo(conversationId);
                // Relies on fragment and chatLayout being set, which holds once loadData has
                // completed.
                fragment.chatLayout.sendMessage(message);
                mBinding.goodsLt.setVisibility(View.GONE);
            });
            mBinding.closeImg.setOnClickListener(v -> {
                // The close button only hides the card; nothing is sent.
                ViewUtil.preventViewMultipleClick(v, 1000);
                mBinding.goodsLt.setVisibility(View.GONE);
            });
        }
    }

    private void doSendOrder(@Nullable Object cacheBean) {

    }
}
