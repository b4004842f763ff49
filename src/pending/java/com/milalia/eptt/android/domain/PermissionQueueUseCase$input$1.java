package com.milalia.eptt.android.domain;

import app.network.PermissionAction;

import com.milalia.eptt.jcommon.Debugger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Hands one permission action to the permission queue (its state machine), on the main thread;
 * with no queue built yet the action is dropped and logged.
 */
final class PermissionQueueUseCase$input$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final PermissionAction action;
    private final CoroutineScope uiScope;

    PermissionQueueUseCase$input$1(PermissionAction action, CoroutineScope uiScope, Continuation<?> completion) {
        this.action = action;
        this.uiScope = uiScope;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        PermissionQueueUseCase queue = PermissionQueueUseCase.current;
        if (queue == null) {
            Debugger.w("PQC", "input without a queue: " + action);
            return Unit.INSTANCE;
        }
        return SubmitPermissionInputKt.submitPermissionInput(queue, action, continuation);
    }
}
