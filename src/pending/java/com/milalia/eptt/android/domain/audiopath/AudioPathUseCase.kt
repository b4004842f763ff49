/*
 * Keeps two audio path lists, active and available, built from the SDK's audio device list, and
 * can push the active order back to the audio path manager as preferred devices. Device lists
 * arrive either from DevicesChanged events collected on a coroutine started at construction or
 * from a direct fetch through the bound service, and both routes go through setPathsFromSdk. That
 * method rebuilds the active list and only notifies listeners. removePath moves a path to the
 * available list and then calls storePaths with apply set, which reports the configuration result
 * to listeners before reporting the updated paths.
 */
package com.milalia.eptt.android.domain.audiopath

import app.injection.ServiceBindingManager
import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.AudioDevice
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper
import com.milalia.eptt.android.sdklisteners.ESChatVoiceEventListener
import com.milalia.eptt.android.sdklisteners.event.ESChatVoiceEvent
import com.milalia.eptt.jcommon.Debugger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import mb.b0_2

class AudioPathUseCase(voiceEventListener: ESChatVoiceEventListener) : CoroutineScope {

    private val sdkListener = voiceEventListener

    /**
     * Keyed by the Type ordinal and holding exactly the two lists put here in init; every SDK
     * refresh clears both of them.
     */
    private val pathsByType: HashMap<Int, AudioPathList> = HashMap(2)

    private val activePaths: AudioPathList
    private val availablePaths: AudioPathList

    val pathListeners: ArrayList<PathListener> = ArrayList()

    interface PathListener {
        fun onPathsUpdated(activePaths: AudioPathList, availablePaths: AudioPathList)
        fun onConfigurationApplied(failure: Boolean)
    }

    /**
     * Reset to zero on each rebuild, so paths are numbered in SDK order: three non-null devices
     * get 0, 1 and 2, and null entries use no number.
     */
    private var deviceIndex = 0

    init {
        activePaths = AudioPathList(AudioPathList.Type.ACTIVE, R.string.audio_path_widget_active_title)
        availablePaths = AudioPathList(AudioPathList.Type.AVAILABLE, R.string.audio_path_widget_available_title)

        pathsByType[AudioPathList.Type.ACTIVE.ordinal] = activePaths
        pathsByType[AudioPathList.Type.AVAILABLE.ordinal] = availablePaths

        // Collection runs in this object's coroutineContext, and only DevicesChanged events with a
        // non-null device array cause a rebuild.
        launch {
            sdkListener.events.collect {
                if (it is ESChatVoiceEvent.DevicesChanged) {
                    it.devices?.let { devsArray ->
                        val devs = ArrayList<AudioDevice?>(listOf(*devsArray))
                        setPathsFromSdk(devs)
                    }
                }
            }
        }

        // If the service is already bound, this fills the active list at construction; otherwise
        // the lists stay empty until a fetch or an event.
        fetchPathsForType(AudioPathList.Type.ACTIVE)
    }

    /**
     * Refreshes from the service when bound, then returns the stored list, which may be stale or
     * empty when unbound; after a refresh the available list is empty, because the rebuild only
     * fills the active list.
     */
    fun fetchPathsForType(type: AudioPathList.Type): AudioPathList? {
        val binder = ServiceBindingManager.binder
        if (ServiceBindingManager.bound && binder != null) {
            val service = binder.service.coreManager
            if (service != null) {
                service.audioPathManager.devices()?.let { setPathsFromSdk(it) }
            }
        }
        return pathsByType[type.ordinal]
    }

    /**
     * Matches by id and removes every active entry with that id, then appends the passed object
     * rather than the removed one; returns false and changes nothing if no id matches.
     */
    fun removePath(path: AudioPath): Boolean {
        if (activePaths.paths.removeAll { it.id == path.id }) {
            availablePaths.paths.add(path)
            storePaths(true)
            return true
        }
        return false
    }

