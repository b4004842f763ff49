/*
 * Keeps the ordered list of audio routes for voice calls. It builds the list from the outputs the
 * AudioManager reports, pairs each output with a matching input, and merges the result with the
 * order stored in preferences before handing it to the AudioController as its preferred devices.
 * Device callbacks arrive on the controller's main handler and are reposted, like Bluetooth
 * headset profile events, as tasks onto a Handler on the runtime's event looper, so their handling
 * runs there. The devices field is shared state: reorderByOutputType replaces, saves and
 * republishes it, and updateInUse flags the entry matching the current output. It also steps call
 * volume, applies configuration to the session and runs a one-minute busy timer.
 */
package com.milalia.eptt.android.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import app.input.CallObserver;
import dispatch.DispatchTask;
import dispatch.ProfileConnectTask;
import app.messagedb.TimerScheduler;
import app.voice.ServiceTimer;
import app.voice.AudioController;

import com.google.gson.Gson;
import com.milalia.eptt.android.common.AudioDevice;
import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.SiyataSD7;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.platform.NamedTimer;
import com.milalia.eptt.jcommon.Debugger;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Serves both as the AudioDeviceCallback registered with the AudioManager and as the
 * ServiceListener for the Bluetooth headset profile proxy.
 */
public final class AudioDeviceManager extends AudioDeviceCallback implements BluetoothProfile.ServiceListener {

    public final CoreServiceManager runtime;
    public final AudioController audioSession;
    public final Handler handler;
    public final TimerScheduler scheduler;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothHeadset headset = null;
    /**
     * Routes in preference order, front first, as produced by buildDeviceList; reorderByOutputType
     * swaps in a new list rather than editing this one in place.
     */
    public ArrayList<AudioDevice> devices;
    /**
     * When non-null, updateInUse and onAudioDevicesChanged post a task on handler after the list
     * or its flags change.
     */
    public ServiceToken pendingCallback = null;
    public static final int DEFAULT_STATE = BluetoothHeadset.STATE_DISCONNECTED;
    /**
     * Read by buildDeviceList: when false the earpiece is left out even if the platform tunables
     * report one.
     */
    public boolean earpieceAllowed = true;
    /**
     * Non-null while the busy timer is pending; scheduleBusyBonk checks it to avoid scheduling
     * twice, and cancelBusyBonk clears it.
     */
    public NamedTimer busyBonkTask;
    /**
     * Reset to 0 each time a new busy timer is scheduled.
     */
    public int busyBonkAttempts = 0;

    public AudioDeviceManager(CoreServiceManager runtime, AudioController audioSession) {
        this.runtime = runtime;
        this.audioSession = audioSession;
        handler = new Handler(runtime.eventLooper);
        // Device callbacks are delivered on the controller's main handler; the overrides below
        // only repost them to handler.
        audioSession.audioManager.registerAudioDeviceCallback(this, audioSession.mainHandler);
        devices = buildDeviceList();
        audioSession.setPreferredDevices(devices);

        audioSession.callObserver = new CallObserver(20, this);

        scheduler = runtime.timer;
        // Then Bluetooth
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth; then the headset proxy is
        // never requested and headset stays null.
        if (bluetoothAdapter != null) {
            // Asynchronous: the proxy arrives later through onServiceConnected.
            bluetoothAdapter.getProfileProxy(runtime.context, this, BluetoothProfile.HEADSET);
        }
    }

