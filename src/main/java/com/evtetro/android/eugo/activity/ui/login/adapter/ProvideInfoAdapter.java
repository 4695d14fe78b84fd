/*
 * Binds a list of InterestModel labels to bordered text items. Each item is drawn yellow when its
 * id is in the selected-id list and gray otherwise. A click does not change the selection here; it
 * is forwarded with the row position, and the owner must pass the new selection to setmSelIds to
 * redraw.
 */
package com.evtetro.android.eugo.activity.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.InterestModel;
import com.evtetro.android.eugo.databinding.ItemProvideInfoBinding;
import com.evtetro.android.eugo.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ProvideInfoAdapter extends ListBaseAdapter<InterestModel> {
    private Context mContext;
    /**
     * The adapter's own copy of the selected ids. It is never null.
     */
    private List<Long> mSelIds = new ArrayList<>();

    public ProvideInfoAdapter(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemProvideInfoBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        ViewBinding binding = holder.getViewBinding();
        InterestModel entity = mDataList.get(position);
        if (binding instanceof ItemProvideInfoBinding){
            ((ItemProvideInfoBinding)binding).reportReason.setText(entity.labelName);
            ((ItemProvideInfoBinding)binding).reportReason.setTextColor(mContext.getResources().getColor(mSelIds.contains(entity.id) ? R.color.evtetro_color_text_ddb305 : R.color.evtetro_color_text_6D6D6D));
            ((ItemProvideInfoBinding)binding).reportReason.setBackground(mContext.getResources().getDrawable(mSelIds.contains(entity.id) ? R.drawable.yellow_border_radius5 : R.drawable.gray_border_radius5));
            ((ItemProvideInfoBinding)binding).reportReason.setOnClickListener(view -> {
                // Reports tag 1 and this position, but only when a listener is registered.
                if (onListClickListener != null){
                    onListClickListener.onClick(view,1,position);
                }
            });
        }
    }

    public void setmSelIds(List<Long> mSelIds) {
        // Copies into the adapter's own list, so later changes to the caller's list do not show
        // until this is called again. A null or empty list clears the selection, and then every
        // row is rebound.
        this.mSelIds.clear();
        if (!Util.isEmptyList(mSelIds)){
            this.mSelIds.addAll(mSelIds);
        }
        notifyDataSetChanged();
    }
}
