/*
 * Extends the IM library's conversation list screen with a header of comment, like and fan
 * shortcuts, a login gate, and list refreshes driven by events. initView inflates the header,
 * starts a token login to the IM service, builds the view model observers, and then opens the
 * login route if the app user is logged out. A successful or failed IM login ends in initData,
 * which either fetches conversations from the server or lets the base class load the local ones.
 * Delete, read and bus events all reload the list through
 * conversationListLayout.loadDefaultData(). mViewModel is only assigned in initViewModel, so it
 * must have run before initData reaches the server fetch.
 */
package com.evtetro.android.eugo.activity.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.evtetro.android.base.BaseActivity;
import com.evtetro.android.chat.EaseChatCenter;
import com.evtetro.android.chat.common.interfaceOrImplement.OnResourceParseCallback;
import com.evtetro.android.chat.common.livedatas.LiveDataBus;
import com.evtetro.android.chat.common.net.Resource;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.chat.ChatRoomActivity;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.utils.AppUtil;
import com.evtetro.android.utils.StatusBarUtil;

import java.util.List;

/**
 * 会话列表页面.
 *
 */
public class ConversationListFragment extends EaseConversationListFragment implements View.OnClickListener {
    /**
     * Header text views from message_center_top, found in initView and wired to mClick.
     */
    private TextView comments;
    private TextView fans;
    private TextView likes;
    private ConversationListViewModel mViewModel;

