/*
 * Renders homepage articles using one row layout that holds four alternative content blocks (no
 * image, one image, three images, video) and a shared bottom bar. onBindItemHolder picks a builder
 * by the entity's item type. Each builder shows its own block, hides the other three and fills the
 * title and covers. The bottom bar then gets reading and comment counts, time, a recommend marker
 * and an optional status. Taps on the row or the delete button reach the inherited listener with
 * the position first and a string tag second.
 */
package com.evtetro.android.eugo.activity.ui.me.adapter;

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
import com.evtetro.android.eugo.databinding.ItemHomepageArticleListBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.util.ImageUtil;

public class HomepageArticleAdapter extends ListBaseAdapter<NewsColumnEntity> {

    public HomepageArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int type) {
        return ItemHomepageArticleListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        NewsColumnEntity item = getDataList().get(position);

        ViewBinding viewBinding = holder.getViewBinding();

        if (viewBinding instanceof ItemHomepageArticleListBinding) {
            ItemHomepageArticleListBinding itemBinding = (ItemHomepageArticleListBinding) viewBinding;
            // Dispatch uses item.getItemType() because every row shares one binding. Rows are
            // recycled between items of different kinds, so each builder must leave exactly one
            // include visible.
            if (item.getItemType() == NewsColumnEntity.TEXT)
                buildItemTextBinding(itemBinding, item);
            else if (item.getItemType() == NewsColumnEntity.IMG_ONE)
                buildItemRightPicBinding(itemBinding, item);
            else if (item.getItemType() == NewsColumnEntity.IMG_THREE)
                buildItemThreePicBinding(itemBinding, item);
            else if (item.getItemType() == NewsColumnEntity.VIDEO)
                buildItemVideoBinding(itemBinding, item,position);


            // Reading and comment counts are put into localized templates, e.g. previewCount 12
            // fills article_list_reading with 12.
            itemBinding.includeBottom.authorTxt.setText(mContext.getResources().getString(R.string.article_list_reading, item.previewCount));

            itemBinding.includeBottom.commentTxt.setText(mContext.getResources().getString(R.string.article_list_comment, item.commentCount));
            itemBinding.includeBottom.timeTxt.setText(item.distanceTime);
            // The recommend marker shows only when isRecommend is exactly 1.
            itemBinding.includeBottom.topTxt.setVisibility(item.isRecommend == 1 ? View.VISIBLE : View.GONE);
            itemBinding.includeBottom.statusTxt.setText(item.getArticleStatus());
            // The status text and its divider line are shown or hidden together, and only a
            // non-empty getArticleStatus() shows them.
            if(!TextUtils.isEmpty(item.getArticleStatus())) {
                itemBinding.includeBottom.statusLine.setVisibility(View.VISIBLE);
                itemBinding.includeBottom.statusTxt.setVisibility(View.VISIBLE);
            }else{
                itemBinding.includeBottom.statusLine.setVisibility(View.GONE);
                itemBinding.includeBottom.statusTxt.setVisibility(View.GONE);
            }

            // This listener overload takes the position before a string tag: "1" for a tap on the
            // row, "2" for the delete button.
            itemBinding.item.setOnClickListener(view -> {
                if(null != onListClickListener)
                    onListClickListener.onClick(view,position,"1");
            });
            itemBinding.btnDelete.setOnClickListener(view -> {
                if(null != onListClickListener)
                    onListClickListener.onClick(view,position,"2");
            });
        }
    }

    /**
     * Text-only block; no cover is loaded.
     */
    private void buildItemTextBinding(ItemHomepageArticleListBinding binding, NewsColumnEntity item) {
        binding.noImgInclude.item.setVisibility(View.VISIBLE);
        binding.singleImgInclude.item.setVisibility(View.GONE);
        binding.threeImgInclude.item.setVisibility(View.GONE);
        binding.videoInclude.item.setVisibility(View.GONE);
        binding.noImgInclude.titleTxt.setText(item.title);

    }


    /**
     * The single-image block loads only coverImageUrl1, into the right-hand picture.
     */
    private void buildItemRightPicBinding(ItemHomepageArticleListBinding binding, NewsColumnEntity item) {
        binding.noImgInclude.item.setVisibility(View.GONE);
        binding.singleImgInclude.item.setVisibility(View.VISIBLE);
        binding.threeImgInclude.item.setVisibility(View.GONE);
        binding.videoInclude.item.setVisibility(View.GONE);
        binding.singleImgInclude.titleTxt.setText(item.title);
        ImageUtil.loadToImageView(item.coverImageUrl1, binding.singleImgInclude.picRight);
    }


    /**
     * The three-image block loads the three cover URLs into the three image views in order.
     */
    private void buildItemThreePicBinding(ItemHomepageArticleListBinding binding, NewsColumnEntity item) {
        binding.noImgInclude.item.setVisibility(View.GONE);
        binding.singleImgInclude.item.setVisibility(View.GONE);
        binding.threeImgInclude.item.setVisibility(View.VISIBLE);
        binding.videoInclude.item.setVisibility(View.GONE);
        binding.threeImgInclude.titleTxt.setText(item.title);
        ImageUtil.loadToImageView(item.coverImageUrl1, binding.threeImgInclude.ivImg1);
        ImageUtil.loadToImageView(item.coverImageUrl2, binding.threeImgInclude.ivImg2);
        ImageUtil.loadToImageView(item.coverImageUrl3, binding.threeImgInclude.ivImg3);

    }

    private void buildItemVideoBinding(ItemHomepageArticleListBinding viewBinding, NewsColumnEntity item,int position) {
        viewBinding.noImgInclude.item.setVisibility(View.GONE);
        viewBinding.singleImgInclude.item.setVisibility(View.GONE);
        viewBinding.threeImgInclude.item.setVisibility(View.GONE);
        viewBinding.videoInclude.item.setVisibility(View.VISIBLE);

        viewBinding.videoInclude.titleTxt.setText(item.title);
        // The video cover goes into the thumb image view found inside prepareView, with
        // ic_default_4_3 as the default drawable.
        ImageUtil.loadToImageView(R.drawable.ic_default_4_3, item.coverImageUrl1, (ImageView) viewBinding.videoInclude.prepareView.findViewById(R.id.thumb));

    }
}
