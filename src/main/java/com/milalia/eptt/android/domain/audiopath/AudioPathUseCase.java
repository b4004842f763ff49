/*
 * Keeps the device's audio routes as two ordered lists, active and available, rebuilt from the
 * bound service's device list and published to listeners. The constructor and getPathsByType pull
 * the current device list, setPathsFromSdk turns every non-null device into an active path, and
 * storePaths posts both lists to each listener. removePath moves a path from active to available
 * and calls storePaths with pushToSdk set. When the service is bound and configuration is allowed,
 * that call saves the remaining active devices as the preferred set.
 */
package com.milalia.eptt.android.domain.audiopath;

import app.text.Checks;


import app.injection.ServiceBindingManager;

import app.util.DebugLog;

import app.voice.LogHelper;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.CoroutineContext;

import com.milalia.eptt.android.common.AudioDevice;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.sdklisteners.ESChatVoiceEventListener;
import com.milalia.eptt.android.service.AudioDeviceManager;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;

import app.calls.ui.AudioPathViewModel;
import app.calls.ui.AudioPaths;
import com.milalia.eptt.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;



import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Its coroutine scope runs on the main dispatcher, so the SDK listening job started in the
 * constructor resumes on the main thread.
 */
public final class AudioPathUseCase implements CoroutineScope {
    public final ESChatVoiceEventListener voiceEventListener;
    public final AudioPathList activePaths;
    public final AudioPathList availablePaths;
    /**
     * Maps Type.ordinal() to the same two list objects held in activePaths and availablePaths, so
     * clearing through this map clears those fields too.
     */
    public final HashMap<Integer, AudioPathList> pathsByType;
    /**
     * storePaths casts each entry to AudioPathViewModel.
     */
    public final ArrayList<AudioPathListener> listeners;
    /**
     * Position handed to the next path built by setPathsFromSdk; it is reset to zero at the start
     * of each rebuild.
     */
    public int pathCounter;

    public AudioPathUseCase(ESChatVoiceEventListener eSChatVoiceEventListener) {
        Checks.requireParam("voiceEventListener", eSChatVoiceEventListener);
        this.voiceEventListener = eSChatVoiceEventListener;
        this.pathsByType = new HashMap<>(2);
        AudioPathList audioPathRegistry = new AudioPathList(AudioPathList.Type.ACTIVE, R.string.audio_path_widget_active_title, null, 4);
        this.activePaths = audioPathRegistry;
        AudioPathList audioPathRegistry2 = new AudioPathList(AudioPathList.Type.AVAILABLE, R.string.audio_path_widget_available_title, null, 4);
        this.availablePaths = audioPathRegistry2;
        this.listeners = new ArrayList<>();
        this.pathsByType.put(AudioPathList.Type.ACTIVE.ordinal(), audioPathRegistry);
        this.pathsByType.put(AudioPathList.Type.AVAILABLE.ordinal(), audioPathRegistry2);
        DebugLog.launch(this, null, null, AudioPathSdkEventsKt.listenToSdk(this), 3);
        // Called only for its side effect: when the service is bound it fills the lists from the
        // current devices. The returned list is ignored, and if the service is not bound both
        // lists stay empty until a later refresh.
        getPathsByType(AudioPathList.Type.ACTIVE);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain();
    }

    /**
     * Returns the first active path whose device is both available and in use. When none
     * qualifies, including when the active list is empty, it logs every active path and returns
     * null.
     */
    public final AudioPath getInUsePath() {
        AudioPath audioPath;
        try {
            Iterator it = this.activePaths.paths.iterator();
            // Loops until a match is found; running out of elements throws NoSuchElementException,
            // which the catch below turns into the diagnostic dump.
            do {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                audioPath = (AudioPath) it.next();
            } while (!audioPath.deviceState.available || !audioPath.deviceState.inUse);
            AudioDevice deviceState = audioPath.deviceState;
            Debugger.v("APUC", "getInUsePath outputType=" + deviceState.outputType + " name=" + deviceState.name);
            return audioPath;
        } catch (NoSuchElementException ex) {
            // No active path is both available and in use: dump the active list for diagnosis
            LogHelper.logWarnInt("getInUsePath no match, size=", this.activePaths.paths.size(), "APUC");
            int index = 0;
            for (Object item : this.activePaths.paths) {
                int nextIndex = index + 1;
                // index only goes negative after int overflow, that is past Integer.MAX_VALUE
                // elements.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                AudioPath audioPath2 = (AudioPath) item;
                Debugger.w("APUC", "active.path[" + index + "] name=" + audioPath2.deviceState.name + " available=" + audioPath2.deviceState.available + " inUse=" + audioPath2.deviceState.inUse);
                index = nextIndex;
            }
            return null;
        }
    }

