package shadows;

import android.app.ApplicationPackageManager;
import android.os.Bundle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Robolectric's package manager with the suspension extras it lacks (named in robolectric.properties): the app is
 * never suspended here, so it has no suspension extras. Stands in for the system's package manager; not the app's code.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowSuspensionPackageManager extends ShadowApplicationPackageManager {
    @Implementation
    protected Bundle getSuspendedPackageAppExtras() {
        return null;
    }
}
