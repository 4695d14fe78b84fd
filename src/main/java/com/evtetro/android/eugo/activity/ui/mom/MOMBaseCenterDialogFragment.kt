/*
 * Gives every subclass dialog the CenterDialog style with no title, set in onCreate before the
 * dialog is built.
 */
package com.evtetro.android.eugo.activity.ui.mom

import android.os.Bundle
import com.evtetro.android.eugo.R

abstract class MOMBaseCenterDialogFragment : MOMBaseDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }
}
