/*
 * Shows music categories as rows of names, drawing the row whose categoryId equals mCurrentId in
 * the selected colour and the rest in the other. A tap on any row reports type 1 and that row's
 * categoryId to the shared list click listener. setCurrentId stores the new selection and rebinds
 * every row, so the highlight moves.
 */
package com.evtetro.android.eugo.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.TipModel;
import com.evtetro.android.eugo.databinding.ItemMusicCateBinding;

public class MusicCateAdapter extends ListBaseAdapter<TipModel> {
    private Context mContext;
    private long mCurrentId;

    public MusicCateAdapter(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemMusicCateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        ViewBinding viewBinding = holder.getViewBinding();
        final TipModel model = mDataList.get(position);
        if (viewBinding instanceof ItemMusicCateBinding) {
            ItemMusicCateBinding binding = (ItemMusicCateBinding) viewBinding;
            binding.nameTxt.setText(mDataList.get(position).categoryName);
            // The colour is recomputed on every bind, because recycled rows would otherwise keep a
            // previous row's colour; mCurrentId starts at 0, so before setCurrentId a category
            // whose id is 0 is shown as selected.
            binding.nameTxt.setTextColor(mContext.getResources().getColor(model.categoryId == mCurrentId
                    ? R.color.evtetro_color_text_333333 : R.color.evtetro_color_text_6D6D6D, null));
        }
        // Set outside the binding check, so every row gets the click handler; it captures the
        // categoryId of the model bound at this position.
        holder.itemView.setOnClickListener(view -> {
            doCallback(view, 1, model.categoryId);
        });
    }

    private void doCallback(View view, int type, long cateId) {
        if (onListClickListener != null) {
            onListClickListener.onClick(view, type, cateId);
        }
    }

    /**
     * Rebinding every row is needed because both the old and the new selected rows change colour.
     */
    public void setCurrentId(long currentId) {
        this.mCurrentId = currentId;
        notifyDataSetChanged();
    }
}
