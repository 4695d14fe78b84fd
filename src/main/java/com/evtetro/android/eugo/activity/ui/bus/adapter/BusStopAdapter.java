/*
 * Binds bus stop items into list rows showing township, stop name and street, with an optional
 * 1-based serial badge chosen when the adapter is built. The base adapter asks getLayoutId for
 * each new row's binding and then calls onBindItemHolder to fill it from the data list. A tap on
 * any row goes to the shared list click listener with the tag "2", the same tag BusLineAdapter
 * sends.
 */
package com.evtetro.android.eugo.activity.ui.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.android.ui.sectionlistview.ListBaseAdapter;
import com.evtetro.android.eugo.data.model.BusStopModel;
import com.evtetro.android.eugo.databinding.ItemBusStopBinding;

/**
 * @des : 公交站台列表Adapter
 */
public class BusStopAdapter extends ListBaseAdapter<BusStopModel> {
    /**
     * Fixed at construction; when false every row hides its serial card.
     */
    private boolean mShowSerial = false;

    public BusStopAdapter(Context mContext) {
        super(mContext);
    }

    public BusStopAdapter(Context mContext, boolean showSerial) {
        super(mContext);
        mShowSerial = showSerial;
    }

    /**
     * Returns an inflated binding rather than a layout id; the row is not attached to parent here,
     * so the list attaches it itself.
     */
    @Override
    public ViewBinding getLayoutId(ViewGroup parent, int ViewType) {
        return ItemBusStopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {
        BusStopModel model = getDataList().get(position);
        if (holder.getViewBinding() instanceof ItemBusStopBinding) {
            ItemBusStopBinding binding = (ItemBusStopBinding) holder.getViewBinding();
            // The serial counts from 1: position 0 shows "1" and position 4 shows "5". GONE rather
            // than INVISIBLE collapses the card's space.
            if (mShowSerial) {
                binding.serialNum.setText(String.valueOf(position + 1));
                binding.cardSerial.setVisibility(View.VISIBLE);
            } else {
                binding.cardSerial.setVisibility(View.GONE);
            }
            binding.townshipName.setText(model.busStopTownship);
            binding.stopName.setText(model.busStopName);
            binding.streetName.setText(model.busStopStreet);
            // The listener captures the position at bind time and reports it with the view that
            // was tapped.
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
