/*
 * Copies the loading flag of each LoadingMoreMessages state into the fragment's messagingLoaded
 * field, logging the value first.
 */
package com.milalia.eptt.android.fragment

import app.messaging.LoadingMoreMessages
import com.milalia.eptt.jcommon.Debugger

internal class ObserveMessLoadingState(
    private val fragment: MessageComposeFragment
) : (LoadingMoreMessages) -> Unit {

    override fun invoke(state: LoadingMoreMessages) {
        Debugger.i("MCF",
            "setLoadingMoreState loading=${state.loading}")
        fragment.messagingLoaded = state.loading
    }
}
