/*
 * Wipes all local message history, then queues a server delete of every message, working only
 * through the cache bound in MessageThreadStore. Nothing is deleted, locally or on the server,
 * when no cache is bound or its message manager is null; the second case is logged.
 */
package com.milalia.eptt.android.domain;

import app.messagedb.MessageThreadStore;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.jcommon.Debugger;
import kotlin.Unit;
import messaging.task.DeleteAllMessagesTask;
import messaging.task.MessageManager;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * deleteAllMessageThreads' body: the caches are emptied, the stored history wiped and the server asked to delete every message.
 */
final class MessageUseCaseImpl$deleteAllMessageThreads$2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    MessageUseCaseImpl$deleteAllMessageThreads$2(int arity, Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        MessageCache messgCache = MessageThreadStore.boundCache();
        if (messgCache != null) {
            Debugger.i("MESSUSECASE", "deleteAllMessageThreads : deleting all messages");
            MessageManager mm = messgCache.coreService.coreClient.messageManager;
            if (mm == null) {
                Debugger.e("ESCMM", "mm null");
            } else {
                // Emptying the text, image and context caches keeps later reads from returning
                // messages that the database wipe below removes.
                messgCache.textCache.evictAll();
                messgCache.imageCache.evictAll();
                messgCache.contextCache.evictAll();
                messgCache.database.deleteDatabase(true);
                mm.taskQueue.enqueue(new DeleteAllMessagesTask(mm));
            }
        }
        return Unit.INSTANCE;
    }
}
