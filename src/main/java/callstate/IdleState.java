/*
 * An idle button state carrying the entry selection type and whether a call is in progress. Two
 * instances are equal when the type constant and the flag match.
 */
package callstate;

import com.milalia.eptt.android.pttbutton.CallFloorState;
import com.milalia.eptt.android.pttbutton.EntrySelectionType;

public final class IdleState extends CallFloorState {
    public final EntrySelectionType type;
    public final boolean inCall;

    public IdleState(EntrySelectionType type, boolean inCall) {
        super(null);
        this.type = type;
        this.inCall = inCall;
    }

    @Override
    public final String toString() {
        return "Idle(type=" + this.type + ", inCall=" + this.inCall + ")";
    }

    @Override
    public final int hashCode() {
        // An enum's hashCode is its identity hash, so this value can differ between runs. A null
        // type throws NullPointerException here.
        return this.type.hashCode() * 31 + Boolean.hashCode(this.inCall);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof IdleState)) {
            return false;
        } else {
            IdleState other = (IdleState) obj;
            // Comparing by reference is enough because the type is an enum constant.
            return this.type == other.type && this.inCall == other.inCall;
        }
    }

}
