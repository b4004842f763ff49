/*
 * Accepts an emergency call through the same path as any incoming call.
 */
package com.milalia.eptt.android.dpad

import com.milalia.eptt.android.service.EmergencyCall

internal fun DpadPttActivity.acceptEmergencyCall(emergencyCall: EmergencyCall) {
    acceptIncomingCall(emergencyCall)
}
