/*
 * Runs as a coroutine body that looks up the message cache bound through MessageThreadStore and
 * leaves the counting to its getUnopenedCount.
 */
package com.milalia.eptt.android.domain;

import app.messagedb.MessageThreadStore;
import com.milalia.eptt.android.service.MessageCache;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * getUnopenedMessages' body: the count of messages not opened yet; 0 when the store cannot be reached.
 */
final class MessageUseCaseImpl$getUnopenedMessages$2 implements Function2<CoroutineScope, Continuation<? super Integer>, Object> {

    MessageUseCaseImpl$getUnopenedMessages$2(int arity, Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Integer> continuation) {
        MessageCache messgCache = MessageThreadStore.boundCache();
        // The int is boxed for the generic return, so this block never yields null; an unbound
        // cache reads the same as having no unopened messages.
        return messgCache != null ? messgCache.getUnopenedCount() : 0;
    }
}
