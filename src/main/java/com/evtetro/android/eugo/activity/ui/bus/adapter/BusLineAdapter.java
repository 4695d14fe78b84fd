package com.evtetro.android.eugo.activity.ui.bus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.BusLineModel;
import com.evtetro.android.eugo.databinding.ItemBusLineBinding;
import com.evtetro.android.utils.UnitUtil;

/**
 * @des : 公交线路Adapter
 */
public class BusLineAdapter extends ListBaseAdapter<BusLineModel> {

    /**
     * Binds bus line rows, tinting each line label with the line's own color and reporting clicks
     * as type "2".
     */
    public BusLineAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int ViewType) {
        return ItemBusLineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        BusLineModel model = getDataList().get(position);
        if (holder.getViewBinding() instanceof ItemBusLineBinding) {
            ItemBusLineBinding binding = (ItemBusLineBinding) holder.getViewBinding();
            // An empty busColor falls back to the fixed resource color, so a recycled row never
            // keeps the previous row's color.
            if (!TextUtils.isEmpty(model.busColor)) {
                try {
                    // Color.parseColor throws on strings it cannot read, such as "#12", and any
                    // such failure falls back to the fixed resource color.
                    binding.stopLine.setBackgroundColor(Color.parseColor(model.busColor));
                } catch (Exception e) {
                    binding.stopLine.setBackgroundColor(mContext.getResources().getColor(R.color.evtetro_color_ddb305));
                }
            } else {
                binding.stopLine.setBackgroundColor(mContext.getResources().getColor(R.color.evtetro_color_ddb305));
            }
            // Only the value 1 adds the QR icon, drawn 12 dp square to the right of the line name;
            // any other value clears it, so a recycled row never keeps the previous line's icon.
            if (model.isQrCode == 1) {
                binding.stopLine.setRightDrawable(mContext.getResources().getDrawable(R.drawable.ic_qr_white), UnitUtil.dip2px(12.0F), UnitUtil.dip2px(12.0F));
            } else {
                binding.stopLine.setCompoundDrawables(null, null, null, null);
            }
            binding.stopLine.setText(model.busLineName);
            binding.stopInitial.setText(model.remark);
            // The listener gets the position captured at bind time and the fixed tag "2".
            binding.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onListClickListener != null)
                        onListClickListener.onClick(v, position, "2");
                }
            });
        }
    }

}
