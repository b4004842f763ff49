/*
 * Reads one page of a conversation from the bound message cache and hands it back as a List,
 * passing the paging values and the unopened flag unchanged to getMessagesByContext2.
 */
package com.milalia.eptt.android.domain;

import app.messagedb.MessageThreadStore;
import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.android.service.MessageCache;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * getMessagesByContext's body: a page of the conversation's messages, oldest first; null when the store cannot be reached.
 */
final class MessageUseCaseImpl$getMessagesByContext$2 implements Function2<CoroutineScope, Continuation<? super List<MessageDetails>>, Object> {
    private final long contextId;
    /**
     * These paging values are passed to getMessagesByContext2 unchanged, as start and batch.
     */
    private final int start;
    private final int batch;
    private final boolean unOpened;

    MessageUseCaseImpl$getMessagesByContext$2(long contextId, int start, int batch, boolean unOpened,
            Continuation<?> completion) {
        this.contextId = contextId;
        this.start = start;
        this.batch = batch;
        this.unOpened = unOpened;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super List<MessageDetails>> continuation) {
        MessageCache messgCache = MessageThreadStore.boundCache();
        MessageDetails[] page = messgCache != null ? messgCache.getMessagesByContext2(contextId, start, batch, unOpened) : null;
        // Arrays.asList wraps the array without copying, so the list has a fixed size and any
        // write goes through to the page. A null page, including the case where no cache is bound,
        // gives null rather than an empty list.
        return page != null ? Arrays.asList(page) : null;
    }
}
