/*
 * Binds a two-level video comment list into a grouped list. Each top-level comment is a group: its
 * header shows the comment, its children are the replies currently in its showReplyList, and its
 * footer holds the expand and collapse controls. When no more pages are expected, one extra group
 * is added after the comments; it has only a footer, which shows noDataTxt. Every tap or long
 * press becomes a type string plus group and child positions. doCallback passes these to the one
 * registered VideoCommentListener, which can change the data and call setAdapterData again.
 */
package com.evtetro.android.eugo.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseGroupedAdapter;
import com.android.ui.sectionlistview.BaseViewHolder;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.CommentModel;
import com.evtetro.android.eugo.databinding.ItemDialogVideoCommentChildBinding;
import com.evtetro.android.eugo.databinding.ItemDialogVideoCommentFooterBinding;
import com.evtetro.android.eugo.databinding.ItemDialogVideoCommentHeaderBinding;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.widget.TextClickSpans;
import com.evtetro.android.eugo.widget.TextMovementMethods;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.UnitUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogVideoCommentAdapter extends BaseGroupedAdapter<BaseViewHolder> {
    public DialogVideoCommentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Used to load strings and drawables while binding and when formatting reply spans.
     */
    private Context mContext;

    private List<CommentModel> mDatas = new ArrayList<>();// 数据源

    /**
     * When false, getGroupCount adds the trailing no-data group at index mDatas.size().
     */
    private boolean mHasMore = false;

    /**
     * Compared with each commenter's userId to show authorSign. It keeps its previous value when
     * setAdapterData receives -1.
     */
    private long mAutherId;

    private VideoCommentListener mEvent;

    /**
     * Passed as the first argument of VideoCommentListener.callback to say which control was used.
     */
    public static final String VC_TYPE_DELETE = "vc_type_delete";
    public static final String VC_TYPE_AUTHOR = "vc_type_author";
    public static final String VC_TYPE_REPLY = "vc_type_reply";
    public static final String VC_TYPE_LIKE = "vc_type_like";
    public static final String VC_TYPE_COLLAPSE = "vc_type_collapse";
    public static final String VC_TYPE_EXPAND = "vc_type_expand";

    public void setCallback(VideoCommentListener event) {
        this.mEvent = event;
    }

    /**
     * itemPosition is the reply's child index, or -1 when the action comes from a header or
     * footer.
     */
    public interface VideoCommentListener {
        void callback(String type, int groupPosition, int itemPosition);
    }

    /**
     * 数据分组个数，没有更多时多出一个尾部分组
     */
    @Override
    public int getGroupCount() {
        // For example, 3 comments with mHasMore false give 4 groups, the last being the no-data
        // footer; with mHasMore true they give 3.
        return mHasMore ? mDatas.size() : mDatas.size() + 1;
    }

    /**
     * 每个分组的数据个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition == mDatas.size()) {// 添加的一项
            return 0;
        }

        CommentModel commentModel = mDatas.get(groupPosition);
        // A null model, or a null or empty showReplyList, gives 0 children, so only the replies
        // already chosen for display are counted.
        return commentModel != null && !Util.isEmptyList(commentModel.showReplyList) ? commentModel.showReplyList.size() : 0;
    }

    /**
     * 是否有头部
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        // Every comment group has a header; only the trailing no-data group lacks one.
        return groupPosition != mDatas.size() ? true : false;
    }

    /**
     * 是否有尾部
     */
    @Override
    public boolean hasFooter(int groupPosition) {
        if (groupPosition == mDatas.size()) {
            return true;
        }
        // The footer is hidden for a null model, or when twoLevelCommentList exists with
        // totalCount 0. A null twoLevelCommentList still shows the footer.
        return mDatas.get(groupPosition) == null || (mDatas.get(groupPosition).twoLevelCommentList != null && mDatas.get(groupPosition).twoLevelCommentList.totalCount == 0) ? false : true;
    }

    @Override
    public ViewBinding getHeaderLayout(ViewGroup parent) {
        return ItemDialogVideoCommentHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public ViewBinding getChildLayout(ViewGroup parent) {
        return ItemDialogVideoCommentChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public ViewBinding getFooterLayout(ViewGroup parent) {
        return ItemDialogVideoCommentFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    /**
     * 绑定头部数据
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder baseViewHolder, final int groupPosition) {
        // Expects the model and its commenter to be non-null; only groups below mDatas.size()
        // reach here, because hasHeader excludes the trailing group.
        final CommentModel commentModel = mDatas.get(groupPosition);
        ItemDialogVideoCommentHeaderBinding binding = (ItemDialogVideoCommentHeaderBinding) baseViewHolder.getViewBinding();
        // The divider is hidden above the first comment only.
        binding.line.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);

        ImageUtil.loadToImageView(R.drawable.ic_default, commentModel.commenter.avatarUrl, binding.imgHeader);
        binding.landlordName.setText(Util.subAuthorName(commentModel.commenter.nickName));

        binding.authorSign.setVisibility(mAutherId != -1 && mAutherId == commentModel.commenter.userId ? View.VISIBLE : View.GONE);

        binding.commentContent.setText(commentModel.content);

        // Appending "" passes a String, so setText does not treat the count as a resource id.
        binding.likeTxt.setText(commentModel.likeCount + "");
        // An isLike of 1 (liked) gives the red heart; any other value the black one. The icon is
        // drawn at 18 by 17 dp.
        binding.likeTxt.setTopDrawable(mContext.getResources().getDrawable(commentModel.isLike != 1 ? R.drawable.ic_news_heart_black : R.drawable.ic_video_like_red, null), UnitUtil.dip2px(18), UnitUtil.dip2px(17));

        binding.dateTxt.setText(commentModel.distanceTime);

        // Creator
        binding.imgHeader.setOnClickListener((view) -> {
            doCallback(VC_TYPE_AUTHOR, groupPosition, -1);
        });

        binding.replyTxt.setOnClickListener((view) -> {
            doCallback(VC_TYPE_REPLY, groupPosition, -1);
        });

        binding.landlordName.setOnClickListener((view) -> {
            doCallback(VC_TYPE_AUTHOR, groupPosition, -1);
        });

        // Like
        binding.likeTxt.setOnClickListener((view) -> {
            doCallback(VC_TYPE_LIKE, groupPosition, -1);
        });

        binding.clItem.setOnLongClickListener(v -> {
            // Delete is offered only when logged in and the cached user's id string equals the
            // commenter id as text, e.g. "42" and 42. Returning false otherwise leaves the long
            // press unhandled.
            if (UserInfo.getInstance().isLogin() && CacheUtil.getUser().userId.equals(String.valueOf(commentModel.commenter.userId))) {
                doCallback(VC_TYPE_DELETE, groupPosition, -1);
                return true;
            }

            return false;
        });

    }

    /* 绑定各个item数据 */
    @Override
    public void onBindChildViewHolder(BaseViewHolder baseViewHolder, final int groupPosition, final int childPosition) {
        ItemDialogVideoCommentChildBinding binding = (ItemDialogVideoCommentChildBinding) baseViewHolder.getViewBinding();
        // Children are read from showReplyList, the same list getChildrenCount sized.
        List<CommentModel> showReplys = mDatas.get(groupPosition).showReplyList;
        if (showReplys == null) {
            return;
        }

        final CommentModel commentModel = showReplys.get(childPosition);
        final CommentModel commentModelReal = showReplys.get(childPosition);

        binding.landlordName.setText(Util.subAuthorName(commentModel.commenter.nickName));

        binding.authorSign.setVisibility(mAutherId != -1 && mAutherId == commentModel.commenter.userId ? View.VISIBLE : View.GONE);

        // A reply to someone gets the target's name as a clickable span in the formatted text. The
        // movement method is set on that path so taps on the span reach its onClick.
        if (commentModel.commented != null) {
            SpannableString replyContent = makeReplyCommentSpan(Util.subAuthorName(commentModel.commented.nickName), "11", commentModel.content, groupPosition, childPosition);
            binding.commentContent.setText(replyContent);
            binding.commentContent.setMovementMethod(new TextMovementMethods());
        } else {
            binding.commentContent.setText(commentModel.content);
        }

        binding.likeTxt.setText(commentModel.likeCount + "");
        binding.likeTxt.setTopDrawable(mContext.getResources().getDrawable(commentModel.isLike != 1 ? R.drawable.ic_news_heart_black : R.drawable.ic_video_like_red, null), UnitUtil.dip2px(18), UnitUtil.dip2px(17));

        binding.dateTxt.setText(commentModel.distanceTime);

        // Reply
        binding.replyTxt.setOnClickListener((view) -> {
            doCallback(VC_TYPE_REPLY, groupPosition, childPosition);
        });

        // Creator
        binding.landlordName.setOnClickListener((view) -> {
            doCallback(VC_TYPE_AUTHOR, groupPosition, childPosition);
        });

        // Like
        binding.likeTxt.setOnClickListener((view) -> {
            doCallback(VC_TYPE_LIKE, groupPosition, childPosition);
        });

        binding.clItem.setOnLongClickListener(v -> {
            if (UserInfo.getInstance().isLogin() && CacheUtil.getUser().userId.equals(String.valueOf(commentModelReal.commenter.userId))) {
                doCallback(VC_TYPE_DELETE, groupPosition, childPosition);
                return true;
            }

            return false;
        });

    }

    /**
     * Formats R.string.comment_reply with the name and the comment text. If the name is non-empty,
     * it spans from offset 5 to 5 plus the name length plus one. For "Ann" that is characters 5 to
     * 9. Tapping the span reports VC_TYPE_AUTHOR with the reply's positions. An empty name gives
     * plain text.
     */
    public SpannableString makeReplyCommentSpan(final String atSomeone, final String id, String comment, int gPos, int cPos) {
        String replyCommentStr = String.format(mContext.getResources().getString(R.string.comment_reply), atSomeone, comment);

        SpannableString replyCommentSpan = new SpannableString(replyCommentStr);
        if (!TextUtils.isEmpty(atSomeone)) {
            int start = 5;
            int end = start + atSomeone.length() + 1;

            replyCommentSpan.setSpan(new TextClickSpans() {
                @Override
                public void onClick(@NonNull View widget) {
                    doCallback(VC_TYPE_AUTHOR, gPos, cPos);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return replyCommentSpan;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder baseViewHolder, final int groupPosition) {
        ItemDialogVideoCommentFooterBinding binding = (ItemDialogVideoCommentFooterBinding) baseViewHolder.getViewBinding();
        // The trailing group's footer shows only noDataTxt and returns before any comment data is
        // read.
        if (groupPosition == mDatas.size()) {
            binding.noDataTxt.setVisibility(View.VISIBLE);
            binding.moreLl.setVisibility(View.GONE);
            binding.loadingImageView.setVisibility(View.GONE);
            return;
        }

        List<CommentModel> showReplys = mDatas.get(groupPosition).showReplyList;
        // moreLl is shown when twoLevelCommentList is null or its records are non-empty.
        binding.noDataTxt.setVisibility(View.GONE);
        // 是否展示加载更多
        binding.moreLl.setVisibility(
                mDatas.get(groupPosition).twoLevelCommentList == null || !Util.isEmptyList(mDatas.get(groupPosition).twoLevelCommentList.records) ? View.VISIBLE : View.GONE);
        // The spinner is reset on every bind. An expand tap shows it until the next rebind.
        binding.loadingImageView.setVisibility(View.GONE);

        // 加载更多
        if (mDatas.get(groupPosition).twoLevelCommentList != null) {
            // Requires showReplyList to be non-null here. Expand hides once the shown replies
            // reach totalCount; for example, 2 shown of 5 keeps it visible.
            binding.expandTxt.setVisibility(showReplys.size() >= mDatas.get(groupPosition).twoLevelCommentList.totalCount ? View.GONE : View.VISIBLE);
            // With no replies shown, the label is comment_view_replies filled with totalCount.
            // Otherwise it is the literal "showMore".
            binding.expandTxt.setText(Util.isEmptyList(showReplys) ?
                    mContext.getResources().getString(R.string.comment_view_replies, mDatas.get(groupPosition).twoLevelCommentList.totalCount) : "showMore");
            binding.expandTxt.setOnClickListener((v) -> {
                binding.loadingImageView.setVisibility(View.VISIBLE);
                doCallback(VC_TYPE_EXPAND, groupPosition, -1);
            });
        } else {
            binding.expandTxt.setVisibility(View.GONE);
        }
        // 收起回复
        binding.collapseTxt.setVisibility(Util.isEmptyList(showReplys) ? View.GONE : View.VISIBLE);
        binding.collapseTxt.setOnClickListener((v) -> {
            doCallback(VC_TYPE_COLLAPSE, groupPosition, -1);
        });
    }

    /**
     * With no listener set, every action is silently dropped.
     */
    private void doCallback(String type, int groupPosition, int itemPosition) {
        if (mEvent != null) {
            mEvent.callback(type, groupPosition, itemPosition);
        }
    }

    /**
     * Resets mHasMore to false and keeps the current author id.
     */
    public void setAdapterData(List<CommentModel> data) {

        setAdapterData(data, false, -1);
    }

    /**
     * Replaces the comments by copying into mDatas, then refreshes every row. A null data leaves
     * mDatas empty; with hasMore false, that gives one group, the no-data footer.
     */
    public void setAdapterData(List<CommentModel> data, boolean hasMore, long author) {

        if (author != -1) {
            mAutherId = author;
        }
        mHasMore = hasMore;
        mDatas.clear();

        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

}
