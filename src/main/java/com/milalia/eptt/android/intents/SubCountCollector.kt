/*
 * Logs every change in how many collectors subscribe to the listener's event flow, until
 * cancelled.
 */
package com.milalia.eptt.android.intents

import kotlinx.coroutines.flow.collectLatest
import app.voice.LogHelper

suspend fun IntentEventListener.collectSubCount() {
    eventFlow.subscriptionCount.collectLatest { subCount ->
        LogHelper.logInfoInt("subCount=", subCount, "IEL")
    }
}
