package com.milalia.eptt.android.messaging;

import app.messaging.ErrorComposeState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * A send was refused because group messaging is blocked (result 105): the compose screen shows the error and its blocked-group UI.
 */
final class GroupBlockedErrorBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MessageRepo repo;

    GroupBlockedErrorBlock(MessageRepo repo, Continuation<?> completion) {
        this.repo = repo;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return repo.emitUiState(new ErrorComposeState(105, true), continuation);
    }
}
