package com.milalia.eptt.android.domain;



import kotlinx.coroutines.CoroutineScope;
import app.text.Checks;
import android.content.Context;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

public final class TimeChangedUseCase {
    public final Context context;
    public final SharedFlow<Object> timeChangedFlow;

    public TimeChangedUseCase(Context context, CoroutineScope appScope) {
        Checks.checkNotNullParameter("context", context);
        Checks.checkNotNullParameter("appScope", appScope);
        this.context = context;
        // Shares one broadcast-backed flow in appScope, so every collector uses a single upstream
        // receiver, registered while the flow is collected. The callback flow's default buffer
        // suspends slow collectors rather than dropping events.
        this.timeChangedFlow = FlowKt.shareIn(
                FlowKt.callbackFlow((producer, continuation) -> TimeChangedUseCaseReceiverKt.registerTimeChangeReceiver(producer, this, continuation)),
                appScope, SharingStarted.Companion.WhileSubscribed(0, Long.MAX_VALUE), 0);
    }
}
