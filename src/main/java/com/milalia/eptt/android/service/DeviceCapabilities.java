/*
 * Answers capability questions for CoreServiceManager: overlay drawing, location and GPS,
 * Bluetooth headset use and metered-network restrictions. The platform tunables are classified
 * once in the constructor into two device-group flags that later checks read. The other answers
 * come at each call from the manager's Configuration, its serviceHandlerManager or Android system
 * services. isLocationAvailable builds on isGpsEnabled.
 */
package com.milalia.eptt.android.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.CatS22;
import com.milalia.eptt.android.common.tunable.platforms.ImpulseWirelessVM3;
import com.milalia.eptt.android.common.tunable.platforms.KyoceraE4831;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP3P;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP5P;
import com.milalia.eptt.android.common.tunable.platforms.Telo580P;
import com.milalia.eptt.android.common.tunable.platforms.TeloM5;
import com.milalia.eptt.android.common.tunable.platforms.Telox320;
import com.milalia.eptt.android.common.tunable.platforms.TeloxM6;
import com.milalia.eptt.android.gps.location.LocationUpdatesController;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;


public final class DeviceCapabilities {
    /**
     * True for five listed platform classes; it only narrows the mapEnabled value that
     * isGpsEnabled logs.
     */
    public final boolean isVmDevice;
    /**
     * True for four listed platform classes; canShowOverlay returns false whenever it is set.
     */
    public final boolean isSonimDevice;

    public final CoreServiceManager manager;
    public final Context context;

    public DeviceCapabilities(Context context, CoreServiceManager manager) {
        this.context = context;
        this.manager = manager;

        PlatformTunables tunables = PlatformTunablesHelper.tunables();
        this.isVmDevice = (tunables instanceof Telo580P)
            || (tunables instanceof TeloM5)
            || (tunables instanceof ImpulseWirelessVM3)
            || (tunables instanceof Telox320)
            || (tunables instanceof TeloxM6);
        isSonimDevice = (tunables instanceof SonimXP3P)
            || (tunables instanceof SonimXP5P)
            || (tunables instanceof CatS22)
            || (tunables instanceof KyoceraE4831);
    }

    public final boolean canShowOverlay() {
        boolean buildVersionGETE30 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        boolean buildVersionGETE27 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;

        CoreServiceManager escman = manager;
        Configuration config = escman != null
                ? escman.getConfiguration()
                : null;

        // A missing config is only logged here; the rule below then treats it as permitting
        // overlays.
        if (config == null) {
            Debugger.w("EAF", "canDrawOverlaysCheckable forceCheck=" + buildVersionGETE30 +
                    ": config=" + null + ", eschatManager=" + escman);
        }

        // SDK 30 and up always allows; 27 to 29 allow only when config is missing or
        // foregroundAppOnIncomingCall.use is set; older versions never do. Example: SDK 28 with
        // use false gives false, while the same config on SDK 31 gives true.
        boolean canDrawOverlays = buildVersionGETE30
                || buildVersionGETE27 && (config == null || config.foregroundAppOnIncomingCall.use);
        return !isSonimDevice && canDrawOverlays;
    }

    /** returns true if location (or android GPS) is available */
    public final boolean isLocationAvailable(boolean forBleScan, boolean overridePause) {
        // isGpsEnabled must pass first. Then, if isGooglePlayServicesInstalled, both
        // LocationUpdatesController.isLocationAvailable and LocationTracker.isLocationEnabled must
        // hold; otherwise a location system service must exist alongside
        // LocationTracker.isLocationEnabled. The single & evaluates both sides, and
        // manager.context is read directly, so a non-null manager is needed past the first check.
        return (isGpsEnabled(forBleScan, overridePause) &&
        (LocationUpdatesController.isGooglePlayServicesInstalled(manager.context)
                ? LocationUpdatesController.isLocationAvailable(manager.context) & LocationTracker.isLocationEnabled(manager.context)
                : manager.context.getSystemService("location") != null & LocationTracker.isLocationEnabled(manager.context)));
    }

    /** returns true if doing a BLE scan or location (or MAP) support is enabled */
    public final boolean isGpsEnabled(boolean forBleScan, boolean overridePause) {
        CoreServiceManager escman = manager;
        Configuration config = escman != null
                ? escman.getConfiguration()
                : null;

        // Each serviceHandlerManager query receives overridePause; a null manager makes all three
        // flags false.
        boolean featureLocationOrMapEnabledDTD = escman != null
                && escman.serviceHandlerManager.hasLocationOrMapFeature(overridePause);
        boolean locationEnabledDTD = escman != null
                && escman.serviceHandlerManager.isLocationEnabled(overridePause);
        boolean mapEnabledDTD = escman != null
                && escman.serviceHandlerManager.hasMapsApiKey(overridePause)
                && !isVmDevice;

        if (config == null) {
            Debugger.w("EAF", "getGpsStateCheckable forBleScan=" + forBleScan +
                    ": config=null, eschatManager=" + escman);
        }

        Debugger.v("EAF", "getGpsStateCheckable" +
                " forBleScan=" + forBleScan +
                ", featureLocationOrMapEnabled=" + featureLocationOrMapEnabledDTD +
                ", locationEnabled=" + locationEnabledDTD +
                ", mapEnabled=" + mapEnabledDTD +
                ", config=" + config +
                ", eschatManager=" + escman);

        // Only forBleScan and the location-or-map feature decide the result; the other flags and
        // config feed just the log line. So a BLE scan request gives true even with a null
        // manager.
        return forBleScan || featureLocationOrMapEnabledDTD;
    }

    public final boolean isBluetoothEnabled() {
        boolean isEnabled = false;
        CoreServiceManager escman = manager;
        Configuration config = escman != null
                ? escman.getConfiguration()
                : null;

        if (config == null) {
            Debugger.w("EAF", "isBluetoothEnabledCheckable: config=null, eschatManager=" + escman);
        }

        // Only headset types 3 and 4 count; a null config or any other type gives false.
        if (config != null) {
            int headsetType = config.headsetSoundProfile.headsetType.use;
            isEnabled = headsetType == 3 || headsetType == 4;
        }
        return isEnabled;
    }

    public final boolean isConnectivityUsable() {
        // connected actually holds whether the active network is metered, so an unmetered network
        // makes the result true regardless of the restrict-background status.
        boolean connected =
                ((ConnectivityManager) context.getSystemService("connectivity")).isActiveNetworkMetered();
        int currentConnection =
                ((ConnectivityManager) context.getSystemService("connectivity")).getRestrictBackgroundStatus();
        // not usable only when both the first check holds and the status is 3
        return !connected
                || currentConnection != 3;
    }


}
