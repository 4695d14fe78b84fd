/*
 * Shows share targets as rows with an icon and a title, loaded from IdNameModel. A tap reports the
 * row position to onListClickListener.
 */
package com.evtetro.android.eugo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.data.model.IdNameModel;
import com.evtetro.android.eugo.databinding.ItemDialogShareBinding;
import com.evtetro.android.util.ImageUtil;

/**
 *  分享功能列表
 */
public class DialogShareAdapter extends ListBaseAdapter<IdNameModel> {
   

    public DialogShareAdapter(Context context) {
        super(context);
    }
    

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemDialogShareBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        IdNameModel bean = mDataList.get(position);
        if (holder.getViewBinding() instanceof ItemDialogShareBinding){
            ItemDialogShareBinding binding = (ItemDialogShareBinding) holder.getViewBinding();
            
            // An empty URL or title skips setting that view, so the row keeps whatever the layout
            // or an earlier bind left there.
            if (!TextUtils.isEmpty(bean.getImgUrl())) {
                ImageUtil.loadToImageView(bean.getImgUrl(), binding.icon);
            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                binding.nameTxt.setText(bean.getTitle());
            }
            
            binding.itemLl.setOnClickListener(v -> {
                if (onListClickListener!=null) {
                    // The position is passed in both integer arguments, so the listener can read
                    // the chosen target from either one.
                    onListClickListener.onClick(v, position, position);
                }
            });
        }
    }
}
