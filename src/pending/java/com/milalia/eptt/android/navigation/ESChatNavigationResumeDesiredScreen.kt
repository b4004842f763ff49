package com.milalia.eptt.android.navigation

/**
 * Emits true on stateEvents; suspends until the emit completes.
 */
internal suspend fun ESChatNavigation.resumeDesiredScreenEmit() {
    stateEvents.emit(true)
}
