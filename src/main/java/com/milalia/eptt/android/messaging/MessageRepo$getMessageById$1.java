package com.milalia.eptt.android.messaging;

import app.messagedb.MessageThreadStore;
import app.messaging.MessageSentEvent;
import app.messaging.SendingMessage;
import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.android.service.MessageCache;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * A sent message came back with its real id: the stored message is read (fetched when incomplete) and handed to the repository's actor, which puts it in place of the temporary one.
 */
final class MessageRepo$getMessageById$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final long mid;
    private final long tmpId;
    private final MessageRepo repo;

    MessageRepo$getMessageById$1(long mid, long tmpId, MessageRepo repo, Continuation<?> completion) {
        this.mid = mid;
        this.tmpId = tmpId;
        this.repo = repo;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        MessageCache messgCache = MessageThreadStore.boundCache();
        MessageDetails message = messgCache != null ? messgCache.getMessageByMid(mid, true) : null;
        if (message == null) {
            return Unit.INSTANCE;
        }
        return repo.sendEvent(new MessageSentEvent(new SendingMessage(tmpId, mid, message)), continuation);
    }
}