    /**
     * Picks the capture device for an output: wired headset, SCO, telephony and USB headset
     * outputs want an input of the same type, every other output wants the built-in mic. Returns
     * the first input of the wanted type, then falls back to the first built-in mic, and returns
     * null when neither exists. Example: a wired headset output with only a built-in mic among the
     * inputs gets that mic after a warning.
     */
    public static AudioDeviceInfo findInputFor(AudioDeviceInfo output, AudioDeviceInfo[] inputs) {
        final int outType = output.getType();
        final int targetType;
        switch (outType) {

            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case AudioDeviceInfo.TYPE_TELEPHONY:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                targetType = outType;
                break;

            default:
                targetType = AudioDeviceInfo.TYPE_BUILTIN_MIC;
                break;
        }
        for (AudioDeviceInfo info : inputs) {
            if (info.getType() == targetType) {
                return info;
            }
        }

        // One last try
        if (targetType != AudioDeviceInfo.TYPE_BUILTIN_MIC) {
            Debugger.w("ESCVoice", "Bummer. No best input found for " +
                    "output " + output.getProductName() +
                    "(" + AudioDevice.typeStr(outType) + "). Try builtin mic.");
            for (AudioDeviceInfo info : inputs) {
                if (info.getType() == AudioDeviceInfo.TYPE_BUILTIN_MIC) {
                    return info;
                }
            }
        }

        Debugger.w("ESCVoice", "Bummer. No input found for " +
                        "output " + output.getProductName() +
                        "(" + AudioDevice.typeStr(outType) + ")");
        return null;
    }

    /**
     * Builds an available entry named by the output's product name; inInfo may be null, in which
     * case hasInput is false and inputType is not set.
     */
    public static AudioDevice toAudioDevice(AudioDeviceInfo outInfo, AudioDeviceInfo inInfo) {
        AudioDevice dev = new AudioDevice();
        dev.available = true;
        dev.name = outInfo.getProductName().toString();
        dev.hasOutput = outInfo.isSink();
        if (dev.hasOutput) {
            dev.outputType = outInfo.getType();
        }
        dev.hasInput = inInfo != null && inInfo.isSource();
        if (dev.hasInput) {
            dev.inputType = inInfo.getType();
        }

        // Built-in speaker and earpiece are not removable
        dev.isRemoveable = (dev.hasOutput && (
                dev.outputType != AudioDeviceInfo.TYPE_BUILTIN_SPEAKER &&
                        dev.outputType != AudioDeviceInfo.TYPE_BUILTIN_EARPIECE));

        return dev;
    }

    /**
     * Returns the first entry with the same name and the same input/output shape, comparing types
     * only on the sides the entries have. Entries with a null name never match. Example: two
     * output-only entries with the same name and output type match even if their inputType fields
     * differ, since hasInput is false for both.
     */
    public static AudioDevice findMatch(ArrayList<AudioDevice> devices, AudioDevice another) {
        for (AudioDevice dev : devices) {
            if (dev.name == null || another.name == null) {
                continue;
            }

            if (!dev.name.equals(another.name)) {
                continue;
            }

            if (dev.hasOutput != another.hasOutput) {
                // name matched but has input or output dont match
                continue;
            }

            if (dev.hasOutput && (dev.outputType != another.outputType)) {
                continue;
            }

            if (dev.hasInput != another.hasInput) {
                continue;
            }

            if (dev.hasInput && (dev.inputType != another.inputType)) {
                continue;
            }

            return dev;
        }
        return null;
    }

    /**
     * Sets inUse on every entry whose output type and product name equal the given sink and clears
     * it on all others; a non-sink device info returns at once and leaves all flags untouched.
     */
    public void updateInUse(AudioDeviceInfo deviceInfo) {
        if (!deviceInfo.isSink()) {
            return;
        }
        String name = deviceInfo.getProductName().toString();
        int type = deviceInfo.getType();
        Debugger.i("ESCVoice", "Update audio path from " + devices.size() + " paths");
        for (AudioDevice dev : devices) {
            dev.inUse = dev.hasOutput && type == dev.outputType && dev.name.equals(name);
            Debugger.i("ESCVoice", "Set inUse=" + dev.inUse + " for " + dev.name + "(" + AudioDevice.typeStr(dev.outputType) + ")");
        }

        // Once the flags change, the pending listener is notified through handler rather than
        // inline.
        if (pendingCallback != null) {
            handler.post(new androidx.activity.DeferredTask(21, this));
        }
    }

