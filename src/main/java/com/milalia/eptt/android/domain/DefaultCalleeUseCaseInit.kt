package com.milalia.eptt.android.domain

import app.events.SetConfigEvent
import com.milalia.eptt.jcommon.Debugger

/**
 * Follows the SDK events for the life of the use case's scope and applies every new
 * configuration; other events are ignored.
 */
internal class DefaultCalleeUseCaseInit(private val useCase: DefaultCalleeUseCase) {
    suspend fun run(): Nothing {
        Debugger.i("EVL", "collect DCUC onStarted")
        useCase.eventListener.events.collect { event ->
            if (event is SetConfigEvent) {
                useCase.onSdkConfigurationChanged(event.configuration)
            }
        }
    }
}
