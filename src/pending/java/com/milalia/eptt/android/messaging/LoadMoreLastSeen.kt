package com.milalia.eptt.android.messaging

import state.RepoEvent

/**
 * Tells listeners that the last-seen state changed; no data is sent with the event.
 */
internal suspend fun MessageRepo.sendLastSeenUpdated() {
    sendEvent(RepoEvent.LastSeenUpdated)
}