    /**
     * The configuration is stored on the session even when audio is not initialized yet; the rest
     * of the work waits until initLatch is active.
     */
    public void applyConfiguration(Configuration config) {
        audioSession.config = config;
        if (!audioSession.initLatch.active) {
            Debugger.i("Audio", "setConfig when not initialized. ignoring");
            return;
        }
        if (audioSession.vocoder != null) {
            audioSession.vocoder.setDebugFilter(config.featureKeyInts[5]);
        }
        // Set mic source after loading tunables.
        if (audioSession.tunables.useFixedMicSource) {
            // A fixed source from the platform tunables overrides the configured sound profile's
            // mic source.
            audioSession.recorder.audioSource = audioSession.tunables.fixedMicSource;
        } else {
            audioSession.recorder.audioSource = config.defaultSoundProfile.micSource.use;
        }

        audioSession.startBluetoothAlwaysOnIfNeeded(true);
    }

    /**
     * Does nothing unless callerId is true. Schedules a single timer that fires after 60 000 ms
     * (1000 * 60); a second call while busyBonkTask is set only logs, so the attempt count is not
     * reset.
     */
    public void scheduleBusyBonk(boolean callerId) {
        if (callerId) {
            if (busyBonkTask == null) {
                busyBonkAttempts = 0;
                busyBonkTask = new ServiceTimer(4, this);
                scheduler.schedule(busyBonkTask, 1000 * 60);
            } else {
                Debugger.w("ESCVoice", "Busy bonk already scheduled.");
            }
        }
    }

    /**
     * With no timer pending this only logs; clearing busyBonkTask lets scheduleBusyBonk start a
     * fresh timer.
     */
    public void cancelBusyBonk() {
        Debugger.i("ESCVoice", "Cancel busy bonk timer");
        if (busyBonkTask != null) {
            scheduler.cancel(busyBonkTask);
            busyBonkTask = null;
        }
    }

    /**
     * Steps the active stream's volume by one index, clamped to 0..max, shows the system volume
     * UI, then has the session store the result.
     */
    public void adjustVolume(boolean vUp) {
        int sType = audioSession.getVolumeStream();
        AudioManager audioManager = audioSession.audioManager;

        int currVol = audioManager.getStreamVolume(sType);
        // Bluetooth SCO stream: use the stored in-call headset volume percentage
        if (sType == 6) {
            int maxVol = audioManager.getStreamMaxVolume(sType);
            // Converts the index to a percent, rounded up when integer division lost precision.
            // Example: max 15, current 7 gives 700/15 = 46, and 46*15/100 = 6, which is not 7, so
            // the percent becomes 47.
            int percentVol = (currVol * 100) / maxVol;
            if (((percentVol * maxVol) / 100) != currVol) {
                // round up when the percentage does not map back to the current volume
                percentVol += 1;
            }

            // A stored percentage, when present, replaces the live index, with the computed
            // percent as the default; converting 47 back gives 47*15/100 = 7.
            currVol = audioSession.volumeStore.target.prefs.getInt("lastInCallHeadsetVolume", percentVol);
            currVol = (currVol * maxVol) / 100;
        }

        int newVol = currVol;
        // Read again here because the SCO branch above is the only one that fetched the maximum.
        final int maxVol = audioManager.getStreamMaxVolume(sType);
        if (vUp && (currVol < maxVol)) {
            newVol += 1;
        } else if (!vUp && (currVol > 0)) {
            newVol -= 1;
        }

        Debugger.v("Audio", "set stream " + sType +
                " volume from " + currVol + " to " + newVol);
        // A failure to set the volume is logged, and the session still stores the current volume
        // afterwards.
        try {
            audioManager.setStreamVolume(sType, newVol, AudioManager.FLAG_SHOW_UI);
        } catch (Exception e) {
            Debugger.w("Audio",
                    "adjustVolume skip setStreamVolume " + currVol + " != " + newVol + " e: " + e);
        }
        audioSession.storeCurrentVolume2();
    }

