package com.milalia.eptt.android.domain.audiopath

import app.events.AudioPathChangedEvent
import kotlinx.coroutines.CoroutineScope

/**
 * The loop AudioPathUseCase starts at construction: each device change the SDK reports rebuilds
 * the path lists; a change with no device array is ignored.
 */
fun listenToSdk(useCase: AudioPathUseCase): suspend CoroutineScope.() -> Unit = {
    useCase.voiceEventListener.eventFlow.collect {
        if (it is AudioPathChangedEvent) {
            it.devices?.let { devs -> useCase.setPathsFromSdk(ArrayList(listOf(*devs))) }
        }
    }
}