    fun setPathsFromSdk(devs: ArrayList<AudioDevice?>) {
        deviceIndex = 0
        // Clearing both lists drops any paths that removePath had moved to the available list.
        for ((_, v) in pathsByType) {
            v.paths.clear()
        }
        for (dev in devs) {
            if (dev == null) continue
            Debugger.d(TAG, "setPathsFromSdk: device in=[${dev.hasInput}.${dev.inputType}] " +
                    "out=[${dev.hasOutput}.${dev.outputType}] " +
                    "name=${dev.name} " +
                    "avail=${dev.available} " +
                    "use=${dev.inUse} " +
                    "rem=${dev.isRemoveable}")

            // Each icon falls back to a speakerphone drawable when the device's outputType has no
            // entry in the icon map.
            activePaths.paths.add(AudioPath(dev,
                    AudioPath.iconsByType[dev.outputType] ?: R.drawable.ic_audiowidget_speaker_phone,
                    AudioPath.unavailableIconsByType[dev.outputType] ?: R.drawable.ic_audiowidget_speaker_phone_unavailable,
                    AudioPath.inUseIconsByType[dev.outputType] ?: R.drawable.ic_audiowidget_speaker_phone_in_use,
                    deviceIndex++))
        }

        // Passing false only notifies listeners and does not change the manager's preferred
        // devices.
        storePaths(false)
    }

    /**
     * Utility method to obtain the current list of devices from the manager and re-order
     * according to the updated list of audio devices maintained on this use case.
     * @param apply Set to true if the device list should be set after building the reordered list.
     */
    fun storePaths(apply: Boolean) {
        val binder = ServiceBindingManager.binder
        // When apply is false or the service is unbound, listeners receive onPathsUpdated but not
        // onConfigurationApplied.
        if (apply && ServiceBindingManager.bound && binder != null) {
            binder.service.coreManager?.let { service ->
                val reorderedList = ArrayList<AudioDevice>()
                for (path in activePaths.paths) {
                    reorderedList.add(path.device)
                }

                var failure = false
                val manager = service.audioPathManager
                Debugger.i("ESCVoice", "Set ${reorderedList.size} preferred devices")
                for ((index, d) in reorderedList.withIndex()) {
                    Debugger.i("ESCVoice", index.toString() + ": " + d.name +
                            (if (d.hasOutput) " output=${AudioDevice.typeStr(d.outputType)}" else "") +
                            (if (d.hasInput) " input=${AudioDevice.typeStr(d.inputType)}" else ""))
                }
                // Refused while recording, or when neither the input nor the output tunable allows
                // configuration, and this counts as a failure.
                if (!manager.recorder.isRecording() && (PlatformTunablesHelper.tunables().allowInputAudioPathConfiguration || PlatformTunablesHelper.tunables().allowOutputAudioPathConfiguration)) {
                    val allDevicesSdk = manager.devices()
                    val devicesToSet = ArrayList<AudioDevice>(reorderedList.size)
                    for (dev in reorderedList) {
                        // Each stored device is resolved again against the current SDK list, and
                        // missing ones are dropped, so three active paths with one device gone
                        // sets two.
                        val updated = manager.findDevice(allDevicesSdk, dev)
                        updated?.let {
                            devicesToSet.add(it)
                        } ?: run {
                            Debugger.w("ESCVoice", "Could not find ${dev.name}(${AudioDevice.typeStr(dev.outputType)}) in set")
                        }
                    }

                    // The preferred list is stored, then announced, then applied, in that order.
                    manager.preferredDevices = devicesToSet
                    // always notify, even if some are missing
                    manager.service.audioListener.onPreferredDevicesChanged(devicesToSet)
                    manager.applyPreferredDevices()
                } else {
                    Debugger.i("ESCVoice", "Can't set while recording or not allowed")
                    failure = true
                }

                // The configuration result reaches listeners before the onPathsUpdated call below.
                for (listener in pathListeners) {
                    listener.onConfigurationApplied(failure)
                }
            }
        }

        Debugger.i("APUC", "storePaths listenersSize=${pathListeners.size}")
        for (listener in pathListeners) {
            listener.onPathsUpdated(activePaths, availablePaths)
        }

    }

    override val coroutineContext: CoroutineContext
        get() = b0_2.a

    companion object {
        const val TAG = "APUC"
    }
}
