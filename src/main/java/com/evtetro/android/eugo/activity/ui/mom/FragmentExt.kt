package com.evtetro.android.eugo.activity.ui.mom

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * Reads the string argument named by `key`; a missing arguments bundle or key gives "".
 */
fun Fragment.string(key: () -> String): ReadOnlyProperty<Fragment, String> =
    ReadOnlyProperty { _, _ -> arguments?.getString(key()) ?: "" }
