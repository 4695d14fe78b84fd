// Stand-in for EaseIMKit, the Hyphenate chat UI kit (no Maven registry serves it).
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.manager.EaseAtMessageHelper;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for EaseIMKit's conversation adapter: rows built in code (name, last message, time,
 * unread count); with no data it shows the empty layout, if one is set.
 */
public class EaseConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;

    private final EaseConversationListFragment fragment;
    private List<EaseConversationInfo> data = new ArrayList<>();
    private int emptyLayoutId;
    private boolean hideUnreadDot;
    private EaseConversationSetStyle.UnreadDotPosition unreadDotPosition = EaseConversationSetStyle.UnreadDotPosition.LEFT;

    EaseConversationListAdapter(EaseConversationListFragment fragment) {
        this.fragment = fragment;
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
        notifyDataSetChanged();
    }

    void setHideUnreadDot(boolean hide) {
        this.hideUnreadDot = hide;
        notifyDataSetChanged();
    }

    void setUnreadDotPosition(EaseConversationSetStyle.UnreadDotPosition position) {
        this.unreadDotPosition = position;
        notifyDataSetChanged();
    }

    void setData(List<EaseConversationInfo> data) {
        this.data = data;
    }

    EaseConversationInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() && emptyLayoutId != 0 ? 1 : data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View empty = LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false);
            return new RecyclerView.ViewHolder(empty) {
            };
        }
        return new ItemHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        ItemHolder item = (ItemHolder) holder;
        EMConversation conversation = (EMConversation) data.get(position).getInfo();
        String id = conversation.conversationId();
        EaseUser user = EaseIM.getInstance().getUserProvider() == null ? null
                : EaseIM.getInstance().getUserProvider().getUser(id);
        item.name.setText(user != null && user.getNickname() != null ? user.getNickname() : id);

        EMMessage last = conversation.getLastMessage();
        String digest = last == null ? "" : EaseCommonUtils.getMessageDigest(last);
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat
                && EaseAtMessageHelper.get().hasAtMeMsg(id)) {
            digest = "[@me] " + digest;
        }
        item.message.setText(digest);
        item.time.setText(last == null ? "" : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                .format(new Date(last.getMsgTime())));

        int unread = conversation.getUnreadMsgCount();
        item.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        item.unread.setVisibility(!hideUnreadDot && unread > 0 ? View.VISIBLE : View.GONE);
        LinearLayout row = (LinearLayout) item.itemView;
        row.removeAllViews();
        if (unreadDotPosition == EaseConversationSetStyle.UnreadDotPosition.LEFT) {
            row.addView(item.side);
            row.addView(item.texts);
        } else {
            row.addView(item.texts);
            row.addView(item.side);
        }

        item.itemView.setOnClickListener(v -> fragment.onItemClick(v, holder.getAdapterPosition()));
        item.itemView.setOnLongClickListener(v -> {
            fragment.showItemMenu(v, holder.getAdapterPosition());
            return true;
        });
    }

    /**
     * One row: name and last message, and beside them time and unread count (on the side the
     * unread position asks for).
     */
    private static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView message;
        final TextView time;
        final TextView unread;
        final LinearLayout texts;
        final LinearLayout side;

        ItemHolder(Context context) {
            super(new LinearLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (12 * density);
            row.setPadding(padding, padding, padding, padding);

            texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(context);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            message = new TextView(context);
            message.setSingleLine(true);
            texts.addView(name);
            texts.addView(message);

            side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.CENTER_HORIZONTAL);
            time = new TextView(context);
            unread = new TextView(context);
            unread.setTextColor(0xFFFFFFFF);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth((int) (18 * density));
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(0xFFFF3B30);
            dot.setCornerRadius(9 * density);
            unread.setBackground(dot);
            side.addView(time);
            side.addView(unread);

            texts.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            side.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
