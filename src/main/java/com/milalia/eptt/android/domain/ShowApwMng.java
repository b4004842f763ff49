/*
 * Acts as a ready listener. On onReady it logs, then dispatches a lambda to apwTaskQueue that
 * calls onReady on each listener it is handed.
 */
package com.milalia.eptt.android.domain;

import app.events2.ActionDispatcher;

import com.milalia.eptt.jcommon.Debugger;

import app.network.ReadyListener;

import kotlin.Unit;

public final class ShowApwMng implements ReadyListener {
    public final ActionDispatcher apwTaskQueue = new ActionDispatcher();

    @Override
    public final void onReady() {
        Debugger.i("SAPL", "showApw for the app");
        this.apwTaskQueue.dispatch(listener -> {
            ((ReadyListener) listener).onReady();
            return Unit.INSTANCE;
        });
    }
}
