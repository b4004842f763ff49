/*
 * Runs as a coroutine block that takes the message cache bound through MessageThreadStore, reads
 * the ids of the conversation's messages from its database, queues a server read task for each id
 * that fits in an int, updates each cached copy, and last marks the whole context read in the
 * database. With no bound cache, or a null message manager (which is logged), nothing changes.
 */
package com.milalia.eptt.android.domain;

import app.messagedb.MessageThreadStore;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.jcommon.Debugger;
import kotlin.Unit;
import messaging.task.MessageManager;
import messaging.task.StatusMessageTask;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * markAllAsRead(contextId)'s body: each message of the conversation is marked read (status 1) on the server and in the caches, then in the database.
 */
final class MarkContextReadBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final long contextId;

    MarkContextReadBlock(long contextId, Continuation<?> completion) {
        this.contextId = contextId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        MessageCache messgCache = MessageThreadStore.boundCache();
        if (messgCache != null) {
            MessageManager mm = messgCache.coreService.coreClient.messageManager;
            if (mm == null) {
                Debugger.e("ESCMM", "mm null");
            } else {
                for (Long mid : MessageThreadStore.getMidsForContext(messgCache.database, contextId)) {
                    // Only ids from 1 to 2147483647 get a server task; an id of 0, a negative id
                    // or 2147483648 is skipped here, yet its cached copy below is still marked
                    // read.
                    if (mid > 0 && mid <= Integer.MAX_VALUE) {
                        mm.taskQueue.enqueue(new StatusMessageTask(mm, mid, 1));
                    }
                    MessageThreadStore.markCachedRead(messgCache, mid);
                }
                MessageThreadStore.markContextRead(messgCache.database, contextId);
            }
        }
        return Unit.INSTANCE;
    }
}
