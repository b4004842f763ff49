/*
 * Turns channel selector callbacks into ChannelSelectorEvent values emitted on the events shared
 * flow. Each callback wraps its arguments, logs some of them, and calls dispatchEvent.
 * dispatchEvent launches a separate coroutine on the event dispatcher for every event.
 */
package com.milalia.eptt.android.sdklisteners

import androidx.fragment.app.i0_2
import com.milalia.eptt.android.sdklisteners.event.ChannelSelectorEvent
import com.milalia.eptt.core.common.GroupList
import com.milalia.eptt.jcommon.Debugger
import com.milalia.eptt.android.service.ChannelSelectorListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import dispatch.CoroutineDispatchers

class ChannelSelectorEventListener(
    private val dispatchers: CoroutineDispatchers,
) : CoroutineScope, ChannelSelectorListener {

    /**
     * This flow has no replay and no buffer. An event emitted with no active collector is lost,
     * and emit waits until the current collectors receive it.
     */
    val events: MutableSharedFlow<ChannelSelectorEvent> = MutableSharedFlow()

    // A new job is attached every time the context is requested
    override val coroutineContext: CoroutineContext
        get() = dispatchers.eventDispatcher().plus(i0_2.d(null, 1))

    override fun onChannelSelected(group: GroupList.Entry) {
        Debugger.s("CSEL", "channelSelected group=${group.name}")
        dispatchEvent(ChannelSelectorEvent.ChannelSelected(group))
    }

    override fun onCurrentChannel(index: Int) {
        dispatchEvent(ChannelSelectorEvent.CurrentChannel(index))
    }

    override fun onAttachStateChanged(isAttached: Boolean) {
        Debugger.i("CSEL", "channelSelectorAttachStateChange isAttached=$isAttached")
        dispatchEvent(ChannelSelectorEvent.AttachStateChanged(isAttached))
    }

    fun dispatchEvent(event: ChannelSelectorEvent) {
        Debugger.i("CSEL", "dispatchEvent event=${event::class.java.simpleName}")
        // launch returns at once, so the callback never blocks on collectors. The coroutineContext
        // getter builds a new context for this coroutine.
        launch { events.emit(event) }
    }
}
