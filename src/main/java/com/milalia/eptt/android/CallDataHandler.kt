/*
 * Forwards each CallData it receives to the activity's callEnded method.
 */
package com.milalia.eptt.android

import app.chat.CallData

class CallDataHandler(private val activity: PttActivity) : (CallData) -> Unit {
    override fun invoke(callData: CallData) {
        activity.callEnded(callData)
    }
}
