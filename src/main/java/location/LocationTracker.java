package location;

import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.platform.LocationListener;

import java.util.Vector;

/**
 * The core's location tracker ("LT"): locations reported to it while it has a callback are queued
 * in {@link #pendingLocations} and handed on to the callback in order by {@link #processPending()}.
 */
public final class LocationTracker {
    /** Where queued locations go; while null, reported locations are dropped. */
    public LocationListener callback;
    public final Vector<LocationInfo> pendingLocations = new Vector<>();

    /** Hands every queued location to the callback, oldest first. */
    public final void processPending() {
        while (callback != null && !pendingLocations.isEmpty()) {
            callback.onLocation(pendingLocations.remove(0));
        }
    }
}
