/*
 * Sends the export repository an AddUpDateMessageToQueue event built from the update's message,
 * suspending if sendExportEvent does, and returns that call's result.
 */
package com.milalia.eptt.android.messaging;

import app.messaging.AddUpDateMessageToQueue;
import app.messaging.MessageUpdate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * An update of a message of the exported conversation: queued for the export (applied when UpDateMessagesInQueue arrives).
 */
final class QueueExportUpdateBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MessageExportRepoImpl repo;
    /**
     * Only its message field is used, read when the block runs rather than when it is built.
     */
    private final MessageUpdate messageUpdate;

    QueueExportUpdateBlock(MessageExportRepoImpl repo, MessageUpdate messageUpdate, Continuation<?> completion) {
        this.repo = repo;
        this.messageUpdate = messageUpdate;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return repo.sendExportEvent(new AddUpDateMessageToQueue(messageUpdate.message), continuation);
    }
}
