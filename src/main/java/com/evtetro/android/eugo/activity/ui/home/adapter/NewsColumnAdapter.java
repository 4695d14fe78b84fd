/*
 * Binds a list of news-column entries to one of five row layouts: plain text, single picture,
 * three pictures, video, or an ad banner carousel. getLayoutId inflates the binding for a view
 * type, and onBindItemHolder checks which binding class the holder carries and hands the entry to
 * the matching bind method. Each article bind method shows one of two layouts, chosen by
 * getIsOfficial, and wires taps to mOnMultipleClickListener with an action-type string and the
 * bound position. Banner taps go through the separate OnBannerClick callback with the tapped
 * Banner model instead of a position.
 */
package com.evtetro.android.eugo.activity.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.multiple.BaseMultiAdapter;
import com.evtetro.android.banner.Transformer;
import com.evtetro.android.banner.loader.ImageLoader;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.ItemNewsColumnSinglePicBinding;
import com.evtetro.android.eugo.databinding.ItemNewsColumnTextBinding;
import com.evtetro.android.eugo.databinding.ItemNewsColumnThreePicBinding;
import com.evtetro.android.eugo.databinding.ItemNewsColumnVideoBinding;
import com.evtetro.android.eugo.databinding.LayoutNewsColumnBannerBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.UnitUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses getDataList, mContext and mOnMultipleClickListener from the base adapter; every click path
 * checks the listener for null first, so with no listener set, taps are ignored.
 */
public class NewsColumnAdapter extends BaseMultiAdapter<NewsColumnEntity> {

    /**
     * These strings are the second argument of onMultipleClick and the first of
     * OnBannerClick.click; the receiver compares them to learn which control was tapped, so
     * renaming a value changes what callers see.
     */
    public static final String NEWS_ACTION_TYPE_HEADER = "news_action_type_header";//点击头像
    public static final String NEWS_ACTION_TYPE_LIKES = "news_action_type_likes";//点赞
    public static final String NEWS_ACTION_TYPE_ITEM = "news_action_type_item";//点击item content
    public static final String NEWS_ACTION_TYPE_COMMENT = "news_action_type_comment";//点击评论
    public static final String NEWS_ACTION_TYPE_SHARE = "news_action_type_share";//点击转发
    public static final String NEWS_ACTION_TYPE_FOLLOW = "news_action_type_follow";//点击关注按钮
    public static final String NEWS_ACTION_TYPE_LOGIN = "news_action_type_login";//点击登陆
    public static final String NEWS_ACTION_TYPE_COLLECT = "news_action_type_collect";//点击收藏
    public static final String NEWS_ACTION_TYPE_ACTION_MORE = "news_action_type_action_more";//更多
    public static final String NEWS_ACTION_TYPE_BANNER = "news_action_type_banner";//点击广告
    public static final String NEWS_ACTION_TYPE_VISITED_ITEM = "news_action_type_visited_item";//点击最近浏览item
    public static final String NEWS_ACTION_TYPE_INTEREST_FOLLOW = "news_action_type_interest_follow";//点击兴趣编辑的关注
    public static final String NEWS_ACTION_TYPE_INTEREST_ITEM = "news_action_type_interest_item";//点击兴趣编辑item

    public NewsColumnAdapter(Context context) {
        super(context);
    }

