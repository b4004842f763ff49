package com.milalia.eptt.android.domain;

import app.messagedb.MessageThreadStore;
import app.messaging.ChatMessage;
import com.milalia.eptt.android.service.MessageCache;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * fetchMessageContent's body: the message is read again with fetching on, so a message whose text or image is missing is asked from the server.
 */
final class MessageUseCaseImpl$fetchMessageContent$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MessageUseCaseImpl useCase;
    private final ChatMessage message;

    MessageUseCaseImpl$fetchMessageContent$1(MessageUseCaseImpl useCase, ChatMessage message, Continuation<?> completion) {
        this.useCase = useCase;
        this.message = message;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        MessageCache messgCache = MessageThreadStore.boundCache();
        if (messgCache != null) {
            messgCache.getMessageByMid(message.mid, true);
        }
        return Unit.INSTANCE;
    }
}
