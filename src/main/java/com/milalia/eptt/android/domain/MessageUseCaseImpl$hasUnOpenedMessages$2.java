/*
 * Answers for one group. The group's id becomes a database key, the key becomes a context id, and
 * that context's unopened count from the bound cache is compared with zero.
 */
package com.milalia.eptt.android.domain;

import app.messagedb.MessageDatabase;
import app.messagedb.MessageThreadStore;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.core.common.GroupList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * hasUnOpenedMessages' body: whether the group's conversation has messages not opened yet; false when it has none or the store cannot be reached.
 */
final class MessageUseCaseImpl$hasUnOpenedMessages$2 implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    private final GroupList.Entry group;
    private final MessageUseCaseImpl useCase;

    MessageUseCaseImpl$hasUnOpenedMessages$2(GroupList.Entry group, MessageUseCaseImpl useCase, Continuation<?> completion) {
        this.group = group;
        this.useCase = useCase;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Boolean> continuation) {
        MessageCache messgCache = MessageThreadStore.boundCache();
        if (messgCache == null) {
            return Boolean.FALSE;
        }
        long contextId = messgCache.database.getContextIdFor(MessageDatabase.groupKey(null, group.id));
        // A negative context id gives false without asking for the count, because &&
        // short-circuits before getUnopenedCountForContext runs.
        return contextId >= 0 && messgCache.getUnopenedCountForContext(contextId) > 0;
    }
}