    /**
     * Maps each NewsColumnEntity view-type constant to a freshly inflated binding, attached to
     * parent's context but not added to parent (attachToParent is false). onBindItemHolder later
     * recognises each row by these same five binding classes, so a new view type needs a branch in
     * both methods.
     */
    @Override
    public ViewBinding getLayoutId(int viewType, ViewGroup parent) {
        if (viewType == NewsColumnEntity.TEXT) {//文章-纯文本
            return ItemNewsColumnTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else if (viewType == NewsColumnEntity.IMG_ONE) {//文章-单图
            return ItemNewsColumnSinglePicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else if (viewType == NewsColumnEntity.IMG_THREE) {//文章-三图
            return ItemNewsColumnThreePicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else if (viewType == NewsColumnEntity.VIDEO) {//文章-视频
            return ItemNewsColumnVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else if (viewType == NewsColumnEntity.BANNER) {//广告
            return LayoutNewsColumnBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else {
            // Any view type other than the five constants gets null here.
            return null;
        }
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        // The entry is looked up by adapter position, so position must be a valid index into
        // getDataList.
        NewsColumnEntity dataBean = getDataList().get(position);
        ViewBinding viewBinding = holder.getViewBinding();
        // The row's root view is tagged with its position, so code holding only the view can
        // recover which entry it shows.
        viewBinding.getRoot().setTag(position);
        // The dispatch goes by the binding's class rather than by the entry's view type, so the
        // bind method always matches the layout the holder was inflated with.
        if (viewBinding instanceof ItemNewsColumnTextBinding) {//文章-纯文本
            bindTextItem(holder, dataBean, position);
        } else if (viewBinding instanceof ItemNewsColumnSinglePicBinding) {//文章-单图
            bindNewsSingletPicItem(holder, dataBean, position);
        } else if (viewBinding instanceof ItemNewsColumnThreePicBinding) {//文章-三图
            bindNewsThreePicItem(holder, dataBean, position);
        } else if (viewBinding instanceof ItemNewsColumnVideoBinding) {//文章-视频
            bindNewsVideoItem(holder, dataBean, position);
        } else if (viewBinding instanceof LayoutNewsColumnBannerBinding) {//广告
            // The banner branch passes the binding itself rather than the holder, because
            // bindNewsBanner needs only the banner view.
            bindNewsBanner(((LayoutNewsColumnBannerBinding) holder.getViewBinding()), dataBean, position);
        }
    }

    /**
     * Fills a text-only row. Official entries get a compact footer, and others get an author
     * header plus a share/comment/like bar. Both branches set the visibility of every switched
     * container, so the result does not depend on what an earlier bind left in the same holder.
     */
    private void bindTextItem(BaseViewHolder holder, NewsColumnEntity item, int position) {
        ItemNewsColumnTextBinding viewBinding = (ItemNewsColumnTextBinding) holder.getViewBinding();
        // Official layout: hides the author header and the action bar and shows the footer, whose
        // author name is the only tappable part besides the title and the row.
        if (item.getIsOfficial()) {
            viewBinding.topInclude.itemCl.setVisibility(View.GONE);
            viewBinding.bottomIncludeAction.itemLl.setVisibility(View.GONE);
            viewBinding.includeBottom.itemLl.setVisibility(View.VISIBLE);
            // The footer's top marker shows only when isRecommend is exactly 1; any other value,
            // such as 0 or 2, hides it.
            viewBinding.includeBottom.topTxt.setVisibility(item.isRecommend == 1 ? View.VISIBLE : View.GONE);
            viewBinding.includeBottom.authorTxt.setText(item.nickName);
            // Here the raw commentCount is formatted into the article_list_comment string
            // resource, while the non-official branch passes counts through Util.formitCount
            // instead.
            viewBinding.includeBottom.commentTxt.setText(mContext.getResources().getString(R.string.article_list_comment, item.commentCount));
            viewBinding.includeBottom.timeTxt.setText(item.distanceTime);
            viewBinding.includeBottom.moreImg.setVisibility(View.GONE);
            // The title is capped at three lines and set through setMyText, and a tap on any of
            // its spans reports NEWS_ACTION_TYPE_ITEM with the title view as the source, the same
            // action as tapping the whole row.
            viewBinding.titleTxt.setMaxShowLines(3);
            viewBinding.titleTxt.setMyText(item.title);
            viewBinding.titleTxt.setOnAllSpanClickListener(view -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(viewBinding.titleTxt, NEWS_ACTION_TYPE_ITEM, position);
            });
            viewBinding.includeBottom.authorTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_HEADER, position);
            });
        } else {
            // Non-official layout: shows the avatar header and the action bar and hides the
            // official footer.
            viewBinding.topInclude.itemCl.setVisibility(View.VISIBLE);
            viewBinding.bottomIncludeAction.itemLl.setVisibility(View.VISIBLE);
            viewBinding.includeBottom.itemLl.setVisibility(View.GONE);
            // Avatar drawing takes both the URL and the user's grade.
            viewBinding.topInclude.headerImg.setUserAvatar(item.avatarUrl, item.grade);
            viewBinding.topInclude.authorName.setText(item.nickName);
            viewBinding.topInclude.publishTime.setText(item.distanceTime);

            // The two follow views are exclusive and keyed only on followStatus being -1. For
            // example, followStatus -1 shows follow and hides following, and 0 or 1 shows
            // following and hides follow.
            viewBinding.topInclude.follow.setVisibility(item.followStatus != -1 ? View.GONE : View.VISIBLE);
            viewBinding.topInclude.following.setVisibility(item.followStatus != -1 ? View.VISIBLE : View.GONE);
            // The title goes through Util.addTopSign with isRecommend, unlike the official branch,
            // which uses a separate marker view.
            viewBinding.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
            viewBinding.bottomIncludeAction.shareTxt.setText(Util.formitCount(item.forwardCount));
            viewBinding.bottomIncludeAction.commentTxt.setText(Util.formitCount(item.commentCount));
            viewBinding.bottomIncludeAction.likesTxt.setText(Util.formitCount(item.likeCount));
            // The like icon is red when isLike is exactly 1 and black otherwise, drawn 17 dp
            // square after conversion to pixels by UnitUtil.dip2px.
            viewBinding.bottomIncludeAction.likesTxt.setLeftDrawable(mContext.getResources().getDrawable(item.isLike == 1 ? R.drawable.ic_news_heart_red : R.drawable.ic_news_heart_black), UnitUtil.dip2px(17), UnitUtil.dip2px(17));
            // Play count is shown only for non-official video rows, so it is hidden explicitly
            // here.
            viewBinding.bottomIncludeAction.playcountTxt.setVisibility(View.GONE);
            viewBinding.bottomIncludeAction.actionMore.setVisibility(View.VISIBLE);

            viewBinding.bottomIncludeAction.shareTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_SHARE, position);
            });
            viewBinding.bottomIncludeAction.likesTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_LIKES, position);
            });
            viewBinding.bottomIncludeAction.commentTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_COMMENT, position);
            });
            viewBinding.topInclude.headerImg.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_HEADER, position);
            });
            // Both the follow and the following buttons report NEWS_ACTION_TYPE_FOLLOW; only the
            // view argument differs, so the receiver tells follow from unfollow by that view or by
            // the entry's followStatus.
            viewBinding.topInclude.follow.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_FOLLOW, position);
            });
            viewBinding.topInclude.following.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_FOLLOW, position);
            });
            viewBinding.bottomIncludeAction.actionMore.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_ACTION_MORE, position);
            });
        }
        // The whole-row click is set after the branch, so it applies to official and non-official
        // entries alike.
        viewBinding.newsItem.setOnClickListener(view -> {
            if (mOnMultipleClickListener != null)
                mOnMultipleClickListener.onMultipleClick(view, NEWS_ACTION_TYPE_ITEM, position);
        });
    }

    /**
     * Fills a single-picture row. The official and non-official cases use two different
     * title-and-picture includes, and exactly one of them is visible at a time.
     */
    private void bindNewsSingletPicItem(BaseViewHolder holder, NewsColumnEntity item, int position) {
        ItemNewsColumnSinglePicBinding viewBinding = (ItemNewsColumnSinglePicBinding) holder.getViewBinding();
        if (item.getIsOfficial()) {
            viewBinding.topInclude.itemCl.setVisibility(View.GONE);
            viewBinding.singleImgIncludeOfficial.item.setVisibility(View.VISIBLE);
            viewBinding.singleImgInclude.item.setVisibility(View.GONE);
            viewBinding.bottomIncludeAction.itemLl.setVisibility(View.GONE);
            viewBinding.bottomInclude.itemLl.setVisibility(View.VISIBLE);
            viewBinding.singleImgIncludeOfficial.titleTxt.setText(item.title);
            // The official include loads coverImageUrl1 into picRight, while the non-official
            // include below loads the same URL into imgSingle.
            ImageUtil.loadToImageView(item.coverImageUrl1, viewBinding.singleImgIncludeOfficial.picRight);
            viewBinding.bottomInclude.topTxt.setVisibility(item.isRecommend == 1 ? View.VISIBLE : View.GONE);
            viewBinding.bottomInclude.authorTxt.setText(item.nickName);
            viewBinding.bottomInclude.commentTxt.setText(mContext.getResources().getString(R.string.article_list_comment, item.commentCount));
            viewBinding.bottomInclude.timeTxt.setText(item.distanceTime);
            viewBinding.bottomInclude.moreImg.setVisibility(View.GONE);
            viewBinding.bottomInclude.authorTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_HEADER, position);
            });
        } else {
            viewBinding.topInclude.itemCl.setVisibility(View.VISIBLE);
            viewBinding.singleImgIncludeOfficial.item.setVisibility(View.GONE);
            viewBinding.singleImgInclude.item.setVisibility(View.VISIBLE);
            viewBinding.bottomIncludeAction.itemLl.setVisibility(View.VISIBLE);
            viewBinding.bottomInclude.itemLl.setVisibility(View.GONE);
            viewBinding.topInclude.headerImg.setUserAvatar(item.avatarUrl, item.grade);
            viewBinding.topInclude.authorName.setText(item.nickName);
            viewBinding.topInclude.publishTime.setText(item.distanceTime);

            viewBinding.topInclude.follow.setVisibility(item.followStatus != -1 ? View.GONE : View.VISIBLE);
            viewBinding.topInclude.following.setVisibility(item.followStatus != -1 ? View.VISIBLE : View.GONE);
            // The title here also goes through Util.addTopSign, while the official include shows
            // the plain title.
            viewBinding.singleImgInclude.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
            ImageUtil.loadToImageView(item.coverImageUrl1, viewBinding.singleImgInclude.imgSingle);
            viewBinding.bottomIncludeAction.shareTxt.setText(Util.formitCount(item.forwardCount));
            viewBinding.bottomIncludeAction.commentTxt.setText(Util.formitCount(item.commentCount));
            viewBinding.bottomIncludeAction.likesTxt.setText(Util.formitCount(item.likeCount));
            viewBinding.bottomIncludeAction.likesTxt.setLeftDrawable(mContext.getResources().getDrawable(item.isLike == 1 ? R.drawable.ic_news_heart_red : R.drawable.ic_news_heart_black), UnitUtil.dip2px(17), UnitUtil.dip2px(17));
            viewBinding.bottomIncludeAction.playcountTxt.setVisibility(View.GONE);
            viewBinding.bottomIncludeAction.actionMore.setVisibility(View.VISIBLE);

            viewBinding.bottomIncludeAction.shareTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_SHARE, position);
            });
            viewBinding.bottomIncludeAction.likesTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_LIKES, position);
            });
            viewBinding.bottomIncludeAction.commentTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_COMMENT, position);
            });
            viewBinding.topInclude.headerImg.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_HEADER, position);
            });
            viewBinding.topInclude.follow.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_FOLLOW, position);
            });
            viewBinding.topInclude.following.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_FOLLOW, position);
            });
            viewBinding.bottomIncludeAction.actionMore.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_ACTION_MORE, position);
            });
        }
        // Row taps are caught on itemLl here, whereas the text row uses newsItem.
        viewBinding.itemLl.setOnClickListener(view -> {
            if (mOnMultipleClickListener != null)
                mOnMultipleClickListener.onMultipleClick(view, NEWS_ACTION_TYPE_ITEM, position);
        });
    }

    /**
     * Fills a three-picture row. The title view and the three image views are shared by both
     * branches, and only the header, footer and action bar switch with getIsOfficial.
     */
    private void bindNewsThreePicItem(BaseViewHolder holder, NewsColumnEntity item, int position) {
        ItemNewsColumnThreePicBinding viewBinding = (ItemNewsColumnThreePicBinding) holder.getViewBinding();
        if (item.getIsOfficial()) {
            viewBinding.topInclude.itemCl.setVisibility(View.GONE);
            viewBinding.bottomIncludeAction.itemLl.setVisibility(View.GONE);
            viewBinding.bottomInclude.itemLl.setVisibility(View.VISIBLE);
            // Official titles are set as plain text, without the top sign added in the other
            // branch.
            viewBinding.titleTxt.setText(item.title);
            viewBinding.bottomInclude.topTxt.setVisibility(item.isRecommend == 1 ? View.VISIBLE : View.GONE);
            viewBinding.bottomInclude.authorTxt.setText(item.nickName);
            viewBinding.bottomInclude.commentTxt.setText(mContext.getResources().getString(R.string.article_list_comment, item.commentCount));
            viewBinding.bottomInclude.timeTxt.setText(item.distanceTime);
            viewBinding.bottomInclude.moreImg.setVisibility(View.GONE);
            viewBinding.bottomInclude.authorTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_HEADER, position);
            });
        } else {
            viewBinding.topInclude.itemCl.setVisibility(View.VISIBLE);
            viewBinding.bottomIncludeAction.itemLl.setVisibility(View.VISIBLE);
            viewBinding.bottomInclude.itemLl.setVisibility(View.GONE);
            viewBinding.topInclude.headerImg.setUserAvatar(item.avatarUrl, item.grade);
            viewBinding.topInclude.authorName.setText(item.nickName);
            viewBinding.topInclude.publishTime.setText(item.distanceTime);

            viewBinding.topInclude.follow.setVisibility(item.followStatus != -1 ? View.GONE : View.VISIBLE);
            viewBinding.topInclude.following.setVisibility(item.followStatus != -1 ? View.VISIBLE : View.GONE);
            viewBinding.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
            viewBinding.bottomIncludeAction.shareTxt.setText(Util.formitCount(item.forwardCount));
            viewBinding.bottomIncludeAction.commentTxt.setText(Util.formitCount(item.commentCount));
            viewBinding.bottomIncludeAction.likesTxt.setText(Util.formitCount(item.likeCount));
            viewBinding.bottomIncludeAction.likesTxt.setLeftDrawable(mContext.getResources().getDrawable(item.isLike == 1 ? R.drawable.ic_news_heart_red : R.drawable.ic_news_heart_black), UnitUtil.dip2px(17), UnitUtil.dip2px(17));
            viewBinding.bottomIncludeAction.playcountTxt.setVisibility(View.GONE);
            viewBinding.bottomIncludeAction.actionMore.setVisibility(View.VISIBLE);

            viewBinding.bottomIncludeAction.shareTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_SHARE, position);
            });
            viewBinding.bottomIncludeAction.likesTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_LIKES, position);
            });
            viewBinding.bottomIncludeAction.commentTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_COMMENT, position);
            });
            viewBinding.topInclude.headerImg.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_HEADER, position);
            });
            viewBinding.topInclude.follow.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_FOLLOW, position);
            });
            viewBinding.topInclude.following.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_FOLLOW, position);
            });
            viewBinding.bottomIncludeAction.actionMore.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_ACTION_MORE, position);
            });
        }
        // The three covers load after the branch, so both official and non-official entries show
        // coverImageUrl1 to 3 in ivImg1 to ivImg3, in that order.
        ImageUtil.loadToImageView(item.coverImageUrl1, viewBinding.ivImg1);
        ImageUtil.loadToImageView(item.coverImageUrl2, viewBinding.ivImg2);
        ImageUtil.loadToImageView(item.coverImageUrl3, viewBinding.ivImg3);

        viewBinding.itemLl.setOnClickListener(view -> {
            if (mOnMultipleClickListener != null)
                mOnMultipleClickListener.onMultipleClick(view, NEWS_ACTION_TYPE_ITEM, position);
        });

    }

    /**
     * Fills a video row. Like the single-picture row, it switches between an official and a
     * regular video include, and only the regular one shows play count.
     */
    private void bindNewsVideoItem(BaseViewHolder holder, NewsColumnEntity item, int position) {
        ItemNewsColumnVideoBinding viewBinding = (ItemNewsColumnVideoBinding) holder.getViewBinding();
        if (item.getIsOfficial()) {
            viewBinding.topInclude.itemCl.setVisibility(View.GONE);
            viewBinding.videoInclude.item.setVisibility(View.GONE);
            viewBinding.videoIncludeOfficial.item.setVisibility(View.VISIBLE);

            viewBinding.bottomInclude.itemLl.setVisibility(View.VISIBLE);
            viewBinding.bottomIncludeAction.itemLl.setVisibility(View.GONE);
            viewBinding.bottomInclude.topTxt.setVisibility(item.isRecommend == 1 ? View.VISIBLE : View.GONE);
            viewBinding.bottomInclude.authorTxt.setText(item.nickName);
            viewBinding.bottomInclude.commentTxt.setText(mContext.getResources().getString(R.string.article_list_comment, item.commentCount));
            viewBinding.bottomInclude.timeTxt.setText(item.distanceTime);
            viewBinding.bottomInclude.moreImg.setVisibility(View.GONE);
            viewBinding.videoIncludeOfficial.titleTxt.setText(item.title);
            // The official thumbnail uses ic_default_4_3 as the placeholder resource passed with
            // coverImageUrl1.
            ImageUtil.loadToImageView(R.drawable.ic_default_4_3, item.coverImageUrl1, viewBinding.videoIncludeOfficial.videoThumb);
            viewBinding.bottomInclude.authorTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_HEADER, position);
            });
        } else {
            viewBinding.topInclude.itemCl.setVisibility(View.VISIBLE);
            viewBinding.videoInclude.item.setVisibility(View.VISIBLE);
            viewBinding.videoIncludeOfficial.item.setVisibility(View.GONE);

            viewBinding.bottomInclude.itemLl.setVisibility(View.GONE);
            viewBinding.bottomIncludeAction.itemLl.setVisibility(View.VISIBLE);
            viewBinding.topInclude.headerImg.setUserAvatar(item.avatarUrl, item.grade);
            viewBinding.topInclude.authorName.setText(item.nickName);
            viewBinding.topInclude.publishTime.setText(item.distanceTime);

            viewBinding.topInclude.follow.setVisibility(item.followStatus != -1 ? View.GONE : View.VISIBLE);
            viewBinding.topInclude.following.setVisibility(item.followStatus != -1 ? View.VISIBLE : View.GONE);
            viewBinding.videoInclude.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
            // The regular include's thumbnail is not a direct binding field; it is looked up by
            // R.id.thumb inside prepareView and cast, so that layout must keep an ImageView with
            // that id.
            ImageUtil.loadToImageView(R.drawable.ic_default_4_3, item.coverImageUrl1, (ImageView) viewBinding.videoInclude.prepareView.findViewById(R.id.thumb));

            viewBinding.bottomIncludeAction.shareTxt.setText(Util.formitCount(item.forwardCount));
            viewBinding.bottomIncludeAction.commentTxt.setText(Util.formitCount(item.commentCount));
            viewBinding.bottomIncludeAction.likesTxt.setText(Util.formitCount(item.likeCount));
            viewBinding.bottomIncludeAction.likesTxt.setLeftDrawable(mContext.getResources().getDrawable(item.isLike == 1 ? R.drawable.ic_news_heart_red : R.drawable.ic_news_heart_black), UnitUtil.dip2px(17), UnitUtil.dip2px(17));
            // Play count comes from previewCount through Util.formitCount and is made visible, the
            // one action-bar field that differs from the other article rows.
            viewBinding.bottomIncludeAction.playcountTxt.setText(Util.formitCount(item.previewCount));
            viewBinding.bottomIncludeAction.playcountTxt.setVisibility(View.VISIBLE);
            viewBinding.bottomIncludeAction.actionMore.setVisibility(View.VISIBLE);

            viewBinding.bottomIncludeAction.shareTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_SHARE, position);
            });
            viewBinding.bottomIncludeAction.likesTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_LIKES, position);
            });
            viewBinding.bottomIncludeAction.commentTxt.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_COMMENT, position);
            });
            viewBinding.topInclude.headerImg.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_HEADER, position);
            });
            viewBinding.topInclude.follow.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_FOLLOW, position);
            });
            viewBinding.topInclude.following.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_FOLLOW, position);
            });
            viewBinding.bottomIncludeAction.actionMore.setOnClickListener(v -> {
                if (mOnMultipleClickListener != null)
                    mOnMultipleClickListener.onMultipleClick(v, NEWS_ACTION_TYPE_ACTION_MORE, position);
            });
        }

        // Row taps report NEWS_ACTION_TYPE_ITEM with the position captured when this bind ran.
        viewBinding.itemLl.setOnClickListener(view -> {
            if (mOnMultipleClickListener != null)
                mOnMultipleClickListener.onMultipleClick(view, NEWS_ACTION_TYPE_ITEM, position);
        });
    }

    /**
     * Configures and starts the banner carousel from item.banners, with one page per Banner
     * showing its image and name.
     */
    private void bindNewsBanner(LayoutNewsColumnBannerBinding binding, NewsColumnEntity item, int position) {
        List<String> urls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // urls and titles are filled in the same order as item.banners, so page index i maps to
        // banner i; the click handler below relies on that.
        for (com.evtetro.android.eugo.data.model.Banner ad : item.banners) {
            urls.add(ad.imageUrl);
            titles.add(ad.name);
        }
        // style 4: circle indicator with title
        binding.banner.setBannerStyle(4);
        // Pages are drawn by HomeBannerImageLoader, which receives each entry of urls as its path.
        binding.banner.setImageLoader(new HomeBannerImageLoader());
        binding.banner.setImages(urls);
        binding.banner.setBannerTitles(titles);
        binding.banner.setBannerAnimation(Transformer.Default);
        // 5000 is passed as the delay between automatic page changes.
        binding.banner.setDelayTime(5000);
        // Auto-play is turned off only when there is exactly one banner, so a single ad stays
        // still; with two or more it cycles.
        binding.banner.setAutoPlay(item.banners.size() == 1 ? false : true);
        binding.banner.setIndicatorGravity(6);
        // start() runs after the loader, images, titles, animation and timing have all been set on
        // the banner.
        binding.banner.start();
        // The index the banner reports is used directly on item.banners, which depends on the
        // matching order built above; taps go to onBannerClick, not to mOnMultipleClickListener.
        binding.banner.setOnBannerListener(positio -> {
            if (onBannerClick != null) {
                onBannerClick.click(NEWS_ACTION_TYPE_BANNER, item.banners.get(positio));
            }
        });
    }

    /**
     * Inner, non-static class so it can read the adapter's mContext; an instance is created for
     * each banner bind.
     */
    private class HomeBannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The null check is on the adapter's mContext, not the context argument; when mContext
            // is null, nothing is loaded into the view.
            if (null == mContext) return;
            // path is cast to String, which matches the urls list handed to setImages in
            // bindNewsBanner; a non-String path would throw ClassCastException.
            ImageUtil.loadToImageView((String) path, imageView);
        }
    }

    /**
     * Callback for banner taps, separate from the multiple-click listener because it passes the
     * Banner model instead of a list position.
     */
    public interface OnBannerClick {
        /**
         * actionType is always NEWS_ACTION_TYPE_BANNER from this adapter, and ad is the Banner at
         * the tapped page's index.
         */
        void click(String actionType, com.evtetro.android.eugo.data.model.Banner ad);
    }

    /**
     * When null, which it stays until setOnBannerClick is called, banner taps are ignored.
     */
    protected OnBannerClick onBannerClick;

    /**
     * Can be set or replaced at any time; the banner listener reads the field when a tap happens,
     * not when it was bound.
     */
    public void setOnBannerClick(OnBannerClick onBannerClick) {
        this.onBannerClick = onBannerClick;
    }

}
