package com.milalia.eptt.android.navigation

import kotlinx.coroutines.CoroutineScope
import app.events.dispatch.EventHandler

/**
 * Registers an EventHandler tagged 24 with this navigation instance on the navigation controller;
 * suspends until that call returns.
 */
internal suspend fun ESChatNavigation.collectStateBody() {
    navController.F.a.g(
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
