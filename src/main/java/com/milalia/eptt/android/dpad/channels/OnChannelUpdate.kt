/*
 * Republishes a channel update on csmEvents as only its channel id.
 */
package com.milalia.eptt.android.dpad.channels

import app.channel.control.ChannelUpdatedEvent

suspend fun DpadChannelListViewModel.onChannelUpdateEvent(channelUpdate: ChannelUpdatedEvent) {
    csmEvents.emit(channelUpdate.channelId)
}
