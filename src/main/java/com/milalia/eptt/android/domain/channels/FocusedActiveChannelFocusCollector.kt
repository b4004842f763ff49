/*
 * Handles one focused call id: an id that resolves to a known call becomes both the selected call
 * and its receive target.
 */
package com.milalia.eptt.android.domain.channels

import app.network.CallUseCase
import app.channel.control.CallDependencies
import com.milalia.eptt.jcommon.Debugger

internal class FocusedActiveChannelFocusCollector(
    private val owner: CallDependencies,
) {
    suspend fun run(it: Int) {
        // Negative ids, and ids with no matching call, leave the selection unchanged.
        if (it >= 0) {
            val call = CallUseCase.getCallById(it)
            if (call != null) {
                Debugger.i(
                    "FAC",
                    "Call[$it] is focused. assign TX and RX to Call[$it]",
                )
                CallUseCase.setSelectedCall(call)
                CallUseCase.setSelectedCallRx(call, false)
            }
        }
    }
}
