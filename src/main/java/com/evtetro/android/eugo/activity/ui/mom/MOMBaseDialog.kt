/*
 * Base for dialog fragments: subclasses inflate their view in createView, then onViewCreated runs
 * initViews and after it the optional configSize. showDialog and hideDialog act only when the
 * dialog's shown state calls for it.
 */
package com.evtetro.android.eugo.activity.ui.mom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class MOMBaseDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        configSize()
    }

    open fun configSize() {}

    abstract fun initViews(view: View)

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): View

    fun showDialog(fm: FragmentManager, tag: String) {
        if (this.isAdded && this.dialog?.isShowing == true) {
            return
        }
        // Any exception from the remove or from show is printed and swallowed, so the caller gets
        // no signal and the dialog may not appear.
        try {
            // 先移除当前的fragment，防止产生多个fragment
            fm.beginTransaction().remove(this).commitAllowingStateLoss()
            show(fm, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideDialog() {
        // Calling this while the dialog is detached or hidden does nothing.
        if (this.isAdded && this.dialog?.isShowing == true) {
            dismiss()
        }
    }
}
