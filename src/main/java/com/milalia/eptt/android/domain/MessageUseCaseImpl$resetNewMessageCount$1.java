/*
 * Clears the per-context new-message counts held in the bound message cache, leaving the messages,
 * their read status and the database untouched.
 */
package com.milalia.eptt.android.domain;

import app.messagedb.MessageThreadStore;
import com.milalia.eptt.android.service.MessageCache;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * resetNewMessageCount's body: every conversation's new-message count starts over (ConversationThreadUseCaseImpl.resetNewMessageCountForCxt does it for one).
 */
final class MessageUseCaseImpl$resetNewMessageCount$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    MessageUseCaseImpl$resetNewMessageCount$1(int arity, Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        MessageCache messgCache = MessageThreadStore.boundCache();
        if (messgCache != null) {
            // The clear runs while holding the cache's monitor, so it cannot interleave with other
            // code that synchronizes on the same cache. When contextCounts is null, there is
            // nothing to reset.
            synchronized (messgCache) {
                if (messgCache.contextCounts != null) {
                    messgCache.contextCounts.clear();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