    /**
     * Routes a header tap to a navigation destination by view id. An id that matches none of the
     * three is ignored.
     */
    private View.OnClickListener mClick = v -> {
        int id = v.getId();
        if (id == R.id.comments) {
            Navigation.findNavController(v).navigate(R.id.navigation_message_comments);
        } else if (id == R.id.likes) {
            Navigation.findNavController(v).navigate(R.id.navigation_message_likes);
        } else if (id == R.id.fans) {
            Navigation.findNavController(v).navigate(R.id.navigation_fans);
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        conversationListLayout.hideUnreadDot(false);
        conversationListLayout.showUnreadDotPosition(EaseConversationSetStyle.UnreadDotPosition.RIGHT);
        // Inflated with no parent, so the header's own root layout attributes are not applied
        // until addView. Index 0 places it above the conversation list inside llRoot.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.message_center_top, null);
        llRoot.addView(view, 0);
        comments = view.findViewById(R.id.comments);
        likes = view.findViewById(R.id.likes);
        fans = view.findViewById(R.id.fans);
        // Must run after the inflate, because the toolbar and its title are looked up inside this
        // header view.
        initToolbar(view);
        comments.setOnClickListener(mClick);
        likes.setOnClickListener(mClick);
        fans.setOnClickListener(mClick);
        conversationListLayout.getListAdapter().setEmptyLayoutId(R.layout.ease_layout_default_no_data);
        // The login callbacks end in initData, which reads mViewModel, and mViewModel is assigned
        // by initViewModel on the next line.
        loginHxIm();
        initViewModel();
        //跳转登录
        gotoLogin();
    }

    /**
     * Does nothing when the app user is logged in. Otherwise it opens the launcher's login route
     * with isCrossApp=true.
     */
    private void gotoLogin() {
        if (UserInfo.getInstance().isLogin()) return;

        LHRouter.builder("launcher","login")//跳到登录界面
                .query("isCrossApp",true)
                .startForResult(this,(resultCode, data) -> {
                    // If the user comes back still logged out, the host is moved to tab 0. The
                    // host must be a HomeActivity or the cast throws, and the getActivity() check
                    // skips this when the fragment is detached.
                    if (!UserInfo.getInstance().isLogin() && getActivity()!=null) {//未登录则跳转到第一个tab
                        ((HomeActivity) getActivity()).switchTab(0);
                    }
                });
    }


    /**
     * Pushes the toolbar down by the status bar height so the title is not drawn under the status
     * bar.
     */
    protected void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(com.evtetro.android.base.R.id.toolbar);
        TextView tvTitle = view.findViewById(R.id.toolbar_title);
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams){
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            // The existing params are not margin-capable, so they are wrapped in a new
            // MarginLayoutParams that keeps their width and height, which lets topMargin be set.
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        marginLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        toolbar.setLayoutParams(marginLayoutParams);
        tvTitle.setText(mContext.getResources().getString(R.string.message_center));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item, int position) {
        conversationListLayout.getItem(position).getInfo();
        return super.onMenuItemClick(item, position);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initData() {
        // Clears the chat center's stored users before anything is loaded.
        EaseChatCenter.getInstance().deleteAllUser();
        //首次安装且本地没有会话时，从服务器拉取会话列表
        if (EaseChatCenter.getInstance().isLoggedIn() && EaseChatCenter.getInstance().isFirstInstall() && EMClient.getInstance().chatManager().getAllConversations().isEmpty()) {
            mViewModel.fetchConversationsFromServer();
            return;
        }
        super.initData();
    }

    private void initViewModel() {
        // Scoped to this fragment. Observers use the view lifecycle owner, so they are removed
        // when the view is destroyed and not added twice when it is recreated.
        mViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        // 删除监听
        mViewModel.getDeleteObservable().observe(getViewLifecycleOwner(), response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // After a delete succeeds, a message_change event is posted to the shared bus
                    // for other listeners, and the local list is reloaded right away.
                    LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                    conversationListLayout.loadDefaultData();
                }
            });
        });
        // 已读监听
        mViewModel.getReadObservable().observe(getViewLifecycleOwner(), response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                    conversationListLayout.loadDefaultData();
                }
            });
        });
        // 会话变化监听
        mViewModel.getConversationInfoObservable().observe(getViewLifecycleOwner(), response -> {
            parseResource(response, new OnResourceParseCallback<List<EaseConversationInfo>>(true) {
                @Override
                public void onSuccess(List<EaseConversationInfo> data) {
                    // Replaces the list contents with the conversations from the server fetch.
                    conversationListLayout.setData(data);
                }
            });
        });
        //聊天会话页面订阅LiveDataBus数据变化
        LiveDataBus messageChange = new ViewModelProvider(this).get(MessageViewModel.class).getMessageChange();
        // Nine EaseEvent keys feed loadList. The two Boolean keys further down feed refreshList
        // instead.
        messageChange.with("notify_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("group_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("chat_room_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("conversation_delete", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("conversation_read", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("contact_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("contact_add", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("contact_update", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("message_call_save", Boolean.class).observe(getViewLifecycleOwner(), this::refreshList);
        messageChange.with("message_not_send", Boolean.class).observe(getViewLifecycleOwner(), this::refreshList);
    }


    private void refreshList(Boolean event) {
        // Null or false values are ignored, and only true triggers a reload.
        if (event == null) {
            return;
        }
        if (event) {
            conversationListLayout.loadDefaultData();
        }
    }


    private void loadList(EaseEvent change) {
        if (change == null) {
            return;
        }
        // An event arriving on a subscribed key still reloads the list only when its type matches
        // one of these checks. For example, an event of another type posted under contact_add is
        // dropped.
        if (change.isMessageChange() || change.isNotifyChange() || change.isGroupLeave() || change.isChatRoomLeave()
                || change.isContactChange() || change.type == EaseEvent.TYPE.CHAT_ROOM || change.isGroupChange()) {
            // 收到消息变动或者退出群/聊天室或者联系人变动时，加载会话列表
            conversationListLayout.loadDefaultData();
        }
    }


    /**
     * parse Resource
     *
     * @param response response
     * @param callBack callback
     * @param <T>      <T>
     */
    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callBack) {
        // The response is forwarded only when the host context is a BaseActivity. Otherwise the
        // callback is never called and the list is not updated.
        if (mContext instanceof BaseActivity) {
            EaseChatCenter.getInstance().parseResource(response, callBack);
        }
    }

    /**
     * show toast
     *
     * @param toast content
     */
    public void showToast(String toast) {
        Util.showToast(mContext, toast);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Base handling runs first. Non-conversation items and system conversations get nothing
        // more.
        super.onItemClick(view, position);
        Object item = conversationListLayout.getItem(position).getInfo();
        if (item instanceof EMConversation) {
            EMConversation conversation = ((EMConversation) item);
            if (!EaseSystemMsgManager.getInstance().isSystemConversation(conversation)) {
                // 在这里跳转到聊天页面
                ChatRoomActivity.actionStart(mContext,conversation.conversationId(), EaseCommonUtils.getChatType(conversation));
            }
        }
    }

    @Override
    public void notifyItemChange(int position) {
        super.notifyItemChange(position);
        // After the base update, a message_change event is posted so other listeners on that key
        // pick up the change.
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
    }

    @Override
    public void notifyAllChange() {
        super.notifyAllChange();
    }

//      HxIM登录:先判断是否登录，未登录则调用登录方法，更新头像，会话列表，
    private void loginHxIm() {
        Logger.d("loginHx","empty====");
        User user = CacheUtil.getUser();
        // A token login is tried only when the IM client is logged out and the cached user has
        // both imUsername and imToken. If either is empty, or there is no cached user, the else
        // branch runs, and that branch does not call initData.
        if (!EaseChatCenter.getInstance().isLoggedIn() && user != null && !TextUtils.isEmpty(user.imUsername) &&
                !TextUtils.isEmpty(user.imToken)) {//本地有hxuserName和token,直接用token登录
            EaseChatCenter.getInstance().loginWithToken(user.imUsername, user.imToken, new EMCallBack() {
                @Override
                public void onSuccess() {
                    Logger.d("loginHx","success");
                    // On success, conversations and groups are loaded and the nickname is set as
                    // the current user name. The list is then filled through updateHxUserInfo when
                    // an avatar URL exists, or directly through initData when it does not.
                    EaseChatCenter.getInstance().loadAllConversationAndGroup();
                    EaseChatCenter.getInstance().getModel().setCurrentUserName(user.nickName);
                    //登录成功.
                    if (!TextUtils.isEmpty(user.avatarUrl)) {//更新用户头像.
                        updateHxUserInfo(user);
                    }else {
                        initData();
                    }
                }

                @Override
                public void onError(int code, String error) {
                    // The error callback moves to the UI thread before reloading and showing a
                    // toast, so the list still loads after a failed login.
                    AppUtil.runOnUiThread(() -> {
                        initData();
                        Util.showToast(mContext, "loginHx error:" + error);
                        Logger.d("loginHx","error" + code + " " + error);
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                    Logger.d("loginHx","progress:" + status);
                }
            });
        }else {
            Logger.d("loginHx","empty");
            // The client is already logged in, so only conversations and groups are reloaded here.
            if (EaseChatCenter.getInstance().isLoggedIn()) {//已登录
                //已经登录,更新会话列表，
                EaseChatCenter.getInstance().loadAllConversationAndGroup();
            }
        }
    }


    /**
     * 更新用户头像昵称
     *
     */
    private void updateHxUserInfo(User user) {
        // Sends the cached avatar URL and nickname as the user's own IM profile.
        EMUserInfo userInfo = new EMUserInfo();
        userInfo.setAvatarUrl(user.avatarUrl);
        userInfo.setNickname(user.nickName);
        EaseChatCenter.getInstance().getEMClient().userInfoManager().updateOwnInfo(userInfo, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String value) {
                // Both outcomes call initData on the UI thread, so the list loads whether or not
                // the profile update succeeds. A failure also shows the server's error message.
                AppUtil.runOnUiThread(() -> initData());
            }

            @Override
            public void onError(int error, String errorMsg) {
                AppUtil.runOnUiThread(() -> {
                    //失败
                    initData();
                    Util.showToast(mContext,errorMsg);
                });
            }
        });
    }

    private void showDeleteDialog(int position, EaseConversationInfo info) {
    }
}
