package com.milalia.eptt.android.viewmodel;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A call history event: the recents list is loaded again with the new call (the view model's
 * emitList).
 */
final class RecentsListViewModel$onESChatCallManagerEvent$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final RecentsListViewModel viewModel;
    private final CallManagerEvent event;

    RecentsListViewModel$onESChatCallManagerEvent$1(RecentsListViewModel viewModel, CallManagerEvent event, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.event = event;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.emitList(continuation);
    }
}
