/*
 * Suspends collecting call manager events into a CallEventCollector built with 0.
 */
package com.milalia.eptt.android.domain

import app.network.CallEventCollector

suspend fun WakeLockUseCase.collectCallManagerEvents() {
    callManagerListener.eventFlow.collect(CallEventCollector(this, 0))
}
