/*
 * Removes one conversation. The ids of its messages are read from the database first, and each id
 * is dropped from the text and image caches and, if it fits in an int, sent to the server with
 * status 2. Only then are the context's rows deleted and the context cache emptied. With no bound
 * cache or a null message manager, nothing is touched.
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
 * deleteMessageThread's body: each message of the conversation leaves the caches and is marked deleted (status 2) on the server, then its rows are deleted.
 */
final class MessageUseCaseImpl$deleteMessageThread$2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final long contextId;

    MessageUseCaseImpl$deleteMessageThread$2(long contextId, Continuation<?> completion) {
        this.contextId = contextId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        MessageCache messgCache = MessageThreadStore.boundCache();
        if (messgCache != null) {
            Debugger.i("MESSUSECASE", "deleteMessageThread : deleting messages of cid=" + contextId);
            MessageManager mm = messgCache.coreService.coreClient.messageManager;
            if (mm == null) {
                Debugger.e("ESCMM", "mm null");
            } else {
                // The ids must be read before deleteContextMessages below, because after that call
                // the database no longer holds them.
                for (Long mid : MessageThreadStore.getMidsForContext(messgCache.database, contextId)) {
                    messgCache.textCache.remove(mid);
                    messgCache.imageCache.remove(mid);
                    // An id of 0, a negative id, or one above 2147483647 still leaves the caches
                    // but sends no server task.
                    if (mid > 0 && mid <= Integer.MAX_VALUE) {
                        mm.taskQueue.enqueue(new StatusMessageTask(mm, mid, 2));
                    }
                }
                MessageThreadStore.deleteContextMessages(messgCache.database, contextId);
                messgCache.contextCache.evictAll();
            }
        }
        return Unit.INSTANCE;
    }
}
