/*
 * Lists search history strings, one row per entry, and forwards taps to the list listener with an
 * action code in place of a position. A tap on the row reports ACTION_TYPE_ITEM and a tap on the
 * delete icon reports ACTION_TYPE_DEL, each together with the entry text, so the caller can tell a
 * pick from a delete.
 */
package com.evtetro.android.eugo.activity.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.databinding.ItemSearchRecordBinding;

public class RecordSearchAdapter extends ListBaseAdapter<String> {
    public static final int ACTION_TYPE_ITEM = 1;
    public static final int ACTION_TYPE_DEL = 2;
    private Context mContext;

    public RecordSearchAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemSearchRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder helper, int position) {
        ViewBinding viewBinding = helper.getViewBinding();
        if (viewBinding instanceof ItemSearchRecordBinding) {
            ItemSearchRecordBinding binding = (ItemSearchRecordBinding) viewBinding;
            binding.historyTxt.setText(mDataList.get(position));
            binding.delImg.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    // The entry is looked up by the bound position at the moment of the click, not
                    // when the row is bound.
                    onListClickListener.onClick(v, ACTION_TYPE_DEL, mDataList.get(position));
                }
            });
            binding.clItem.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    onListClickListener.onClick(v, ACTION_TYPE_ITEM, mDataList.get(position));
                }
            });
        }
    }
}
