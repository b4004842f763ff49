package com.milalia.eptt.android.pttbutton;

import app.util.DebugLog;

import callbacks.PttStateCallback;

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
            pttButtonUseCase.job = DebugLog.launch(pttButtonUseCase, null, null, new PttButtonUseCase$MultiCallPTTButtonHandling$onEnable$1(pttButtonUseCase, null), 3);
        }
    }
}
