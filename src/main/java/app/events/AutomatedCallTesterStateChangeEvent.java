/*
 * Carries an automated call tester state change as a call manager event that holds a single state
 * value. Equality, hash and text all come from that one field. The name string passed to the super
 * constructor is the same one that starts the toString output.
 */
package app.events;

import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.core.common.AutoCallState;

public final class AutomatedCallTesterStateChangeEvent extends CallManagerEvent {
    public final AutoCallState state;

    public AutomatedCallTesterStateChangeEvent(AutoCallState state) {
        super("AutomatedCallTesterStateChangeInd", null);
        this.state = state;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AutomatedCallTesterStateChangeEvent)) {
            return false;
        } else {
            AutomatedCallTesterStateChangeEvent other = (AutomatedCallTesterStateChangeEvent)object;
            // Uses == here, not equals, so two distinct state objects that are equal by equals
            // still make the events unequal.
            return this.state == other.state;
        }
    }

    @Override
    public final int hashCode() {
        AutoCallState state = this.state;
        int stateHash;
        // A null state hashes to 0, which fits equals, where two null states are equal under ==.
        if (state == null) {
            stateHash = 0;
        } else {
            stateHash = state.hashCode();
        }

        return stateHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AutomatedCallTesterStateChangeInd(state=");
        builder.append(this.state);
        builder.append(")");
        return builder.toString();
    }
}
