/*
 * Static helper returning a Location's elapsed-realtime timestamp in nanoseconds from the platform
 * getter.
 */
package app.location.compat;

import android.location.Location;

public abstract class LocationElapsedTime {
   public static final long getElapsedRealtimeNanos(Location location) {
      return location.getElapsedRealtimeNanos();
   }
}
