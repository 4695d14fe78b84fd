/*
 * Lists tab names as rows, colours the row at the selected position with the highlight colour and
 * every other row black, and hides the divider under the last row. A row tap hands the view, the
 * position and the tab name to the OnEvent set through setOnItemClickListener. The selected
 * position comes only from the constructor, and nothing in this adapter changes it.
 */
package com.evtetro.android.eugo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.databinding.ItemAllTabBinding;
import com.evtetro.android.listener.OnEvent;
import com.evtetro.android.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class AllTabAdapter extends RecyclerView.Adapter<AllTabAdapter.ViewHolder> {

    private List<String> mDataList = new ArrayList<>();

    private OnEvent mOnEvent;

    private int mSelPos;

    /**
     * The given list replaces the empty default list and must not be null, because getItemCount
     * calls size() on it directly.
     */
    public AllTabAdapter(List<String> list, int position) {
        mDataList = list;
        mSelPos = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAllTabBinding binding = ItemAllTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleView.setText(mDataList.get(position));

        // The divider shows under every row except the last. With 4 tabs, positions 0 to 2 get a
        // line and position 3 does not.
        holder.bottomLine.setVisibility(position != mDataList.size() - 1 ? View.VISIBLE : View.GONE);
        if (position == mSelPos) {
            holder.titleView.setTextColor(ContextUtil.getContext().getResources().getColor(R.color.evtetro_color_1_1));
        } else {
            holder.titleView.setTextColor(ContextUtil.getContext().getResources().getColor(R.color.text_black));
        }

        // The position goes in the callback's type argument and the tab text in its object
        // argument, so the listener learns which tab was picked from both.
        holder.itemView.setOnClickListener(v -> {
            if (null != mOnEvent)
                mOnEvent.callback(v, position, mDataList.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends BaseViewHolder {

        TextView titleView;
        View bottomLine;

        public ViewHolder(ItemAllTabBinding binding) {
            super(binding);
            this.titleView = binding.nameTxt;
            bottomLine = binding.bottomLine;
        }
    }

    public void setOnItemClickListener(OnEvent onEvent) {
        this.mOnEvent = onEvent;
    }

}