    /**
     * Refreshes both lists from the service's current device list before returning the one for
     * type. When the service is not bound or has no core manager, the previously built list is
     * returned unchanged.
     */
    public final AudioPathList getPathsByType(AudioPathList.Type type) {
        Checks.requireParam("type", type);
        ArrayList<AudioDevice> arrayList = null;
        ServiceBinder binder = ServiceBindingManager.bound ? ServiceBindingManager.binder : null;
        CoreServiceManager coreServiceManager = binder != null ? binder.service.coreManager : null;
        if (coreServiceManager != null) {
            arrayList = coreServiceManager.callAudioManager.buildDeviceList();
        }
        if (arrayList != null) {
            setPathsFromSdk(arrayList);
        }
        // Lookup by ordinal matches the keys put in the constructor, so ACTIVE and AVAILABLE
        // always find a list.
        return this.pathsByType.get(Integer.valueOf(type.ordinal()));
    }

    /**
     * Drops every active path whose key equals the given path's key, then appends the given object
     * itself once to the available list; it returns false and changes nothing when no key matches.
     * For example, active [k1, k2, k1] with k1 removed leaves [k2] and adds one path to available.
     */
    public final boolean removePath(AudioPath audioPath) {
        boolean removed = CollectionsKt.removeAll(this.activePaths.paths, (kotlin.jvm.functions.Function1<AudioPath, Boolean>) path -> Checks.areEqual(path.key, audioPath.key));
        if (removed) {
            this.availablePaths.paths.add(audioPath);
            // Only an actual removal pushes the new active set to the SDK and notifies listeners.
            storePaths(true);
        }
        return removed;
    }

    /**
     * Clears both lists but rebuilds only the active one, so after a refresh the available list is
     * empty. For example, [A, null, B] yields A at position 0 and B at position 1, with
     * pathCounter ending at 2.
     */
    public final void setPathsFromSdk(ArrayList<AudioDevice> arrayList) {
        this.pathCounter = 0;
        Iterator<Map.Entry<Integer, AudioPathList>> it = this.pathsByType.entrySet().iterator();
        while (it.hasNext()) {
            it.next().getValue().paths.clear();
        }
        for (AudioDevice audioDevice : arrayList) {
            if (audioDevice != null) {
                Debugger.i("APUC", "setPathsFromSdk: device in=[" + audioDevice.hasInput + "." + audioDevice.inputType + "] out=[" + audioDevice.hasOutput + "." + audioDevice.outputType + "] name=" + audioDevice.name + " avail=" + audioDevice.available + " use=" + audioDevice.inUse + " rem=" + audioDevice.isRemoveable);
                CopyOnWriteArrayList<AudioPath> pathList = this.activePaths.paths;
                // Three icon ids come from three tables keyed by the device's output type; an
                // output type missing from a table falls back to a speaker-phone drawable.
                Object icon = AudioPath.iconResIdsA.get(audioDevice.outputType);
                int intValue = ((Number) (icon != null ? icon : R.drawable.ic_audiowidget_speaker_phone)).intValue();
                Object selectedIcon = AudioPath.iconResIdsB.get(audioDevice.outputType);
                int intValue2 = ((Number) (selectedIcon != null ? selectedIcon : R.drawable.ic_audiowidget_speaker_phone_unavailable)).intValue();
                Object unselectedIcon = AudioPath.iconResIdsC.get(audioDevice.outputType);
                int intValue3 = ((Number) (unselectedIcon != null ? unselectedIcon : R.drawable.ic_audiowidget_speaker_phone_in_use)).intValue();
                int position = this.pathCounter;
                this.pathCounter = position + 1;
                pathList.add(new AudioPath(audioDevice, intValue, intValue2, intValue3, position));
            }
        }
        // Publishes the rebuilt lists to listeners without writing them back to the SDK they were
        // read from.
        storePaths(false);
    }

