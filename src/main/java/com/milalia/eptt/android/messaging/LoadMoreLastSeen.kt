/*
 * Reports a last-seen update by sending a NoopEvent through sendEvent.
 */
package com.milalia.eptt.android.messaging

import app.messaging.NoopEvent

internal suspend fun MessageRepo.sendLastSeenUpdated() {
    sendEvent(NoopEvent.INSTANCE)
}
