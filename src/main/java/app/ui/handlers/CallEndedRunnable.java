/*
 * Runnable with two jobs, fixed by which constructor built it: kind 0 moves the tab pager to a
 * page and opens the right-hand pane with defaults, while kind 1 reports an ended call to its call
 * event listener and clears that call's focus. The fields p2 and p3 hold the page index and
 * smooth-scroll flag for kind 0, and the state value logged as CER and the ended-by-me flag for
 * kind 1.
 */
package app.ui.handlers;

import app.events.CallEndedEvent;
import app.text.Checks;
import app.listeners.VoiceQualityNotifier;

import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.reason.SetFocusedCallReason;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.jcommon.Debugger;

import screenlayout.OrientationController;

/**
 * Kind 0 moves the tab pager to a page; kind 1 reports an ended call and clears its focus.
 */
public final class CallEndedRunnable implements Runnable {

    public final int kind;
    public final Object lambda;
    public final boolean p3;
    public final int p2;

    /**
     * Call variant: lam supplies the call and the listener, byMe goes to p3 and state to p2.
     */
    public CallEndedRunnable(VoiceQualityNotifier lam, boolean byMe, int state) {
        kind = 1; lambda = lam; p3 = byMe; p2 = state;
    }

    @Override
    public void run() {
        switch(kind) {
            case 0: {
                TabFragment tf = (TabFragment) lambda;
                int i = TabFragment.DEFAULT_TAB_INDEX;
                Checks.checkNotNullParameter("this$0", tf);
                // p2 is the page index and p3 the smooth-scroll flag given to setCurrentItem.
                tf.getViewPager2().setCurrentItem(p2, p3);
                OrientationController orient = tf.getOrientationManager();
                OrientationController.showRightFragmentWithDefaults(orient, null, false, 6);
                return;
            }
            default: {
                VoiceQualityNotifier lambda2 = (VoiceQualityNotifier) lambda;
                EmergencyCall emergencyCall = lambda2.call;
                // The value logged as isMO is the call's mute state.
                boolean isMuted = emergencyCall.isMuted();
                Debugger.v("CEL", "ended byMe=" + p3 + " CER=" + p2 + " isMO=" + isMuted);
                EmergencyCall call = lambda2.call;
                // The event carries the call, the byMe flag, the p2 state, a fixed 0, the call's
                // current state and its mute and speaking flags as read at this moment.
                CallEndedEvent callEndedEvent = new CallEndedEvent(call, p3, p2, 0, call.getState(),
                        emergencyCall.isMuted(), emergencyCall.isSpeaking());
                CallEventListener callEventListener = lambda2.listener;
                callEventListener.dispatchEvent(callEndedEvent);
                // Focus is reset to -1 only when the focused call id equals this call's id, so
                // ending some other call leaves the current focus alone; the event is dispatched
                // before this check.
                if (((Number) callEventListener.focusedCall.getValue()).intValue() == emergencyCall.getId()) {
                    callEventListener.setFocusedCall(-1, SetFocusedCallReason.ClearOnCallEnd);
                }
                return;
            }
        }
    }

    /**
     * Pager variant: state becomes the target page in p2 and byMe the smooth-scroll flag in p3.
     */
    public CallEndedRunnable(TabFragment tf, int state, boolean byMe) {
        kind = 0; lambda = tf; p2 = state; p3 = byMe;
    }
}
