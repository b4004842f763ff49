/*
 * Keeps the current Configuration and pushes user-editable settings into the running service's
 * config store. storeConfig replaces the cached config under this instance's monitor and copies
 * the display-name format and user id into static fields of ParticipantNames and CallCacheUpdater.
 * updateConfig acts only while configListener is set, then walks the service binding to the
 * ConfigHandler. It copies every setting whose show flag is true, merges sound profiles, then
 * saves, applies and logs, all while holding the ConfigHandler's monitor. setHeadsetType edits the
 * cached config in place and sends it through updateConfig.
 */
package app.config;


import app.injection.ServiceBindingManager;

import app.network.CallCacheUpdater;

import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.android.service.ConfigHandler;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Config manager.
 */
public final class ConfigManager implements CoroutineScope {

    /**
     * Latest configuration given to storeConfig; null until then, or after null was stored.
     */
    public Configuration configuration;

    // configuration listener
    public ConfigurationSource configListener;

    /**
     * Synchronized on this, the same monitor storeConfig locks, so a reader never sees the field
     * mid-update.
     */
    public synchronized Configuration getConfiguration() {
        return configuration;
    }

    public void storeConfig(Configuration config) {

        synchronized (this) {
            Debugger.i(HEADER, "storeConfig cfg=" + config);
            this.configuration = config;
            // Falls back to -1 when config or its displayName is null; a displayName whose use is
            // 2 yields 2.
            int nameFormat = (config != null && config.displayName != null) ? config.displayName.use : -1;
            Debugger.i("DNF", "configureDisplayName: " + nameFormat);
            // The format is written to a static field, so it takes effect for every
            // ParticipantNames user at once.
            ParticipantNames.nameFormat = nameFormat;

            //set userId into global cache
            CallCacheUpdater.selfUserId = this.configuration != null ? Integer.valueOf(this.configuration.userId) : null;

        }
    }

    private static final String HEADER = "CFM";

    /**
     * Nothing is pushed while configListener is null; the listener itself is not called here. The
     * configuration must be non-null once the store holds a config, since its fields are read
     * directly.
     */
    public void updateConfig(Configuration configuration) {
        Debugger.v(HEADER, "updateConfig " + configListener);
        if (configListener != null) {
            Debugger.v("CONFIGUC", "onConfigrationUpdated " + configuration);
            updateConfigLocked(configuration);
        }
    }

