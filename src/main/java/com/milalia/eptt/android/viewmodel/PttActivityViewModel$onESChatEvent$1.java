package com.milalia.eptt.android.viewmodel;

import com.milalia.eptt.android.domain.DefaultCalleeUseCase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * onESChatEvent's coroutine for a configuration change: the default callee is read and stored
 * again, so a callee the new configuration names takes effect.
 */
final class PttActivityViewModel$onESChatEvent$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final PttActivityViewModel viewModel;
    private final Object event;

    PttActivityViewModel$onESChatEvent$1(PttActivityViewModel viewModel, Object event, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.event = event;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.defaultCallee.setDefaultCallee(DefaultCalleeUseCase.getDefaultCallee());
        return Unit.INSTANCE;
    }
}
