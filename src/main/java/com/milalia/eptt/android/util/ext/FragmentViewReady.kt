package com.milalia.eptt.android.util.ext

import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment

/**
 * Runs the block once the fragment's view has been laid out (at once if it already has); without
 * a view nothing runs.
 */
fun Fragment.doWhenViewReady(block: () -> Unit) {
    view?.doOnLayout { block() }
}
