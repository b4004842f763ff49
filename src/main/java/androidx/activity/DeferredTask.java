/*
 * Runs one deferred action per instance: the constructor stores a kind code and a target, and run
 * switches on the kind, casts target to the type that branch needs and acts on it. The branches
 * cover channel-name speech files, audio route recovery, tab paging, the BLE device list,
 * recording cleanup, finishing service start-up, audio path notification and a repeating busy
 * tone. The task keeps no state beyond its two final fields, so a target that does not match its
 * kind fails with a ClassCastException when run executes, not at construction.
 */
package androidx.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HomeBaseBinding;

import app.injection.TimerExpiryHandler;

import app.voice.AudioController;
import app.voice.AudioPlayer;
import app.voice.ChannelAnnouncer;
import app.voice.LogHelper;
import app.voice.ServiceTimer;

import app.text.Checks;


import app.input.CallObserver;

import app.voice.CallVolumeController;
import androidx.viewpager2.widget.ViewPager2;

import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.sdklisteners.ESChatVoiceEventListener;
import com.milalia.eptt.android.service.CallRecordingPlayer;
import com.milalia.eptt.android.service.ChannelSelectorManager;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ESChatService;
import com.milalia.eptt.android.service.ESChatServiceNotification;
import com.milalia.eptt.android.service.PttStateMachine;
import com.milalia.eptt.android.service.AudioDeviceManager;
import com.milalia.eptt.android.service.ServiceListenerAdapter;
import com.milalia.eptt.android.service.ServiceToken;
import com.milalia.eptt.android.common.AudioDevice;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.android.settings.preference.ble.BleDeviceAdapter;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.speech.tts.Voice;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import ble.BleDevice;
import permissions.PermissionUtils;

