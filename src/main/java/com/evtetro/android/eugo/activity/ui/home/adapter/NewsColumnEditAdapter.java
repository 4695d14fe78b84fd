/*
 * Drives an editable grid of news column names kept in one flat string list, where HEAD_TYPE
 * entries mark section headers. The first marker opens the user's own columns, and each later
 * marker opens a recommended category titled from mColumnAllList. View types come from each
 * entry's position relative to the first marker found from index 2 on. Edits go straight into
 * mColumnList, followed by item notifications. A tapped recommended column moves into the user
 * section; in edit mode a tapped user column moves back under its category header, and drags
 * reorder user columns. Header titles depend on the shared counter mParentPosition, which must be
 * reset before every full rebind.
 */
package com.evtetro.android.eugo.activity.ui.home.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.home.adapter.rvhelper.NewsItemTouchCallback;
import com.evtetro.android.eugo.data.model.NewsColumnsConfigV2;
import com.evtetro.android.eugo.util.DrawableUtils;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.util.ViewUtil;
import com.evtetro.android.utils.ContextUtil;
import com.zalsabex.lib.SkinManager;

import java.util.Collections;
import java.util.List;

public abstract class NewsColumnEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NewsItemTouchCallback.ItemTouchAdapter {

    private static final String TAG = "NewsColumnEdit";

    /**
     * Main-thread handler that runs the delayed re-insertion half of each column move.
     */
    private Handler uiHandler = new Handler(ContextUtil.getContext().getMainLooper());


    private static final int TYPE_COLUMN_HEADER = 0;
    private static final int TYPE_USER_COLUMN = 1;
    private static final int TYPE_RECOMMEND_COLUMN = 2;

    /**
     * Window in milliseconds passed to ViewUtil.preventViewMultipleClick by every click handler
     * here.
     */
    private static final int DOUBLE_CLICK_DELAY = 500;



    /**
     * Flat, mutable model shared with the caller: the constructor keeps the given reference and
     * every move edits it in place, so markers and column names must stay together in this one
     * list.
     */
    private List<String> mColumnList;
    /**
     * Categories in display order; the n-th header after the user section takes its title from
     * entry n, and a column's category is found by matching its name against each entry's
     * children.
     */
    private List<NewsColumnsConfigV2> mColumnAllList;


    public abstract void onColumnClicked(List<String> columns);

    /**
     * Name of the chosen column; set to an empty string when that column is removed in edit mode.
     */
    private String mSelectedColumnName;
    /**
     * Running counter consumed by header binds: each non-first header takes the next category
     * title and advances it. Any full rebind must therefore reset it to 0 first, as the edit
     * toggle, onSelected and the end-of-list insertion do.
     */
    private int mParentPosition = 0;

    public String getSelectedColumnName() {
        return mSelectedColumnName;
    }


    @Override
    public int getItemCount() {
        // Markers are counted too, since each header is a row of the grid.
        return mColumnList.size();
    }

