/*
 * ESChatEvent delivering a MediaSessionSetup object under the field name locationManager. equals
 * compares it through Checks.isEqual, and hashCode delegates to its own hash. toString prints it
 * as lm.
 */
package app.events;

import app.text.Checks;
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.service.MediaSessionSetup;

public final class LocationManagerAvailableEvent extends ESChatEvent {
    public final MediaSessionSetup locationManager;

    public LocationManagerAvailableEvent(MediaSessionSetup locationManager) {
        super(null);
        // Stored with no argument check. The constructor passes only null up to ESChatEvent, so
        // the base holds none of this state.
        this.locationManager = locationManager;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof LocationManagerAvailableEvent))
            return false;
        LocationManagerAvailableEvent other = (LocationManagerAvailableEvent) obj;
        if (!Checks.isEqual(this.locationManager, other.locationManager))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.locationManager.hashCode();
    }

    public String toString() {
        return "LocationManagerAvailable(" + "lm=" + this.locationManager + ")";
    }
}
