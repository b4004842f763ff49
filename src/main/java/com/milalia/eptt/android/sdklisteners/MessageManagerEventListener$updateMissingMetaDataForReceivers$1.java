package com.milalia.eptt.android.sdklisteners;

import com.milalia.eptt.android.messaging.RemoteContactMessagingUseCase;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The block onEvent launches for a message: while the remote-thread screen still lacks its
 * receivers' metadata and the message is the one it cached, the receivers are fetched again for
 * its title.
 */
final class MessageManagerEventListener$updateMissingMetaDataForReceivers$1
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MessageManagerEventListener listener;
    private final long msgId;

    MessageManagerEventListener$updateMissingMetaDataForReceivers$1(MessageManagerEventListener listener, long msgId,
                                                                     Continuation<?> completion) {
        this.listener = listener;
        this.msgId = msgId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        RemoteContactMessagingUseCase useCase = listener.remoteContactUseCase;
        if (useCase.getRemoteThreadFlag().get() && useCase.getCachedMessageId().messageMid == msgId) {
            Debugger.i("MMEVL", "updateMissingMetaDataForReceivers mid=" + msgId);
            return useCase.getRemoteThreadMessRxMetaData(continuation);
        }
        return Unit.INSTANCE;
    }
}
