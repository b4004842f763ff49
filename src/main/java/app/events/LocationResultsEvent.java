/*
 * Delivers a map of location results as a location manager event. The map is stored as passed in,
 * not copied, so later changes to that map change this event's hash and equality results.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.LocationManagerEvent;

import java.util.HashMap;

public final class LocationResultsEvent extends LocationManagerEvent {
    public final HashMap locations;

    public LocationResultsEvent(HashMap locations) {
        // Only one argument goes to the super constructor here, with no name string; toString
        // still prints a "Results" prefix.
        super(null);
        this.locations = locations;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof LocationResultsEvent)) {
            return false;
        } else {
            LocationResultsEvent other = (LocationResultsEvent)object;
            return Checks.areEqual(this.locations, other.locations);
        }
    }

    @Override
    public final int hashCode() {
        // A HashMap hash is the sum of its entry hashes, so an empty map hashes to 0. The map
        // itself must be non-null.
        return this.locations.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Results(locations=");
        builder.append(this.locations);
        builder.append(")");
        return builder.toString();
    }
}
