package com.milalia.eptt.android.domain;

import app.network.PermissionAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The block PermissionQueueUseCase.input launches: hands the action to the permission state machine
 * (HandlePermissionInput.kt's handlePermissionInput), the states running in the caller's uiScope.
 */
final class PermissionQueueUseCase$input$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final PermissionAction actionInput;
    private final CoroutineScope uiScope;

    PermissionQueueUseCase$input$1(PermissionAction actionInput, CoroutineScope uiScope, Continuation<?> completion) {
        this.actionInput = actionInput;
        this.uiScope = uiScope;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        HandlePermissionInputKt.handlePermissionInput(actionInput, uiScope);
        return Unit.INSTANCE;
    }
}
