/*
 * Emits true into the same emergencyEvents flow, the counterpart of the false emitter.
 */
package com.milalia.eptt.android.domain.emergency

suspend inline fun EmergencyUseCase.emitEmergencyOffLineExpiredTrue() {
    emergencyEvents.emit(value = true)
}
