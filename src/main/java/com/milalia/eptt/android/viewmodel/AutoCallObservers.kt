/*
 * Three suspending collectors, each holding its caller's coroutine for as long as it collects,
 * pass events from three listener flows into the view model.
 */
package com.milalia.eptt.android.viewmodel

import app.calls.ui.ChatEventCollector2
import app.calls.ui.CallStateCollector
import com.milalia.eptt.jcommon.Debugger

suspend fun AutoCallViewModel.collectActVmEvents() {
    Debugger.i("EVL", "collect ACTVM")
    with(eschatEventListener) { events.collect(ChatEventCollector2(this@collectActVmEvents)) }
}

suspend fun AutoCallViewModel.collectCallStateEvents() {
    with(callManagerEventListener) { eventFlow.collect(CallStateCollector(this@collectCallStateEvents, 0)) }
}

/**
 * Same CallStateCollector as collectCallStateEvents, differing only in source flow and kind 1
 * rather than 0.
 */
suspend fun AutoCallViewModel.collectModeEvents() {
    with(callEventListener) { eventFlow.collect(CallStateCollector(this@collectModeEvents, 1)) }
}
