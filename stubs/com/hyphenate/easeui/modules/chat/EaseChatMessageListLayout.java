// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EaseIMKit's message list: a RecyclerView of the conversation's messages, own ones
 * on the right. Rows are built in code; images show from their local uri (loaded by Glide, as the kit does), other kinds as text.
 */
public class EaseChatMessageListLayout extends FrameLayout {
    private final EaseChatLayout chatLayout;
    private final RecyclerView recyclerView;
    private final List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private String conversationId;
    private int chatType;
    private Drawable avatarDefault;
    private int avatarShapeType;

    EaseChatMessageListLayout(Context context, EaseChatLayout chatLayout) {
        super(context);
        this.chatLayout = chatLayout;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void init(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
    }

    public void setAvatarDefaultSrc(Drawable drawable) {
        this.avatarDefault = drawable;
        adapter.notifyDataSetChanged();
    }

    /**
     * 1 draws avatars as circles; anything else as squares.
     */
    public void setAvatarShapeType(int shapeType) {
        this.avatarShapeType = shapeType;
        adapter.notifyDataSetChanged();
    }

    public boolean isGroupChat() {
        return chatType == 2;
    }

    /**
     * Reloads the messages from the conversation, which counts as reading them.
     */
    public void refreshMessages() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    public void refreshToLatest() {
        refreshMessages();
        if (!messages.isEmpty()) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class MessageHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        final ImageView avatar;
        final LinearLayout bubble;
        final TextView text;
        final ImageView image;

        MessageHolder(LinearLayout row, ImageView avatar, LinearLayout bubble, TextView text, ImageView image) {
            super(row);
            this.row = row;
            this.avatar = avatar;
            this.bubble = bubble;
            this.text = text;
            this.image = image;
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(dp(12), dp(6), dp(12), dp(6));
            ImageView avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            TextView text = new TextView(context);
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setMaxWidth(dp(160));
            image.setMaxHeight(dp(160));
            bubble.addView(text);
            bubble.addView(image);
            return new MessageHolder(row, avatar, bubble, text, image);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            EMMessage message = messages.get(position);
            boolean mine = message.direct() == EMMessage.Direct.SEND;

            holder.avatar.setImageDrawable(avatarDefault);
            holder.avatar.setClipToOutline(avatarShapeType == 1);
            holder.avatar.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });

            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(8));
            background.setColor(mine ? 0xFFA9E87A : 0xFFFFFFFF);
            holder.bubble.setBackground(background);
            if (message.getType() == EMMessage.Type.IMAGE) {
                holder.text.setVisibility(GONE);
                holder.image.setVisibility(VISIBLE);
                Glide.with(holder.image).load(((EMImageMessageBody) message.getBody()).getLocalUri()).into(holder.image);
            } else {
                holder.image.setVisibility(GONE);
                holder.text.setVisibility(VISIBLE);
                holder.text.setText(EaseCommonUtils.getMessageDigest(message));
            }

            holder.row.removeAllViews();
            holder.row.setGravity(mine ? Gravity.END : Gravity.START);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
            LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bubbleParams.setMargins(dp(8), 0, dp(8), 0);
            if (mine) {
                holder.row.addView(holder.bubble, bubbleParams);
                holder.row.addView(holder.avatar, avatarParams);
            } else {
                holder.row.addView(holder.avatar, avatarParams);
                holder.row.addView(holder.bubble, bubbleParams);
            }

            EaseChatFragment fragment = chatLayout.getFragment();
            holder.bubble.setOnClickListener(v -> fragment.onBubbleClick(message));
            holder.bubble.setOnLongClickListener(v -> {
                if (!fragment.onBubbleLongClick(v, message)) {
                    chatLayout.showItemMenu(v, message);
                }
                return true;
            });
            holder.avatar.setOnClickListener(v -> fragment.onUserAvatarClick(message.getFrom()));
            holder.avatar.setOnLongClickListener(v -> {
                fragment.onUserAvatarLongClick(message.getFrom());
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
