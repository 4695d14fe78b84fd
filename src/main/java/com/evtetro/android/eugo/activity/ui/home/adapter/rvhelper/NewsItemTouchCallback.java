/*
 * Lets a RecyclerView reorder items by dragging and forwards each drag, swipe and selection change
 * to an ItemTouchAdapter. ItemTouchHelper first asks getMovementFlags whether and how a row may
 * move, then calls onMove for every step of a drag, and calls onSelectedChanged and clearView at
 * the start and end of the gesture. The adapter is the only shared state, and every callback is
 * skipped when it is null. Grid layouts allow drags in four directions and list layouts in two.
 * Swiping is never enabled by these flags.
 */
package com.evtetro.android.eugo.activity.ui.home.adapter.rvhelper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class NewsItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Callbacks the list adapter implements so it can update its data and its item visuals while
     * the user drags.
     */
    public interface ItemTouchAdapter {

        /**
         * 拖动排序
         *
         * @param oldPosition 老的索引
         * @param newPosition 新的索引
         */
        public void onMove(int oldPosition, int newPosition);

        /**
         * 删除某项
         *
         * @param position 索引
         */
        public void onSwiped(int position);

        /**
         * 选中某项
         *
         * @param viewHolder viewHolder
         * @param isSelected 是否被选中
         */
        public void onSelected(RecyclerView.ViewHolder viewHolder, boolean isSelected);

        /**
         * 非法索引，在进行拖动时，某些索引拖动时暂不可用
         *
         * @param layoutPosition layoutPosition
         * @return true，非法索引；否则反之
         */
        public boolean onIllegalPosition(int layoutPosition);
    }

    /**
     * May be null; then every row can be dragged, but no data moves and no selection callbacks
     * fire.
     */
    private ItemTouchAdapter itemTouchAdapter;

    public NewsItemTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        // A row that the adapter reports as illegal gets flags of 0, so ItemTouchHelper never
        // starts a drag on it.
        if (null != itemTouchAdapter) {
            int layoutPosition = viewHolder.getLayoutPosition();
            boolean onIllegalPosition = itemTouchAdapter.onIllegalPosition(layoutPosition);
            if (onIllegalPosition) {
                return 0;
            }
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A grid can move items sideways as well as vertically; other layout managers are treated
        // as a vertical list. The swipe flags are 0 in both branches.
        if (layoutManager instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        if (null != itemTouchAdapter) {
            // Adapter positions are used here, while the legality check above uses the layout
            // position.
            int srcPosition = viewHolder.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();
            //更换数据源中的位置
            if (targetPosition != 0) {
                itemTouchAdapter.onMove(srcPosition, targetPosition);
            }
        }
        // Returning true tells ItemTouchHelper the move happened, even when position 0 was the
        // target and the adapter was not called. The drag then goes on from the new slot.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (null != itemTouchAdapter) {
            // Only reached if a swipe is started some other way, because getMovementFlags gives no
            // swipe direction.
            int position = viewHolder.getAdapterPosition();
            itemTouchAdapter.onSwiped(position);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The IDLE state comes with a null viewHolder, so it is filtered out here. Deselection is
        // reported from clearView instead.
        if (null != itemTouchAdapter && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            itemTouchAdapter.onSelected(viewHolder, true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Calls super first so the helper resets the view's translation and elevation before the
        // adapter restyles the row as unselected.
        super.clearView(recyclerView, viewHolder);
        if (null != itemTouchAdapter) {
            itemTouchAdapter.onSelected(viewHolder, false);
        }
    }
}
