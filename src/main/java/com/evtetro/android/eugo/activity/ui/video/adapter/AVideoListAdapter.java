/*
 * Binds each NewsColumnEntity to a full-screen video row: the cover image, a title that expands
 * and collapses, the author, a VIP badge, the time, the avatar, the follow button and the like,
 * comment, collect and share counters. Every tappable view goes through doCallback, which hands
 * the clicked view, a VIDEO_CLICK_TYPE_* code and the row position to the OnEvent set with
 * setmOnEvent. The list comes from setData and is read directly by getItemCount and
 * onBindViewHolder. addMoreData appends to that same list, so setData must be given a mutable list
 * first. MyViewHolder exposes its player frame and root container through getCoverView and
 * getContainerView.
 */
package com.evtetro.android.eugo.activity.ui.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.widget.ShowMoreTextView;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.util.ViewUtil;
import com.evtetro.android.utils.UnitUtil;
import com.evtetro.android.widget.IconTextView;

import java.util.List;


/**
 *  视频列表的adapter
 */
public class AVideoListAdapter extends RecyclerView.Adapter<AVideoListAdapter.MyViewHolder> {
    
    /**
     * Type codes passed as the second argument of OnEvent.callback so one listener can tell which
     * control was tapped. For example, a tap on the like counter sends VIDEO_CLICK_TYPE_LIKE (5)
     * together with the row position.
     */
    public static final int VIDEO_CLICK_TYPE_ITEM = 1;
    public static final int VIDEO_CLICK_TYPE_TITLE = 2;
    public static final int VIDEO_CLICK_TYPE_HEADER = 3;
    public static final int VIDEO_CLICK_TYPE_FOLLOW = 4;
    public static final int VIDEO_CLICK_TYPE_LIKE = 5;
    public static final int VIDEO_CLICK_TYPE_COMMENT = 6;
    public static final int VIDEO_CLICK_TYPE_COLLECT = 7;
    public static final int VIDEO_CLICK_TYPE_SHARE = 8;
    public static final int VIDEO_CLICK_TYPE_AUTHOR = 9;
    public static final int VIDEO_CLICK_TYPE_ACTION = 10;
    public static final int VIDEO_TYPE_PLAY = 11;
    
    private Point mScreenPoint = new Point();
    private Context mContext;
    private List<NewsColumnEntity> mVideoListBeanItems;
    private OnEvent mOnEvent;

    /**
     * Reads the display width and height in pixels once, at construction, into mScreenPoint.
     */
    public AVideoListAdapter(Context context) {
        mContext = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenPoint.x = dm.widthPixels;
        mScreenPoint.y = dm.heightPixels;
    }

