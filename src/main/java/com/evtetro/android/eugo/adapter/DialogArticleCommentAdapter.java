/*
 * Binds CommentModel items to comment rows: the commenter's avatar and name, the content, a like
 * counter with a red or plain heart, and the time. Replies to another user are shown through
 * makeReplyCommentSpan with a clickable name. Every tap goes to the inherited onListClickListener
 * as a code with the position: 1 is the row, 2 is the avatar, name or reply span, 3 is like and 4
 * is a long press on one's own comment.
 */
package com.evtetro.android.eugo.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.databinding.ItemDialogCommentBinding;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.widget.TextClickSpans;
import com.evtetro.android.eugo.widget.TextMovementMethods;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.UnitUtil;

/**
 *  文章评论列表
 */
public class DialogArticleCommentAdapter extends ListBaseAdapter<CommentModel> {
   

    public DialogArticleCommentAdapter(Context context) {
        super(context);
    }
    

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemDialogCommentBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        CommentModel bean = mDataList.get(position);
        if (holder.getViewBinding() instanceof ItemDialogCommentBinding){
            ItemDialogCommentBinding binding = (ItemDialogCommentBinding) holder.getViewBinding();
            
            // 最新的回复和评论的回复
            if (bean.commenter != null) {
                ImageUtil.loadToImageView(R.drawable.ic_default,bean.commenter.avatarUrl, binding.imgHeader);
                binding.landlordName.setText(bean.commenter.nickName);
            }
            // A comment that has a commented user is shown as a reply with a clickable span over
            // the name. Otherwise the plain content is shown.
            if (bean.commented != null) {
                SpannableString subtitleCommentText = makeReplyCommentSpan(Util.subAuthorName(bean.commented.nickName),
                        "11", bean.content, position);
                binding.commentContent.setText(subtitleCommentText);
                // The span's onClick fires only when the TextView has a movement method that
                // dispatches clicks, so it is set here.
                binding.commentContent.setMovementMethod(new TextMovementMethods());
            } else {
                binding.commentContent.setText(bean.content);
            }
            
            // isLike equal to 1 gives the red heart; any other value gives the plain one.
            binding.likeTxt.setText(String.valueOf(bean.likeCount));
            binding.likeTxt.setTopDrawable(mContext.getResources().getDrawable(bean.isLike == 1 ? R.drawable.ic_msg_heart_red : R.drawable.ic_msg_heart),
                    UnitUtil.dip2px(18), UnitUtil.dip2px(17));
            // This layout hides the reply button, the right-hand date and the author label, and
            // shows the time on the left instead.
            binding.replyTxt.setVisibility(View.GONE);
            binding.dateTxt.setVisibility(View.GONE);
            
            binding.dateTxtLeft.setText(bean.distanceTime);
            binding.dateTxtLeft.setVisibility(View.VISIBLE);
            binding.commentAuthor.setVisibility(View.GONE);
            
            binding.clItem.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(v, 1, position);
                }
            });
            binding.imgHeader.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(v, 2, position);
                }
            });
            binding.landlordName.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(v, 2, position);
                }
            });
            binding.likeTxt.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(v, 3, position);
                }
            });
            // 长按删除
            binding.clItem.setOnLongClickListener(v -> {
                // A long press is consumed and reported as code 4 only when a listener exists, the
                // user is logged in, there is a commenter and the cached user's id string equals
                // the commenter's userId as text. Otherwise it returns false and the press is not
                // consumed.
                if (onListClickListener != null && UserInfo.getInstance().isLogin() && bean.commenter != null && CacheUtil.getUser().userId.equals(String.valueOf(bean.commenter.userId))) {
                    onListClickListener.onClick(v, 4, position);
                    return true;
                }
                return false;
            });
        }
    }





    /**
     * Formats R.string.comment_reply with the name and the content, then makes a clickable span
     * from index 5 to atSomeone.length() + 6. For example, the name "Tom" spans indices 5 to 9.
     * These offsets line up with the name only when the format string puts it at index 5. An empty
     * name gets no span. A tap on the span reports code 2 with a null view. The id argument is not
     * read.
     */
    public SpannableString makeReplyCommentSpan(final String atSomeone, final String id, String commentContent,
                                                int position) {
        String srt = mContext.getResources().getString(R.string.comment_reply);
        String allString = String.format(srt, atSomeone, commentContent);
        SpannableString spannable = new SpannableString(allString);
        if (!TextUtils.isEmpty(atSomeone)) {
            int s = 5;
            int e = atSomeone.length() + s + 1;

            spannable.setSpan(new TextClickSpans() {
                @Override
                public void onClick(View widget) {
                    if (onListClickListener != null) {
                        onListClickListener.onClick(null, 2, position);
                    }
                }
            }, s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }


}
