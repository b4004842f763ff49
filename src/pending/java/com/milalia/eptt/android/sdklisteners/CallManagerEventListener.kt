/*
 * Converts call manager callbacks into CallManagerEvent values and publishes them on one shared
 * flow. Each override wraps its arguments in the matching event and passes it to dispatchEvent.
 * dispatchEvent launches a coroutine on the event dispatcher to emit the event into events.
 * Subscribers read that same flow either directly or through eventFlow, and the init block logs
 * every change in subscriber count.
 */
package com.milalia.eptt.android.sdklisteners

import androidx.fragment.app.i0_2
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent
import com.milalia.eptt.core.common.AutoCallState
import com.milalia.eptt.core.common.CallHistEntry
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger
import i8.CallManagerListener
import com.milalia.eptt.android.domain.CommonUseCase
import j8.Call
import j8.CallEventsBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import dispatch.CoroutineDispatchers

class CallManagerEventListener(
    private val common: CommonUseCase,
    private val dispatcher: CoroutineDispatchers,
    ) : CallEventsBase(), CoroutineScope, CallManagerListener {

    /**
     * Default MutableSharedFlow settings mean no replay and no buffer. An event emitted while
     * nothing collects is dropped, late subscribers never see earlier events, and with collectors
     * present emit suspends until each has received it.
     */
    val events: MutableSharedFlow<CallManagerEvent> = MutableSharedFlow()

    init {
        // subscriptionCount is a StateFlow, so this logs the current count at once, then each
        // later change, for as long as the coroutine runs.
        launch { events.subscriptionCount.collectLatest { Debugger.i("CMEL", "subCount=$it") } }
    }

    // A new job is attached every time the context is requested
    override val coroutineContext: CoroutineContext
        get() = dispatcher.eventDispatcher().plus(i0_2.d(null, 1))

    fun dispatchEvent(event: CallManagerEvent) {
        Debugger.i("CMEL","dispatchEvent=${event::class.java.simpleName} subCount=${events.subscriptionCount.value}")
        // launch returns immediately, so the callback never waits on slow collectors. The
        // coroutineContext getter builds a fresh context for each launch.
        launch { events.emit(event) }
    }

    override fun onAutoCallStateChanged(state: AutoCallState?) {
        dispatchEvent(CallManagerEvent.AutoCallStateChanged(state))
    }

    override fun onCallError(code: Int, detail: Int, message: String?) {
        dispatchEvent(CallManagerEvent.CallError(code, detail, message))
    }

    override fun onCallFlag(index: Int, flag: Int, enabled: Boolean) {
        dispatchEvent(CallManagerEvent.CallFlag(index, flag, enabled))
    }

    override fun onCallHistory(entry: CallHistEntry) {
        dispatchEvent(CallManagerEvent.CallHistoryEntry(entry))
    }

    override fun onCallStarted(call: Call?) {
        dispatchEvent(CallManagerEvent.CallStarted(call))
    }

    override fun onCallEnded(call: Call?) {
        dispatchEvent(CallManagerEvent.CallEnded(call))
    }

    override fun onCallRequested(call: Call) {
        dispatchEvent(CallManagerEvent.CallRequested(call))
    }

    override fun onReset() {
        dispatchEvent(CallManagerEvent.Reset)
    }

    override fun onCallUpdated(call: Call?) {
        dispatchEvent(CallManagerEvent.CallUpdated(call))
    }

    override fun onCallTitleChanged(call: Call): Boolean {
        Debugger.s("CMEL","call title is ${call.title} ${call.number}")
        dispatchEvent(CallManagerEvent.CallTitleChanged(call))
        // The caller gets true unless common.hasFlipped is set; the event is dispatched in both
        // cases.
        return !common.hasFlipped
    }

    override fun onDisconnected() {
        dispatchEvent(CallManagerEvent.Disconnected)
    }

    override fun onGroupSelected(group: GroupList.Entry) {
        dispatchEvent(CallManagerEvent.GroupSelected(group))
    }

    override fun onLevel(level: Int) {
        dispatchEvent(CallManagerEvent.Level(level))
    }

    override fun onMembersChanged(refs: IntArray?, flags: Int) {
        dispatchEvent(CallManagerEvent.MembersChanged(refs, flags))
    }

    /**
     * Returns the same instance typed read-only, so callers using this method cannot emit.
     */
    override fun eventFlow(): SharedFlow<CallManagerEvent> {
        return events
    }
}
