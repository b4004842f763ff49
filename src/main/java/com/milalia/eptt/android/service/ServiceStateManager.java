/*
 * Keeps the service's four on/off states (do-not-disturb, silent, location, duty mode) in step
 * with stored preferences, the configuration's feature keys and the phone's ringer mode.
 * initServiceStates loads the packed value stored for the activation code, applies the feature-key
 * rules, saves the result back and registers a zen mode receiver. setDutyMode posts a
 * ServiceRefreshTask to the event-looper handler, while setImplicitDnd updates the core directly,
 * and only on a change.
 */
package com.milalia.eptt.android.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;

import util.CallUtils;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.common.ServiceStates;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Map;

public final class ServiceStateManager {

    public final ServiceStates serviceStates = new ServiceStates();
    /**
     * Starts at 1; initServiceStates and setDutyMode recompute it from duty mode or location, as
     * the feature keys allow.
     */
    public int userLocation = 1;
    public final CoreServiceManager service;
    public final Context context;
    public final AudioManager audioManager;
    /**
     * Bound to the core service's event looper, so refresh tasks posted here run on that thread.
     */
    public final Handler handler;

    public final SharedPreferences defaultPrefs;
    /**
     * Named preference file holding the activation code, the packed service states and the saved
     * audio devices.
     */
    public final SharedPreferences prefs;

    /**
     * Assigned before registration is attempted, so it stays set even if registration throws.
     */
    public ZenModeReceiver zenModeReceiver;

    public ServiceStateManager(CoreServiceManager service) {
        this.service = service;
        context = service.context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        handler = new Handler(service.eventLooper);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs = context.getSharedPreferences("eschat-prefs", Context.MODE_PRIVATE);
    }


    /**
     * Appends one "\n key: value" line per entry, where a null value prints as "null" and a null
     * preferences object gives "". If reading throws, it logs a warning and returns the text built
     * so far.
     */
    public static String dumpPreferences(final SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            return "";
        }

        final StringBuilder sb = new StringBuilder();

