/*
 * Lays out each group as an optional header, its children and an optional footer, one group after
 * another, and maps a flat adapter position back to a group and a child. getItemCount and locate
 * both walk the groups from the first one, so each lookup takes time linear in the group count.
 * Both rely on the subclass counts staying the same between calls. onBindViewHolder uses locate to
 * choose which of the three bind methods to call and casts the holder to VH.
 */
package com.android.ui.sectionlistview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Flattens groups into one list: each group shows an optional header, its children, then an
 * optional footer. Subclasses give the counts, the three bindings and the three bind steps.
 */
public abstract class BaseGroupedAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These values are returned as view types; onCreateViewHolder gives a child binding to any
     * type other than header or footer.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CHILD = 2;
    public static final int TYPE_FOOTER = 3;

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract ViewBinding getHeaderLayout(ViewGroup parent);

    public abstract ViewBinding getChildLayout(ViewGroup parent);

    public abstract ViewBinding getFooterLayout(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(VH holder, int groupPosition);

    public abstract void onBindChildViewHolder(VH holder, int groupPosition, int childPosition);

    public abstract void onBindFooterViewHolder(VH holder, int groupPosition);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count += countOfGroup(g);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewBinding binding;
        if (viewType == TYPE_HEADER) {
            binding = getHeaderLayout(parent);
        } else if (viewType == TYPE_FOOTER) {
            binding = getFooterLayout(parent);
        } else {
            binding = getChildLayout(parent);
        }
        return new BaseViewHolder(binding);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[0] == TYPE_HEADER) {
            onBindHeaderViewHolder((VH) holder, at[1]);
        } else if (at[0] == TYPE_FOOTER) {
            onBindFooterViewHolder((VH) holder, at[1]);
        } else {
            onBindChildViewHolder((VH) holder, at[1], at[2]);
        }
    }

    /**
     * Rows one group takes: 1 for a header, plus its children, plus 1 for a footer.
     */
    private int countOfGroup(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition)
                + (hasFooter(groupPosition) ? 1 : 0);
    }

    /**
     * Returns {type, group, child} for an adapter position; child is -1 for headers and footers.
     */
    private int[] locate(int position) {
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            int count = countOfGroup(g);
            // Example: group 0 has a header, 2 children and a footer (4 rows), and group 1 has 3
            // children and no header. Position 5 passes group 0, gives offset 1 in group 1, and
            // returns {TYPE_CHILD, 1, 1}.
            if (position < start + count) {
                int offset = position - start;
                if (hasHeader(g)) {
                    if (offset == 0) {
                        return new int[]{TYPE_HEADER, g, -1};
                    }
                    offset--;
                }
                if (offset < getChildrenCount(g)) {
                    return new int[]{TYPE_CHILD, g, offset};
                }
                // Whatever is left in the group's span after the header and the children is the
                // footer row.
                return new int[]{TYPE_FOOTER, g, -1};
            }
            start += count;
        }
        // Reached for any position at or past getItemCount, which includes every position when
        // there are no groups.
        throw new IndexOutOfBoundsException("position " + position + " is past the last group");
    }
}
