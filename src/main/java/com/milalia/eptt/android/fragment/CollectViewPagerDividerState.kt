/*
 * Restarts divider collection each time the fragment's own lifecycle reaches STARTED, cancelling
 * it below that.
 */
package com.milalia.eptt.android.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun TabFragment.collectViewPagerDividerState() =
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectViewPagerDividerEvents()
    }
