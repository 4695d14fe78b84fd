/*
 * Header above a comment's reply list that shows the parent comment and its author. Clicks go to
 * the OnEvent set through setmOnEvent with a code per target: 3 for the follow button, 2 for
 * avatar or name, and 1 for the like icon. When no listener is set, the click is dropped.
 * setDetail fills the views from a CommentModel, and setCommentEmpty toggles the empty-state
 * image.
 */
package com.evtetro.android.eugo.activity.ui.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.databinding.ItemDialogCommentHeaderBinding;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.util.ImageUtil;

public class ReplyListHeaderView extends RelativeLayout {
    private Context mContext;
    private ItemDialogCommentHeaderBinding mBinding;
    private OnEvent mOnEvent;

    public void setmOnEvent(OnEvent mOnEvent) {
        this.mOnEvent = mOnEvent;
    }

    public ItemDialogCommentHeaderBinding getmBinding() {
        return mBinding;
    }

    public ReplyListHeaderView(Context context) {
        this(context, null);
    }

    public ReplyListHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        mBinding = ItemDialogCommentHeaderBinding.inflate(LayoutInflater.from(mContext), this, true);
        mBinding.btnFollow.setOnClickListener(v -> { // 关注
            if (mOnEvent != null) {
                mOnEvent.callback(v, 3, "");
            }
        });
        mBinding.imgHeader.setOnClickListener(v -> { // 头像
            if (mOnEvent != null) {
                mOnEvent.callback(v, 2, "");
            }
        });
        mBinding.landlordName.setOnClickListener(v -> { // 用户名
            if (mOnEvent != null) {
                mOnEvent.callback(v, 2, "");
            }
        });
        mBinding.landlordLike.setOnClickListener(v -> { // 点赞
            if (mOnEvent != null) {
                mOnEvent.callback(v, 1, "");
            }
        });
    }

    public void setDetail(CommentModel detail) {
        // Without a commenter nothing is updated, so every view keeps its earlier content.
        if (detail.commenter == null) {
            return;
        }
        mBinding.landlordName.setText(Util.subAuthorName(detail.commenter.nickName));
        ImageUtil.loadToImageView(R.drawable.ic_default, detail.commenter.avatarUrl, mBinding.imgHeader);
        // A followStatus of 1 or 2 shows the followed label; any other value shows the follow
        // label.
        mBinding.btnFollow.setText(mContext.getResources().getString((detail.commenter.followStatus != 1
                && detail.commenter.followStatus != 2)
                ? R.string.fans_follow : R.string.comment_followed));
        mBinding.commentContent.setText(detail.content);
        mBinding.dateTxt.setText(detail.distanceTime);
        // Only isLike equal to 1 shows the liked icon; any other value shows the unliked one.
        mBinding.landlordLike.setImageResource(detail.isLike == 1
                ? R.drawable.ic_comment_like : R.drawable.ic_comment_unlike);
        mBinding.replyTxt.setText(detail.getLikes());
        // likeCount is turned into a string before it fills the format resource.
        mBinding.numReplyTxt.setText(mContext.getResources().getString(R.string.comment_likes_num, "" + detail.likeCount));
    }

    public void setCommentEmpty(int count) {
        // The empty image shows for zero or negative counts and is hidden for any positive count.
        mBinding.emptyImg.setVisibility(count > 0 ? GONE : VISIBLE);
    }
}
