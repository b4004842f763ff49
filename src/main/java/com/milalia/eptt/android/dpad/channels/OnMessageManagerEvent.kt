/*
 * Passes a message-manager event to in-call messaging. A returned id other than -1 is emitted on
 * csmEvents and followed by a refresh, while -1 only logs a warning.
 */
package com.milalia.eptt.android.dpad.channels

import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent
import com.milalia.eptt.jcommon.Debugger

suspend fun DpadChannelListViewModel.onMessageManagerEventHandled(event: MessageManagerEvent) {
    inCallMessaging.onMessageManagerEvent(event)
        .takeIf { it != -1 }
        ?.let {
            csmEvents.emit(it as Int)

            refresh()
        }
        ?: Debugger.w("DCHLVM", "onMessageManagerEvent invalid id")
}
