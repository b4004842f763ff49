package com.milalia.eptt.android.navigation

import kotlinx.coroutines.CoroutineScope
/**
 * Emits true on stateEvents; suspends until the emit completes.
 */
internal suspend fun ESChatNavigation.resumeDesiredScreenEmit() {
    stateEvents.emit(true)
}

/**
 * The coroutine resumeDesiredScreen launches after navigating to the pending screen.
 */
internal class ESChatNavigationResumeDesiredScreen(private val navigation: ESChatNavigation) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        navigation.resumeDesiredScreenEmit()
    }
}
