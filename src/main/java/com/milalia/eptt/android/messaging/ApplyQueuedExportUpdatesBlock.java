package com.milalia.eptt.android.messaging;

import app.messaging.UpDateMessagesInQueue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The last pending update of the export came in: the queued updates are applied and the messages prepared for export.
 */
final class ApplyQueuedExportUpdatesBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MessageExportRepoImpl repo;

    ApplyQueuedExportUpdatesBlock(MessageExportRepoImpl repo, Continuation<?> completion) {
        this.repo = repo;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return repo.sendExportEvent(UpDateMessagesInQueue.INSTANCE, continuation);
    }
}
