/*
 * Callback receiving a clicked item's view and its position.
 */
package com.evtetro.android.eugo.adapter;

import android.view.View;

public interface OnRecyclerViewItemListener {
    void onItemClickListener(View view, int position);
}
