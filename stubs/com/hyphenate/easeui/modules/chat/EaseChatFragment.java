// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;

import java.io.File;

/**
 * Stand-in for EaseIMKit's chat screen: a plain Fragment whose view is an EaseChatLayout (message
 * list above an input box) for the conversation named by the "conversationId" and "chatType"
 * arguments. Subclasses hook in through the overridable methods below.
 */
public class EaseChatFragment extends Fragment {
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_LOCAL = 3;
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;

    protected FragmentActivity mContext;
    protected String conversationId;
    /**
     * 1 one-to-one, 2 group, 3 chat room.
     */
    protected int chatType;
    public EaseChatLayout chatLayout;
    private File cameraFile;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        conversationId = args != null ? args.getString("conversationId") : null;
        chatType = args != null ? args.getInt("chatType", 1) : 1;
        chatLayout = new EaseChatLayout(inflater.getContext());
        return chatLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chatLayout.init(this, conversationId, chatType);
        initView();
        initListener();
        initData();
    }

    public void initView() {
    }

    public void initListener() {
    }

    /**
     * Shows the stored messages, newest at the bottom.
     */
    public void initData() {
        chatLayout.getChatMessageListLayout().refreshToLatest();
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Picture, camera and video items are handled here, matched by their resource names
     * extend_item_picture, extend_item_take_picture and extend_item_video.
     */
    public void onChatExtendMenuItemClick(View view, int itemId) {
        if (itemId == idOf("extend_item_picture")) {
            selectPicFromLocal();
        } else if (itemId == idOf("extend_item_take_picture")) {
            selectPicFromCamera();
        } else if (itemId == idOf("extend_item_video")) {
            selectVideoFromLocal();
        }
    }

    protected void selectPicFromCamera() {
        cameraFile = new File(mContext.getExternalCacheDir(), "chat_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    protected void selectPicFromLocal() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_LOCAL);
    }

    protected void selectVideoFromLocal() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_CODE_SELECT_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA && cameraFile != null && cameraFile.exists()) {
            chatLayout.sendImageMessage(Uri.fromFile(cameraFile));
        } else if (requestCode == REQUEST_CODE_LOCAL && data != null && data.getData() != null) {
            chatLayout.sendImageMessage(data.getData());
        } else if (requestCode == REQUEST_CODE_SELECT_VIDEO && data != null && data.getData() != null) {
            chatLayout.sendVideoMessage(data.getData(), 0);
        }
    }

    public void onChatError(int code, String errorMsg) {
    }

    public void onOtherTyping(String action) {
    }

    /**
     * Called before the long-press menu of a message shows, so items can be hidden or shown.
     */
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message, View v) {
    }

    /**
     * Returning true means the click was handled; otherwise copy, delete and recall are done here.
     */
    public boolean onMenuItemClick(MenuItemBean item, EMMessage message) {
        return false;
    }

    public boolean onBubbleClick(EMMessage message) {
        return false;
    }

    /**
     * Returning false lets the message menu show.
     */
    public boolean onBubbleLongClick(View v, EMMessage message) {
        return false;
    }

    public void onUserAvatarClick(String username) {
    }

    public void onUserAvatarLongClick(String username) {
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", mContext.getPackageName());
    }
}
