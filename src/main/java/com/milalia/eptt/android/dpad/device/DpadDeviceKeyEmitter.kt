package com.milalia.eptt.android.dpad.device

import android.view.KeyEvent
import android.view.View
import input.device.DpadKeyEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until every collector of eventFlow has received the event, as a SharedFlow emit does.
 */
internal suspend inline fun DpadDevice.emitKeyEvent(view: View?, keyCode: Int, keyEvent: KeyEvent?) =
    eventFlow.emit(DpadKeyEvent(view, keyCode, keyEvent))

/**
 * The coroutine DpadDevice.handleKey starts on each key release to report the key to eventFlow.
 */
internal class DpadDeviceKeyNotify(
    private val device: DpadDevice,
    private val keyCode: Int,
    private val view: View?,
    private val keyEvent: KeyEvent?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        device.emitKeyEvent(view, keyCode, keyEvent)
    }
}
