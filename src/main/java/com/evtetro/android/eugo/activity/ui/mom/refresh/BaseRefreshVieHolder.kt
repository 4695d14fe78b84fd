/*
 * Plain holder that wraps whatever view the adapter creates for a row.
 */
package com.evtetro.android.eugo.activity.ui.mom.refresh

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BaseRefreshVieHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

}
