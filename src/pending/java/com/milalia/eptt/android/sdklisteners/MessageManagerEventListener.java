package com.milalia.eptt.android.sdklisteners;

import kotlin.coroutines.CoroutineContext;



import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.text.Checks;
import listeners.MessageManagerCallback;

import com.milalia.eptt.android.messaging.RemoteContactMessagingUseCase;
import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;
import com.milalia.eptt.android.service.MessageListener;
import com.milalia.eptt.jcommon.Debugger;

import u6.n_2;

/**
 * Relays message manager callbacks into a flow and handles missing receiver metadata
 * asynchronously.
 */
public final class MessageManagerEventListener extends MessageListener implements CoroutineScope, MessageManagerCallback {

    public final kotlinx.coroutines.flow.f_2 eventFlow;
    public final RemoteContactMessagingUseCase remoteContactUseCase;

    public MessageManagerEventListener(RemoteContactMessagingUseCase remoteContactUsc) {
        super();
        Checks.checkNotNullParameter("remoteContactUsc", remoteContactUsc);
        this.remoteContactUseCase = remoteContactUsc;
        this.eventFlow = n_2.b(0, null, 7);
    }

    @Override
    public final void updateMissingMetaDataForReceivers(final long msgId) {
        DebugLog.launch(this, null, null, new MessageManagerEventListener$updateMissingMetaDataForReceivers$1(this, msgId, null),
                3);
    }

    /**
     * The event must be non-null: its name is read for logging before the emit is launched.
     */
    public final void dispatchEvent(MessageManagerEvent messageMngEvent) {
        Debugger.i("MMEVL",
                "dispatchEvent messageMngEvent=" +
                messageMngEvent.getName() +
                " subCount =" +
                this.eventFlow.f().getValue());
        DebugLog.launch(this, null, null, new MessageManagerEventListener$dispatchEvent$1(this, messageMngEvent, null), 3);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getDefault().plus(s5.b_2.a());
    }
}
