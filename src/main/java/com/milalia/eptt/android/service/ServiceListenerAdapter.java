/*
 * Routes device button events for PTT, emergency and channel keys to CoreServiceManager, and
 * answers feature queries from the service's current configuration. PTT down sends device status
 * and PTT up posts a state reset. Release and long press force channel selection and then step to
 * the next or previous channel. Feature queries give false or -1 when there is no configuration or
 * the index is out of range. applyConfiguration pushes a new configuration through audio, channel
 * selection and the service state updates in a fixed order.
 */
package com.milalia.eptt.android.service;

import android.location.LocationManager;

import util.InjectionHelper;

import com.milalia.eptt.android.common.ChannelInfo2;
import com.milalia.eptt.android.common.ChannelKeyListener;
import com.milalia.eptt.android.common.EmergencyListener;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.android.common.PttListener;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP5S;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import java.util.List;

public final class ServiceListenerAdapter implements PttListener, EmergencyListener, ChannelKeyListener {
    public final CoreServiceManager service;

    public ServiceListenerAdapter(CoreServiceManager service) {
        this.service = service;
    }

    @Override
    public void onPttDown() {
        CoreServiceManager service = this.service;
        if (PlatformTunablesHelper.tunables() instanceof SonimXP5S) {
            SonimXP5S.isVerizon();
        }
        service.sendDeviceStatus(false);
    }

    @Override
    public void onPttUp() {
        CoreServiceManager app = this.service;
        app.platformRegistry.postResetState(false);
    }

    @Override
    public void onPress() {

    }

    @Override
    public void onRelease() {
        // forceSelection runs first, so channel selection counts as available and announcements
        // start; the key then steps to the next channel.
        CoreServiceManager service = this.service;
        service.coreClientManager.forceSelection();
        service.coreClientManager.channelKeyListener.selectNextChannel();
    }

    @Override
    public void onEmergencyStart() {
        service.pressEmergencyButton();
    }

    @Override
    public void onEmergencyEnd() {
        service.releaseEmergencyButton();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onLongPress() {
        CoreServiceManager service = this.service;
        // Same as onRelease, but steps back to the previous channel.
        service.coreClientManager.forceSelection();
        service.coreClientManager.channelKeyListener.selectPreviousChannel();
    }

    public boolean isFeatureEnabled(int key) {
        Configuration configuration = service.getConfiguration();
        // The index is checked against 0 to 28 before the array is read, so a key of 29 or -1
        // gives false without touching the array.
        return configuration != null && key >= 0 && key < 29 && configuration.featureKeys[key];
    }

    public int getFeatureKeyInt(int key) {
        Configuration configuration = service.getConfiguration();
        // Indices 0 to 6 are valid. An out-of-range index or a missing configuration gives -1,
        // which cannot be told apart from a stored -1.
        if (configuration != null && key >= 0 && key < 7) {
            return configuration.featureKeyInts[key];
        }
        return -1;
    }

    public boolean isMessagingEnabled() {
        Debugger.v("ESCFeat", "getFeatureMessaging: " + service.dndEnabled + ", " + service.allowed);
        // Both service flags must be set.
        return service.dndEnabled && service.allowed;
    }

    public boolean hasMapsApiKey(boolean requiresLocationSupport) {
        CoreServiceManager service = this.service;
        Configuration configuration = service.getConfiguration();
        // Needs location support when requested, feature key 1, and a value under the maps API key
        // setting; the value itself is not used.
        if (requiresLocationSupport && !service.locationSupported) return false;
        if (configuration == null || !configuration.featureKeys[1]) return false;

        Object obj = InjectionHelper.readSetting(service.context, "com.google.android.geo.API_KEY");
        return obj != null;
    }

    public boolean isLocationEnabled(boolean requiresLocationSupport) {
        Debugger.v("ESCFeat", "getFeatureIdleLocation checkLocationSupported=" + requiresLocationSupport);
        CoreServiceManager service = this.service;
        Configuration configuration = service.getConfiguration();
        // && binds tighter than ||, so the call-location check alone can make this true: key 27
        // off, key 26 on and location support present gives true. That check repeats the support
        // test.
        return (!requiresLocationSupport || service.locationSupported)
                && configuration != null
                && configuration.featureKeys[27] || getFeatureCallLocation(requiresLocationSupport);
    }

    private boolean getFeatureCallLocation(boolean requiresLocationSupport) {
        Debugger.v("ESCFeat", "getFeatureCallLocation checkLocationSupported=" + requiresLocationSupport);
        CoreServiceManager service = this.service;
        Configuration configuration = service.getConfiguration();
        return (!requiresLocationSupport || service.locationSupported)
                && configuration != null
                && configuration.featureKeys[26];

    }

    public boolean hasLocationOrMapFeature(boolean requiresLocationSupport) {
        CoreServiceManager service = this.service;
        Configuration configuration = service.getConfiguration();
        if (configuration == null) {
            return false;
        }
        // Any one of feature keys 27, 26 or 1 counts, subject to the same support check; a null
        // configuration returns false before anything is logged.
        boolean isNetworkActive = !requiresLocationSupport || service.locationSupported;
        Debugger.v("ESCFeat", "getFeatureLocationOrMap: fkIdle=" + configuration.featureKeys[27] + ", fkCall=" + configuration.featureKeys[26] + ", fkMap=" + configuration.featureKeys[1] + ", locSupport=" + service.locationSupported + ", checkLocationSupported=" + requiresLocationSupport);
        return isNetworkActive
                && (configuration.featureKeys[27]
                || configuration.featureKeys[26]
                || configuration.featureKeys[1]);
    }

    @Override
    public void onChannelKey(ChannelInfo2 channelInfo, int channelNumber) {
    }

    public void applyConfiguration(Configuration config) {
        CoreServiceManager service = this.service;
        AudioDeviceManager callAudioManager = service.callAudioManager;
        // Audio settings apply only with a non-null config, and channel reselection only when the
        // channel manager also exists. The service updates after that run for any config, null
        // included, in this order.
        if (callAudioManager != null) {
            if (config != null) {
                callAudioManager.applyConfiguration(config);
            }
        }
        ChannelSelectorManager chn = service.coreClientManager;
        if (chn != null && config != null) {
            chn.onConfigOrGroupListChange();
        }
        service.preferencesManager.refresh();
        service.updateCoreServiceStates();
        service.applyConfiguration();
        service.updateOauthState(config);
        service.updateErrorBits(0, 4);
        service.postStateUpdate();
    }

    public String getAllLocationProviders() {
        CoreServiceManager service = this.service;
        // Lists enabled providers, each followed by ", ", so gps and network give "gps, network,
        // ". An empty list gives an empty string, a missing LocationManager gives "None" and a
        // missing tracker gives "N/A".
        StringBuilder sb = new StringBuilder();
        LocationTracker loc = service.realLocation;
        if (loc != null) {
            LocationManager locationManager = (LocationManager) loc.context.getSystemService("location");
            List<String> providers = locationManager != null
                    ? locationManager.getProviders(true)
                    : null;
            if (providers != null) {
                for (String provider : providers) {
                    sb.append(provider);
                    sb.append(", ");
                }
            } else {
                sb.append("None");
            }
        } else {
            sb.append("N/A");
        }
        return sb.toString();
    }
}
