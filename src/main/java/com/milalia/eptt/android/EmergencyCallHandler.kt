/*
 * When invoked with an EmergencyCall, it hands the call straight to the activity's
 * acceptIncomingCall, with no filtering in between.
 */
package com.milalia.eptt.android

import com.milalia.eptt.android.service.EmergencyCall

class EmergencyCallHandler(private val activity: PttActivity) : (EmergencyCall) -> Unit {
    override fun invoke(emergencyCall: EmergencyCall) {
        with(activity) {
            this.acceptIncomingCall(emergencyCall)
        }
    }
}
