package com.evtetro.android.eugo.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps between the columns of a StaggeredGridLayoutManager grid and below every item. The
 * outer edges get no gap, so all columns keep the same width. Full-span items (headers, footers)
 * get no offsets.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final int mSpanCount;

    /**
     * @param spaceDp gap in dp
     * @param spanCount the span count of the grid's layout manager
     */
    public StaggeredDividerItemDecoration(Context context, float spaceDp, int spanCount) {
        mSpace = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof StaggeredGridLayoutManager.LayoutParams)
                || ((StaggeredGridLayoutManager.LayoutParams) params).isFullSpan()) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
        // Column i gives i/n of the gap on its left and the rest of its share on its right,
        // e.g. 2 columns and 6px: 0|3 and 3|0.
        outRect.left = spanIndex * mSpace / mSpanCount;
        outRect.right = mSpace - (spanIndex + 1) * mSpace / mSpanCount;
        outRect.bottom = mSpace;
    }
}
