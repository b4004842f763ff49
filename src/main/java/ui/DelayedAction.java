/*
 * Queues small UI and service actions to run later as a Runnable. The kind decides which action
 * runs and which type the payload must be; a payload of the wrong type fails the cast with
 * ClassCastException. Kind 0 shows the soft keyboard for a View, kind 1 stops location updates,
 * kind 2 sets the emergency button's visibility, and kinds 3 and 4 dispatch events. Any other kind
 * handles a PTT key release. The second constructor fixes kind 2.
 */
package ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.service.PttListener;
import com.milalia.eptt.android.service.PttStateMachine;
import com.milalia.eptt.jcommon.Debugger;

import app.text.Intrinsics;
import androidx.core.content.ContextCompat;
import app.events.ConnectedToServerEvent;
import app.events.EmergencyCallEvent;
import app.messagedb.TimerScheduler;
import app.listeners.VoiceQualityNotifier;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

public final class DelayedAction implements Runnable {
    // Runs one of several small actions, chosen by kind, on the payload with the flag.
    public final Object payload;
    public final int kind;
    public final boolean flag;

    public DelayedAction(int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public void run() {
        boolean flag = this.flag;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                var v = (View) payload;
                // When flag is set, the insets controller is tried first. If there is no
                // controller, or flag is false, the code falls back to InputMethodManager with
                // SHOW_IMPLICIT.
                if (flag) {
                    var h = ViewCompat.getWindowInsetsController(v);
                    if (h != null) {
                        h.show(WindowInsetsCompat.Type.ime());
                        return;
                    }
                }
                ContextCompat.getSystemService(v.getContext(), InputMethodManager.class).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                break;
            }

            case 1: {
                var t = (LocationTracker) payload;
                if (flag) {
                    t.coreRequest = false;
                }
                t.deactivateLocationUpdating();
                break;
            }

            case 2: {
                var t = (TabFragment) payload;
                Debugger.i("TABFRG", "updateEmeButton showEmgBtn=" + flag);
                var v = t.getBtnEmergency();
                Intrinsics.setViewVisible(v, flag);
                break;
            }

            case 3: {
                var v = (VoiceQualityNotifier) payload;
                v.listener.dispatchEvent(new EmergencyCallEvent(v.call, flag));
                break;
            }

            case 4: {
                var o = (ESChatEventListener) (PttListener) payload;
                TimerScheduler.logInfo("EVL", "connectedToServer=" + flag);
                // The ready state is set before the event is dispatched, so handlers that read it
                // see the new value.
                o.getReadyState().setValue(flag);
                o.dispatchEvent(new ConnectedToServerEvent(flag));
                break;
            }

            default: {
                // State 2 marks the key as released; message 1 is a pending press, message 2 a release.
                var machine = (PttStateMachine) payload;
                // If the state is already 2, change is false, and a repeated release only resets
                // pressTime.
                var change = machine.state != 2;
                Debugger.i("PTTBSM", "PTT key released, debounce=" + flag + ", change=" + change);
                machine.pressTime = 0;
                if (change) {
                    Debugger.i("PTTBSM", "Change detected");
                    machine.state = 2;
                    var h = machine.mHandler;
                    // If a release arrives while press message 1 is still queued, the press is
                    // cancelled and no release message is sent.
                    if (h.hasMessages(1)) {
                        Debugger.i("PTTBSM", "A PTT key press was pending. Remove it and do nothing");
                        h.removeMessages(1);
                    } else {
                        // With flag set, the release is delayed by 200 ms when the machine holds
                        // the floor and by 50 ms when it does not. For example, hasFloor true
                        // sends message 2 after 200 ms. With flag false, it is sent at once.
                        if (flag) {
                            h.sendEmptyMessageDelayed(2, machine.hasFloor ? 200 : 50);
                        } else {
                            h.sendEmptyMessage(2);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Short form for kind 2: the payload is the tab fragment and flag is the button's visibility.
     */
    public DelayedAction(boolean flag, TabFragment payload) {
        this.kind = 2;
        this.flag = flag;
        this.payload = payload;
    }
}
