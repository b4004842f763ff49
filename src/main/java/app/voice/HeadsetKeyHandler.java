/*
 * Turns headset and media key releases into push-to-talk actions, with pressMode choosing the
 * path. Mode 1 feeds each key to the current PttState, which is swapped through setState. Other
 * accepted modes toggle: each release alternately presses and releases PTT on the settings' state
 * machine. A handled key returns true.
 */
package app.voice;

import android.view.KeyEvent;

import com.milalia.eptt.android.service.PttStateMachine;
import com.milalia.eptt.android.service.SettingsHolder;
import com.milalia.eptt.jcommon.Debugger;

import app.messagedb.TimerScheduler;
import com.milalia.eptt.android.service.LogUtil;
import app.util.HashUtil;

public final class HeadsetKeyHandler {
    public boolean buttonPressed = false;

    public final TwoPulseIdleState idleState;

    // 5, 3 and 4 ignore headset keys; 1 hands released keys to the current state
    public int pressMode;

    public PttState state;
    public TimerScheduler listener;
    public final TwoPulsePressedState mediaCallback;

    public SettingsHolder service;

    /**
     * Starts in the idle state with pressMode 5 and no service, so every key is ignored until both
     * are set.
     */
    public HeadsetKeyHandler() {
        this.service = null;
        this.pressMode = 5;
        buttonPressed = false;
        this.idleState = new TwoPulseIdleState(this);
        mediaCallback = new TwoPulsePressedState(this);
        state = idleState;
        listener = null;
    }

    /**
     * The old state's onExit runs before the new state's onEnter; state must never be null, since
     * its name is logged.
     */
    public final void setState(PttState newState) {
        Debugger.i("WHP", "twoPulseStateChange " + state.getName() + " -> " + newState.getName());
        state.onExit();
        state = newState;
        newState.onEnter();
    }

    /**
     * Returns false for keys it does not handle, so they can be processed elsewhere.
     */
    public final boolean handleKeyEvent(KeyEvent event) {
        if (service != null && pressMode != 5 && pressMode != 3 && pressMode != 4) {
            int keyCode = event.getKeyCode();
            int action = event.getAction();
            long t = event.getEventTime();
            long dt = event.getDownTime();
            StringBuilder builder = new StringBuilder();
            HashUtil.appendFields(builder, pressMode, " key event code=", keyCode, ", action=");
            Debugger.i("WHP", builder.append(action)
                    .append(", ts=").append(t)
                    .append(", dt=").append(dt)
                    .toString());

            // only the release of the headset hook and media keys is handled
            if (action != KeyEvent.ACTION_UP || (keyCode != KeyEvent.KEYCODE_HEADSETHOOK && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && keyCode != KeyEvent.KEYCODE_MEDIA_STOP && keyCode != KeyEvent.KEYCODE_MEDIA_NEXT  && keyCode != KeyEvent.KEYCODE_MEDIA_PREVIOUS)) {
                return false;
            }

            if (pressMode == 1) {
                state.onEvent(keyCode);
            } else {
                LogUtil.logFlag(new StringBuilder(" processToggleHeadsetButtonEvent: buttonStatePressed="), buttonPressed, "WHP");
                // Example: the first release calls pttKeyPressed, the next posts a reset, the
                // third presses again, and so on.
                if (buttonPressed) {
                    Debugger.i("WHP", "Default button release");
                    PttStateMachine pttFSM = service.settings.pttStateMachine;
                    if (pttFSM != null) {
                        pttFSM.postResetState(false);
                    }
                } else {
                    Debugger.i("WHP", "Default button press");
                    PttStateMachine pttFSM = service.settings.pttStateMachine;
                    if (pttFSM != null) {
                        pttFSM.pttKeyPressed(4, false, true, false);
                    }
                }
                // The toggle flips even when no state machine exists, so a skipped press shifts
                // the meaning of later releases.
                buttonPressed = !buttonPressed;
            }
            return true;
        }
        return false;
    }
}
