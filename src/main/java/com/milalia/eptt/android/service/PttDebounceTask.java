/*
 * Posted by PttStateMachine.pttKeyPressed; marks the machine as pressed and schedules press
 * handling on the machine's handler. A press while state is already 1 is ignored. When
 * usePttHandler is nonzero, a pending release message cancels out against this press; otherwise
 * message 1 is sent, delayed 50 ms when debounced. When usePttHandler is zero, no message is sent
 * and a busy tone plays if notifying is allowed.
 */
package com.milalia.eptt.android.service;

import android.os.Handler;

import com.milalia.eptt.jcommon.Debugger;

import app.voice.LogHelper;

public final class PttDebounceTask implements Runnable {
    public final PttStateMachine machine;
    public final boolean debounce, doCallback;
    public final int usePttHandler;

    public final boolean allowNotify;

    public PttDebounceTask(PttStateMachine machine, boolean db, boolean cb, int pH, boolean allowNotify) {
        this.machine = machine;
        this.debounce = db;
        this.doCallback = cb;
        this.usePttHandler = pH;

        this.allowNotify = allowNotify;
    }

    @Override
    public void run() {
        final PttStateMachine m = machine;
        final boolean db = debounce;
        final boolean cb = doCallback;
        final int pH = usePttHandler;

        // State 1 means pressed; the machine starts in state 2.
        final boolean change = m.state != 1;

        // An existing positive pressTime is kept; only zero or a negative value is replaced with
        // the current time.
        if (m.pressTime <= 0)
            m.pressTime = System.currentTimeMillis();

        final StringBuilder sb = new StringBuilder("PTT key pressed debounce=");
        LogHelper.appendBools(sb, db, ", change=", change,
                ", ");
        LogHelper.appendLogLong(sb, m.pressTime, "PTTBSM");

        if (change) {
            Debugger.i("PTTBSM", "Change detected");
            m.state = 1;

            m.doCallback = cb;

            if (pH != 0) {
                final Handler H = m.mHandler;
                // A release followed quickly by a press cancels both, so neither a release nor a
                // new press is processed.
                if (H.hasMessages(2)) {
                    Debugger.i("PTTBSM",
                            "A PTT key release was pending. Remove it and do nothing");
                    H.removeMessages(2);
                } else {
                    if (db) {
                        // Debounced press is handled after 50 ms
                        H.sendEmptyMessageDelayed(1, 50);
                    } else {
                        H.sendEmptyMessage(1);
                    }
                }
            } else {
                if (allowNotify) {
                    m.voiceAudio.playBusyBonk();
                }
            }
        }
    }
}
