package app.voice;

import com.milalia.eptt.android.service.PttStateMachine;
import com.milalia.eptt.jcommon.Debugger;

/**
 * The two-pulse headset's idle state: a pulse (a released headset key) presses PTT and moves the
 * key handler to its pressed state.
 */
public final class TwoPulseIdleState implements PttState {
    public final HeadsetKeyHandler keyHandler;

    public TwoPulseIdleState(HeadsetKeyHandler keyHandler) {
        this.keyHandler = keyHandler;
    }

    @Override
    public String getName() {
        return "IDLE";
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onEvent(int keyCode) {
        Debugger.i("WHP", "Two-pulse button press");
        PttStateMachine pttFSM = keyHandler.service.settings.pttStateMachine;
        if (pttFSM != null) {
            pttFSM.pttKeyPressed(4, false, true, false);
        }
        keyHandler.setState(keyHandler.mediaCallback);
    }
}
