package com.milalia.eptt.android.domain;

import app.messagedb.MessageThreadStore;
import com.milalia.eptt.android.common.MessageDetails;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.jcommon.Debugger;
import messaging.task.MessageManager;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * emitMessageMetaData's body: the newest message of each conversation, put into the text or image cache; empty when the store cannot be reached.
 */
final class MessageUseCaseImpl$emitMessageMetaData$2 implements Function2<CoroutineScope, Continuation<? super MessageDetails[]>, Object> {

    MessageUseCaseImpl$emitMessageMetaData$2(int arity, Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super MessageDetails[]> continuation) {
        Debugger.i("MESSUSECASE", "emitMessageMetaData getMostRecentMessageMetaData");
        MessageCache messgCache = MessageThreadStore.boundCache();
        if (messgCache == null) {
            return new MessageDetails[0];
        }
        if (messgCache.coreService.coreClient.messageManager == null) {
            Debugger.e("ESCMM", "mm null");
            return new MessageDetails[0];
        }
        MessageDetails[] result = MessageThreadStore.getMostRecentPerContext(messgCache.database);
        for (MessageDetails mdm : result) {
            // Bit 2 of type marks an image message, as in MessageCache.getMessageByMid.
            if ((2 & mdm.type) == 2) {
                messgCache.imageCache.put(mdm.mid, mdm);
            } else {
                messgCache.textCache.put(mdm.mid, mdm);
            }
        }
        return result;
    }
}
