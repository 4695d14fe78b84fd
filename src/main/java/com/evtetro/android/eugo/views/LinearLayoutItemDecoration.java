/*
 * Draws solid divider rectangles between RecyclerView items in a vertical or horizontal list, and
 * reserves the same thickness in getItemOffsets so the dividers do not overlap items. Flags
 * control a divider before the first item and after the last one. The colour is a resource id,
 * resolved on each draw through the context returned by ContextUtil.
 */
package com.evtetro.android.eugo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.android.eugo.R;
import com.evtetro.android.utils.ContextUtil;

public class LinearLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private int mOrientation = LinearLayout.VERTICAL;
    /**
     * Divider thickness in pixels: height in vertical lists, width in horizontal ones.
     */
    private int mDividerHeight = 1;
    /**
     * Holds a colour resource id, and setDividerColor stores its argument here as such.
     */
    private int mDividerColorResId = R.color.divider_line;
    private Paint mPaint = new Paint();
    /**
     * Insets the divider along the cross axis: left and right for vertical lists, top and bottom
     * for horizontal ones.
     */
    private int startPadding = 0;
    private int endPadding = 0;

    private boolean drawFirstDivider = false;
    private boolean drawLastDivider = true;

    public LinearLayoutItemDecoration() {
    }

    public LinearLayoutItemDecoration(int orientation) {
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    public void setDividerColor(int color) {
        mDividerColorResId = color;
    }

    public void setPadding(int startPadding, int endPadding) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
    }

    public void setDrawFirstDivider(boolean isDraw) {
        drawFirstDivider = isDraw;
    }

    public void setDrawLastDivider(boolean isDraw) {
        drawLastDivider = isDraw;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Resolved on each draw, so a new setDividerColor value shows on the next frame.
        mPaint.setColor(getContext().getResources().getColor(mDividerColorResId));
        if (mOrientation == LinearLayout.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Example: width 1080, no RecyclerView padding, startPadding 32, endPadding 32 gives a
        // divider from x 32 to 1048.
        final int left = parent.getPaddingLeft() + startPadding;
        final int right = parent.getWidth() - parent.getPaddingRight() - endPadding;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Sits just past the child's bottom margin, in the space reserved by outRect.bottom.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            // i indexes attached children, so the skip applies to the last child on screen, not by
            // adapter position.
            if (i < childCount - 1 || drawLastDivider) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
            // Drawn above the child at index 0, ending at its top margin, in the space reserved by
            // outRect.top.
            if (i == 0 && drawFirstDivider) {
                final int drawBottom = child.getTop() - params.topMargin;
                canvas.drawRect(left, drawBottom - mDividerHeight, right, drawBottom, mPaint);
            }
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop() + startPadding;
        final int bottom = parent.getHeight() - parent.getPaddingBottom() - endPadding;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same layout as drawVertical, turned sideways: the divider starts past the child's
            // right margin.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (i < childCount - 1 || drawLastDivider) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
            if (i == 0 && drawFirstDivider) {
                final int drawLeft = child.getLeft() - params.leftMargin;
                canvas.drawRect(drawLeft - mDividerHeight, top, drawLeft, bottom, mPaint);
            }
        }
    }

    private Context getContext() {
        return ContextUtil.getContext();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Example: 5 items with drawLastDivider false gives position 4 a zero bottom offset and
        // every other item mDividerHeight.
        int currPosition = parent.getChildLayoutPosition(view);//当前view的位置
        int lastItemPosition = state.getItemCount() - 1;//最后一个View的位置
        if (mOrientation == LinearLayout.VERTICAL) {
            if (drawFirstDivider && currPosition == 0) {
                outRect.top = mDividerHeight;
            }
            if (!drawLastDivider && currPosition == lastItemPosition) {
                outRect.bottom = 0;
            } else {
                outRect.bottom = mDividerHeight;
            }
        } else {
            // Horizontal lists reserve the same thickness on the left and right sides instead of
            // top and bottom.
            if (drawFirstDivider && currPosition == 0) {
                outRect.left = mDividerHeight;
            }
            if (!drawLastDivider && currPosition == lastItemPosition) {
                outRect.right = 0;
            } else {
                outRect.right = mDividerHeight;
            }
        }
    }
}
