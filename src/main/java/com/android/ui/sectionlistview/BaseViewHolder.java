package com.android.ui.sectionlistview;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Row holder built from a view binding; the binding's root is the row view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final ViewBinding mViewBinding;

    public BaseViewHolder(ViewBinding viewBinding) {
        super(viewBinding.getRoot());
        mViewBinding = viewBinding;
    }

    public ViewBinding getViewBinding() {
        return mViewBinding;
    }
}
