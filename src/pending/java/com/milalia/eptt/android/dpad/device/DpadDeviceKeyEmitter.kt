package com.milalia.eptt.android.dpad.device

import android.view.KeyEvent
import android.view.View
import input.device.DpadKeyEvent

/**
 * Suspends until every collector of eventFlow has received the event, as a SharedFlow emit does.
 */
internal suspend inline fun DpadDevice.emitKeyEvent(view: View, keyCode: Int, keyEvent: KeyEvent) =
    eventFlow.emit(DpadKeyEvent(view = view, code = keyCode, event = keyEvent))
