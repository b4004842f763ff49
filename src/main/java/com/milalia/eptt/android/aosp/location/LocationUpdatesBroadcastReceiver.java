/*
 * A provider-enabled extra re-requests updates when the provider is enabled and refreshes the
 * service state either way. A location extra stops the tracker's change timer and stores the fix.
 * Both extras are checked on the same intent. Provider-change broadcasts are only logged, and
 * nothing is forwarded while no listener is registered.
 */
package com.milalia.eptt.android.aosp.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.jcommon.Debugger;

import app.util.HashUtil;
import app.messagedb.TimerScheduler;

/*
 * Receives location updates and provider changes that LocationManager delivers through a
 * PendingIntent and hands them to the registered LocationUpdater.
 */
public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "AOSPLR";

    /**
     * Same key as the platform's provider-name extra sent with PROVIDERS_CHANGED_ACTION.
     */
    static final String EXTRA_PROVIDER_NAME = "android.location.extra.PROVIDER_NAME";

    /**
     * Set on the intent by LocationUpdater.getPendingIntent and matched in onReceive; the two must
     * stay equal, or location broadcasts fall through unhandled.
     */
    static final String ACTION_PROCESS_UPDATES =
            "com.milalia.eptt.android.backgroundlocationupdates.action" + ".PROCESS_UPDATES";

    /**
     * Static because the system creates a fresh receiver instance for each broadcast it delivers
     * to this class; it stays null until getPendingIntent registers, and broadcasts arriving
     * before then are ignored.
     */
    private static LocationUpdatesListener listener;

    public static final void registerListener(LocationUpdatesListener listener) {
        TimerScheduler.logWarning(TAG, "registerListener: " + listener);
        // A later registration replaces the earlier listener.
        LocationUpdatesBroadcastReceiver.listener = listener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Debugger.w(TAG, "onReceive: " + listener + ", " + (intent != null ? intent.getAction() : null));

        if ((intent != null) && (listener != null)) {
            final String action = intent.getAction();
            if (ACTION_PROCESS_UPDATES.equals(action)) {
                if (intent.hasExtra(LocationManager.KEY_PROVIDER_ENABLED)) {
                    TimerScheduler.logInfo(TAG, "onReceive: KEY_PROVIDER_ENABLED");

                    boolean enabled = intent.getBooleanExtra(LocationManager.KEY_PROVIDER_ENABLED, false);
                    // The cast requires the registered listener to be a LocationUpdater, which is
                    // what getPendingIntent registers.
                    LocationUpdater updater = (LocationUpdater) listener;
                    HashUtil.appendAndLog(new StringBuilder("onLocationAvailability: "), enabled, "AOSPL");
                    if (updater.locationManager != null) {
                        Debugger.i("AOSPL",
                                "onLocationAvailability: gps="
                                + updater.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                + ", net="
                                + updater.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
                    }
                    // A newly enabled provider triggers a fresh request, while updateServiceState
                    // runs whether the provider was enabled or disabled.
                    if (enabled) {
                        updater.requestUpdates();
                    }
                    updater.updateServiceState();
                }

                // Not an else branch: an intent carrying both extras is handled for both.
                if (intent.hasExtra(LocationManager.KEY_LOCATION_CHANGED)) {
                    TimerScheduler.logInfo(TAG, "onReceive: KEY_LOCATION_CHANGED");

                    Location location = (Location) intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
                    LocationTracker tracker = (LocationUpdater) listener;
                    Debugger.s("AOSPL",
                            "onLocationChanged: " + location.getLatitude() + " x "
                            + location.getLongitude() + ": " + location.getAccuracy());
                    // The change timer is stopped before the new location is stored.
                    tracker.stopLocChangeTimer();
                    tracker.newLocation(location);
                }

            } else if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
                TimerScheduler.logInfo(TAG, "onReceive: KEY_PROVIDER_ENABLED");
                // Stays null when the intent has no provider-name extra.
                String providerName = null;
                if (intent.hasExtra(EXTRA_PROVIDER_NAME)) {
                    providerName = intent.getStringExtra(EXTRA_PROVIDER_NAME);
                }
                Debugger.i("AOSPL", "onProvidersChanged: " + providerName);
            }
        }
    }
}
