package com.milalia.eptt.android.sdklisteners;

import app.network.CallUseCase;

import com.milalia.eptt.android.service.EmergencyCall;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the service is bound: the calls it holds that have no notifier yet are registered,
 * as init did for the calls that existed before.
 */
final class CallEventListener$1 implements Function0<Unit> {
    private final CallEventListener listener;

    CallEventListener$1(CallEventListener listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        EmergencyCall[] calls = CallUseCase.getCalls();
        if (calls != null) {
            for (EmergencyCall call : calls) {
                if (call != null && !listener.callListeners.containsKey(call.getId())) {
                    listener.onNewCall(call);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