    public void setmOnEvent(OnEvent mOnEvent) {
        this.mOnEvent = mOnEvent;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_player_list, parent, false);
        
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int pos) {
        // The position is captured as final here and reused by every click lambda below, so
        // callbacks report the position the row had when it was bound.
        final NewsColumnEntity videoItemEntity = mVideoListBeanItems.get(pos);

        //封面
        ImageView thumb = holder.mThumb;
        // The cover is loaded only when the context is an Activity that is neither finishing nor
        // destroyed. With any other Context no cover is loaded at all, and an empty or null URL
        // also skips the load.
        if (null != mContext && mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            //Activity销毁不在加载图片
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (!TextUtils.isEmpty(videoItemEntity.coverImageUrl1)) {
                    ImageUtil.loadToImageView(videoItemEntity.coverImageUrl1, thumb);
                }
            }
        }
        //渲染数据
        ShowMoreTextView showMoreTextView = holder.mTitleTxt;
        // Each bind resets the title to 2 lines, so a recycled row always starts collapsed.
        // Tapping the span switches between 2 and 100 lines and sets the text again so the new
        // limit takes effect.
        showMoreTextView.setMaxShowLines(2);
        showMoreTextView.setMyText(videoItemEntity.title);
        showMoreTextView.setOnAllSpanClickListener(v -> {
            if (showMoreTextView.getMaxShowLines() == 2) {
                showMoreTextView.setMaxShowLines(100);
                showMoreTextView.setMyText(videoItemEntity.title);
            } else {
                showMoreTextView.setMaxShowLines(2);
                showMoreTextView.setMyText(videoItemEntity.title);
            }
        });

        
        holder.mAuthTxt.setText("@" + videoItemEntity.nickName);
        holder.mAuthTxt.setOnClickListener(v -> doCallback(v, VIDEO_CLICK_TYPE_AUTHOR, pos));
        // A grade of exactly 1 hides the VIP badge; any other grade shows it.
        holder.mVipImg.setVisibility(videoItemEntity.grade == 1 ? View.GONE : View.VISIBLE);
        holder.mTimeTxt.setText(videoItemEntity.distanceTime);
        ImageUtil.loadToImageView(R.drawable.ic_default,videoItemEntity.avatarUrl, holder.mAvatar);
        
        // Follow visibility, counts and like/collect icons are set in renderData. It needs only
        // the holder and the entity, so it can run again on an already bound holder after those
        // fields change.
        renderData(holder, videoItemEntity);
        
        //点击事件
        holder.mAvatar.setOnClickListener(v -> doCallback(v, VIDEO_CLICK_TYPE_HEADER, pos));
        holder.mFollowImg.setOnClickListener(v -> doCallback(v, VIDEO_CLICK_TYPE_FOLLOW, pos));
        holder.mLikeTxt.setOnClickListener(v -> doCallback(v, VIDEO_CLICK_TYPE_LIKE, pos));
        holder.mCommentTxt.setOnClickListener(v -> doCallback(v, VIDEO_CLICK_TYPE_COMMENT, pos));
        holder.mCollectTxt.setOnClickListener(v -> doCallback(v, VIDEO_CLICK_TYPE_COLLECT, pos));
        holder.mShareTxt.setOnClickListener(v -> doCallback(v, VIDEO_CLICK_TYPE_SHARE, pos));
        
        
    }

    /**
     * Works out whether the follow button shows: a followStatus of -1 gives hideFollow 0 (shown),
     * any other value gives 1 (hidden). Then a userId equal to the logged-in user's id forces it
     * hidden. For example, followStatus -1 on another user's video shows the button, and
     * followStatus 0 hides it. Like and collect icons switch on isLike and isCollect being 0
     * (white) or anything else (red or yellow), each drawn at a fixed dp size.
     */
    public void renderData(MyViewHolder holder, NewsColumnEntity newsColumnEntity) {
        //判断是关注还是已关注
        int hideFollow = newsColumnEntity.followStatus == -1 ? 0 : 1;
        //如果是自己的头像，则不显示关注按钮，其他的显示
        hideFollow = String.valueOf(newsColumnEntity.userId).equals(UserInfo.getInstance().getmUser().getUserId()) ? 1 : hideFollow;
        holder.mFollowImg.setVisibility(hideFollow == 1 ? View.GONE : View.VISIBLE);

        holder.mLikeTxt.setText(Util.formitCount(newsColumnEntity.likeCount) );
        holder.mLikeTxt.setTopDrawable(mContext.getResources().getDrawable(
            newsColumnEntity.isLike == 0 ? R.drawable.ic_video_like_white : R.drawable.ic_video_like_red, null), UnitUtil.dip2px(36), UnitUtil.dip2px(33));

        holder.mCommentTxt.setText(Util.formitCount(newsColumnEntity.commentCount));
        holder.mCollectTxt.setText(Util.formitCount(newsColumnEntity.collectCount));
        holder.mCollectTxt.setTopDrawable(mContext.getResources()
                .getDrawable(newsColumnEntity.isCollect == 0 ? R.drawable.ic_video_collect_white : R.drawable.ic_video_collect_yellow, null), UnitUtil.dip2px(32), UnitUtil.dip2px(31));

        holder.mShareTxt.setText(Util.formitCount(newsColumnEntity.forwardCount));
    }

    /**
     * Calls ViewUtil.preventViewMultipleClick with 1000 on the clicked view before forwarding, and
     * it does so even when no OnEvent is set. A null listener makes the click a no-op.
     */
    private void doCallback(View view, int type, Object o) {
        ViewUtil.preventViewMultipleClick(view, 1000);
        if (null != mOnEvent) {
            mOnEvent.callback(view, type, o);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has supplied a list.
        return mVideoListBeanItems == null ? 0 : mVideoListBeanItems.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does no findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mThumb;
        private ViewGroup mRootView;
        private FrameLayout mPlayerViewRoot;
        private TextView mAuthTxt;
        private TextView mTimeTxt;
        private ShowMoreTextView mTitleTxt;
        private ImageView mAvatar;
        private ImageView mFollowImg;
        private ImageView mVipImg;
        private RelativeLayout mAvatarRl;
        private IconTextView mLikeTxt;
        private IconTextView mCommentTxt;
        private IconTextView mCollectTxt;
        private IconTextView mShareTxt;

        public MyViewHolder(View itemView) {
            super(itemView);
            mThumb = itemView.findViewById(R.id.img_thumb);
            mPlayerViewRoot = itemView.findViewById(R.id.list_player_root);
            mRootView = itemView.findViewById(R.id.root_view);
            mAuthTxt = itemView.findViewById(R.id.txt_author);
            mTitleTxt = itemView.findViewById(R.id.txt_title);
            mTimeTxt = itemView.findViewById(R.id.txt_date);
            mAvatar = itemView.findViewById(R.id.img_avatar);
            mFollowImg = itemView.findViewById(R.id.img_follow);
            mVipImg = itemView.findViewById(R.id.img_vip);
            mAvatarRl = itemView.findViewById(R.id.avatar_rl);
            
            //点赞，评论，收藏，分享
            mLikeTxt= itemView.findViewById(R.id.video_like);
            mCommentTxt= itemView.findViewById(R.id.video_comment);
            mCollectTxt= itemView.findViewById(R.id.video_collect);
            mShareTxt= itemView.findViewById(R.id.video_share);
        }
        
        public FrameLayout getCoverView() {
            return mPlayerViewRoot;
        }
        
        public ViewGroup getContainerView() {
            return mRootView;
        }
    }

    /**
     * Stores the list reference only and raises no change notification, so the caller must notify
     * the adapter after calling it.
     */
    public void setData(List<NewsColumnEntity> data) {
        this.mVideoListBeanItems = data;
    }


    /**
     * The insert range starts at the old size. For example, with 10 items and 5 added, the size
     * becomes 15 and the notification covers positions 10 to 14, so rows already on screen are not
     * rebound.
     */
    public void addMoreData(List<NewsColumnEntity> data) {
        this.mVideoListBeanItems.addAll(data);
        notifyItemRangeInserted(mVideoListBeanItems.size() - data.size(), data.size());
    }

}
