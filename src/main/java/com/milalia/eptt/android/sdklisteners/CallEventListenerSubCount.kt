package com.milalia.eptt.android.sdklisteners

import com.milalia.eptt.jcommon.Debugger

/**
 * Logs each change in the number of collectors on the call event flow, which shows whether anyone
 * is listening when events are sent.
 */
internal class CallEventListenerSubCount(private val owner: CallEventListener) {
    suspend fun run(): Nothing = owner.eventFlow.subscriptionCount.collect { subCount ->
        Debugger.i("CEL", "subCount=$subCount")
    }
}
