/*
 * Shows withdrawal accounts as rows with a checkbox and keeps at most one row checked by comparing
 * each row's id with mSelId. Taps are not handled here: they go out through the list click
 * listener, and the selection returns through setmSelId.
 */
package com.evtetro.android.eugo.activity.ui.earning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.data.model.AccountModel;
import com.evtetro.android.eugo.databinding.ItemAccountItemBinding;

public class AccountAdapter extends ListBaseAdapter<AccountModel> {

    private Context mContext;
    /**
     * -1 matches none of the ids the view model supplies (1 to 3), so no row starts checked.
     */
    private long mSelId = -1;

    public AccountAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemAccountItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        ViewBinding binding = holder.getViewBinding();
        if (binding instanceof ItemAccountItemBinding) {
            ItemAccountItemBinding bd = (ItemAccountItemBinding) binding;
            bd.accountNum.setText("0942******1890");
            bd.checkboxItem.setChecked(mDataList.get(position).id == mSelId);
        }
        holder.itemView.setOnClickListener(view -> {
            if (onListClickListener != null) {
                // Reports clickId 1 and the row's id, which the fragment casts back to Long.
                onListClickListener.onClick(view, 1, mDataList.get(position).id);
            }
        });
    }

    public void setmSelId(long id) {
        mSelId = id;
        notifyDataSetChanged();
    }
}