    /**
     * Moves every entry whose output type equals outT to the front, keeping the relative order
     * within both groups, then saves and republishes the list. Example: [speaker, SCO, earpiece]
     * with outT = SCO becomes [SCO, speaker, earpiece]. A null or empty list is left alone.
     */
    public void reorderByOutputType(int outT) {
        if (devices != null && devices.size() > 0) {
            // The local list shadows the field; this.devices is still read until the swap below.
            ArrayList<AudioDevice> devices = new ArrayList<>(this.devices.size());
            for (AudioDevice dev : this.devices) {
                if (dev.hasOutput && dev.outputType == outT) {
                    devices.add(dev);
                }
            }

            for (AudioDevice dev : this.devices) {
                if (!dev.hasOutput || dev.outputType != outT) {
                    devices.add(dev);
                }
            }

            // Reset the collection
            this.devices = devices;
            // The new order is saved first, then pushed to the session by refreshDevices.
            runtime.preferencesManager.savePreferredDevices(this.devices);
            refreshDevices();
        }
    }

    /**
     * Pushes the current list to the session; in-use flags are recomputed from the session's
     * output only outside a call.
     */
    public void refreshDevices() {
        audioSession.setPreferredDevices(devices);
        if (!audioSession.isInCall() && audioSession.outputDevice != null) {
            updateInUse(audioSession.outputDevice);
        }
    }

    /**
     * Builds the route list in three steps: filters the reported outputs and pairs each with an
     * input; orders them by the stored JSON list when one parses, or else by a fixed default order
     * that is then saved; and flags the entry matching the session's current output.
     */
    public ArrayList<AudioDevice> buildDeviceList() {
        AudioDeviceInfo[] infoOuts = audioSession.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        AudioDeviceInfo[] infoIn = audioSession.audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        PlatformTunables tunables = PlatformTunablesHelper.tunables();
        ArrayList<AudioDevice> availableDevices = new ArrayList<>(infoOuts.length);
        for (AudioDeviceInfo outInfo : infoOuts) {
            // Case order does not affect matching: the wired, USB and earpiece cases placed after
            // default still take their own branches.
            switch (outInfo.getType()) {

                // Exclude these entirely
                case AudioDeviceInfo.TYPE_TELEPHONY:
                    Debugger.i("ESCVoice", "Removing Telephony");
                    break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                    Debugger.i("ESCVoice", "Removing A2DP for now");
                    break;
                case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE:
                    Debugger.i("ESCVoice", "Removing speaker safe");
                    break;

                case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                    // getAddress exists only from API 28 (P), hence the version check; a built-in
                    // mic listed as an output with the address back is dropped, any other falls
                    // through to default and is added.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                            outInfo.getAddress().equals("back")) {
                        Debugger.i("ESCVoice", "Removing back mic");
                        break;
                    }
                    // falls through to default
                default:
                    availableDevices.add(toAudioDevice(outInfo, infoIn == null ? null : findInputFor(outInfo, infoIn)));
                    break;

                // Wired and USB headsets unless ignored
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    if (tunables.ignoreWiredHeadset) {
                        Debugger.i("ESCVoice", "ingore wired headset");
                        break;
                    }
                    availableDevices.add(toAudioDevice(outInfo, infoIn == null ? null : findInputFor(outInfo, infoIn)));
                    break;

                // Earpiece allowed if flag set
                case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                    // Requires both the platform tunables flag and the earpieceAllowed field.
                    if (tunables.hasEarpiece && earpieceAllowed) {
                        availableDevices.add(toAudioDevice(outInfo, infoIn == null ? null : findInputFor(outInfo, infoIn)));
                    } else {
                        Debugger.i("ESCVoice", "ingore earpiece");
                    }
                    break;
            }
        }

