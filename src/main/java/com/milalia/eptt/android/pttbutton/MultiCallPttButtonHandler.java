package com.milalia.eptt.android.pttbutton;

import app.util.DebugLog;
import callstate.CallEventCollector;

import callbacks.PttStateCallback;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;

public final class MultiCallPttButtonHandler implements PttStateCallback {
    public final PttButtonUseCase useCase;

    public MultiCallPttButtonHandler(PttButtonUseCase pttButtonUseCase) {
        this.useCase = pttButtonUseCase;
    }

    public final void onEnable() {
        PttButtonUseCase pttButtonUseCase = this.useCase;
        // Starts the multi-call collector only once; a second onEnable while job is set does
        // nothing.
        if (pttButtonUseCase.job == null) {
            pttButtonUseCase.job = DebugLog.launch(pttButtonUseCase, null, null, (scope, c) -> pttButtonUseCase.callEventListener.eventFlow.collect(new CallEventCollector(pttButtonUseCase, 0), c), 3);
        }
    }

    /**
     * The event listener keeps this handler in its pendingCallbacks, which it only enables or
     * stops with each configuration; a PTT press is asked of its callbackList, so this handler
     * consumes no press.
     */
    @Override
    public boolean getReturnResult(ESChatEvent event) {
        return false;
    }
}