// Runs the deferred action selected by kind; target is the object that action works on.
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run; kinds 3, 8 and any value without its own case all expect target to
     * be a PttStateMachine.
     */
    public final int kind;
    /**
     * Not checked against kind when stored; each branch casts it, and kinds 15 and 22 expect a
     * ServiceTimer whose own target is then cast again.
     */
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView.Adapter adapter;
        ViewPager2 viewPager = null;
        // Every branch ends in return, so no case falls into another; default shares the body of 3
        // and 8.
        switch (this.kind) {
            case 3:
            case 8:
            default:
                ((PttStateMachine) this.target).pressTime = 0L;
                return;
            case 6:
                ChannelAnnouncer channelAnnouncer = (ChannelAnnouncer) this.target;
                // Dereferences the announcer so a null target throws here, before any speech
                // setup.
                channelAnnouncer.getClass();
                Debugger.i("CAC", "Start generating sounds");
                // The listener is registered before any synthesizeToFile call below, so it
                // receives progress for every utterance queued in this run.
                channelAnnouncer.tts.setOnUtteranceProgressListener(channelAnnouncer.utteranceListener);
                Voice voice = channelAnnouncer.tts.getVoice();
                if (voice != null) {
                    channelAnnouncer.fallbackName = voice.getName();
                }
                // fallbackName is checked too because getName may return null; in either case no
                // files are produced and the pending sound's ChannelSelectorManager has its
                // speechConverter cleared.
                if (voice == null || channelAnnouncer.fallbackName == null) {
                    Debugger.e("CAC", "Cannot generate channel announcements. Current language not supported.");
                    CallObserver pendingSound = channelAnnouncer.pendingSound;
                    if (pendingSound != null) {
                        ((ChannelSelectorManager) pendingSound.target).speechConverter = null;
                        return;
                    }
                    return;
                }
                LogHelper.appendAndLog(new StringBuilder("Use voice "), channelAnnouncer.fallbackName, "CAC");
                GroupList.GroupListIterator it = channelAnnouncer.groupList.iterator();
                boolean generated = false;
                while (it.hasNext()) {
                    GroupList.Entry next = it.next();
                    String description;
                    // Group types 0, 1 and 6, and entries with a null or empty description, are
                    // spoken by name; others use the description. Example: type 2 with description
                    // "Dispatch" speaks "Dispatch", while type 1 with the same description speaks
                    // its name.
                    String label = next.groupType == 0 || next.groupType == 1 || next.groupType == 6 || (description = next.description) == null || description.length() == 0 ? next.getName() : next.description;
                    String description2;
                    // The name joins voice name, group id and the hash of the spoken label, so a
                    // file is reused only while all three match; voice v, id 12 and label hash 345
                    // give v-12-345 in the channel-sounds directory. A renamed group or another
                    // voice gets a new file, and this loop deletes none.
                    File file = new File(channelAnnouncer.context.getDir("channel-sounds", 0), channelAnnouncer.fallbackName + "-" + next.id + "-" + (next.groupType == 0 || next.groupType == 1 || next.groupType == 6 || (description2 = next.description) == null || description2.length() == 0 ? next.getName() : next.description).hashCode());
                    if (file.exists()) {
                        Debugger.v("CAC", "Already have sound file for gid=" + next.id);
                    } else {
                        // Also serves as the utterance id, so after the loop it holds the last
                        // group queued.
                        channelAnnouncer.pendingSoundId = "gid=" + next.id;
                        LogHelper.appendAndLog(new StringBuilder("Generate sound file for "), channelAnnouncer.pendingSoundId, "CAC");
                        int synthesizeToFile = channelAnnouncer.tts.synthesizeToFile(label, null, file, channelAnnouncer.pendingSoundId);
                        // A nonzero result is logged, but generated is still set, so the cleanup
                        // below is skipped for this run.
                        if (synthesizeToFile != 0) {
                            Debugger.e("CAC", "Failed to generate sound file for " + channelAnnouncer.pendingSoundId + ". Error=" + synthesizeToFile);
                        }
                        generated = true;
                    }
                }
                // When any file was requested, or there is no pending sound, nothing is released
                // here.
                if (generated || channelAnnouncer.pendingSound == null) {
                    return;
                }
                Debugger.i("CAC", "Nothing to do");
                ((ChannelSelectorManager) channelAnnouncer.pendingSound.target).speechConverter = null;
                return;
            case 7:
                CallVolumeController callVolumeController = (CallVolumeController) this.target;
                // Acts only while no route has been recorded; once routeDevice is set, this task
                // does nothing.
                if (callVolumeController.routeDevice == null) {
                    Debugger.i("CallVolume", "Audio route never set on player. Try to set it now.");
                    // The call player is used during a call and the idle player otherwise.
                    AudioPlayer audioPlayer = callVolumeController.controller.isInCall() ? callVolumeController.controller.callPlayer : callVolumeController.controller.idlePlayer;
                    AudioTrack audioTrack = audioPlayer.track;
                    if (audioTrack != null) {
                        // Refreshes lastDevice from the live track's routing before a device is
                        // chosen; getRoutedDevice can return null and that null is kept.
                        audioPlayer.lastDevice = audioTrack.getRoutedDevice();
                    }
                    AudioDeviceInfo routeDevice;
                    // Without a track there is no routing to read, so the player's preferred
                    // device is reported instead.
                    if (audioPlayer.track == null) {
                        routeDevice = audioPlayer.preferredDevice;
                    } else {
                        routeDevice = audioPlayer.lastDevice;
                    }
                    callVolumeController.onRouteChanged(routeDevice);
                    return;
                }
                return;
            case 14:
                PttActivity pttActivity = (PttActivity) this.target;
                int requestFlag = PttActivity.REQUEST_FLAG;
                Checks.checkNotNullParameter("this$0", pttActivity);
                androidx.fragment.app.Fragment findFragmentByTag = pttActivity.getSupportFragmentManager().findFragmentByTag("tabs");
                // If the tabs fragment is missing or of another type, each lookup yields null and
                // the branch returns without paging.
                TabFragment tabFragment = findFragmentByTag instanceof TabFragment ? (TabFragment) findFragmentByTag : null;
                HomeBaseBinding tabBinder = tabFragment != null ? tabFragment.getTabBinder() : null;
                if (tabBinder != null) {
                    viewPager = tabBinder.viewPager;
                }
                if (viewPager == null || (adapter = viewPager.getAdapter()) == null) {
                    return;
                }
                // Jumps to the last page without animation; with 4 items that is index 3.
                viewPager.setCurrentItem(adapter.getItemCount() - 1, false);
                return;
            case 15:
                ((LocationTracker) ((ServiceTimer) this.target).target).onSensorTimeout();
                return;
            case 16:
                PTTButtonSettingFragment pTTButtonSettingFragment = (PTTButtonSettingFragment) this.target;
                int defaultIndex = PTTButtonSettingFragment.defaultIndex;
                Checks.checkNotNullParameter("this$0", pTTButtonSettingFragment);
                Debugger.v("BLEPREF", "drawDeviceList");
                BleDeviceAdapter bleDeviceAdapter = pTTButtonSettingFragment.viewAdapter;
                // An unset viewAdapter raises an uninitialized-property exception, so this task
                // must run after the adapter has been created.
                if (bleDeviceAdapter == null) {
                    Checks.throwUninitializedPropertyAccessException("viewAdapter");
                    throw null;
                }
                Iterable values = pTTButtonSettingFragment.discoveredDevices.values();
                Checks.checkNotNullExpressionValue("<get-values>(...)", values);
                // Presizes the list to the collection's size, or 10 when the size is not known.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
                for (RxBleDevice rxBleDevice : (Iterable<RxBleDevice>) values) {
                    String macAddress = rxBleDevice.getMacAddress();
                    Checks.checkNotNullExpressionValue("getMacAddress(...)", macAddress);
                    String name = rxBleDevice.getName();
                    // Devices with no name are listed under their MAC address.
                    if (name == null) {
                        name = rxBleDevice.getMacAddress();
                    }
                    Checks.checkNotNull(name);
                    RxBleConnection.RxBleConnectionState connectionState = rxBleDevice.getConnectionState();
                    Checks.checkNotNullExpressionValue("getConnectionState(...)", connectionState);
                    Context context = pTTButtonSettingFragment.getContext();
                    // Without a context or the Bluetooth connect permission the flag is forced
                    // false; otherwise bool stays null and is filled from the device's class.
                    Boolean bool = (context == null || !PermissionUtils.canUseBluetoothConnect(context)) ? Boolean.FALSE : null;
                    if (bool == null) {
                        BluetoothDevice bluetoothDevice = rxBleDevice.getBluetoothDevice();
                        if (bluetoothDevice == null) {
                            bool = null;
                        } else {
                            BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
                            // A missing device or class leaves bool null, which the equality check
                            // below treats as false; only an explicit TRUE marks the device.
                            bool = bluetoothClass != null ? Boolean.valueOf(bluetoothClass.hasService(2097152)) : null;
                        }
                    }
                    boolean areEqual = Checks.areEqual(bool, Boolean.TRUE);
                    arrayList.add(new BleDevice(macAddress, name, connectionState, areEqual));
                }
                // The adapter gets a full array rebuilt from discoveredDevices each time this
                // runs.
                Object[] array = arrayList.toArray(new BleDevice[0]);
                bleDeviceAdapter.setDevices((BleDevice[]) array);
                return;
            case 17:
                ((CallRecordingPlayer) this.target).cleanupOldRecordings();
                return;
            case 19:
                // Location is updated before the core service states are recomputed.
                CoreServiceManager serviceManager = ((ServiceListenerAdapter) this.target).service;
                serviceManager.updateLocation();
                serviceManager.updateCoreServiceStates();
                return;
            case 20:
                ESChatService eSChatService = (ESChatService) this.target;
                boolean checkingKeyStore = ESChatService.checkingKeyStore;
                eSChatService.getClass();
                Debugger.i("ESCSERV", "onCreate continueInit");
                // Installs the channel-change callback, a CallObserver of kind 21 around
                // serviceHelper, before the notification is set up.
                eSChatService.serviceHelper.service.coreClientManager.channelChangeCallback = new CallObserver(21, eSChatService.serviceHelper);
                // The notification starts in ERROR status, paired with the current duty mode.
                eSChatService.serviceNotifier.statusUpdate(ESChatServiceNotification.Status.ERROR, eSChatService.coreManager.preferencesManager.serviceStates.dutyMode);
                eSChatService.serviceNotifier.initFrontScreen();
                // ready is set last, after the callback and the front screen are in place.
                eSChatService.ready = true;
                return;
            case 21:
                AudioDeviceManager audioDeviceManager = (AudioDeviceManager) this.target;
                // Must be an ESChatVoiceEventListener, or the cast below throws.
                ServiceToken pendingCallback = audioDeviceManager.pendingCallback;
                // Copies the current devices into a new array for the listener.
                AudioDevice[] audioDevices = audioDeviceManager.devices.toArray(new AudioDevice[0]);
                ((ESChatVoiceEventListener) pendingCallback).audioPathChange(audioDevices);
                return;
            case 22:
                ServiceTimer serviceTimer = (ServiceTimer) this.target;
                StringBuilder builder = new StringBuilder("count: ");
                AudioDeviceManager deviceManager = (AudioDeviceManager) serviceTimer.target;
                // Logs the attempt count before it is incremented.
                LogHelper.appendLogInt(builder, deviceManager.busyBonkAttempts, "ESCVoice");
                int attempts = deviceManager.busyBonkAttempts;
                // Plays the busy tone and reschedules busyBonkTask 60000 ms later, at most 5
                // times; with busyBonkAttempts at 4 it plays once more and stores 5, and the next
                // run clears busyBonkTask instead of playing.
                if (attempts < 5) {
                    deviceManager.busyBonkAttempts = attempts + 1;
                    deviceManager.audioSession.playBusyBonk();
                    deviceManager.scheduler.schedule(deviceManager.busyBonkTask, 60000L);
                } else {
                    deviceManager.busyBonkTask = null;
                }
                return;
        }
    }
}
