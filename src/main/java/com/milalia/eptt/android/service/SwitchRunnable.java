/*
 * Runs one action chosen by an opcode against a call-end target. With opcode 0 it casts the target
 * to CallManagerEventListener and dispatches the shared CallEndedEvent2 instance; with any other
 * opcode it only calls getClass, which throws if the target is null.
 */
package com.milalia.eptt.android.service;

import app.events.CallEndedEvent2;

import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;

public final class SwitchRunnable implements Runnable {

    public final int opcode;
    public final CallEndHandler target;

    public SwitchRunnable(CallEndHandler target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        final int opcode = this.opcode;
        final CallEndHandler target = this.target;
        switch (opcode) {
            case 0: {
                final CallManagerEventListener listener = (CallManagerEventListener) target;
                listener.getClass();
                listener.dispatchEvent(CallEndedEvent2.INSTANCE);
                break;
            }

            default: {
                target.getClass();
                break;
            }
        }
    }
}
