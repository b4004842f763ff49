package com.milalia.eptt.android.dpad.messaging

import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener
import com.milalia.eptt.jcommon.Debugger
import app.events.dispatch.EventHandler

/**
 * Suspends for as long as the listener's event flow keeps emitting; handler code 9 selects the
 * message event handling.
 */
private suspend fun DpadMessageListActions.collectMessageEvents() {
    Debugger.i("DMLA", " onStarted called for dpadMessListAction")
    (messMngListener as MessageManagerEventListener).eventFlow.collect(
        EventHandler(
        9,this)
    )
}
