package com.android.ui.sectionlistview.multiple;

/**
 * A row that names its own view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
