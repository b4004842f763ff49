/*
 * Runs the popped-fragment collector while the view lifecycle is at least STARTED, restarting it
 * on each return.
 */
package com.milalia.eptt.android.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun TabFragment.collectPoppedFragment() =
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectPoppedFragmentEvents()
    }
