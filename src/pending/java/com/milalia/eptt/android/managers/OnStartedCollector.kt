/*
 * For each event-flow value, returns early if the gateway's eptt state is already ESTABLISHED or
 * its link is not established. Otherwise it waits for the eptt flow's first value and then stops
 * overriding orientation.
 */
package com.milalia.eptt.android.managers

import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.flow.first

suspend fun AppOrientationManager.collectOnStarted() {
    Debugger.i("EVL", "collect AOM onStarted")
    eventListener.eventFlow.collect { linkEstablished ->
        false.also { _ ->
            if (gatewaySession?.eptt?.state == GatewaySession.State.ESTABLISHED ||
                gatewaySession?.isLinkEstablished != true
            ) return@collect
        }

        gatewaySession!!.eptt.eventFlow.first()
        shouldOverrideOrientation = false
        Debugger.i("EVL", "AOM OnStarted: gwSession=$gatewaySession")
    }
}
