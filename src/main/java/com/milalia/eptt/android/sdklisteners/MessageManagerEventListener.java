/*
 * Receives message ids through MessageListener's onEvent and hands each id to a launched coroutine
 * built from MessageManagerEventListener$updateMissingMetaDataForReceivers$1. It also publishes
 * message manager events on eventFlow. The flow has no replay or buffer, so events with no
 * collector are dropped.
 */
package com.milalia.eptt.android.sdklisteners;

import kotlin.coroutines.CoroutineContext;



import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.text.Checks;

import com.milalia.eptt.android.messaging.RemoteContactMessagingUseCase;
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;
import com.milalia.eptt.android.service.MessageListener;
import com.milalia.eptt.jcommon.Debugger;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class MessageManagerEventListener extends MessageListener implements CoroutineScope {

    public final MutableSharedFlow eventFlow;
    public final RemoteContactMessagingUseCase remoteContactUseCase;

    public MessageManagerEventListener(RemoteContactMessagingUseCase remoteContactUsc) {
        super();
        Checks.checkNotNullParameter("remoteContactUsc", remoteContactUsc);
        this.remoteContactUseCase = remoteContactUsc;
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    @Override
    public final void onEvent(final long msgId) {
        // onEvent returns at once; the work for msgId runs in the launched coroutine, which is
        // given this listener and the id.
        DebugLog.launch(this, null, null, new MessageManagerEventListener$updateMissingMetaDataForReceivers$1(this, msgId, null),
                3);
    }

    public final void dispatchEvent(MessageManagerEvent messageMngEvent) {
        // The subscriber count in the log shows whether the event will reach anyone; when it is
        // zero, the emit below drops the event.
        Debugger.i("MMEVL",
                "dispatchEvent messageMngEvent=" +
                messageMngEvent.getName() +
                " subCount =" +
                this.eventFlow.getSubscriptionCount().getValue());
        DebugLog.launch(this, null, null, (scope, c) -> this.eventFlow.emit(messageMngEvent, c), 3);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Each call makes a fresh SupervisorJob, so launches from this scope share no parent.
        return Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null));
    }
}