    /**
     * When pushToSdk is set and the service is bound, writes the active devices as the preferred
     * set and tells each listener through availablePathsLive whether that write was skipped. In
     * every case it then posts the current active and available lists to every listener.
     */
    public final void storePaths(boolean pushToSdk) {
        boolean applied;
        ArrayList<AudioPathListener> arrayList = this.listeners;
        AudioPathList audioPathRegistry = this.activePaths;
        if (pushToSdk && ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            CoreServiceManager coreServiceManager = binder != null ? binder.service.coreManager : null;
            if (coreServiceManager != null) {
                // Hand the active paths, in order, to the SDK as preferred devices
                ArrayList devices = new ArrayList();
                Iterator<AudioPath> it = audioPathRegistry.paths.iterator();
                while (it.hasNext()) {
                    devices.add(it.next().deviceState);
                }
                AudioDeviceManager audioDeviceManager = coreServiceManager.callAudioManager;
                Debugger.i("ESCVoice", "Set " + devices.size() + " preferred devices");
                int index = 0;
                for (Object next : devices) {
                    AudioDevice audioDevice = (AudioDevice) next;
                    StringBuilder line = new StringBuilder().append(index).append(": ").append(audioDevice.name);
                    line.append(audioDevice.hasOutput ? " output=" + AudioDevice.typeStr(audioDevice.outputType) : "");
                    line.append(audioDevice.hasInput ? " input=" + AudioDevice.typeStr(audioDevice.inputType) : "");
                    Debugger.i("ESCVoice", line.toString());
                    index++;
                }
                // The preferred set is written only when no recording is in progress and a tunable
                // allows input or output path configuration; otherwise applied stays false and
                // listeners receive true.
                if (!audioDeviceManager.audioSession.isRecording() && (PlatformTunablesHelper.tunables().allowInputAudioPathConfiguration || PlatformTunablesHelper.tunables().allowOutputAudioPathConfiguration)) {
                    ArrayList<AudioDevice> buildDeviceList = audioDeviceManager.buildDeviceList();
                    ArrayList matched = new ArrayList(devices.size());
                    Iterator it3 = devices.iterator();
                    while (it3.hasNext()) {
                        AudioDevice audioDevice2 = (AudioDevice) it3.next();
                        // Maps each active device to its counterpart in a freshly built device
                        // list; devices no longer present are logged and left out. For example,
                        // three active paths with one device unplugged save a preferred list of
                        // two.
                        AudioDevice findMatch = AudioDeviceManager.findMatch(buildDeviceList, audioDevice2);
                        if (findMatch != null) {
                            matched.add(findMatch);
                        } else {
                            Debugger.w("ESCVoice", "Could not find " + audioDevice2.name + "(" + AudioDevice.typeStr(audioDevice2.outputType) + ") in set");
                        }
                    }
                    audioDeviceManager.devices = matched;
                    audioDeviceManager.runtime.preferencesManager.savePreferredDevices(matched);
                    audioDeviceManager.refreshDevices();
                    applied = true;
                } else {
                    Debugger.i("ESCVoice", "Can't set while recording or not allowed");
                    applied = false;
                }
                for (AudioPathListener audioPathListener : arrayList) {
                    AudioPathViewModel audioPathViewModel = (AudioPathViewModel) audioPathListener;
                    audioPathViewModel.availablePathsLive.postValue(Boolean.valueOf(!applied));
                }
            }
        }
        Debugger.i("APUC", "storePaths listenersSize=" + arrayList.size());
        for (AudioPathListener audioPathListener2 : arrayList) {
            AudioPathViewModel audioPathViewModel2 = (AudioPathViewModel) audioPathListener2;
            Checks.requireParam("active", audioPathRegistry);
            Checks.requireParam("available", this.availablePaths);
            Debugger.v("APVM", "onPaths: activeSize=" + audioPathRegistry.paths.size() + " availableSize=" + this.availablePaths.paths.size());
            // postValue hands the value to the main thread, so observers receive it
            // asynchronously, after this method returns.
            audioPathViewModel2.activePathsLive.postValue(new AudioPaths(audioPathRegistry.paths, this.availablePaths.paths));
        }
    }
}
