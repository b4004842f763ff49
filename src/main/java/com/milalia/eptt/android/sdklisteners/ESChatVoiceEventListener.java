/*
 * Publishes audio path changes as AudioPathChangedEvent values on a shared flow with no replay or
 * buffer, launching each emission with this object as the scope.
 */
package com.milalia.eptt.android.sdklisteners;

import app.events.AudioPathChangedEvent;

import com.milalia.eptt.android.common.AudioDevice;
import com.milalia.eptt.android.sdklisteners.event.ESChatVoiceEvent;
import com.milalia.eptt.android.service.ServiceToken;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ESChatVoiceEventListener implements ServiceToken, CoroutineScope {

    public final MutableSharedFlow<ESChatVoiceEvent> eventFlow;

    public ESChatVoiceEventListener() {
        super();
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    public void audioPathChange(AudioDevice[] devs) {
        EventEmit.launchEmit(this, eventFlow, new AudioPathChangedEvent(devs));
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Only the default dispatcher and no Job, so this scope gives its coroutines no parent job
        // and cannot cancel them.
        return Dispatchers.getDefault();
    }
}
