package com.milalia.eptt.android.domain;

import app.messagedb.MessageThreadStore;
import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.android.service.MessageCache;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * getMessageById's body: the stored message, fetched from the server when the flag is set and its content is missing; null when the store cannot be reached.
 */
final class MessageUseCaseImpl$getMessageById$2 implements Function2<CoroutineScope, Continuation<? super MessageDetails>, Object> {
    private final long messageId;
    private final boolean isUnOpened;

    MessageUseCaseImpl$getMessageById$2(long messageId, boolean isUnOpened, Continuation<?> completion) {
        this.messageId = messageId;
        this.isUnOpened = isUnOpened;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super MessageDetails> continuation) {
        MessageCache messgCache = MessageThreadStore.boundCache();
        return messgCache != null ? messgCache.getMessageByMid(messageId, isUnOpened) : null;
    }
}
