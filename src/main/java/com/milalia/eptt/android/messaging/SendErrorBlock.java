/*
 * A coroutine block for a failed send: invoke wraps the sent message's result in an
 * ErrorComposeState and hands it to the repository's UI-state emitter.
 */
package com.milalia.eptt.android.messaging;

import app.messaging.ErrorComposeState;
import app.messaging.MessageSent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * A send failed with an error code: the compose screen shows it (no blocked-group UI).
 */
final class SendErrorBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MessageRepo repo;
    private final MessageSent messageSent;

    SendErrorBlock(MessageRepo repo, MessageSent messageSent, Continuation<?> completion) {
        this.repo = repo;
        this.messageSent = messageSent;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The emitter's return value passes straight through, so a suspension marker from it
        // reaches the coroutine machinery unchanged.
        return repo.emitUiState(new ErrorComposeState(messageSent.result, false), continuation);
    }
}