        ArrayList<AudioDevice> storedDevices = null;
        ServiceStateManager prefs = runtime.preferencesManager;
        // With no preferences manager, or on a headless platform, storedDevices stays null and the
        // default ordering below is used.
        if (prefs != null && !PlatformTunablesHelper.tunables().isHeadless) {
            Debugger.i("SSSP", "Load preferred devices");
            Gson gson = new Gson();
            String jsonDevices = prefs.prefs.getString("preferredAudioDevices", "");

            Debugger.i("SSSP", jsonDevices);
            // An empty string means nothing is stored; a parse failure is logged and also leaves
            // storedDevices null, so the default order applies.
            if (jsonDevices.length() > 0) {
                try {
                    // The Type from DeviceListTypeCapture is what gson.fromJson decodes the list
                    // as.
                    Type type = new DeviceListTypeCapture().getType();
                    storedDevices =
                            (ArrayList<AudioDevice>) gson.fromJson(jsonDevices, type);
                } catch (Exception e) {
                    Debugger.e("SSSP", "Error parsing preferredAudioDevices", e);
                }
            }
        }

        ArrayList<AudioDevice> mergedDevices;
        // Stored order wins: each stored entry is replaced by its live match when one is present,
        // or kept as an unavailable, not-in-use placeholder so a disconnected device keeps its
        // place.
        if (storedDevices != null) {
            mergedDevices = new ArrayList<>(availableDevices.size());
            // Merge stored with unstored devices
            for (AudioDevice stored : storedDevices) {
                // Stored A2DP entries are dropped.
                if (stored.outputType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    continue;
                }
                AudioDevice merged = findMatch(availableDevices, stored);
                // Found
                if (merged != null) {
                    Debugger.i("ESCVoice", "Add available to merge " + merged.name + "(" + AudioDevice.typeStr(merged.outputType) + ")" +
                            " i=" + merged.hasInput + ", o=" + merged.hasOutput);
                    mergedDevices.add(merged);
                    continue;
                }

                // Not found. Still add
                Debugger.i("ESCVoice", "Add stored to merge " + stored.name + "(" + AudioDevice.typeStr(stored.outputType) + ")" +
                        " i=" + stored.hasInput + ", o=" + stored.hasOutput);
                stored.available = false;
                stored.inUse = false;
                mergedDevices.add(stored);
            }

            // Live devices with no entry yet are added, headsets and SCO at the front and the rest
            // at the end; a matched entry only takes the live name when its own name is empty.
            for (AudioDevice dev : availableDevices) {
                AudioDevice merged = findMatch(mergedDevices, dev);

                if (merged != null) {
                    if (merged.name == null || merged.name.length() == 0) {
                        if (dev.name != null && dev.name.length() > 0) {
                            merged.name = dev.name;
                        }
                    }
                }

                // Found
                if (merged != null) {
                    continue;
                }

                // Wired/USB headsets and Bluetooth SCO go to the top
                switch (dev.outputType) {
                    case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                        continue;

                    case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                    case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                    case AudioDeviceInfo.TYPE_USB_HEADSET:
                    case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:

                        Debugger.i("ESCVoice", "Add available to merge (top) " + dev.name + "(" + AudioDevice.typeStr(dev.outputType) + ")" +
                                " i=" + dev.hasInput + ", o=" + dev.hasOutput);
                        // Each add(0, ...) goes ahead of earlier ones, so with two new headsets
                        // the one seen last ends up first.
                        mergedDevices.add(0, dev);
                        break;

                    default:
                        Debugger.i("ESCVoice", "Add available to merge (bottom) " + dev.name + "(" + AudioDevice.typeStr(dev.outputType) + ")" +
                                " i=" + dev.hasInput + ", o=" + dev.hasOutput);
                        mergedDevices.add(dev);
                        break;
                }
            }

        } else {
            // Without a stored order, one entry is kept per role and the list is Bluetooth, car
            // kit, wired headset, then speaker and earpiece in the order set by
            // startCallWithSpeaker.
            Debugger.i("ESCVoice", "no stored device list. Use default ordering.");
            mergedDevices = new ArrayList<>(availableDevices.size());
            AudioDevice bluetooth = null, speaker = null, earpiece = null, wHeadset = null, carKit = null;
            for (AudioDevice dev : availableDevices) {
                switch (dev.outputType) {
                    case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                        bluetooth = dev;
                        break;
                    case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                        speaker = dev;
                        break;
                    case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                        earpiece = dev;
                        break;
                    // A2DP only if there is no SCO device
                    case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                        if (bluetooth == null) {
                            bluetooth = dev;
                        }
                        break;
                    case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                        // Overwrites any headphones or USB headset already chosen, so a wired
                        // headset always takes this role.
                        wHeadset = dev;
                        break;
                    // Wired headphones only if there is no wired headset
                    case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                        if (wHeadset == null) {
                            wHeadset = dev;
                        }
                        break;
                    case AudioDeviceInfo.TYPE_USB_HEADSET:
                        // On that platform class the first USB headset becomes the car kit; any
                        // later one, or any USB headset on other platforms, takes the wired role
                        // only if that role is still empty.
                        if (carKit == null && PlatformTunablesHelper.tunables() instanceof SiyataSD7) {
                            Debugger.i("ESCVoice", "Set car kit accessory on SD7");
                            // Set as car kit
                            carKit = dev;
                        }
                        else if (wHeadset == null){
                            wHeadset = dev;
                        }
                        break;
                    default:
                        break;
                }
            }

            Configuration config = runtime.getConfiguration();
            // With no configuration yet, the speaker is preferred.
            boolean preferSpeaker = config != null ? config.startCallWithSpeaker.use : true;

            if (bluetooth != null) {
                mergedDevices.add(bluetooth);
            }
            if (carKit != null) {
                mergedDevices.add(carKit);
            }
            if (wHeadset != null) {
                mergedDevices.add(wHeadset);
            }
            // Speaker first if preferred, otherwise earpiece first
            if (preferSpeaker) {
                if (speaker != null) {
                    mergedDevices.add(speaker);
                }
                if (earpiece != null) {
                    mergedDevices.add(earpiece);
                }
            } else {
                if (earpiece != null) {
                    mergedDevices.add(earpiece);
                }
                if (speaker != null) {
                    mergedDevices.add(speaker);
                }
            }

            // Save the current merged state in prefs for next time.
            if (prefs != null) {
                // Once saved, later builds take the stored-order branch.
                prefs.savePreferredDevices(mergedDevices);
            }
        }

