package com.android.ui.sectionlistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over its own copy of the rows. Subclasses inflate a binding per view type and bind
 * one row; row clicks go to the OnListClickListener.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();
    protected OnListClickListener onListClickListener;

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract ViewBinding getLayoutId(ViewGroup parent, int viewType);

    public abstract void onBindItemHolder(BaseViewHolder holder, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(getLayoutId(parent, viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the rows with a copy of list.
     */
    public void setDataList(Collection<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends list after the current rows.
     */
    public void addAll(Collection<T> list) {
        int start = mDataList.size();
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnListClickListener(OnListClickListener listener) {
        onListClickListener = listener;
    }

    /**
     * type is the adapter's own action code; data is whatever the adapter reports (often the
     * position).
     */
    public interface OnListClickListener {
        void onClick(View view, int type, Object data);
    }
}
