/*
 * Signals a channel error by emitting ChannelErrorEvent on refreshEvents.
 */
package com.milalia.eptt.android.dpad.channels

import events.ChannelErrorEvent

suspend fun DpadChannelListViewModel.onErrorEvent() {
    refreshEvents.emit(ChannelErrorEvent)
}
