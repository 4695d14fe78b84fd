/*
 * Renders post search results: each row gets the author header, one of four body layouts picked by
 * the item's type, and a bar of share, comment, like and play counts. Each of the four build
 * methods shows its own include and hides the other three. This matters because recycled holders
 * keep whatever visibility the previous item left. Taps are not handled here; each clickable part
 * reports the row position and an action string to the list listener. getTitle builds an HTML
 * title with the cached search keyword in red.
 */
package com.evtetro.android.eugo.activity.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.ItemSearchPostListBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.UnitUtil;

public class SearchPostListAdapter extends ListBaseAdapter<NewsColumnEntity> {
    public SearchPostListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemSearchPostListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder helper, int position) {
        final NewsColumnEntity item = getDataList().get(position);
        // The root view is tagged with its position, so code that holds only the view can find the
        // row.
        helper.getViewBinding().getRoot().setTag(position);
        if (helper.getViewBinding() instanceof ItemSearchPostListBinding) {
            ItemSearchPostListBinding viewBinding = (ItemSearchPostListBinding) helper.getViewBinding();
            viewBinding.topInclude.headerImg.setUserAvatar(item.avatarUrl, item.grade);
            viewBinding.topInclude.authorName.setText(item.nickName);
            viewBinding.topInclude.publishTime.setText(item.distanceTime);
            // Follow controls and the more menu are hidden in search results, whatever the
            // author's state.
            viewBinding.topInclude.follow.setVisibility(View.GONE);
            viewBinding.topInclude.following.setVisibility(View.GONE);
            viewBinding.topInclude.actionMore.setVisibility(View.GONE);
            // An item type outside these four changes no include, so the row keeps whichever body
            // the recycled holder last showed.
            if (item.getItemType() == NewsColumnEntity.TEXT) {
                buildItemTextBinding(viewBinding, item);
            } else if (item.getItemType() == NewsColumnEntity.IMG_ONE) {
                buildItemRightPicBinding(viewBinding, item);
            } else if (item.getItemType() == NewsColumnEntity.IMG_THREE) {
                buildItemThreePicBinding(viewBinding, item);
            } else if (item.getItemType() == NewsColumnEntity.VIDEO) {
                buildItemVideoBinding(viewBinding, item, position);
            }

            viewBinding.bottomInclude.shareTxt.setText(Util.formitCount(item.forwardCount));
            viewBinding.bottomInclude.commentTxt.setText(Util.formitCount(item.commentCount));
            viewBinding.bottomInclude.likesTxt.setText(Util.formitCount(item.likeCount));
            // The heart is red only when isLike is exactly 1; any other value shows the black one,
            // drawn at 17dp square.
            viewBinding.bottomInclude.likesTxt.setLeftDrawable(mContext.getResources().getDrawable(item.isLike == 1 ? R.drawable.ic_news_heart_red : R.drawable.ic_news_heart_black), UnitUtil.dip2px(17), UnitUtil.dip2px(17));
            viewBinding.bottomInclude.playcountTxt.setText(Util.formitCount(item.previewCount));
            // Play count applies only to videos and is hidden for every other type.
            viewBinding.bottomInclude.playcountTxt.setVisibility(item.getItemType() == NewsColumnEntity.VIDEO ? View.VISIBLE : View.GONE);
            viewBinding.bottomInclude.actionMore.setVisibility(View.GONE);

            viewBinding.bottomInclude.shareTxt.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    // Here the listener's second argument is the row position, and the third names
                    // the action.
                    onListClickListener.onClick(v, position, "news_action_type_share");
                }
            });
            viewBinding.bottomInclude.likesTxt.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(v, position, "news_action_type_likes");
                }
            });
            viewBinding.bottomInclude.commentTxt.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(v, position, "news_action_type_comment");
                }
            });
            viewBinding.topInclude.headerImg.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(v, position, "news_action_type_header");
                }
            });
            viewBinding.topInclude.actionMore.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(v, position, "news_action_type_action_more");
                }
            });
            viewBinding.itemLl.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(v, position, "news_action_type_item");
                }
            });
        }
    }

    //处理无图样式
    private void buildItemTextBinding(ItemSearchPostListBinding viewBinding, NewsColumnEntity item) {
        // In the text-only body only the title is filled, with Util.addTopSign given the
        // isRecommend flag.
        viewBinding.noImgInclude.item.setVisibility(View.VISIBLE);
        viewBinding.singleImgInclude.item.setVisibility(View.GONE);
        viewBinding.threeImgInclude.item.setVisibility(View.GONE);
        viewBinding.videoInclude.item.setVisibility(View.GONE);
        viewBinding.noImgInclude.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
    }

    //处理右图左文样式
    private void buildItemRightPicBinding(ItemSearchPostListBinding viewBinding, NewsColumnEntity item) {
        viewBinding.noImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgInclude.item.setVisibility(View.VISIBLE);
        viewBinding.threeImgInclude.item.setVisibility(View.GONE);
        viewBinding.videoInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgInclude.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
        // The single-image body uses only the first cover URL.
        ImageUtil.loadToImageView(item.coverImageUrl1, viewBinding.singleImgInclude.imgSingle);
    }

    //处理上文下三图
    private void buildItemThreePicBinding(ItemSearchPostListBinding viewBinding, NewsColumnEntity item) {
        viewBinding.noImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgInclude.item.setVisibility(View.GONE);
        viewBinding.threeImgInclude.item.setVisibility(View.VISIBLE);
        viewBinding.videoInclude.item.setVisibility(View.GONE);
        viewBinding.threeImgInclude.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
        // The three cover URLs fill the three image slots in order.
        ImageUtil.loadToImageView(item.coverImageUrl1, viewBinding.threeImgInclude.ivImg1);
        ImageUtil.loadToImageView(item.coverImageUrl2, viewBinding.threeImgInclude.ivImg2);
        ImageUtil.loadToImageView(item.coverImageUrl3, viewBinding.threeImgInclude.ivImg3);
    }

    //处理视频模式
    private void buildItemVideoBinding(ItemSearchPostListBinding viewBinding, NewsColumnEntity item, int positon) {
        viewBinding.noImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgInclude.item.setVisibility(View.GONE);
        viewBinding.threeImgInclude.item.setVisibility(View.GONE);
        viewBinding.videoInclude.item.setVisibility(View.VISIBLE);
        viewBinding.videoInclude.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend).toString());
        // The video cover goes into the thumb view inside prepareView, with ic_default_4_3 passed
        // as the default image.
        ImageUtil.loadToImageView(R.drawable.ic_default_4_3, item.coverImageUrl1, (ImageView) viewBinding.videoInclude.prepareView.findViewById(R.id.thumb));
    }

    /**
     * Wraps the first case-sensitive match of the cached keyword in a red font tag. For title
     * abcde and keyword cd it returns ab<font color=#FF0000>cd</font>e. An empty title gives an
     * empty string, an empty keyword returns the title as is, and the text around the tag is
     * inserted unchanged.
     */
    private String getTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        String keywords = CacheUtil.getKeyWord();
        if (TextUtils.isEmpty(keywords)) {
            return title;
        }
        if (title.contains(keywords)) {
            // indexOf finds only the first match, so later occurrences stay plain.
            int index = title.indexOf(keywords);
            int len = keywords.length();
            title = title.substring(0, index)
                    + "<font color=#FF0000>"
                    + title.substring(index, index + len) + "</font>"
                    + title.substring(index + len, title.length());
        }
        return title;
    }
}
