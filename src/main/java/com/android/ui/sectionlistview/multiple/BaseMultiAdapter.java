package com.android.ui.sectionlistview.multiple;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.ui.sectionlistview.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter for rows of several kinds: each row's getItemType is its view type, and subclasses
 * inflate one binding per type. Clicks go to the OnMultipleClickListener with a string action.
 */
public abstract class BaseMultiAdapter<T extends MultiItemEntity> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();
    protected OnMultipleClickListener mOnMultipleClickListener;

    public BaseMultiAdapter(Context context) {
        mContext = context;
    }

    public abstract ViewBinding getLayoutId(int viewType, ViewGroup parent);

    public abstract void onBindItemHolder(BaseViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getItemType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(getLayoutId(viewType, parent));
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

    public void setOnMultipleClickListener(OnMultipleClickListener listener) {
        mOnMultipleClickListener = listener;
    }

    /**
     * type is the adapter's action string; data is usually the row position.
     */
    public interface OnMultipleClickListener {
        void onMultipleClick(View view, String type, Object data);
    }
}
