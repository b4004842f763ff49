/*
 * Announces a structure change by emitting AdhocChannelCreatedEvent on refreshEvents.
 */
package com.milalia.eptt.android.dpad.channels

import events.AdhocChannelCreatedEvent

suspend fun DpadChannelListViewModel.onStructureChangeEvent() {
    refreshEvents.emit(AdhocChannelCreatedEvent)
}
