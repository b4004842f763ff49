/*
 * Maps type 0 to a group member presence failure, which is also logged, and types 1, 2 and 3 to
 * transaction processor state, voice call state and session state. Every other type becomes a
 * feature-supported event. Only session state 4 changes state before dispatch: the configuration
 * use case's signedOut flag is recomputed from isAudioActiveDefault.
 */
package com.milalia.eptt.android.service;

import app.events.FeatureSupportedEvent;
import app.events.GroupMemberPresenceFailureEvent;
import app.events.SessionStateEvent;
import app.events.TransactionProcessorStateChangeEvent;
import app.events.VoiceCallStateEvent;
import app.network.ConfigurationUseCase;

import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.jcommon.Debugger;

/**
 * Runnable that wraps one int value in an SDK event chosen by type and dispatches it to a
 * ESChatEventListener.
 */
public final class SdkEventDispatchTask implements Runnable {

    /**
     * Values 0 to 3 select fixed events. Every other value, including negative ones, dispatches
     * FeatureSupportedEvent.
     */
    public final int type;
    /**
     * Must be an ESChatEventListener at run time, because every branch casts it without checking.
     */
    public final PttListener listener;
    public final int value;

    /**
     * The arguments come as listener, value, type, so the int value precedes the type selector.
     * Swapping them compiles but sends the wrong event.
     */
    public SdkEventDispatchTask(PttListener listener, int value, int type) {
        this.type = type;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        int i = this.type;
        PttListener pttListener = this.listener;
        int i2 = this.value;
        // type selects which event wraps the value
        switch (i) {
            case 0:
                ESChatEventListener chatEventListener = (ESChatEventListener) pttListener;
                // getClass() serves only as a null check on the listener before the event is
                // built.
                chatEventListener.getClass();
                Debugger.i("EVL", "groupMemberPresenceFailure " + i2);
                chatEventListener.dispatchEvent(new GroupMemberPresenceFailureEvent(i2));
                return;
            case 1:
                ESChatEventListener chatEventListener2 = (ESChatEventListener) pttListener;
                chatEventListener2.getClass();
                chatEventListener2.dispatchEvent(new TransactionProcessorStateChangeEvent(i2));
                return;
            case 2:
                ESChatEventListener chatEventListener3 = (ESChatEventListener) pttListener;
                chatEventListener3.getClass();
                chatEventListener3.dispatchEvent(new VoiceCallStateEvent(i2));
                return;
            case 3:
                ESChatEventListener chatEventListener4 = (ESChatEventListener) pttListener;
                // For session state 4, signedOut is refreshed before SessionStateEvent is
                // dispatched, so the flag is already updated when listeners receive the event.
                // Every other state only null-checks the listener.
                if (i2 == 4) {
                    ConfigurationUseCase configurationUseCase = chatEventListener4.commonUseCase;
                    configurationUseCase.signedOut = ConfigurationUseCase.isAudioActiveDefault(configurationUseCase);
                } else {
                    chatEventListener4.getClass();
                }
                chatEventListener4.dispatchEvent(new SessionStateEvent(i2));
                return;
            default:
                ESChatEventListener chatEventListener5 = (ESChatEventListener) pttListener;
                chatEventListener5.getClass();
                chatEventListener5.dispatchEvent(new FeatureSupportedEvent(i2));
                return;
        }
    }
}
