/*
 * Emits false into the use case's emergencyEvents flow; because it suspends, callers must run
 * inside a coroutine.
 */
package com.milalia.eptt.android.domain.emergency

suspend inline fun EmergencyUseCase.emitEmergencyOffLineExpiredFalse() {
    emergencyEvents.emit(value = false)
}
