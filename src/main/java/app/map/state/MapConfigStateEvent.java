/*
 * Pairs the map display mode with a map of enabled details. equals compares the mode by identity
 * and the details through Checks.areEqual, and hashCode is the details' hash plus the mode's hash
 * times 31.
 */
package app.map.state;

import com.milalia.eptt.android.googlemap.domain.MapView;

import java.util.Map;

import app.text.Checks;

// Config side nav
public final class MapConfigStateEvent {

    /**
     * enabledMode can be reassigned, which changes equals and hashCode of an existing instance.
     * The constructor stores the details map reference exactly as given.
     */
    public MapView.Mode enabledMode;
    public final Map enabledDetails;

    public MapConfigStateEvent(MapView.Mode enabledMode, Map enabledDetails) {
        Checks.requireParam("enabledMode", enabledMode);
        // Both arguments are checked with Checks.requireParam because hashCode calls hashCode() on
        // each of them.
        Checks.requireParam("enabledDetails", enabledDetails);
        this.enabledMode = enabledMode;
        this.enabledDetails = enabledDetails;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MapConfigStateEvent)) {
            return false;
        }
        MapConfigStateEvent contextsStateEvent = (MapConfigStateEvent) object;
        if (this.enabledMode != contextsStateEvent.enabledMode) {
            return false;
        }
        if (!Checks.areEqual(this.enabledDetails, contextsStateEvent.enabledDetails)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.enabledDetails.hashCode() + (this.enabledMode.hashCode() * 31);
    }

    public final String toString() {
        return "MapConfigStateEvent(enabledMode=" + this.enabledMode + ", enabledDetails=" + this.enabledDetails + ")";
    }
}
