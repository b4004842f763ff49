/*
 * Suspends collecting call change events into a CallEventCollector built with 1.
 */
package com.milalia.eptt.android.domain

import app.network.CallEventCollector

suspend fun WakeLockUseCase.collectCallEventChanges() {
    callEventListener.changeFlow.collect(CallEventCollector(this, 1))
}
