/*
 * Keeps an empty view and the list taking turns on screen. A single observer follows whichever
 * adapter setAdapter installs and reruns checkIfEmpty after each change in item count.
 * setEmptyView reruns it too, so the two setters may be called in either order.
 */
package com.evtetro.android.eugo.activity.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that swaps itself for an empty view while its adapter has no items.
 */
public class RecyclerViewEmptySupport extends RecyclerView {
    private View mEmptyView;

    /**
     * Only the callbacks that change the count are overridden, because item changes and moves
     * leave getItemCount the same and need no recheck.
     */
    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerViewEmptySupport(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregistering from the old adapter first stops it from changing visibility after it has
        // been replaced.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        // Until both an empty view and an adapter are set, visibility stays as it was, and
        // setAdapter(null) also leaves it unchanged.
        if (mEmptyView == null || getAdapter() == null) {
            return;
        }
        // For example, 0 items shows the empty view and sets the list to GONE, and inserting 3
        // items reverses that.
        boolean empty = getAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
