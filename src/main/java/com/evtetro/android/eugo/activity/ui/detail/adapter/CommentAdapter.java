/*
 * Binds each first-level comment of an article into a list row. A row shows the avatar, the
 * shortened nickname and the text, with a clickable reply target when the comment answers someone.
 * It also shows the like count with a heart icon, the number of replies, the time, and the first
 * reply when the article's author wrote it. The owner supplies the author id through setAuthorId
 * and a listener through setCallback. Row taps then reach that listener as one of the four action
 * codes plus the row position, and no taps are forwarded while no listener is set.
 */
package com.evtetro.android.eugo.activity.ui.detail.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.databinding.ItemNewsCommentBinding;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.widget.TextClickSpans;
import com.evtetro.android.eugo.widget.TextMovementMethods;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.UnitUtil;

public class CommentAdapter extends ListBaseAdapter<CommentModel> {
    private long mArticleId;
    /**
     * Compared with the commenter userId of the first reply. It stays 0 until setAuthorId is
     * called.
     */
    private long mAuthorId;
    /**
     * Action codes passed to the OnEvent callback as its second argument, with the row position as
     * the third.
     */
    public final static int COMMENT_ACTION_TYPE_ITEM = 1;   //整个评论
    public final static int COMMENT_ACTION_TYPE_LANDLORD = 2;   //楼主信息
    public final static int COMMENT_ACTION_TYPE_LIKE = 3;   //喜欢
    public final static int COMMENT_ACTION_TYPE_DELETE = 4;   //删除

    public CommentAdapter(Context context, long artId) {
        super(context);
        mArticleId = artId;
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        // The row is inflated with attachToParent false, because the list attaches each row
        // itself.
        return ItemNewsCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {

        CommentModel m = this.mDataList.get(position);

        // Rows whose binding is of another type are left unbound.
        if (holder.getViewBinding() instanceof ItemNewsCommentBinding) {
            ItemNewsCommentBinding viewBinding = (ItemNewsCommentBinding) holder.getViewBinding();

            ImageUtil.loadToImageView(R.drawable.ic_default, m.commenter.avatarUrl, viewBinding.imgHeader);

            viewBinding.landlordName.setText(Util.subAuthorName(m.commenter.nickName));
            if (m.commented != null) {
                // A reply gets a span built from the replied-to user's shortened nickname. The
                // movement method set below is what lets taps on that span register.
                SpannableString span = makeReplyCommentSpan(Util.subAuthorName(m.commented.nickName),"11",m.content) ;
                viewBinding.commentContent.setText(span);
                viewBinding.commentContent.setMovementMethod(new TextMovementMethods());
            } else {
                viewBinding.commentContent.setText(m.content);
            }
            viewBinding.likeTxt.setText(String.valueOf(m.likeCount));
            // The heart is red only when isLike is exactly 1. The icon is sized 18 by 17 dp.
            viewBinding.likeTxt.setTopDrawable(mContext.getResources().getDrawable(m.isLike == 1 ? R.drawable.ic_msg_heart_red : R.drawable.ic_msg_heart),
                    UnitUtil.dip2px(18), UnitUtil.dip2px(17));

            // INVISIBLE keeps the label's space in the row. When shown, the label gives the number
            // of second-level records already attached to the comment.
            if (m.twoLevelCommentList == null  || Util.isEmptyList(m.twoLevelCommentList.records)) {
                viewBinding.replyTxt.setVisibility(View.INVISIBLE);
            } else {
                viewBinding.replyTxt.setVisibility(View.VISIBLE);
                viewBinding.replyTxt.setText(mContext.getResources().getString(R.string.comment_replies_num, m.twoLevelCommentList.records.size()));
            }
            viewBinding.dateTxt.setText(m.distanceTime);
            viewBinding.dateTxt.setVisibility(View.VISIBLE);
            // The author line shows only when the first reply's commenter userId equals
            // mAuthorId, the article author's id. A null or empty reply list hides it.
            boolean hasAuthorComment = m.twoLevelCommentList == null || Util.isEmptyList(m.twoLevelCommentList.records) || m.twoLevelCommentList.records.get(0).commenter.userId != mAuthorId ? false : true;
            viewBinding.commentAuthor.setVisibility(hasAuthorComment ? View.VISIBLE : View.GONE);
            if(hasAuthorComment) {
                viewBinding.authorName.setText(Util.subAuthorName(m.twoLevelCommentList.records.get(0).commenter.nickName));
                viewBinding.authorCommentContent.setText(m.twoLevelCommentList.records.get(0).content);
            }
            // Each listener captures the position at bind time. The avatar and the nickname both
            // report LANDLORD.
            viewBinding.clItem.setOnClickListener((View)->{
                if (mOnEvent != null) {
                    mOnEvent.callback(View, COMMENT_ACTION_TYPE_ITEM, position);
                }
            });
            viewBinding.imgHeader.setOnClickListener((View)->{
                if (mOnEvent != null) {
                    mOnEvent.callback(View, COMMENT_ACTION_TYPE_LANDLORD, position);
                }
            });
            viewBinding.landlordName.setOnClickListener((View)->{
                if (mOnEvent != null) {
                    mOnEvent.callback(View, COMMENT_ACTION_TYPE_LANDLORD, position);
                }
            });
            viewBinding.likeTxt.setOnClickListener((View)->{
                if (mOnEvent != null) {
                    mOnEvent.callback(View, COMMENT_ACTION_TYPE_LIKE, position);
                }
            });
            // Delete is offered only to a logged-in user whose cached userId string equals the
            // commenter's numeric userId turned to text, for example "42" and 42. Returning false
            // otherwise leaves the long press unconsumed.
            viewBinding.clItem.setOnLongClickListener((View)->{
                if(mOnEvent != null && UserInfo.getInstance().isLogin() && CacheUtil.getUser().userId.equals(String.valueOf(m.commenter.userId))) {
                    mOnEvent.callback(View, COMMENT_ACTION_TYPE_DELETE, position);
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Fills the comment_reply format string with the name and the content. It then makes the text
     * from index 5 up to 5 + name length + 1 (exclusive) clickable; for "Tom" that is indices 5 to
     * 8. The range counts on the name starting at index 5 of the formatted text. An empty name
     * leaves nothing clickable, and a click shows a long toast with the name and the given id.
     */
    public SpannableString makeReplyCommentSpan(final String atSomeone, final String id, String commentContent) {
        String content = String.format(mContext.getResources().getString(R.string.comment_reply),atSomeone,commentContent);
        SpannableString span = new SpannableString(content);
        if (!TextUtils.isEmpty(atSomeone)) {
            span.setSpan(new TextClickSpans() {
                @Override
                public void onClick(View widget) {
                    Toast.makeText(mContext,
                            atSomeone + " id: " + id, Toast.LENGTH_LONG).show();
                }
            }, 5, 5 + atSomeone.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
    private OnEvent mOnEvent;
    /**
     * Must be set before rows are bound, or the author reply line compares against 0.
     */
    public void setAuthorId(long authorId) {
        mAuthorId = authorId;
    }
    public void setCallback(OnEvent event) {
        mOnEvent = event;
    }
}
