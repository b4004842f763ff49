package com.milalia.eptt.android.domain;

import app.messagedb.MessageThreadStore;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.jcommon.Debugger;
import kotlin.Unit;
import messaging.task.MarkAllReadTask;
import messaging.task.MessageManager;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * markAllAsRead()'s body: the server is asked to mark every message read, the database marks them, and the caches are emptied so later reads see the new status.
 */
final class MarkAllReadBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    MarkAllReadBlock(int arity, Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        MessageCache messgCache = MessageThreadStore.boundCache();
        if (messgCache != null) {
            MessageManager mm = messgCache.coreService.coreClient.messageManager;
            if (mm == null) {
                Debugger.e("ESCMM", "mm null");
            } else {
                mm.taskQueue.enqueue(new MarkAllReadTask(mm));
                MessageThreadStore.markAllRead(messgCache.database);
                messgCache.textCache.evictAll();
                messgCache.imageCache.evictAll();
                messgCache.contextCache.evictAll();
            }
        }
        return Unit.INSTANCE;
    }
}
