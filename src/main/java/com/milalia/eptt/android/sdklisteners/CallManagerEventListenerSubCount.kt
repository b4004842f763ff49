package com.milalia.eptt.android.sdklisteners

import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.flow.collectLatest

/**
 * Logs each change in the number of collectors on the call manager event flow; the count never
 * completes, so this runs until its job is cancelled.
 */
internal class CallManagerEventListenerSubCount(private val owner: CallManagerEventListener) {
    suspend fun run() {
        owner.eventFlow.subscriptionCount.collectLatest { Debugger.i("CMEL", "subCount=$it") }
    }
}
