/*
 * Collects the owner's focusedCall flow and passes each value, cast to Int, to one reused focus
 * collector.
 */
package com.milalia.eptt.android.domain.channels

import app.channel.control.CallDependencies

internal class FocusedActiveChannelInit(
    private val owner: CallDependencies,
) {
    suspend fun run() {
        val focusCollector = FocusedActiveChannelFocusCollector(owner)
        // Any non-Int value makes the cast throw, which ends collection.
        owner.callEventListener.focusedCall.collect { focusCollector.run(it as Int) }
    }
}
