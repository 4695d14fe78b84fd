/*
 * Inflates a comment header layout into this relative layout, shows comment, like and share counts
 * from a news entity, and forwards taps on the comment count to an optional listener. Every
 * constructor chains to the three-argument one, which builds the binding before any setter can
 * run; setDetail fills all three counts, while refreshCommentNum rewrites only the comment count
 * and toggles the empty image.
 */
package com.evtetro.android.eugo.activity.ui.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.HeaderNewsDetailCommentBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.listener.OnEvent;

public class NewsCommentHeaderView extends RelativeLayout {

    private HeaderNewsDetailCommentBinding mBinding;
    private OnEvent mOnEvent;

    public void setmOnEvent(OnEvent mOnEvent) {
        this.mOnEvent = mOnEvent;
    }

    private Context mContext;

    public NewsCommentHeaderView(Context context) {
        this(context, null);
    }

    public NewsCommentHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsCommentHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    private void initView() {
        mBinding = HeaderNewsDetailCommentBinding.inflate(LayoutInflater.from(mContext), this, true);
        mBinding.txtCount.setOnClickListener(view -> {
            // Taps are dropped until setmOnEvent supplies a listener; the event carries the tapped
            // view, 0 and an empty string.
            if (mOnEvent != null) {
                mOnEvent.callback(view, 0, "");
            }
        });
    }

    /**
     * 显示评论数、点赞数和分享数
     */
    public void setDetail(NewsColumnEntity entity) {
        mBinding.txtCount.setText(mContext.getResources().getString(R.string.comment_num, entity.commentCount));
        mBinding.txtLike.setText(mContext.getResources().getString(R.string.comment_likes, entity.likeCount));
        mBinding.txtShare.setText(mContext.getResources().getString(R.string.comment_shares, entity.forwardCount));
    }

    public void refreshCommentNum(int total){
        mBinding.txtCount.setText(mContext.getResources().getString(R.string.comment_num, total));
        //没有评论时显示暂无评论
        mBinding.emptyImg.setVisibility(total == 0 ? VISIBLE : GONE);
    }


}
