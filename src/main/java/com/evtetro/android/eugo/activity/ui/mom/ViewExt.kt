package com.evtetro.android.eugo.activity.ui.mom

import android.view.View

/** Same as [View.avoidDoubleClick], with the view as first argument. */
@JvmName("avoidDoubleClickOn")
fun avoidDoubleClick(view: View, click: View.OnClickListener) = view.avoidDoubleClick(click)

/**
 * 防 View 快速多次点击
 * only use for View.OnClickListener
 */
fun View.avoidDoubleClick(click: View.OnClickListener) {
    // This replaces any click listener already set on the view.
    setOnClickListener {
        // The view stays disabled for 300 ms after a click, so taps in that window are ignored.
        this.isEnabled = false
        click.onClick(this)
        postDelayed({
            this.isEnabled = true
        }, 300L)
    }
}
