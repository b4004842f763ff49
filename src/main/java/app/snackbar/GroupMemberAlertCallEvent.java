/*
 * Event wrapping one emergency alert call; its equality and hash depend only on that call.
 */
package app.snackbar;

import app.text.Checks;

import com.milalia.eptt.android.service.EmergencyCall;

public final class GroupMemberAlertCallEvent {
    public final EmergencyCall alertCall;

    public GroupMemberAlertCallEvent(EmergencyCall emergencycall) {
        alertCall = emergencycall;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupMemberAlertCallEvent)) {
            return false;
        }
        GroupMemberAlertCallEvent groupmemberalertcallevent = (GroupMemberAlertCallEvent) obj;
        // Two events are equal exactly when their wrapped calls compare equal.
        return Checks.areEqual(alertCall, groupmemberalertcallevent.alertCall);
    }

/**
 * Calls alertCall.hashCode directly, so alertCall must be non-null whenever this event is hashed.
 */
@Override
public final int hashCode() { return alertCall.hashCode(); }

    @Override
    public final String toString() {
        return (new StringBuilder("GroupMemberAlertCallEvent(alertCall=")).append(alertCall).append(")").toString();
    }
}
