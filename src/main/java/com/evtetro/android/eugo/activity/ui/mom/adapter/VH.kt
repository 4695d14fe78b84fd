/*
 * Bare view holder; RecordAdapter binds its views directly from itemView.
 */
package com.evtetro.android.eugo.activity.ui.mom.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
