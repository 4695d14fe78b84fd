/*
 * Shows bitmaps as a row of cover thumbnails in which exactly one position is marked selected with
 * a yellow rounded background. A tap reports the position to onListClickListener, then moves the
 * selection and redraws the list.
 */
package com.evtetro.android.eugo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.ItemCoverListBinding;

/**
 *  发视频，封面的列表
 */
public class CoverListAdapter extends ListBaseAdapter<Bitmap> {


    /**
     * Starts at 0, so the first cover is marked selected before any tap.
     */
    private int mSelPos = 0;

    public CoverListAdapter(Context context) {
        super(context);
    }
    


    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemCoverListBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        Bitmap bitmap = mDataList.get(position);
        // Binds only when the holder carries an ItemCoverListBinding; any other binding leaves the
        // holder untouched.
        if (holder.getViewBinding() instanceof ItemCoverListBinding) {
            ItemCoverListBinding binding = (ItemCoverListBinding) holder.getViewBinding();
            binding.coverImage.setImageBitmap(bitmap);
            if (position == mSelPos) {
                binding.itemLl.setBackgroundResource(R.drawable.yellow_bg_radius5);
            } else {
                binding.itemLl.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }
            // The selection moves only when a listener is set. notifyDataSetChanged then redraws
            // both the old and the new selected row. For example, with cover 0 selected, tapping
            // cover 3 clears the background of 0 and turns 3 yellow.
            binding.itemLl.setOnClickListener(v -> {
                if (onListClickListener!=null) {
                    onListClickListener.onClick(v, position, position);
                    mSelPos = position;
                    notifyDataSetChanged();
                    
                }
            });
        }
    }

}
