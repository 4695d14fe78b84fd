/*
 * Fills each row of an article list with a NewsColumnEntity: the shared author header and counter
 * footer are set on every bind, and the middle content comes from one of four builder methods
 * chosen by item type. Each builder shows exactly one of the four content includes (no image,
 * single image, three images, video) and hides the other three. Taps on the avatar, header more
 * button, footer counters and row body go to onListClickListener with the bound position and an
 * action-type string. Nothing is sent when no listener is set.
 */
package com.evtetro.android.eugo.activity.ui.others.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.ItemOthersHomepageArticleBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.utils.UnitUtil;

public class OthersHomepageArticleListAdapter extends ListBaseAdapter<NewsColumnEntity> {


    public OthersHomepageArticleListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemOthersHomepageArticleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        NewsColumnEntity item = getDataList().get(position);
        ViewBinding viewBinding = holder.getViewBinding();
        // The tag is rewritten on every bind because a recycled row can come back at a different
        // position.
        viewBinding.getRoot().setTag(position);
        if (holder.getViewBinding() instanceof ItemOthersHomepageArticleBinding) {
            ItemOthersHomepageArticleBinding viewBinding1 = (ItemOthersHomepageArticleBinding) holder.getViewBinding();
            viewBinding1.topInclude.headerImg.setUserAvatar(item.avatarUrl,item.grade);
            viewBinding1.topInclude.authorName.setText(item.nickName);
            viewBinding1.topInclude.publishTime.setText(item.distanceTime);
            // The header always hides both follow states and shows the more button, whatever the
            // item holds, so this list never offers follow actions on its rows.
            viewBinding1.topInclude.follow.setVisibility(View.GONE);
            viewBinding1.topInclude.following.setVisibility(View.GONE);
            viewBinding1.topInclude.actionMore.setVisibility(View.VISIBLE);
            // An item type that matches none of these four leaves the content includes in whatever
            // visibility the recycled row last had.
            if (item.getItemType() == NewsColumnEntity.TEXT) {
                buildItemTextBinding(viewBinding1, item);
            } else if (item.getItemType() == NewsColumnEntity.IMG_ONE) {
                buildItemRightPicBinding(viewBinding1, item);
            } else if (item.getItemType() == NewsColumnEntity.IMG_THREE) {
                buildItemThreePicBinding(viewBinding1, item);
            } else if (item.getItemType() == NewsColumnEntity.VIDEO) {
                buildItemVideoBinding(viewBinding1, item, position);
            }
            //设置底部说明
            viewBinding1.bottomInclude.shareTxt.setText(Util.formitCount(item.forwardCount));
            viewBinding1.bottomInclude.commentTxt.setText(Util.formitCount(item.commentCount));
            viewBinding1.bottomInclude.likesTxt.setText(Util.formitCount(item.likeCount));
            // The heart is red only when isLike equals 1 and black for any other value; both sizes
            // are 17 dp converted to pixels, so the icon stays square.
            viewBinding1.bottomInclude.likesTxt.setLeftDrawable(mContext.getResources().getDrawable(item.isLike == 1 ? R.drawable.ic_news_heart_red : R.drawable.ic_news_heart_black),
                    UnitUtil.dip2px(17), UnitUtil.dip2px(17));
            viewBinding1.bottomInclude.playcountTxt.setText(Util.formitCount(item.previewCount));
            // The play count is visible only for VIDEO items, and it is set on every bind so a
            // recycled video row does not keep it visible for an article.
            viewBinding1.bottomInclude.playcountTxt.setVisibility(item.getItemType() == NewsColumnEntity.VIDEO ? View.VISIBLE : View.GONE);
            viewBinding1.bottomInclude.actionMore.setVisibility(View.GONE);

            // Each lambda captures the position passed to this bind, so a callback reports the
            // position the row had when it was last bound. The action-type strings are what the
            // listener must match on.
            viewBinding1.bottomInclude.shareTxt.setOnClickListener(view -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(view,position,"news_action_type_share");

                }
            });
            // A tap on the play count reports the collect action type.
            viewBinding1.bottomInclude.playcountTxt.setOnClickListener(view -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(view,position,"news_action_type_collect");
                }
            });
            viewBinding1.bottomInclude.likesTxt.setOnClickListener(view -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(view,position,"news_action_type_likes");
                }
            });
            viewBinding1.bottomInclude.commentTxt.setOnClickListener(view -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(view,position,"news_action_type_comment");
                }
            });
            viewBinding1.topInclude.headerImg.setOnClickListener(view -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(view,position,"news_action_type_header");
                }
            });
            viewBinding1.topInclude.actionMore.setOnClickListener(view -> {
                if (onListClickListener != null){
                    onListClickListener.onClick(view,position,"news_action_type_action_more");
                }
            });
            viewBinding1.itemLl.setOnClickListener(view -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(view,position,"news_action_type_item");
                }
            });
        }
    }


    /**
     * 设置带右图的item
     *
     * @param viewBinding
     * @param item
     */
    private void buildItemRightPicBinding(ItemOthersHomepageArticleBinding viewBinding, NewsColumnEntity item) {
        // The same four-way visibility toggle opens every builder, and only the target include is
        // VISIBLE.
        viewBinding.noImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgInclude.item.setVisibility(View.VISIBLE);
        viewBinding.threeImgInclude.item.setVisibility(View.GONE);
        viewBinding.videoInclude.item.setVisibility(View.GONE);
        // The title goes through Util.addTopSign together with isRecommend, as it does in the text
        // and three-image layouts.
        viewBinding.singleImgInclude.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
        // Only the first cover URL is used here. coverImageUrl2 and coverImageUrl3 are read only
        // by the three-image layout.
        ImageUtil.loadToImageView(item.coverImageUrl1, viewBinding.singleImgInclude.imgSingle);
    }

    /**
     * 设置无图item
     *
     * @param viewBinding
     * @param item
     */
    private void buildItemTextBinding(ItemOthersHomepageArticleBinding viewBinding, NewsColumnEntity item) {
        // The text layout loads no image and sets only the title on noImgInclude.
        viewBinding.noImgInclude.item.setVisibility(View.VISIBLE);
        viewBinding.singleImgInclude.item.setVisibility(View.GONE);
        viewBinding.threeImgInclude.item.setVisibility(View.GONE);
        viewBinding.videoInclude.item.setVisibility(View.GONE);
        viewBinding.noImgInclude.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
    }

    /**
     * 设置三张图的item
     *
     * @param viewBinding
     * @param item
     */
    private void buildItemThreePicBinding(ItemOthersHomepageArticleBinding viewBinding, NewsColumnEntity item) {
        viewBinding.noImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgInclude.item.setVisibility(View.GONE);
        viewBinding.threeImgInclude.item.setVisibility(View.VISIBLE);
        viewBinding.videoInclude.item.setVisibility(View.GONE);
        viewBinding.threeImgInclude.titleTxt.setText(Util.addTopSign(item.title, item.isRecommend));
        // The three cover URLs map in order to ivImg1, ivImg2 and ivImg3.
        ImageUtil.loadToImageView(item.coverImageUrl1, viewBinding.threeImgInclude.ivImg1);
        ImageUtil.loadToImageView(item.coverImageUrl2, viewBinding.threeImgInclude.ivImg2);
        ImageUtil.loadToImageView(item.coverImageUrl3, viewBinding.threeImgInclude.ivImg3);
    }

    /**
     * 设置视频的item
     *
     * @param viewBinding
     * @param item
     */
    private void buildItemVideoBinding(ItemOthersHomepageArticleBinding viewBinding, NewsColumnEntity item, int position) {
        viewBinding.noImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgInclude.item.setVisibility(View.GONE);
        viewBinding.threeImgInclude.item.setVisibility(View.GONE);
        viewBinding.videoInclude.item.setVisibility(View.VISIBLE);
        // Unlike the other three layouts, the video title is set from item.title directly, without
        // addTopSign.
        viewBinding.videoInclude.titleTxt.setText(item.title);
        // The thumbnail view is found by R.id.thumb inside prepareView, and the image is loaded
        // with the ic_default_4_3 drawable alongside the first cover URL.
        ImageUtil.loadToImageView(R.drawable.ic_default_4_3, item.coverImageUrl1, viewBinding.videoInclude.prepareView.findViewById(R.id.thumb));
    }
}
