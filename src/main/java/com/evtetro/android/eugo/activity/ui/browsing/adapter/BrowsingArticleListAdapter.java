/*
 * Binds article and video history entries into the shared collect-list item layout. That layout
 * holds three alternative content blocks: text only, one image on the right, and three images.
 * Each builder method makes exactly one block visible and fills it, which also resets rows reused
 * from a different layout. Below the content it fills the author header. Taps on the more button
 * and on the whole item go to onListClickListener together with the row position and a string tag.
 */
package com.evtetro.android.eugo.activity.ui.browsing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.databinding.ItemCollectListBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.util.ImageUtil;

public class BrowsingArticleListAdapter extends ListBaseAdapter<NewsColumnEntity> {

    public BrowsingArticleListAdapter(Context context) {
        super(context);

    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemCollectListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        NewsColumnEntity data = getDataList().get(position);
        ViewBinding viewBinding = holder.getViewBinding();
        if (viewBinding instanceof ItemCollectListBinding) {
            ItemCollectListBinding binding = (ItemCollectListBinding) holder.getViewBinding();
            // Applied first for every entry, so even an article whose item type matches none of
            // the branches below shows the single-image block rather than whatever a reused row
            // last held.
            buildItemRightPicBinding(binding, data);
            // Selection checkboxes in this layout are never used in the history list.
            binding.checkboxItem.setVisibility(View.GONE);
            //0资讯，1视频
            if (data.mainType == 0) {
                if (data.getItemType() == NewsColumnEntity.TEXT) {
                    buildItemTextBinding(binding, data);
                } else if (data.getItemType() == NewsColumnEntity.IMG_ONE) {
                    buildItemRightPicBinding(binding, data);
                } else if (data.getItemType() == NewsColumnEntity.IMG_THREE) {
                    buildItemThreePicBinding(binding, data);
                }
            } else {
                buildItemRightPicBinding(binding, data);
            }
            // Entries with mainType 1 show previewCount, and other non-zero types show playCount.
            // For mainType 0 the text is set but hidden by the next visibility line.
            int count;
            if (data.mainType == 1) {
                count = data.previewCount;
            } else {
                count = data.playCount;
            }
            binding.topInclude.liulanTxt.setText(Util.formitCount(count));
            binding.topInclude.liulanTxt.setVisibility(data.mainType == 0 ? View.GONE : View.VISIBLE);
            binding.topInclude.authorName.setText(data.nickName);
            binding.topInclude.publishTime.setText(data.distanceTime);
            // The more button is always shown and both follow buttons are always hidden, whatever
            // the entry's follow state.
            binding.topInclude.actionMore.setVisibility(View.VISIBLE);
            binding.topInclude.follow.setVisibility(View.GONE);
            binding.topInclude.following.setVisibility(View.GONE);
            binding.topInclude.headerImg.setUserAvatar(data.avatarUrl, data.grade);
            //更多操作
            binding.topInclude.actionMore.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(v, position, "3");
                }
            });
            //item点击
            binding.item.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(v, position, "2");
                }
            });
        }
    }

    // 没有图片布局构建
    private void buildItemTextBinding(ItemCollectListBinding binding, NewsColumnEntity data) {
        binding.includeThreeImg.item.setVisibility(View.GONE);
        binding.includeNoImg.item.setVisibility(View.VISIBLE);
        binding.includeSingleImg.item.setVisibility(View.GONE);
        binding.includeNoImg.titleTxt.setText(Util.addTopSign(data.title, data.isRecommend));
    }

    // 右图布局构建
    private void buildItemRightPicBinding(ItemCollectListBinding binding, NewsColumnEntity data) {
        binding.includeThreeImg.item.setVisibility(View.GONE);
        binding.includeNoImg.item.setVisibility(View.GONE);
        binding.includeSingleImg.item.setVisibility(View.VISIBLE);
        binding.includeSingleImg.titleTxt.setText(Util.addTopSign(data.title, data.isRecommend));
        ImageUtil.loadToImageView(data.coverImageUrl1, binding.includeSingleImg.picRight);
        binding.includeSingleImg.picPlay.setVisibility(data.mainType == 0 ? View.GONE : View.VISIBLE);
    }

    // 三图布局构建
    private void buildItemThreePicBinding(ItemCollectListBinding binding, NewsColumnEntity data) {
        binding.includeThreeImg.item.setVisibility(View.VISIBLE);
        binding.includeNoImg.item.setVisibility(View.GONE);
        binding.includeSingleImg.item.setVisibility(View.GONE);
        binding.includeThreeImg.titleTxt.setText(Util.addTopSign(data.title, data.isRecommend));
        ImageUtil.loadToImageView(data.coverImageUrl1, binding.includeThreeImg.ivImg1);
        ImageUtil.loadToImageView(data.coverImageUrl2, binding.includeThreeImg.ivImg2);
        ImageUtil.loadToImageView(data.coverImageUrl3, binding.includeThreeImg.ivImg3);
    }
}