        try {
            final Map<String, ?> all = sharedPreferences.getAll();

            for (Map.Entry<String, ?> entry : all.entrySet()) {
                if (entry == null) {
                    continue;
                }

                sb.append("\n ").append(entry.getKey()).append(": ").append(entry.getValue() != null ? entry.getValue().toString() : null);
            }
        } catch (final Exception e) {
            Debugger.w("SSSP", "Fail dumpSharedPrefs: Internal: " + e);
        }
        return sb.toString();
    }

    /**
     * Skipped on headless platforms. Otherwise it stores the list as JSON under
     * preferredAudioDevices using apply, which writes asynchronously.
     */
    public final void savePreferredDevices(ArrayList preferred) {
        if (PlatformTunablesHelper.tunables().isHeadless == false) {
            Debugger.i("SSSP", "Save " + preferred.size() + " preferred devices");
            SharedPreferences.Editor editor = prefs.edit();
            final Gson gson = new Gson();
            final String savedJson = gson.toJson(preferred);
            Debugger.i("SSSP", savedJson);
            editor.putString("preferredAudioDevices", savedJson);
            editor.apply();
        }
    }

    public final void initServiceStates() {
        CoreServiceManager manager = service;
        Configuration config = manager.configStore.getConfig();

        serviceStates.dnd = 0;
        serviceStates.silent = 0;
        serviceStates.location = 0;
        serviceStates.dutyMode = 0;
        String code = prefs.getString("activationCode", null);
        code = Helpers.isStringValidActivationCode(code) ? code : "UNKNOWN";
        // A missing or invalid code becomes "UNKNOWN", so all such codes share one stored key. -1
        // marks a value that was never saved, since saved values range from 0 to 15.
        if (code == null || prefs.getInt("serviceStates." + code, -1) == -1) {
            Debugger.i("SSSP", "No stored service states");
            serviceStates.dnd = 0;
        } else {
            Debugger.i("SSSP", "Loading service states");
            String activationCode = prefs.getString("activationCode", null);
            activationCode = Helpers.isStringValidActivationCode(activationCode) ? activationCode : "UNKNOWN";

            if (activationCode != null) {
                int i = prefs.getInt("serviceStates." + activationCode, 0);

                // Bit 0 is dnd, bit 1 silent, bit 2 location and bit 3 duty mode, matching
                // saveServiceStates. For example, 13 (binary 1101) gives dnd 1, silent 0, location
                // 1 and duty 1.
                int dnd = i & 1;

                serviceStates.dnd = dnd;

                i = i >> 1;
                int silent = i & 1;

                serviceStates.silent = silent;

                i = i >> 1;
                int location = i & 1;
                serviceStates.location = location;

                i = i >> 1;
                int dutyMode = i & 1;
                serviceStates.dutyMode = dutyMode;
            }
        }

        Debugger.i("SSSP",
            "initServiceStates: loadServiceStates: " +
                serviceStates.dnd +
                ", " +
                serviceStates.silent +
                ", " +
                serviceStates.location +
                ", " +
                serviceStates.dutyMode +
                ", " +
                config
        );

        // The same lookup runs again, but this time a missing value defaults duty mode and
        // location to 1 instead of leaving them at 0.
        code = prefs.getString("activationCode", null);
        code = Helpers.isStringValidActivationCode(code) ? code : "UNKNOWN";
        if (code == null || prefs.getInt("serviceStates." + code, -1) == -1) {
            serviceStates.dutyMode = 1;
            serviceStates.location = 1;
        } else {
            String activationCode = prefs.getString("activationCode", null);
            activationCode = Helpers.isStringValidActivationCode(activationCode) ? activationCode : "UNKNOWN";

            if (activationCode != null) {
                int i = prefs.getInt("serviceStates." + activationCode, 0);

                int dnd = i & 1;

                serviceStates.dnd = dnd;

                i = i >> 1;
                int silent = i & 1;
                serviceStates.silent = silent;

                i = i >> 1;
                int location = i & 1;
                serviceStates.location = location;

                i = i >> 1;
                int dutyMode = i & 1;
                serviceStates.dutyMode = dutyMode;
            }
        }
        Configuration currentConfig = manager.configStore.getConfig();
        // Feature key 10 gates duty mode and key 9 gates location; with no config, both count as
        // off.
        boolean dutyModeEnable = currentConfig != null ? currentConfig.featureKeys[10] : false;
        boolean locationEnable = currentConfig != null ? currentConfig.featureKeys[9] : false;

        // A disabled feature forces its state to 1, and when duty mode is enabled and on, location
        // is also forced to 1. For example, with keys 10 and 9 on and stored duty 1, location
        // becomes 1 and userLocation becomes 1.
        if (!dutyModeEnable) {
            serviceStates.dutyMode = 1;
        }
        if (!locationEnable) {
            serviceStates.location = 1;
        } else if (dutyModeEnable && serviceStates.dutyMode == 1) {
            serviceStates.location = 1;
        }
        // With duty mode enabled, userLocation follows duty mode alone; otherwise it follows the
        // location state, or is 1 when location is disabled.
        if (dutyModeEnable) {
            userLocation = serviceStates.dutyMode != 1 ? 0 : 1;
        } else {
            userLocation = locationEnable ? serviceStates.location : 1;
        }
        Debugger.i("SSSP", "Init DutyMode=" + serviceStates.dutyMode + ", Location=" + serviceStates.location + ", userLocation=" + userLocation);
        // Silent survives only when feature key 18 is on in the config read at the start;
        // otherwise it is cleared.
        serviceStates.silent = config != null && config.featureKeys[18] ? serviceStates.silent : 0;

        // Writes back defaults and forced values, so the next load finds a stored value instead of
        // -1.
        saveServiceStates();

        Debugger.i("SSSP", "Attempt to register ZenModeReceiver");

        // A failure here is only logged; it leaves the states already set and saved above
        // unchanged.
        try {
            final ZenModeReceiver receiver = new ZenModeReceiver();
            zenModeReceiver = receiver;
            final ZenModeCallback callback = new ZenModeCallback(this);
            receiver.listeners.add(callback);

            Context mContext = this.context;
            // Flag 4: the receiver is not exported
            ContextCompat.registerReceiver(mContext, receiver, receiver.filter, 4);
        } catch (Exception e) {
            Debugger.e("SSSP", "Attempt to register ZenModeReceiver failed: ", e);
        }
        Debugger.i("SSSP",
            "initServiceStates: " +
                serviceStates.dnd +
                ", " +
                serviceStates.silent +
                ", " +
                serviceStates.location +
                ", " +
                serviceStates.dutyMode +
                ", " +
                config
        );
    }

    /**
     * Saves the new duty mode before reading the config. userLocation changes only when duty mode
     * is enabled or location is disabled, and the refresh is posted to the handler even when there
     * is no config.
     */
    public final void setDutyMode(int mode) {
        serviceStates.dutyMode = mode;

        saveServiceStates();
        final Configuration config = service.configStore.getConfig();
        if (config != null) {
            boolean dutyMode = config.featureKeys[10];
            boolean locationEnable = config.featureKeys[9];
            if (dutyMode || !locationEnable) {
                userLocation = serviceStates.dutyMode == 1 ? 1 : 0;
            }
        }
        handler.post(new ServiceRefreshTask(this, 0));
    }

    /**
     * Takes the phone's current ringer mode into the implicit do-not-disturb (silent) state again,
     * as a configuration change or a zen mode change does.
     */
    public final void refresh() {
        setImplicitDnd(audioManager.getRingerMode());
    }

    /**
     * Recomputes silent from scratch. Only with feature key 18 on can a vibrate or silent ringer,
     * or CallUtils.isSilenced, turn it on, and each case has its own config switch. On API 28 and
     * later a suspended package also turns it on. The core is updated only on a change: for
     * example, vibrate with key 18 and activateDndInVibrateMode.use on, and an old value of 0,
     * gives silent 1 and one update.
     */
    public final void setImplicitDnd(int ringerMode) {
        CoreServiceManager manager = service;
        Configuration config = manager.configStore.getConfig();

        int oldValue = serviceStates.silent;
        Debugger.i("SSSP", "setImplicitDnd: old=" + oldValue + ", RM=" + ringerMode);
        boolean silent = false;

        final Context context = this.context;
        if (config != null && config.featureKeys[18]) {
            if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                int implicitDnd = config.activateDndInVibrateMode.use ? 1 : 0;
                if (implicitDnd == 1) {
                    Debugger.i("SSSP", "setImplictDndOn");
                    silent = true;
                }
            } else {
                // A normal ringer mode also reaches here, and counts as silent only when
                // CallUtils.isSilenced is true.
                if (ringerMode == AudioManager.RINGER_MODE_SILENT || CallUtils.isSilenced(context)) {
                    int implicitDnd = config.activateDndInSilentMode.use ? 1 : 0;
                    if (implicitDnd == 1) {
                        Debugger.i("SSSP", "setImplictDndOn");
                        silent = true;
                    }
                }
            }
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !silent && context.getPackageManager().isPackageSuspended()) {
            Debugger.w("SSSP", "setImplicitDndFromRingerMode: suspended");
            silent = true;
        }

        if (oldValue != (silent ? 1 : 0)) {
            serviceStates.silent = silent ? 1 : 0;
            service.updateCoreServiceStates();
        }
    }

    /**
     * Packs the four states into bits 0 to 3, each masked with 1, and writes the value under
     * serviceStates.<code> using commit, which writes synchronously. For example, dnd 1, silent 0,
     * location 1 and duty 1 store 13.
     */
    public final void saveServiceStates() {
        SharedPreferences mPrefs = prefs;
        String code = mPrefs.getString("activationCode", null);
        code = Helpers.isStringValidActivationCode(code) ? code : "UNKNOWN";
        if (code != null) {
            SharedPreferences.Editor editor = mPrefs.edit();
            int i = 0;
            ServiceStates serviceStates = this.serviceStates;
            if (serviceStates != null) {
                i = serviceStates.dnd & 1 | (serviceStates.silent & 1) << 1 |
                        (serviceStates.location & 1) << 2 |
                        (serviceStates.dutyMode & 1) << 3;
            }

            editor.putInt("serviceStates." + code, i);
            editor.commit();
        }
    }

}
