package shadows;

import android.app.ApplicationPackageManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Host stand-in for the phone's application-info cache, which Robolectric's package manager lacks: on Android 11 and
 * later a process gets one cached {@link ApplicationInfo} per package and flags, so a change to its meta-data (as the
 * launcher's choice of the main activity class) is seen by every later reader in the process. Robolectric hands a
 * fresh copy each call; this keeps the first one handed out, until the next test. It also answers the suspension
 * extras, which Robolectric's package manager lacks: this host never suspends the app.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowAppPackageManager extends ShadowApplicationPackageManager {
    private static final Map<String, ApplicationInfo> cache = new HashMap<>();

    @Implementation
    @Override
    protected ApplicationInfo getApplicationInfo(String packageName, int flags) throws NameNotFoundException {
        String key = packageName + "/" + flags;
        ApplicationInfo info = cache.get(key);
        if (info == null) cache.put(key, info = super.getApplicationInfo(packageName, flags));
        return info;
    }

    /** The extras a suspending app gave this package: null, as for a package that is not suspended. */
    @Implementation
    protected Bundle getSuspendedPackageAppExtras() {
        return null;
    }

    @Resetter
    public static void clearCache() {
        cache.clear();
    }
}
