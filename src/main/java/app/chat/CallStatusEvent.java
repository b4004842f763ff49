/*
 * Value describing a call widget's status: an index, a UiEvent tx, an active count, the background
 * to draw, an emergency-talking flag and a reason text. The constructor requires background and
 * reason through Checks. equals, hashCode and toString cover all six fields.
 */
package app.chat;

import app.text.Checks;

import com.milalia.eptt.android.model.CallWidgetBackground;
import app.util.HashUtil;
import app.util.UiEvent;

public final class CallStatusEvent {
    public final int index;
    public final UiEvent tx;
    public final int activeCount;
    public final CallWidgetBackground background;
    public final boolean isEmergencyTalking;
    public final String reason;
    
    public CallStatusEvent(int index, UiEvent tx, int activeCount, CallWidgetBackground background, String reason) {
        // Only background and reason are passed to Checks.checkNotNullNamed, each under its own
        // name.
        Checks.checkNotNullNamed("background", background);
        Checks.checkNotNullNamed("reason", reason);
        this.index = index;
        this.tx = tx;
        this.activeCount = activeCount;
        this.background = background;
        // No constructor parameter feeds this flag, so every instance holds false.
        isEmergencyTalking = false;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CallStatusEvent)) {
            return false;
        } else {
            compare: {
                CallStatusEvent event = (CallStatusEvent)other;
                if (index == event.index) {
                    if (Checks.equalsNullable(tx, event.tx)) {
                        if (activeCount == event.activeCount) {
                            // background is compared by reference with ==, not with equals.
                            if (background == event.background) {
                                if (isEmergencyTalking == event.isEmergencyTalking) {
                                    if (Checks.equalsNullable(reason, event.reason)) {
                                        break compare;
                                    }
                                }
                            }
                        }
                    }
                }

                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() { return reason.hashCode() + HashUtil.combineBoolean(isEmergencyTalking, (background.hashCode() + HashUtil.combine(activeCount, (tx.hashCode() + Integer.hashCode(index) * 31) * 31, 31)) * 31, 31); }

    @Override
    public final String toString() { return "CallStatusEvent(index=" + index + ", tx=" + tx + ", activeCount=" + activeCount + ", background=" + background + ", isEmergencyTalking=" + isEmergencyTalking + ", reason=" + reason + ")"; }
}
