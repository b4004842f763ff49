/*
 * Marks a single message read in three places, in a fixed order: it queues a status-1 task for the
 * server, then updates the cached copy, then writes the database. A missing cache or message
 * manager stops it before any change, and the manager case is logged.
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
 * markAsRead's body: the message is marked read (status 1) on the server, in its cached copy and in the database; an id outside 0..Integer.MAX_VALUE changes nothing.
 */
final class MessageUseCaseImpl$markAsRead$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final long mid;

    MessageUseCaseImpl$markAsRead$1(long mid, Continuation<?> completion) {
        this.mid = mid;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        MessageCache messgCache = MessageThreadStore.boundCache();
        // Unlike the conversation-wide blocks, this check lets an id of 0 through to the server.
        // The range is checked before the manager is looked up, so an out-of-range id returns
        // quietly with nothing logged.
        if (messgCache != null && mid >= 0 && mid <= Integer.MAX_VALUE) {
            MessageManager mm = messgCache.coreService.coreClient.messageManager;
            if (mm == null) {
                Debugger.e("ESCMM", "mm null");
            } else {
                Debugger.i("ESCMM", "statusMessage mid=" + mid + ", status=1");
                mm.taskQueue.enqueue(new StatusMessageTask(mm, mid, 1));
                MessageThreadStore.markCachedRead(messgCache, mid);
                MessageThreadStore.markRead(messgCache.database, mid);
            }
        }
        return Unit.INSTANCE;
    }
}
