package com.milalia.eptt.android.navigation

import kotlinx.coroutines.CoroutineScope
import app.events.dispatch.EventHandler

/**
 * Passes each current back stack entry of the navigation controller to an EventHandler tagged 24
 * with this navigation instance; suspends while the flow runs.
 */
internal suspend fun ESChatNavigation.collectStateBody() {
    navController.currentBackStackEntryFlow.collect(
        EventHandler(24, this)
    )
}

/**
 * The coroutine ESChatNavigation.collectState launches.
 */
internal class ESChatNavigationCollectState(private val navigation: ESChatNavigation) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        navigation.collectStateBody()
    }
}
