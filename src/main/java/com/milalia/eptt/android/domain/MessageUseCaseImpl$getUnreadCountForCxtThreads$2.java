package com.milalia.eptt.android.domain;

import app.messagedb.MessageThreadStore;
import com.milalia.eptt.android.service.MessageCache;
import java.util.HashMap;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * getUnreadCountForCxtThreads' body: the count of messages not opened yet of each conversation, keyed by context id; empty when the store cannot be reached.
 */
final class MessageUseCaseImpl$getUnreadCountForCxtThreads$2 implements Function2<CoroutineScope, Continuation<? super HashMap<Long, Integer>>, Object> {

    MessageUseCaseImpl$getUnreadCountForCxtThreads$2(int arity, Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super HashMap<Long, Integer>> continuation) {
        MessageCache messgCache = MessageThreadStore.boundCache();
        return messgCache != null ? MessageThreadStore.getUnopenedCountsByContext(messgCache.database)
                : new HashMap<Long, Integer>();
    }
}
