/*
 * Displays a list of NewsColumnEntity items as video cards. getLayoutId inflates one card binding
 * per row, and onBindItemHolder fills that card from the item at its position. Taps are reported
 * through the inherited onListClickListener via doCallback. Rows come from the inherited
 * mDataList, which also sets the item count.
 */
package com.evtetro.android.eugo.activity.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.ItemSearchVideoListBinding;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.util.ImageUtil;

public class SearchVideoListAdapter extends ListBaseAdapter<NewsColumnEntity> {

    public SearchVideoListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemSearchVideoListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        NewsColumnEntity item = mDataList.get(position);
        // The cast is guarded, so a holder carrying any other binding type is left unbound rather
        // than throwing.
        if(holder.getViewBinding() instanceof ItemSearchVideoListBinding) {
            ItemSearchVideoListBinding viewBinding = (ItemSearchVideoListBinding) holder.getViewBinding();
            // Each image load passes its own placeholder drawable: item.avatarUrl goes into the
            // header image and coverImageUrl1 into the background.
            ImageUtil.loadToImageView(R.drawable.ic_default,item.avatarUrl,viewBinding.headerImg);
            ImageUtil.loadToImageView(R.drawable.ic_default_3_4,item.coverImageUrl1,viewBinding.bgImg);
            viewBinding.lookTxt.setText(Util.formitCount(item.playCount));
            //点击提醒
            viewBinding.item.setOnClickListener(v -> {
                // Type 1 marks a tap on the whole card, and the position is the one captured when
                // this row was bound.
                doCallback(v,1,position);
            });
        }
    }

    private void doCallback(View view, int type, int pos) {
        // With no listener set, taps are dropped without any effect.
        if (onListClickListener != null) {
            onListClickListener.onClick(view, type, pos);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

}
