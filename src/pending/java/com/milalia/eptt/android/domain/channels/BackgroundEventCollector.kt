package com.milalia.eptt.android.domain.channels

import com.milalia.eptt.android.BackgroundUseCase.BackgroundEvent
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Clears the call channel when the app goes to the background; other background events are
 * ignored.
 */
internal class BackgroundEventCollector(
    private val cluc: ChannelListUseCase,
) : FlowCollector<BackgroundEvent> {
    override suspend fun emit(value: BackgroundEvent) {
        Debugger.i("CHLUC", "Received event $value")
        when (value) {
            BackgroundEvent.Backgrounded -> cluc.clearCallChannel("onBackgroundEvent")
            else -> Unit
        }
    }
}
