package app.voice;

import com.milalia.eptt.android.service.PttStateMachine;
import com.milalia.eptt.jcommon.Debugger;

/**
 * The two-pulse headset's pressed state: the next pulse releases PTT and moves the key handler
 * back to its idle state.
 */
public final class TwoPulsePressedState implements PttState {
    public final HeadsetKeyHandler keyHandler;

    public TwoPulsePressedState(HeadsetKeyHandler keyHandler) {
        this.keyHandler = keyHandler;
    }

    @Override
    public String getName() {
        return "PRESSED";
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onEvent(int keyCode) {
        Debugger.i("WHP", "Two-pulse button release");
        PttStateMachine pttFSM = keyHandler.service.settings.pttStateMachine;
        if (pttFSM != null) {
            pttFSM.postResetState(false);
        }
        keyHandler.setState(keyHandler.idleState);
    }
}