    protected NewsColumnEditAdapter(List<String> columnList, List<NewsColumnsConfigV2> columnAllList, String selectedColumnName) {
        mColumnList = columnList;
        mColumnAllList = columnAllList;
        mSelectedColumnName = selectedColumnName;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_COLUMN_HEADER:
                viewHolder = new HeaderViewHolder(layoutInflater.inflate(R.layout.item_news_column_head, parent, false));
                break;
            case TYPE_USER_COLUMN:
                viewHolder = new UserColumnViewHolder(layoutInflater.inflate(R.layout.item_user_column, parent, false));
                break;
            case TYPE_RECOMMEND_COLUMN:
                viewHolder = new RecommendColumnViewHolder(layoutInflater.inflate(R.layout.item_recommend_column, parent, false));
                break;

            // An unknown type, including the -1 that getItemViewType returns for unclassified
            // positions, falls back to a header holder whose head row onBindHeaderViewHolder then
            // hides.
            default:
                viewHolder = new HeaderViewHolder(layoutInflater.inflate(R.layout.item_news_column_head, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;

            //设置header每行占用的单元格
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers take 4 spans and every other item 1; on a grid with span count 4, a
                    // header alone fills a row.
                    return (getItemViewType(position) == TYPE_COLUMN_HEADER) ? 4 : 1;
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // A stale or out-of-range position leaves the holder unbound.
        if (exceptionPosition(position)){
            return;
        }

        if (viewHolder instanceof HeaderViewHolder) {
            onBindHeaderViewHolder((HeaderViewHolder) viewHolder, position);
        }else if (viewHolder instanceof UserColumnViewHolder) {
            onBindUserColumnViewHolder((UserColumnViewHolder) viewHolder, position);
        }else if (viewHolder instanceof RecommendColumnViewHolder) {
            onBindRecommendViewHolder((RecommendColumnViewHolder) viewHolder, position);
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (exceptionPosition(position)){
            return -1;
        }

        String item = mColumnList.get(position);
        // Split point between sections. Example: for [head, A, B, C, D, E, head, X] it is 6, so
        // positions 1 to 5 are user columns and 7 is recommended.
        int uncolumnStartPosition = getUserIndexPosition();

        if (TextUtils.equals(HEAD_TYPE, item)) {
            return TYPE_COLUMN_HEADER;
        } else if (position < uncolumnStartPosition) {
            return TYPE_USER_COLUMN;
        } else if (position > uncolumnStartPosition) {
            return TYPE_RECOMMEND_COLUMN;
        }else {
            return -1;
        }
    }


    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView mHeadTitleTV;
        private TextView mHeadSummaryTV;
        private TextView mHeadEditTV;
        private RelativeLayout mColumnHeadRL;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            mColumnHeadRL = itemView.findViewById(R.id.rl_column_head);
            mHeadTitleTV = itemView.findViewById(R.id.tv_head_title);
            mHeadSummaryTV = itemView.findViewById(R.id.tv_head_summary);
            mHeadEditTV = itemView.findViewById(R.id.tv_head_edit);
        }
    }

    private static class RecommendColumnViewHolder extends RecyclerView.ViewHolder {

        final TextView mRecommendColumnNameTV;
        final LinearLayout mColumnLayout;

        private RecommendColumnViewHolder(View view) {
            super(view);
            mRecommendColumnNameTV = view.findViewById(R.id.tv_recommend_column_name);
            mColumnLayout = view.findViewById(R.id.rl_column);
        }

    }

    private static class UserColumnViewHolder extends RecyclerView.ViewHolder {

        final TextView mUserColumnNameTV;
        final ImageView mDeleteIV;
        final RelativeLayout mUserColumnRL;

        private UserColumnViewHolder(View view) {
            super(view);
            mUserColumnRL = view.findViewById(R.id.rl_user_column);
            mUserColumnNameTV = view.findViewById(R.id.tv_column_name);
            mDeleteIV = view.findViewById(R.id.iv_delete);
        }

    }

    private boolean mEditFlag = false;

    public static final String HEAD_TYPE = "head_type";

    private void onBindRecommendViewHolder(final RecommendColumnViewHolder recommendColumnViewHolder, int position) {
        if (exceptionPosition(position)){
            return;
        }

        recommendColumnViewHolder.mRecommendColumnNameTV.setText(mColumnList.get(position));

        recommendColumnViewHolder.mColumnLayout.setOnClickListener(v -> {
            ViewUtil.preventViewMultipleClick(v, DOUBLE_CLICK_DELAY);

            // The name is read back from the TextView and looked up with indexOf, so with
            // duplicate names the first match is the one moved.
            final String recommendColumnName = recommendColumnViewHolder.mRecommendColumnNameTV.getText().toString();
            int resoucePosition = mColumnList.indexOf(recommendColumnName);

            if (exceptionPosition(resoucePosition)){
                return;
            }

            // The column is removed now and re-added after 300 ms; in between, it is absent from
            // mColumnList.
            boolean result = mColumnList.remove(recommendColumnName);
            if (result) {
                notifyItemRemoved(resoucePosition);
                uiHandler.postDelayed(() -> {
                    // The target is five places after the first marker. With the marker at index 0
                    // that is index 5, just past locked positions 1 to 4. List.add needs
                    // insertPosition to be no greater than the current size.
                    int insertPosition = mColumnList.indexOf(HEAD_TYPE)+5;
                    Logger.d(TAG, "insertPosition=" + insertPosition + ",mColumnList = " + mColumnList);
                    // When the target is the last current index, all headers are rebound from
                    // scratch, so the title counter restarts at 0 first.
                    if (insertPosition == (mColumnList.size() - 1)) {
                        mParentPosition = 0;
                        notifyDataSetChanged();
                    }
                    mColumnList.add(insertPosition, recommendColumnName);
                    Logger.d(TAG, "recommendColumnName=" + recommendColumnName+",mColumnList = " + mColumnList);
                    notifyItemInserted(insertPosition);

                }, 300);

            }
        });
    }

    private void onBindUserColumnViewHolder(final UserColumnViewHolder userColumnViewHolder, int position) {
        if (exceptionPosition(position)){
            return;
        }

        userColumnViewHolder.mUserColumnNameTV.setText(mColumnList.get(position));
        userColumnViewHolder.mUserColumnNameTV.setBackgroundDrawable(DrawableUtils.createGradientDrawable(2.0F,
                SkinManager.getTheme().getColor(R.color.evtetro_color_text_ffffff)));

        if (mEditFlag) {
            userColumnViewHolder.mDeleteIV.setVisibility(View.VISIBLE);
        } else {
            userColumnViewHolder.mDeleteIV.setVisibility(View.GONE);
        }

        // Outside edit mode, the selected column keeps evtetro_color_2 even at a locked position.
        // Otherwise, locked positions 1–4 get evtetro_color_3 and never show the delete icon.
        if (TextUtils.equals(mColumnList.get(position), mSelectedColumnName) && !mEditFlag) {
            userColumnViewHolder.mUserColumnNameTV.
                    setTextColor(SkinManager.getTheme().getColor(R.color.evtetro_color_2));
        } else {
            userColumnViewHolder.mUserColumnNameTV.setTextColor(SkinManager.getTheme().getColor(R.color.evtetro_color_2));
            if (isLockPosition(position)) {
                userColumnViewHolder.mDeleteIV.setVisibility(View.GONE);
                userColumnViewHolder.mUserColumnNameTV.
                        setTextColor(SkinManager.getTheme().getColor(R.color.evtetro_color_3));
            }
        }

        userColumnViewHolder.mUserColumnRL.setOnClickListener(v -> {
            ViewUtil.preventViewMultipleClick(v, DOUBLE_CLICK_DELAY);

            final String userColumnName = userColumnViewHolder.mUserColumnNameTV.getText().toString();
            // Position is looked up again from the displayed name, because earlier moves may have
            // shifted the list since this holder was bound.
            int resoucePosition = mColumnList.indexOf(userColumnName);

            if (exceptionPosition(resoucePosition)){
                return;
            }

            if (mEditFlag) {
                // Locked positions 1 to 4 cannot be removed.
                if (isLockPosition(resoucePosition)) {
                    return;
                }

                // Removing the chosen column clears the selection.
                if (TextUtils.equals(userColumnName, mSelectedColumnName)) {
                    mSelectedColumnName = "";
                }

                boolean result = mColumnList.remove(userColumnName);
                if (result) {
                    notifyItemRemoved(resoucePosition);
                    // After 800 ms the column goes back directly after its category's header.
                    uiHandler.postDelayed(() -> {

                        // Category index of the name in mColumnAllList. If no category lists the
                        // name, the last index is returned; -1 is returned only when
                        // mColumnAllList is null or empty.
                        int resoucePosition1 = getParentPosition(userColumnName);
                        // Example: for [head, A, B, C, D, head, X, head, Y] with category 1, the
                        // second marker from index 2 is at 7, so the column is inserted at 8,
                        // before Y.
                        int targetPosition = getAddedIndexPosition(resoucePosition1);
                        Logger.d(TAG, "resoucePosition = " + resoucePosition1 + ">>>>targetPosition=" + targetPosition + ">>>" + mColumnList.size());

                        if (targetPosition == -1) {
                            // -1 means fewer markers than the category index needs, so the column
                            // goes directly after the last marker.
                            targetPosition = (mColumnList.lastIndexOf(HEAD_TYPE) + 1);
                        }else {
                            targetPosition += 1;
                        }

                        mColumnList.add(targetPosition, userColumnName);
                        notifyItemInserted(targetPosition);

                    }, 800);

                }
            } else {
                // Outside edit mode, a tap chooses the column and passes the live list, markers
                // included, to the subclass.
                mSelectedColumnName = userColumnName;
                onColumnClicked(mColumnList);
            }

        });

    }

    private void onBindHeaderViewHolder(final HeaderViewHolder headerViewHolder, int position) {
        if (exceptionPosition(position)){
            return;
        }

        // Position 0 is the user section's header and the only one that shows the edit toggle.
        if (position == 0) {
            headerViewHolder.mHeadTitleTV.setText(ContextUtil.getContext().getString(R.string.news_my_column));
            headerViewHolder.mHeadSummaryTV.setText(mEditFlag ? ContextUtil.getContext().getString(R.string.news_drag_to_order_column) :
                    ContextUtil.getContext().getString(R.string.news_click_to_column));
            headerViewHolder.mHeadEditTV.setText(mEditFlag ? ContextUtil.getContext().getString(R.string.common_done) :
                    ContextUtil.getContext().getString(R.string.common_edit));
            headerViewHolder.mHeadEditTV.setVisibility(View.VISIBLE);
        } else {
            // A holder created for type -1 holds a plain name here, so its head row is hidden.
            if (TextUtils.equals(HEAD_TYPE, mColumnList.get(position))) {
                headerViewHolder.mColumnHeadRL.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.mColumnHeadRL.setVisibility(View.GONE);
            }

            Logger.d(TAG, "mParentPosition = " + mParentPosition + ">>>>" + mColumnAllList.size());

            // Headers beyond the category count reuse the last category's title.
            if (mParentPosition >= mColumnAllList.size()) {
                mParentPosition = mColumnAllList.size() - 1;
            }

            if (mColumnAllList != null && mParentPosition < mColumnAllList.size()) {
                // The post-increment hands the next bound header the next category. Example: after
                // a reset, with markers at 6 and 9 bound in that order, 6 gets category 0 and 9
                // gets category 1.
                headerViewHolder.mHeadTitleTV.setText(mColumnAllList.get(mParentPosition++).name);
            } else {
                headerViewHolder.mHeadTitleTV.setText(ContextUtil.getContext().getString(R.string.news_column_recommend));
            }

            headerViewHolder.mHeadSummaryTV.setText(ContextUtil.getContext().getString(R.string.news_click_add_column));
            headerViewHolder.mHeadEditTV.setVisibility(View.GONE);
        }

        // The listener is set on every header, but only position 0 shows the toggle. The counter
        // reset comes before the full rebind that updateEditStatus triggers.
        headerViewHolder.mHeadEditTV.setOnClickListener(v -> {
            ViewUtil.preventViewMultipleClick(v, DOUBLE_CLICK_DELAY);
            mParentPosition = 0;
            final int clickPosition = headerViewHolder.getAdapterPosition();
            if (exceptionPosition(clickPosition)){
                return;
            }
            updateEditStatus(headerViewHolder, mEditFlag, clickPosition);
        });
    }

    /**
     * editFlag is the state before the click. The flipped value is stored, and the full rebind
     * shows or hides every delete icon and refreshes the colours of locked columns.
     */
    private void updateEditStatus(HeaderViewHolder holder, boolean editFlag, int position) {
        mEditFlag = !editFlag;
        holder.mHeadEditTV.setText(mEditFlag ? ContextUtil.getContext().getString(R.string.common_done) :
                ContextUtil.getContext().getString(R.string.common_edit));
        if (position == 0) {
            holder.mHeadSummaryTV.setText(mEditFlag ? ContextUtil.getContext().getString(R.string.news_drag_to_order_column) :
                    ContextUtil.getContext().getString(R.string.news_click_to_column));
        } else {
            holder.mHeadSummaryTV.setText(ContextUtil.getContext().getString(R.string.news_click_add_column));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onMove(int starPos, int endPos) {
        // Both ends must be movable user columns, so a drag never crosses a header or a locked
        // slot.
        if (onIllegalPosition(starPos) || onIllegalPosition(endPos)){
            return;
        }

        // Adjacent swaps carry the item to endPos and shift the items in between by one. Example:
        // moving 5 to 7 swaps (5,6) then (6,7), so the items from 6 and 7 end at 5 and 6.
        if (starPos < endPos) {
            for (int i = starPos; i < endPos; i++) {
                Collections.swap(mColumnList, i, i + 1);
            }
        } else {
            for (int i = starPos; i > endPos; i--) {
                Collections.swap(mColumnList, i, i - 1);
            }
        }
        notifyItemMoved(starPos, endPos);
    }

    @Override
    public void onSwiped(int position) {
    }

    @Override
    public void onSelected(RecyclerView.ViewHolder viewHolder, boolean selected) {
        // Starting a drag outside edit mode switches edit mode on and rebinds everything, with the
        // title counter reset first.
        if (!mEditFlag && selected) {
            mEditFlag = true;
            mParentPosition = 0;
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean onIllegalPosition(int position) {
        if (exceptionPosition(position)){
            return true;
        }

        int lastIndex = mColumnList.lastIndexOf(HEAD_TYPE);
        // Movable only if the item is not a header, not locked, and not after the last marker.
        // Example: in [head, A, B, C, D, E, head, X], E at 5 is movable, B at 2 is locked, and X
        // at 7 is not movable.
        if (getItemViewType(position) != TYPE_COLUMN_HEADER && !isLockPosition(position) && position <= lastIndex) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isLockPosition(int position) {
        if (exceptionPosition(position)){
            return false;
        }

        // Positions 1 to 4 are fixed; with the user header at 0, these are the first four user
        // columns.
        if (1 == position || 2 == position || 3 == position || 4 == position) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when Util.isEmptyList reports mColumnList empty, when position is past the end, or when
     * it is -1; negatives other than -1 are not caught here.
     */
    private boolean exceptionPosition(int position){
        if (Util.isEmptyList(mColumnList)){
            return true;
        }

        if (position >= mColumnList.size()){
            return true;
        }

        return position == -1;
    }

    private int getUserIndexPosition() {
        if (!Util.isEmptyList(mColumnList)) {
            // Starting at 2 skips the marker at index 0; 0 is returned when no later marker
            // exists.
            for (int i = 2; i < mColumnList.size(); i++) {
                if (mColumnList.get(i).equals(HEAD_TYPE)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the list position of the marker whose zero-based count from index 2 equals
     * resoucePosition, or -1 when there are fewer markers.
     */
    private int getAddedIndexPosition(int resoucePosition) {
        if (!Util.isEmptyList(mColumnList)) {
            int index = 0;
            for (int i = 2; i < mColumnList.size(); i++) {
                if (mColumnList.get(i).equals(HEAD_TYPE)) {
                    if (resoucePosition == index) {
                        return i;
                    }
                    index++;
                }
            }
        }
        return -1;
    }

    private int getParentPosition(String recommendColumnName) {
        int resoucePosition = -1;
        if (mColumnAllList != null && !mColumnAllList.isEmpty()) {
            for (NewsColumnsConfigV2 columnConfig : mColumnAllList) {
                // The counter advances once per category before the match test, so on a match it
                // equals that category's index.
                resoucePosition++;
                if (columnConfig.mChildrenList != null && !columnConfig.mChildrenList.isEmpty()) {
                    for (NewsColumnsConfigV2.ChildrenNewsColumnsConfig childConfig : columnConfig.mChildrenList) {
                        if (recommendColumnName.equals(childConfig.name)) {
                            return resoucePosition;
                        }
                    }
                }
            }
        }
        return resoucePosition;
    }
}