    /**
     * Returns quietly at each missing link in the chain: the service is not bound, there is no
     * binder, or there is no core manager.
     */
    private void updateConfigLocked(Configuration configuration) {
        if (!ServiceBindingManager.bound) {
            return;
        }

        ServiceBinder binder = ServiceBindingManager.binder;
        if (binder == null) {
            return;
        }

        CoreServiceManager coreServiceManager = binder.service.coreManager;
        if (coreServiceManager == null) {
            return;
        }
        ConfigHandler configStore = coreServiceManager.configStore;
        // Holding configStore's monitor keeps the copy, save, apply and log steps together against
        // any other code that synchronizes on the same object.
        synchronized (configStore) {
            // Without a stored config there is nothing to merge into, so the incoming values are
            // dropped.
            if (configStore.config == null) {
                Debugger.e("CH", "No config to update");
                return;
            }

            // A setting is copied only when the stored config's show flag is true; when show is
            // false, the stored use value stays unchanged whatever the incoming value is.
            if (configStore.config.showAppOnPtt.show)
                configStore.config.showAppOnPtt.use = configuration.showAppOnPtt.use;
            if (configStore.config.startOnPowerUp.show)
                configStore.config.startOnPowerUp.use = configuration.startOnPowerUp.use;
            if (configStore.config.foregroundAppOnFlip.show)
                configStore.config.foregroundAppOnFlip.use = configuration.foregroundAppOnFlip.use;
            if (configStore.config.closeOnFlip.show)
                configStore.config.closeOnFlip.use = configuration.closeOnFlip.use;
            if (configStore.config.startCallWithSpeaker.show) {
                configStore.config.startCallWithSpeaker.use = configuration.startCallWithSpeaker.use;
            }
            if (configStore.config.allowBluetooth.show)
                configStore.config.allowBluetooth.use = configuration.allowBluetooth.use;
            // Here the values are compared first so that only a real change is logged; the stored
            // value ends up the same as with a plain copy.
            if (configStore.config.activateDndInSilentMode.show && configStore.config.activateDndInSilentMode.use != configuration.activateDndInSilentMode.use) {
                Debugger.v("CH", "Update activateDndInSilentMode from " + configStore.config.activateDndInSilentMode.use + " to " + configuration.activateDndInSilentMode.use);
                configStore.config.activateDndInSilentMode.use = configuration.activateDndInSilentMode.use;
            }
            if (configStore.config.activateDndInVibrateMode.show && configStore.config.activateDndInVibrateMode.use != configuration.activateDndInVibrateMode.use) {
                Debugger.v("CH", "Update activateDndInVibrateMode from " + configStore.config.activateDndInVibrateMode.use + " to " + configuration.activateDndInVibrateMode.use);
                configStore.config.activateDndInVibrateMode.use = configuration.activateDndInVibrateMode.use;
            }
            if (configStore.config.alertCallRingTime.show)
                configStore.config.alertCallRingTime.use = configuration.alertCallRingTime.use;
            if (configStore.config.missedCallEndlessAlert.show)
                configStore.config.missedCallEndlessAlert.use = configuration.missedCallEndlessAlert.use;
            if (configStore.config.callPriority.show && configStore.config.callPriority.use != configuration.callPriority.use) {
                Debugger.v("CH", "Update callPriority from " + configStore.config.callPriority.use + " to " + configuration.callPriority.use);
                configStore.config.callPriority.use = configuration.callPriority.use;
            }
            if (configStore.config.foregroundAppOnIncomingCall.show && configStore.config.foregroundAppOnIncomingCall.use != configuration.foregroundAppOnIncomingCall.use) {
                Debugger.v("CH", "Update foregroundAppOnIncomingCall from " + configStore.config.foregroundAppOnIncomingCall.use + " to " + configuration.foregroundAppOnIncomingCall.use);
                configStore.config.foregroundAppOnIncomingCall.use = configuration.foregroundAppOnIncomingCall.use;
            }
            if (configStore.config.enableSurveillanceCall.show)
                configStore.config.enableSurveillanceCall.use = configuration.enableSurveillanceCall.use;
            if (configStore.config.surveillanceCallBrightness.show)
                configStore.config.surveillanceCallBrightness.use = configuration.surveillanceCallBrightness.use;
            if (configStore.config.disableSoftPtt.show && configStore.config.disableSoftPtt.use != configuration.disableSoftPtt.use) {
                Debugger.v("CH", "Update disableSoftPtt from " + configStore.config.disableSoftPtt.use + " to " + configuration.disableSoftPtt.use);
                configStore.config.disableSoftPtt.use = configuration.disableSoftPtt.use;
            }
            if (configStore.config.displayName.show && configStore.config.displayName.use != configuration.displayName.use) {
                Debugger.v("CH", "Update displayName from " + configStore.config.displayName.use + " to " + configuration.displayName.use);
                configStore.config.displayName.use = configuration.displayName.use;
            }
            // The callee type is copied only together with a changed callee id, so an incoming
            // type change with the same id is not applied.
            if (configStore.config.defaultCalleeId.show && configStore.config.defaultCalleeId.use != configuration.defaultCalleeId.use) {
                Debugger.v("CH", "Update defaultCalleeId from " + configStore.config.defaultCalleeId.use + " to " + configuration.defaultCalleeId.use);
                configStore.config.defaultCalleeId.use = configuration.defaultCalleeId.use;
                configStore.config.defaultCalleeType.use = configuration.defaultCalleeType.use;
            }
            if (configStore.config.appSwitcher.show)
                configStore.config.appSwitcher.use = configuration.appSwitcher.use;
            if (configStore.config.requestToTalkTarget.show)
                configStore.config.requestToTalkTarget.use = configuration.requestToTalkTarget.use;
            if (configStore.config.bluetoothAlwaysOn.show)
                configStore.config.bluetoothAlwaysOn.use = configuration.bluetoothAlwaysOn.use;
            if (configStore.config.allowedScreenOrientations.show)
                configStore.config.allowedScreenOrientations.use = configuration.allowedScreenOrientations.use;
            if (configStore.config.lockSplitScreenSlider.show)
                configStore.config.lockSplitScreenSlider.use = configuration.lockSplitScreenSlider.use;
            if (configStore.config.dwellTimer.show)
                configStore.config.dwellTimer.use = configuration.dwellTimer.use;

            // Sound profiles are passed to configStore.updateSoundProfile as stored and incoming
            // pairs rather than copied field by field here.
            configStore.updateSoundProfile(configStore.config.defaultSoundProfile, configuration.defaultSoundProfile);
            configStore.updateSoundProfile(configStore.config.headsetSoundProfile, configuration.headsetSoundProfile);
            configStore.updateSoundProfile(configStore.config.emergencyInitiatorSoundProfile, configuration.emergencyInitiatorSoundProfile);
            configStore.updateSoundProfile(configStore.config.emergencyReceiverSoundProfile, configuration.emergencyReceiverSoundProfile);

            // The merged config is saved first, then applied to the service, then logged, all from
            // the same configStore.config object.
            configStore.saveConfig();
            configStore.service.applyConfiguration(configStore.config);
            configStore.logConfig();
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Coroutines launched in this scope run on the shared default dispatcher.
        return Dispatchers.getDefault();
    }

    /**
     * Sets the headset (PTT button) type of the headset sound profile and hands the configuration
     * on as the settings screen does; without a configuration nothing changes.
     */
    public void setHeadsetType(int headsetType) {
        Configuration config = getConfiguration();
        if (config == null) {
            Debugger.w(HEADER, "setHeadsetType skip no config type=" + headsetType);
            return;
        }
        // The cached config object is changed in place, so getConfiguration returns the new
        // headset type even when updateConfig then pushes nothing.
        config.headsetSoundProfile.headsetType.use = headsetType;
        updateConfig(config);
    }
}
