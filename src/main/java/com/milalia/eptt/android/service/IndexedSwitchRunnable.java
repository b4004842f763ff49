/*
 * Runs one action chosen by an opcode against a call-end target and an int argument. With opcode 0
 * it treats the target as a CallManagerEventListener and dispatches a StateChangeEvent built from
 * the argument; any other opcode does nothing but check the target.
 */
package com.milalia.eptt.android.service;

import app.events.StateChangeEvent;

import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;

public final class IndexedSwitchRunnable implements Runnable {

    public final int opcode;
    public final CallEndHandler target;
    public final int argument;

    public IndexedSwitchRunnable(CallEndHandler target, int argument, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        final int opcode;
        final CallEndHandler target;
        final int argument;
        opcode = this.opcode;
        target = this.target;
        argument = this.argument;
        switch (opcode) {
            case 0: {
                final CallManagerEventListener listener = (CallManagerEventListener) target;
                // getClass() serves only as a null check: a null target throws
                // NullPointerException before dispatch.
                listener.getClass();
                listener.dispatchEvent(new StateChangeEvent(argument));
                break;
            }

            default: {
                target.getClass();
                break;
            }
        }
    }
}
