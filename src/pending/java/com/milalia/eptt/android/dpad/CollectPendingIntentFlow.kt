/*
 * Hands each Intent from the navigation's pending flow to processIntent, in order.
 */
package com.milalia.eptt.android.dpad

/**
 * Collect any incoming Intents.
 */
internal suspend fun DpadPttActivity.collectPendingIntentFlow() {
    navigation.pendingIntentFlow.collect { intent ->
        processIntent(intent)
    }
}