        // Flags at most one entry: the first whose name and output type match the session's
        // current output.
        if (audioSession.outputDevice != null) {
            for (AudioDevice dev : mergedDevices) {
                if (dev.name.equals(audioSession.outputDevice.getProductName().toString())
                        && dev.outputType == audioSession.outputDevice.getType()) {
                    dev.inUse = true;
                    break;
                }
            }
        }
        // Print to log
        int i = 0;
        for (AudioDevice dev : mergedDevices) {
            Debugger.i("ESCVoice", i + ": " + dev.name + "(" +
                    AudioDevice.typeStr(dev.outputType) + ")");
            i++;
        }

        return mergedDevices;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        super.onAudioDevicesAdded(addedDevices);
        // Both overrides only repost the array to handler, tagged 0 for added and 1 for removed
        // devices.
        handler.post(new AudioDeviceChangeTask(this, addedDevices, 0));
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        super.onAudioDevicesRemoved(removedDevices);
        handler.post(new AudioDeviceChangeTask(this, removedDevices, 1));
    }

    /**
     * Hands the voice event listener (pendingCallback), when one is set, a copy of the device list
     * on the handler (DeferredTask kind 21), after the list changed.
     */
    public void onAudioDevicesChanged() {
        if (pendingCallback != null) {
            handler.post(new androidx.activity.DeferredTask(21, this));
        }
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        // Profile proxy events are reposted to handler too, so Bluetooth changes are handled on
        // the same looper as device-list changes.
        handler.post(new ProfileConnectTask(this, profile, proxy, 3));
    }

    @Override
    public void onServiceDisconnected(int profile) {
        handler.post(new DispatchTask(profile, 7, this));
    }

    /** Sets the audio up for a call (enabled) or back to normal (disabled): audio mode, then devices. */
    public void setEnabled(boolean enabled) {
        audioSession.setupAudio(enabled, true);
    }
}
