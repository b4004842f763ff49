/*
 * Each status, error and entry callback wraps its arguments in a ListManagerEvent and passes it to
 * dispatchEvent. dispatchEvent logs the event and emits it from a new coroutine in a scope built
 * on b0_2.a. Collectors receive the events through eventFlow.
 */
package com.milalia.eptt.android.sdklisteners

import callback.ListManagerCallback
import com.milalia.eptt.android.sdklisteners.event.ListManagerEvent
import com.milalia.eptt.core.common.ListManagementResponse
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import mb.b0_2
import sdk.ListManagerEventListenerBase
import kotlin.coroutines.CoroutineContext

/**
 * Forwards list manager callbacks as events on a shared flow.
 */
class ListManagerEventListener
    : ListManagerEventListenerBase(), CoroutineScope, ListManagerCallback {
    private val events = MutableSharedFlow<ListManagerEvent>()

    override val coroutineContext: CoroutineContext get() = b0_2.a

    // Exposes the mutable flow as read-only, so only this class can emit.
    override val eventFlow: SharedFlow<ListManagerEvent> get() = events

    override fun onStatus(status: Int) {
        dispatchEvent(ListManagerEvent.Status(status))
    }

    override fun onError(msgType: Int, errorCode: String?) {
        dispatchEvent(ListManagerEvent.Error(msgType, errorCode))
    }

    override fun onEntries(cid: Int, lid: Int, entries: Array<ListManagementResponse.LmEntry>?) {
        dispatchEvent(ListManagerEvent.Entries(cid, lid, entries))
    }

    // Launching a coroutine per event keeps the callback from suspending while emit waits for
    // subscribers. With no subscriber and no replay, the event is dropped. Delivery order follows
    // the dispatcher in b0_2.a.
    private fun dispatchEvent(event: ListManagerEvent) {
        Debugger.i("LMEVL", "dispatchEvent event=$event")
        launch {
            events.emit(event)
        }
    }
}
