/*
 * Shows a list of strings as bottom-dialog rows, each bound through ItemBottomDialogBinding. A row
 * tap reports the view, its string and its position to the Callback given through setCallback. The
 * two constructors differ only in setting type, which otherwise stays 0.
 */
package com.evtetro.android.eugo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ui.sectionlistview.BaseViewHolder;
import com.evtetro.android.eugo.databinding.ItemBottomDialogBinding;

import java.util.List;

public class BottomDialogAdapter extends RecyclerView.Adapter<BottomDialogAdapter.ViewHolder> {

    private List<String> data;

    private LayoutInflater inf;

    private Context mContext;
    private int type = 0;

    public BottomDialogAdapter(Context context, List<String> data) {
        mContext = context;
        this.data = data;
        inf = LayoutInflater.from(context);
    }

    public BottomDialogAdapter(Context context, List<String> data, int type) {
        mContext = context;
        this.data = data;
        inf = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBottomDialogBinding binding = ItemBottomDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Returns early on a null holder, before any view is touched.
        if (holder == null)
            return;

        holder.nameText.setText(data.get(position));
        // The click listener reads data.get(position) when the tap happens, using the position
        // captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped when no Callback has been set.
                if (mCallback != null)
                    mCallback.onItemClick(v, data.get(position), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    class ViewHolder extends BaseViewHolder {

        TextView nameText;

        public ViewHolder(ItemBottomDialogBinding binding) {
            super(binding);
            nameText = binding.tvTitle;
        }
    }

    /**
     * Receives the tapped view, the row's string and its position.
     */
    public interface Callback {
        void onItemClick(View view, String item, int position);
    }
}
