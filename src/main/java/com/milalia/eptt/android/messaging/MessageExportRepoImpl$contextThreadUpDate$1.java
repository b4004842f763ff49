package com.milalia.eptt.android.messaging;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * New messages came into the exported conversation thread: the messages for the export are loaded
 * again for the repo's export thread and dates (loadMessagesForExport).
 */
final class MessageExportRepoImpl$contextThreadUpDate$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MessageExportRepoImpl repo;

    MessageExportRepoImpl$contextThreadUpDate$1(MessageExportRepoImpl repo, Continuation<?> completion) {
        this.repo = repo;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return repo.loadMessagesForExport(repo.getExportThread(), repo.getStartDate(), repo.getEndDate(), continuation);
    }
}
