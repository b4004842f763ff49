/*
 * Receives background state values and logs each one. It clears the use case's call channel only
 * when the value is BackgroundMode.INSTANCE, and ignores every other value after logging it.
 */
package com.milalia.eptt.android.domain.channels

import app.injection.BackgroundMode
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.flow.FlowCollector

internal class BackgroundEventCollector(
    private val cluc: ChannelListUseCase,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        Debugger.i("CHLUC", "Received event $value")
        when (value) {
            BackgroundMode.INSTANCE -> cluc.clearCallChannel("onBackgroundEvent")
            else -> Unit
        }
    }
}
