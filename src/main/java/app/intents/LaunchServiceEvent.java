/*
 * Event that asks for the service to be launched. Its flag says whether the activity should also
 * finish. Two events are equal when their flags match.
 */
package app.intents;

import com.milalia.eptt.android.intents.IntentEvent;

public final class LaunchServiceEvent extends IntentEvent {
    public final boolean finishActivity;

    public LaunchServiceEvent(boolean finishActivity) {
        super(null);
        this.finishActivity = finishActivity;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LaunchServiceEvent) {
                LaunchServiceEvent otherService = (LaunchServiceEvent) other;
                return this.finishActivity == otherService.finishActivity;
            }

            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode yields one of two fixed values, which agrees with equals comparing only
        // the flag.
        return Boolean.hashCode(this.finishActivity);
    }

    @Override
    public final String toString() {
        return "LaunchService(finishActivity=" + this.finishActivity + ")";
    }
}
