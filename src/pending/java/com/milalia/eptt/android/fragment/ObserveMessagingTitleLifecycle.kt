package com.milalia.eptt.android.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.events.dispatch.EventHandler

/**
 * This block will cancel when the [Lifecycle] this fragment's View is STOPPED,
 * and restart when the View is STARTED again.
 */
internal suspend fun MessageComposeFragment.observeMessagingTitleLifecycle() {
    // Collection is tied to the view lifecycle, so no title updates arrive while the view is
    // stopped.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // EventHandler is built with code 16 and this fragment.
        remoteContactUsc.flow
            .collect(EventHandler(16, this@observeMessagingTitleLifecycle))
    }
}
