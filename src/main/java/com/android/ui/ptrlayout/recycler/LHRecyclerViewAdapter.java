/*
 * Shows one RecyclerView adapter inside a longer list that also holds a refresh header, added
 * header views and a footer, so every inner position appears here shifted by getStartCount. View
 * types 10000 and 10001 mark the refresh header and the footer, and types from 10002 upward mark
 * one added header each. onCreateViewHolder maps each of these types back to its stored View, and
 * every other type is created and bound by the inner adapter. InnerObserver is registered in the
 * constructor and resends the inner adapter's change events at the shifted positions.
 */
package com.android.ui.ptrlayout.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter for LHRecyclerView: rows are the refresh header (if any), the added header
 * views, the inner adapter's rows, then the load-more footer (if any). Changes the inner adapter
 * reports are passed on at the shifted positions.
 */
public class LHRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    /**
     * Header i gets type TYPE_HEADER_BASE + i, so onCreateViewHolder finds its view again with
     * mHeaderViews.get(viewType - TYPE_HEADER_BASE).
     */
    private static final int TYPE_HEADER_BASE = 10002;

    private final RecyclerView.Adapter mInnerAdapter;
    /**
     * List order is the display order after the refresh header; getHeaderViews returns this list
     * itself.
     */
    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private View mRefreshHeader;
    private View mFooterView;

    public LHRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new InnerObserver());
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // The new header goes last among the headers. Example: with a refresh header and two
        // headers, adding a third notifies position 1 + 3 - 1 = 3.
        notifyItemInserted(getRefreshHeaderCount() + mHeaderViews.size() - 1);
    }

    public List<View> getHeaderViews() {
        return mHeaderViews;
    }

    RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    void setRefreshHeader(View refreshHeader) {
        mRefreshHeader = refreshHeader;
        // Adding or removing the header or footer changes the row count and the shift for every
        // row, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    void setFooterView(View footer) {
        mFooterView = footer;
        notifyDataSetChanged();
    }

    private int getRefreshHeaderCount() {
        return mRefreshHeader == null ? 0 : 1;
    }

    /**
     * Rows before the inner adapter's first row.
     */
    private int getStartCount() {
        return getRefreshHeaderCount() + mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        // Example: a refresh header, 2 headers, 5 inner rows and a footer give 1 + 2 + 5 + 1 = 9
        // rows.
        return getStartCount() + mInnerAdapter.getItemCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getRefreshHeaderCount()) {
            return TYPE_REFRESH_HEADER;
        }
        if (position < getStartCount()) {
            // Example: with a refresh header, position 2 is header index 1, so it gets type 10003.
            return TYPE_HEADER_BASE + position - getRefreshHeaderCount();
        }
        int inner = position - getStartCount();
        if (inner < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemViewType(inner);
        }
        // Any row after the inner rows is the footer; within getItemCount such a row exists only
        // when a footer is set.
        return TYPE_FOOTER;
    }

    private boolean isOwnType(int viewType) {
        // Only the types of headers now in mHeaderViews count as this adapter's own.
        return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER
                || (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_REFRESH_HEADER) {
            view = mRefreshHeader;
        } else if (viewType == TYPE_FOOTER) {
            view = mFooterView;
        } else if (isOwnType(viewType)) {
            view = mHeaderViews.get(viewType - TYPE_HEADER_BASE);
        } else {
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
        // Header and footer views given without layout params get full width and wrap-content
        // height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer views need no binding, so only inner rows are forwarded, at their
        // unshifted position.
        int inner = position - getStartCount();
        if (inner >= 0 && inner < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, inner);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int inner = position - getStartCount();
        if (inner >= 0 && inner < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, inner, payloads);
        }
    }

    /**
     * Headers and the footer take the full width in a staggered grid.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only holders this adapter created, meaning headers and the footer, get full span; inner
        // rows keep their own span.
        if (holder instanceof ViewHolder && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class InnerObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            // A general change from the inner adapter refreshes every row, headers included.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Example: with a refresh header and one header, inner rows 0 to 2 become rows 2 to 4
            // here.
            notifyItemRangeChanged(positionStart + getStartCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            notifyItemRangeChanged(positionStart + getStartCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getStartCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getStartCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move of several items is sent as one move per item, each shifted by the same
            // offset.
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + getStartCount() + i, toPosition + getStartCount() + i);
            }
        }
    }
}
