/*
 * Renders a list of colour strings as swatches and draws a border around the row whose string
 * equals the selected colour. A tap passes the position and colour string to the list click
 * listener. The caller then calls setmSelColor, which rebinds every row so the highlight moves.
 */
package com.evtetro.android.eugo.activity.ui.post.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.ItemTextColorListBinding;

public class TextColorListAdapter extends ListBaseAdapter<String> {
    /**
     * Matched with String.equals, so "#000000" and "#000" or a different letter case count as
     * different colours.
     */
    private String mSelColor = "#000000";

    public TextColorListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemTextColorListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        String color = mDataList.get(position);
        if (holder.getViewBinding() instanceof ItemTextColorListBinding) {
            ItemTextColorListBinding binding = (ItemTextColorListBinding) holder.getViewBinding();
            if (color.equals(mSelColor)) {
                binding.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.yellow_border_radius5, null));
            } else {
                binding.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent, null));
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as an entry without a leading "#".
            binding.colorView.setBackgroundColor(Color.parseColor(color));
        }
        // The position and colour are captured when the row is bound; notifyDataSetChanged rebinds
        // the row and refreshes them.
        holder.itemView.setOnClickListener(v -> {
            if (onListClickListener != null) {
                onListClickListener.onClick(v, position, color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * A null or empty colour is ignored and the previous selection stays highlighted.
     */
    public void setmSelColor(String color) {
        if (TextUtils.isEmpty(color))
            return;
        mSelColor = color;
        notifyDataSetChanged();
    }
}
