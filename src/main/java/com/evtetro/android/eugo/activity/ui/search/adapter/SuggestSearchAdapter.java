/*
 * Shows a list of suggestion strings, one row per entry in mDataList, marks some rows with a hot
 * label and reports row taps through the inherited onListClickListener. A tap passes the
 * suggestion text itself, not just a position, along with type 0.
 */
package com.evtetro.android.eugo.activity.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.databinding.ItemSearchSuggestBinding;

public class SuggestSearchAdapter extends ListBaseAdapter<String> {

    private Context mContext;

    public SuggestSearchAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemSearchSuggestBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        ViewBinding viewBinding = holder.getViewBinding();
        if(viewBinding instanceof ItemSearchSuggestBinding) {
            ItemSearchSuggestBinding binding = (ItemSearchSuggestBinding) viewBinding;
            binding.suggestTxt.setText(mDataList.get(position));
            // The hot label depends only on position, not on the text: positions 0, 3, 6 and so on
            // show it, while positions 1, 2, 4 and 5 hide it.
            binding.hotTxt.setVisibility(position % 3 ==0 ? View.VISIBLE : View.GONE);
            binding.llItem.setOnClickListener(v -> {
                // The string is read from mDataList at tap time, using the position captured when
                // the row was bound.
                if(onListClickListener != null) onListClickListener.onClick(v,0,mDataList.get(position));
            });
        }
    }
}
