package com.milalia.eptt.android.domain;



import kotlinx.coroutines.CoroutineScope;
import app.text.Checks;
import android.content.Context;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class TimeChangedUseCase {
    public final Context context;
    public final u6.i_2 timeChangedFlow;

    public TimeChangedUseCase(Context context, CoroutineScope appScope) {
        Checks.checkNotNullParameter("context", context);
        Checks.checkNotNullParameter("appScope", appScope);
        this.context = context;
        // Shares one broadcast-backed flow in appScope, so every collector uses a single upstream
        // receiver. The -2 capacity with SUSPEND makes slow collectors apply backpressure rather
        // than drop events.
        this.timeChangedFlow = kotlinx.coroutines.flow.a_2.e(new kotlinx.coroutines.flow.b_2(new TimeChangedUseCase$getBroadcastReceiverFlow$1(this, null), EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND), appScope, 0);
    }
}
