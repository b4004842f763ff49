/*
 * Wraps the voice SDK's audio path callback in an AudioPathChanged event and emits it from a
 * coroutine in a scope whose context is b0_2.a. The callback returns without waiting for
 * collectors.
 */
package com.milalia.eptt.android.sdklisteners

import com.milalia.eptt.android.common.AudioDevice
import com.milalia.eptt.android.sdklisteners.event.ESChatVoiceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import mb.b0_2
import sdk.VoiceEventCallback
import kotlin.coroutines.CoroutineContext

class ESChatVoiceEventListener : VoiceEventCallback, CoroutineScope {
    /**
     * With default settings the flow keeps no replay, so events emitted while nothing is
     * collecting are lost.
     */
    val events = MutableSharedFlow<ESChatVoiceEvent>()

    override val coroutineContext: CoroutineContext get() = b0_2.a

    override fun audioPathChange(devices: Array<AudioDevice>?) {
        launch {
            events.emit(ESChatVoiceEvent.AudioPathChanged(devices))
        }
    }
}
