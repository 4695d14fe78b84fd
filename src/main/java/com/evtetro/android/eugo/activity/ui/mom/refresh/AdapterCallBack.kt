/*
 * Callback that receives the adapter position of a clicked normal or footer row.
 */
package com.evtetro.android.eugo.activity.ui.mom.refresh

fun interface AdapterCallBack {
    fun onItemClick(position: Int)
}
