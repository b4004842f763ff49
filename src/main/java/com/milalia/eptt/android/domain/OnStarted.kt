package com.milalia.eptt.android.domain

import com.milalia.eptt.android.sdklisteners.ESChatEventListener

class OnStarted(private val useCase: DisplayNameUseCase) {
    /**
     * The collect keeps suspending while the flow is active, and the cast throws if the listener
     * is not a ESChatEventListener.
     */
    suspend operator fun invoke() : Unit = (useCase.eschatEventListener as ESChatEventListener).events.collect {
        DisplayNameUseCase.eventHandler(useCase, it)
    }
}
