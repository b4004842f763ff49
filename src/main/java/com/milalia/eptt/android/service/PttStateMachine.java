/*
 * Holds the PTT floor state shared by the debounce, message and floor-event tasks. It owns the
 * handler, bound to the given looper, through which press, release and reset work is posted.
 * pttKeyPressed and postResetState only post work. resetState acts at once, clearing the floor
 * flags and removing queued messages.
 */
package com.milalia.eptt.android.service;

import app.voice.AudioController;
import android.os.Handler;
import android.os.Looper;

import com.milalia.eptt.jcommon.Debugger;

import ui.DelayedAction;

public final class PttStateMachine {
    /**
     * Timestamp of the PTT key press, set when the press is first handled.
     */
    public long pressTime;

    // State
    public int state = 2;

    /**
     * PttMessageCallback reads this on each handled press and release to reach the service
     * manager.
     */
    public ServiceListenerAdapter serviceHolder = null;
    public boolean doCallback = true;
    public boolean hasFloor = false;
    public boolean requestingFloor = false;
    /**
     * -1 means no call is selected; FloorEventTask then falls back to lastSelectedCallIndex for
     * cancel and end events.
     */
    public int selectedCallIndex = -1;
    public int lastSelectedCallIndex = -1;
    public final EmergencyCallManager callManager;
    public final AudioController voiceAudio;
    /**
     * The message handler for debounced and queued PTT state change requests
     */
    public final Handler mHandler;

    public PttStateMachine(final Looper l, final EmergencyCallManager c, final app.voice.AudioController p) {
        final PttMessageCallback callback = new PttMessageCallback(this);
        callManager = c;
        voiceAudio = p;
        mHandler = new Handler(l, callback);
    }

    public final void pttKeyPressed(final int usePttHandler,
                                    final boolean debounce,
                                    final boolean doCallback,
                                    final boolean notify) {
        // Press handling always goes through the handler, so it runs after work posted earlier to
        // the same looper.
        mHandler.post(new PttDebounceTask(this, debounce, doCallback, usePttHandler, notify));
    }

    public final void postResetState(final boolean hasFloor) {
        mHandler.post(new DelayedAction(5, this, hasFloor));
    }

    /**
     * cb true also removes a pending release (message 2); false keeps it, as a floor request does.
     */
    public final void resetState(boolean cb) {
        Debugger.i("PTTBSM", "resetState");
        this.hasFloor = false;
        this.requestingFloor = false;
        // Removing message 1 drops a debounced press still waiting out its 50 ms delay.
        mHandler.removeMessages(1);
        if (cb)
            mHandler.removeMessages(2);
    }
}
