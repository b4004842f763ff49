/*
 * Hands a failed send to the message repository's actor as one PurgeSendingMessage keyed by the
 * result's temporary id, and suspends if sendEvent does.
 */
package com.milalia.eptt.android.messaging;

import app.messaging.MessageSent;
import app.messaging.PurgeSendingMessage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * A send failed: the repository's actor drops the message still shown as sending under its temporary id.
 */
final class PurgeSendingMessageBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MessageRepo repo;
    /**
     * Only its tmpId is read, when the block runs rather than when it is built.
     */
    private final MessageSent messageSent;

    PurgeSendingMessageBlock(MessageRepo repo, MessageSent messageSent, Continuation<?> completion) {
        this.repo = repo;
        this.messageSent = messageSent;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Returns sendEvent's result or the suspension marker.
        return repo.sendEvent(new PurgeSendingMessage(messageSent.tmpId), continuation);
    }
}
