/*
 * Shows report reasons as selectable chips, with one ItemReportBinding per TipModel. A reason is
 * drawn highlighted when its categoryId is in mSelIds, which only setmSelIds changes. Taps just go
 * to the listener, so the owner decides the selection and calls setmSelIds to repaint.
 */
package com.evtetro.android.eugo.activity.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.TipModel;
import com.evtetro.android.eugo.databinding.ItemReportBinding;
import com.evtetro.android.eugo.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends ListBaseAdapter<TipModel> {
    private Context mContext;
    private List<Long> mSelIds = new ArrayList<>();

    public ReportAdapter(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int viewType) {
        return ItemReportBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        ViewBinding viewBinding = holder.getViewBinding();
        TipModel data = mDataList.get(position);
        if(viewBinding instanceof ItemReportBinding){
            ItemReportBinding binding = (ItemReportBinding)viewBinding;
            binding.reportReason.setText(data.categoryName);
            // categoryId is boxed with Long.valueOf so contains compares against the stored Long
            // values, because an Integer would never equal a Long.
            binding.reportReason.setTextColor(mContext.getResources().getColor(mSelIds.contains(Long.valueOf(data.categoryId))?R.color.evtetro_color_text_ddb305:R.color.evtetro_color_text_6D6D6D));
            binding.reportReason.setBackground(mContext.getResources().getDrawable(mSelIds.contains(Long.valueOf(data.categoryId))?R.drawable.yellow_border_radius5:R.drawable.gray_border_radius5));

            binding.reportReason.setOnClickListener(v -> {
                if (onListClickListener != null) {
                    // The row position is passed as both listener arguments.
                    onListClickListener.onClick(v, position, position);
                }
            });
        }
    }

    /**
     * Copies the ids into the adapter's own list, so later changes to the caller's list don't
     * affect it. Input that Util.isEmptyList reports empty clears the selection, and every row is
     * rebound.
     */
    public void setmSelIds(List<Long> mSelIds) {
        this.mSelIds.clear();
        if(!Util.isEmptyList(mSelIds)){
            this.mSelIds.addAll(mSelIds);
        }
        notifyDataSetChanged();
    }
}
