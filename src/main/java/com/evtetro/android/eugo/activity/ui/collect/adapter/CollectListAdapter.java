/*
 * Binds saved news and video entries into list rows, choosing one of three included layouts (no
 * image, one right-side image, three images) per entry and filling the shared author header. An
 * edit mode shows a checkbox on every row, checked when the entry's mainId is in the selected-id
 * list; setEdit and setSelIds each rebind all rows. Clicks are reported through the inherited
 * onListClickListener with a string tag naming the action.
 */
package com.evtetro.android.eugo.activity.ui.collect.adapter;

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

import java.util.ArrayList;
import java.util.List;

public class CollectListAdapter extends ListBaseAdapter<NewsColumnEntity> {
    /**
     * When true, rows show the selection checkbox and row taps report tag "1" instead of "2".
     */
    private boolean isEdit = false;
    /**
     * Ids of selected entries, matched against each entity's mainId; owned by the adapter and
     * refilled as a whole by setSelIds.
     */
    private List<Long> mSelIds = new ArrayList<>();

    public CollectListAdapter( Context context ){
        super( context );
    }

    @Override
    public ViewBinding getLayoutId( ViewGroup parent, int viewType ){
        // Passing false leaves attaching the row view to the list container, as list item views
        // require.
        return ItemCollectListBinding.inflate( LayoutInflater.from(parent.getContext()), parent, false );
    }

    @Override
    public void onBindItemHolder( BaseViewHolder holder, final int position ){
        NewsColumnEntity entity = getDataList().get(position );
        ViewBinding viewBinding = holder.getViewBinding();
        if( viewBinding instanceof ItemCollectListBinding ){
            ItemCollectListBinding binding = (ItemCollectListBinding)holder.getViewBinding();

            // Applies the single-image layout first so an article whose item type matches none of
            // the three branches below still gets a defined layout instead of one left over from a
            // recycled row.
            buildItemRightPicBinding((ItemCollectListBinding)viewBinding, entity); //默认

            //显示
            if( isEdit ){
                binding.checkboxItem.setChecked(mSelIds.contains(entity.mainId));
                binding.checkboxItem.setVisibility( View.VISIBLE );
            }else{
                binding.checkboxItem.setVisibility( View.GONE );
            }

            // mainType 0 is an article and picks its layout by item type; any other mainType is
            // handled as video and uses the single-image layout, where the play icon is shown.
            if( entity.mainType == 0 ) { //图文
                if( entity.getItemType() == NewsColumnEntity.TEXT ){
                    buildItemTextBinding(binding, entity);
                }else if( entity.getItemType() == NewsColumnEntity.IMG_ONE ){
                    buildItemRightPicBinding(binding, entity);
                }else if( entity.getItemType() == NewsColumnEntity.IMG_THREE ){
                    buildItemThreePicBinding(binding, entity);
                }
            }else{ //视频
                buildItemRightPicBinding(binding, entity);
            }

            binding.topInclude.authorName.setText( entity.nickName );
            binding.topInclude.publishTime.setText(entity.distanceTime);
            // Type 1 shows previewCount and every other type shows playCount, but the label is
            // hidden for type 0, so e.g. a type 2 entry with playCount 1500 shows
            // Util.formitCount(1500).
            final int count = entity.mainType == 1 ? entity.previewCount : entity.playCount;
            binding.topInclude.liulanTxt.setText(Util.formitCount(count));
            binding.topInclude.liulanTxt.setVisibility(entity.mainType == 0 ? View.GONE : View.VISIBLE);
            binding.topInclude.actionMore.setVisibility( View.VISIBLE );
            binding.topInclude.follow.setVisibility( View.GONE );
            binding.topInclude.following.setVisibility( View.GONE );
            binding.topInclude.headerImg.setUserAvatar(entity.avatarUrl, entity.grade);

            binding.topInclude.actionMore.setVisibility( View.GONE);
            // Tag "3" marks the more action; the position passed is the one captured at bind time.
            binding.topInclude.actionMore.setOnClickListener(v -> {
                if( onListClickListener != null ){
                    onListClickListener.onClick(v, position, "3");
                }
            });
            // Row taps report tag "1" while in edit mode and "2" otherwise.
            binding.item.setOnClickListener(v -> { //子条目
                if( onListClickListener != null ){
                    onListClickListener.onClick(v, position, isEdit ? "1" : "2" );
                }
            });
        }
    }

    /**
     * Shows only the no-image block and hides the other two; all three visibilities are set every
     * time because a recycled row may have shown another block.
     */
    private void buildItemTextBinding( ItemCollectListBinding binding, NewsColumnEntity item ){
        binding.includeThreeImg.item.setVisibility( View.GONE );
        binding.includeNoImg.item.setVisibility( View.VISIBLE );
        binding.includeSingleImg.item.setVisibility( View.GONE );

        binding.includeNoImg.titleTxt.setText( Util.addTopSign(item.title, item.isRecommend) );
    }

    /**
     * Shows only the single-image block, loading coverImageUrl1 into the right picture.
     */
    private void buildItemRightPicBinding( ItemCollectListBinding binding, NewsColumnEntity item ){
        binding.includeThreeImg.item.setVisibility( View.GONE );
        binding.includeNoImg.item.setVisibility( View.GONE );
        binding.includeSingleImg.item.setVisibility( View.VISIBLE );

        binding.includeSingleImg.titleTxt.setText( Util.addTopSign(item.title,item.isRecommend) );
        ImageUtil.loadToImageView(item.coverImageUrl1, binding.includeSingleImg.picRight);
        // The play overlay appears for any non-article mainType.
        binding.includeSingleImg.picPlay.setVisibility((item.mainType != 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows only the three-image block, loading the three cover URLs into the three pictures in
     * order.
     */
    private void buildItemThreePicBinding( ItemCollectListBinding binding, NewsColumnEntity item ){
        binding.includeThreeImg.item.setVisibility( View.VISIBLE );
        binding.includeNoImg.item.setVisibility( View.GONE );
        binding.includeSingleImg.item.setVisibility( View.GONE );

        binding.includeThreeImg.titleTxt.setText( Util.addTopSign(item.title,item.isRecommend) );
        ImageUtil.loadToImageView(item.coverImageUrl1, binding.includeThreeImg.ivImg1);
        ImageUtil.loadToImageView(item.coverImageUrl2, binding.includeThreeImg.ivImg2);
        ImageUtil.loadToImageView(item.coverImageUrl3, binding.includeThreeImg.ivImg3);
    }

    /**
     * Rebinds all rows so checkboxes appear or disappear and the row click tag switches.
     */
    public void setEdit( boolean isEdit ){
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Copies the given ids rather than keeping the caller's list; null simply clears the
     * selection.
     */
    public void setSelIds( List<Long> selIds ){
        this.mSelIds.clear();
        if( selIds != null )
            this.mSelIds.addAll( selIds );
        notifyDataSetChanged();
    }
}
