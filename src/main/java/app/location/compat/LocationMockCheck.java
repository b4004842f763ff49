/*
 * Static helper asking the platform whether a Location came from a mock provider.
 */
package app.location.compat;

import android.location.Location;

public abstract class LocationMockCheck {
   public static final boolean isMockLocation(Location location) {
      return location.isFromMockProvider();
   }
}
