/*
 * Keeps the selected transmit channel, a group list entry, in step with hardware channel-key
 * receivers, the saved selection and the configured default callee. The constructor registers a
 * built-in key receiver plus receiver classes named in injected settings, and all of them share
 * one key listener. onConfigOrGroupListChange takes the next entry from the first available
 * receiver, then from saved preferences, then from the default callee, and passes it to
 * setCurrentChannel. That method may refuse the change because of floor or emergency state. When
 * it accepts, it queues a TX-type task, saves the choice, broadcasts the change and notifies
 * listeners. Availability queries read the shared receivers set and the forced-selection flag.
 */
package com.milalia.eptt.android.service;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import app.call2.CallManager;
import app.call2.SelectTxTypeTask;
import app.input.CallObserver;
import app.talnedor.bridge.ListenerRegistry;
import util.InjectionHelper;
import dispatch.DispatchTask;
import app.voice.ChannelAnnouncer;
import app.voice.TtsInitListener;

import com.milalia.eptt.android.common.ChannelInfo2;
import com.milalia.eptt.android.common.ChannelKeyReceiver;
import com.milalia.eptt.android.common.ChannelKeyReceiver2;
import com.milalia.eptt.android.common.ChannelSetup;
import com.milalia.eptt.android.common.sonim.SonimChannelSelector;
import com.milalia.eptt.android.common.sonim.SonimSpccManager;
import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP3;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP5P;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP5S;
import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.FloorState;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class ChannelSelectorManager {
    private static final String TAG = "ESCCSM";
    /**
     * Injected setting holding a set of further setting keys, and each key's value names a
     * ChannelInfo2 class to load.
     */
    private static final String GENERIC_CHANNEL_KEY_RECEIVER = "genericChannelKeyReceiver";

    public final CoreServiceManager owner;
    /**
     * Selected TX group entry, null when no channel is selected; setCurrentChannel replaces it.
     */
    public GroupList.Entry currentChannel = null;

    /**
     * Set by forceSelection and never cleared in this class; while true, channel selection counts
     * as available even when no receiver reports itself available.
     */
    public boolean selectionForced = false;
    /**
     * Group list version for which announcements were last started; it starts at 0, so any list
     * with a higher version qualifies.
     */
    public int lastGroupListVersion = 0;

    public final Context context;
    public final Handler handler;
    public final ListenerRegistry listeners = new ListenerRegistry(18);

    /**
     * Optional; setCurrentChannel casts its target to IntentBroadcaster through CallObserver, so
     * it must wrap one.
     */
    public ServiceListener channelChangeCallback = null;

    public final ChannelSelectorListener channelKeyListener = new ChannelSelectorListener(this);
    /**
     * Every channel source. HashSet order is unspecified, so which available receiver counts as
     * first in the loops below depends on hashing.
     */
    public HashSet<ChannelInfo2> receivers;
    public ChannelAnnouncer speechConverter;

    public ChannelSelectorManager(CoreServiceManager owner) {
        this.owner = owner;
        this.context = owner.context;
        // Tasks posted by postToListeners run on the thread of the owner's event looper.
        this.handler = new Handler(owner.eventLooper);
        this.receivers = new HashSet<>();

        ChannelKeyReceiver receiver = new ChannelKeyReceiver();
        receiver.channelKeyListener = channelKeyListener;
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED; the generic receivers below use 2,
        // RECEIVER_EXPORTED.
        ContextCompat.registerReceiver(
                context,
                receiver,
                receiver.intentFilter,
                4);
        receivers.add(receiver);

        // A null set means no generic receivers are configured, and only the built-in receiver is
        // kept.
        Set<String> receiverClasses = InjectionHelper.getStringSet(context, GENERIC_CHANNEL_KEY_RECEIVER);
        if (receiverClasses != null) {
            Debugger.i(TAG, "createGenericChannelSelectReceivers: " + receiverClasses.size());
            for (String receiverClass : receiverClasses) {
                try {
                    Debugger.i(TAG, "createGenericChannelReceivers: load: " + receiverClass);

                    // Each entry is a setting key whose value is the class name; keys with no
                    // value are skipped.
                    String className = InjectionHelper.readSetting(context, receiverClass);
                    if (className == null) {
                        continue;
                    }

                    //noinspection unchecked
                    Class<? extends ChannelInfo2> cls = (Class<? extends ChannelInfo2>) Class.forName(className);
                    ChannelInfo2 channelInfo = cls.getConstructor().newInstance();
                    // Only receivers that match the device manufacturer are wired up and kept; the
                    // others are logged and dropped.
                    if (channelInfo.isManufacturerMatch()) {
                        channelInfo.registerChannelKeyListener(channelKeyListener);
                        // Broadcast receivers are registered with the context. Setup-type sources
                        // are initialised instead, and the selector subtype also joins the owner's
                        // manager when one exists.
                        if (channelInfo instanceof ChannelKeyReceiver2) {
                            ChannelKeyReceiver2 cr2 = (ChannelKeyReceiver2) channelInfo;
                            ContextCompat.registerReceiver(context, cr2, cr2.getIntentFilter(), 2);
                        } else if (channelInfo instanceof ChannelSetup) {
                            ((ChannelSetup) channelInfo).init(context);
                            if (channelInfo instanceof SonimChannelSelector) {
                                SonimChannelSelector scs = (SonimChannelSelector) channelInfo;

                                SonimSpccManager spManager = owner.sonimManager;
                                if (spManager != null) {
                                    spManager.registerListener(scs);
                                }
                            }
                        }
                        // Added whatever its kind, so later availability checks see it.
                        receivers.add(channelInfo);
                        Debugger.i(TAG, "createGenericChannelReceivers: add: " + channelInfo);
                    } else {
                        Debugger.i(TAG, "createGenericChannelReceivers: skip " +
                                android.os.Build.MANUFACTURER + " vs " + channelInfo);
                    }
                } catch (Exception ex) {
                    Debugger.e(TAG, "Fail createGenericChannelReceivers: load: " + receiverClass, ex);
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Snapshots the listeners under their lock, then posts one DispatchTask per listener with the
     * fixed code 6. The callbacks therefore run later on the event looper, without the lock held.
     * onConfigOrGroupListChange passes an unmatched channel number as cmd.
     */
    public void postToListeners(int cmd) {
        ServiceMarker2[] ids;
        synchronized (listeners) {
            ids = (ServiceMarker2[]) listeners.snapshotItems().toArray(new ServiceMarker2[0]);
        }
        for (ServiceMarker2 id : ids) {
            handler.post(new DispatchTask(cmd, 6, id));
        }
    }

    public void indicateAndPlayChannel(
            boolean playTone, boolean changed, ESChatChannelSelectorListener$Source source, int apiSource) {

        GroupList.Entry selectedChannel;

        // Reads the selection once, so the listener loop and the tone both use the same entry.
        synchronized (this) {
            selectedChannel = currentChannel;
        }
        if (selectedChannel != null) {
            synchronized (listeners) {
                boolean empty;
                synchronized (listeners) {
                    empty = ((ArrayList) listeners.target).isEmpty();
                }
                if (!empty) {
                    // Listeners are called synchronously while the registry lock is held, and each
                    // one must be a ChannelSelectorEventListener or the cast throws.
                    for (ServiceMarker2 listener : (ServiceMarker2[]) listeners.toArray(new ServiceMarker2[0])) {
                        ((ChannelSelectorEventListener) listener).channelSelected(selectedChannel, changed, source, apiSource);
                    }
                }
            }

            // With a null selection neither the listeners nor the tone run; only a warning is
            // logged.
            if (playTone) {
                Debugger.s(TAG, "playCurrentChannel: " + selectedChannel.name);
                owner.serviceStateManager.playChannelSound(selectedChannel);
            }
        } else {
            Debugger.w(TAG, "indicateAndPlayChannel null skip");
        }
    }

    public boolean setCurrentChannel(
            GroupList.Entry group,
            boolean cancelCall,
            ESChatChannelSelectorListener$Source source,
            int apiSource,
            boolean indicateChange,
            boolean forcePlayTone) {

        GroupList.Entry selectedCall = currentChannel;

        // Floor state of the active call on the current channel; with no current channel or no
        // call it stays 0, which permits the change. Any state other than 0 or 3 refuses the
        // change: a call reporting 1, for example, returns false before any state changes.
        int floorState = 0;
        EmergencyCall currentCall = selectedCall != null ? owner.callManager.findActiveCall(selectedCall.id, false) : null;
        if (currentCall != null) {
            floorState = currentCall.getNumber();
        }
        if (floorState != 0 && floorState != 3) {
            Debugger.w(TAG, "setCurrentChannel cannot change channels because floor on current selected TX is " + FloorState.getName(floorState));
            return false;
        }

        EmergencyCall call;
        EmergencyCall callGroupEntry;
        // When exactly one call is allowed and an emergency is active, the change goes ahead only
        // if the target group id equals the emergency call's getPriority value, or if the target
        // group has an active call of its own. Otherwise false is returned.
        boolean emergencyPending = owner.callManager.isEmergencyActive();
        boolean singleCallMode = owner.callManager.callManager.getCallCount() == 1;
        Debugger.v(TAG, "setCurrentChannel group=" + (group != null ? group.id : "(null)") + ", single=" + singleCallMode + ", emergencyCallActive=" + emergencyPending);
        if (singleCallMode && emergencyPending) {
            call = owner.callManager.emergencyCall;
            callGroupEntry = group != null ? owner.callManager.findActiveCall(group.id, true) : null;
            Debugger.v(TAG, "setCurrentChannel myEmergencyCall=" + (call != null ? call.getPriority() : "(null)"));
            Debugger.v(TAG, "setCurrentChannel thisGroupEmergencyCall=" + (callGroupEntry != null ? callGroupEntry.getPriority() : "(null)"));
            if (group != null && call != null && call.getPriority() == group.id) {
                Debugger.i(TAG, "Selecting my emergency call, gid=" + group.id);
            } else if ((group == null || call == null || group.id != call.getPriority()) && callGroupEntry != null) {
                Debugger.v(TAG, "In single call mode emergency call but OK to proceed?");
            } else {
                Debugger.w(TAG, "In emergency to another group. Cannot change channel in single call mode.");
                return false;
            }
        }

        // The TX task uses the call manager's own entry for the gid when it has one and falls back
        // to the passed entry; a null group gives txGroupId -1 and hasGroup 0.
        if (cancelCall) {
            CallManager callManager = owner.callManager.callManager;
            GroupList callGroups;
            GroupList.Entry txGroup;
            if (group == null || (callGroups = callManager.groups) == null
                    || (txGroup = callGroups.getEntryByGid(group.id)) == null) {
                txGroup = group;
            }
            int hasGroup = txGroup != null ? 1 : 0;
            int txGroupId = txGroup != null ? txGroup.id : -1;
            boolean listenOnly = txGroup != null && txGroup.listenOnly;
            // A listen-only group is only sent as TX group when listen-only selection is enabled
            if (listenOnly && (!callManager.listenOnlyEnabled || !callManager.listenOnlyAllowed)) {
                // When the resolved entry is listen-only but the passed one is not, the change is
                // refused. When both are listen-only, the channel is still set but no TX task is
                // queued.
                if (group == null || !group.listenOnly) {
                    return false;
                }
            } else {
                // Queued on the call timer context, so the TX type changes after this method
                // returns.
                callManager.callTimerContext.enqueue(new SelectTxTypeTask(callManager, txGroupId, hasGroup, listenOnly));
            }
        }

        // Compares by id: going from id 5 to an entry with id 5 is no change, going from 5 to 8 or
        // to null is a change, and null to null is none.
        boolean changed = (currentChannel == null && group != null) || (currentChannel != null && (group == null || currentChannel.id != group.id));
        currentChannel = group;
        Debugger.i(TAG, "setCurrentChannel gid=" + (group != null ? group.id : "null") + ", number=" + (group != null ? group.channelNumber : "null") + ", change=" + changed);
        Debugger.s(TAG, "setCurrentChannel name=" + (group != null ? group.name : "null"));

        ServiceStateManager prefs = owner.preferencesManager;
        int groupId = group != null ? group.id : -1;
        int sInt = source.ordinal();
        // Saved under three keys that onConfigOrGroupListChange reads back; a null group saves -1,
        // which reads back as no saved selection. The source is stored by ordinal and restored
        // through values(), so reordering the enum's constants changes which sources are restored.
        SharedPreferences.Editor editor = prefs.prefs.edit();
        editor.putInt("selectedTxGroup", groupId);
        editor.putInt("selectedTxSource", sInt);
        editor.putInt("selectedTxApiSource", apiSource);
        editor.apply();

        if (channelChangeCallback != null) {
            GroupList.Entry sGroup = currentChannel;
            IntentBroadcaster ib = (IntentBroadcaster) ((CallObserver) channelChangeCallback).target;
            // The broadcast goes out only on a real change and carries -1 when the selection was
            // cleared.
            if (changed) {
                int gid = sGroup != null ? sGroup.id : -1;
                Bundle b = new Bundle();
                b.putInt("com.milalia.eptt.android.CHANNEL_ID", gid);
                ib.send(b, "com.milalia.eptt.android.CHANNEL_SELECTED_TX");
            }
        }

        // Returns true for any accepted call, even when the channel did not change.
        if (indicateChange) {
            indicateAndPlayChannel(forcePlayTone, changed, source, apiSource);
        }
        return true;
    }

    public void onConfigOrGroupListChange() {
        Debugger.i(TAG, "configOrGroupListChange");

        // The selected channel is kept while a call is going on
        if (owner.callManager.hasActiveCalls()) {
            EmergencyCallManager callTracker = owner.callManager;
            CoreServiceManager trackedService = callTracker.app;
            // && binds tighter than ||, so a pending call returns early even when the service is
            // null. The three early returns keep the channel while calls are active; if none of
            // them applies, the selection below still runs.
            if (trackedService != null && trackedService.platformInfo.classicModeOnChannelScreen || callTracker.isCallPending()) {
                Debugger.i(TAG, "call is active.");
                return;
            }
            EmergencyCall activeCall = owner.callManager.selectedTxCall;
            GroupList.Entry activeGroup;
            // A selected TX call whose group entry has a uid above 0 keeps the current channel.
            if (activeCall != null && (activeGroup = activeCall.getGroupEntry()) != null && activeGroup.uid > 0) {
                Debugger.i(TAG, "call is active.");
                return;
            }
            CoreServiceManager service = owner.callManager.app;
            // With feature key 24 set, an active emergency also keeps the current channel.
            if (service.getConfiguration() != null && service.getConfiguration().featureKeys[24] && owner.callManager.isEmergencyActive()) {
                Debugger.i(TAG, "call is active.");
                return;
            }
        }

        GroupList groupList = owner.groupList;
        // Without a group list, the selection is left as it is.
        if (groupList == null) {
            Debugger.w(TAG, "groupList null. cannot set channel.");
            return;
        }

        boolean channelSelectorEnabled = isAnyReceiverAvailable();
        int selectedChannel;
        GroupList.Entry nextSelectedChannel = null;
        boolean shouldDefaultSelectionHappen = false;
        boolean forceClear = false;

        ESChatChannelSelectorListener$Source nextSelectorSource = ESChatChannelSelectorListener$Source.API_SELECTION;
        int nextSelectedApiSource = 0;
        if (channelSelectorEnabled) {
            selectedChannel = -1;

            // The first available receiver in set order decides two things: the channel number,
            // and whether fallback to a saved selection may happen, which is allowed only for a
            // finite receiver. If selection is forced but no receiver is available, the channel
            // stays -1.
            for (ChannelInfo2 ci : receivers) {
                if (ci.isAvailable()) {
                    shouldDefaultSelectionHappen = !ci.isInfinite();
                    selectedChannel = ci.getChannel();
                    break;
                }
            }

            // Example: a receiver reporting channel 7 with no group on channel 7 leaves
            // nextSelectedChannel null and sets forceClear.
            if (selectedChannel >= 0) {
                nextSelectedChannel = groupList.getEntryByChannel(selectedChannel);
                forceClear = nextSelectedChannel == null;
            }

            startSpeechConversion();
        } else {
            selectedChannel = -1;
        }

        // The saved selection is a fallback only for a finite receiver whose channel matched
        // nothing. A saved gid of 0 is read but never looked up, because only ids above 0 are.
        if (shouldDefaultSelectionHappen && nextSelectedChannel == null) {
            ServiceStateManager prefs = owner.preferencesManager;
            int savedGroupId = prefs.prefs.getInt("selectedTxGroup", -1);
            SharedPreferences savedPrefs = prefs.prefs;
            int savedSource = savedPrefs.getInt("selectedTxSource", 0);
            int savedApiSource = savedPrefs.getInt("selectedTxApiSource", 0);
            SavedChannelSelection savedChannel = savedGroupId < 0
                    ? null
                    : new SavedChannelSelection(savedGroupId, savedSource, savedApiSource);

            if (savedChannel != null) {
                if (savedChannel.groupId > 0) {
                    nextSelectedChannel = groupList.getEntryByGid(savedChannel.groupId);
                    if (nextSelectedChannel != null) {
                        nextSelectorSource = ESChatChannelSelectorListener$Source.values()[savedChannel.source];
                        nextSelectedApiSource = savedChannel.apiSource;
                    }
                }
            }
        }

        // The configured default callee is the last fallback and is tried even when no selector is
        // enabled. It needs feature key 12, a defaultCalleeType of 1 and an id above 0.
        if (nextSelectedChannel == null) {
            Configuration config = owner.getConfiguration();
            if (config != null && config.featureKeys[12] && config.defaultCalleeType.use == 1) {
                if (config.defaultCalleeId.use > 0) {
                    nextSelectedChannel = groupList.getEntryByGid(config.defaultCalleeId.use);
                    if (nextSelectedChannel != null) {
                        nextSelectorSource = ESChatChannelSelectorListener$Source.DEFAULT_CALLEE;
                    }
                }
            }
        }

        if (nextSelectedChannel != null) {
            // Listener indication runs only when a selector is enabled, and no tone is forced;
            // setCurrentChannel may still refuse the change.
            if (setCurrentChannel(nextSelectedChannel, true, nextSelectorSource, nextSelectedApiSource, channelSelectorEnabled, false)) {
                Debugger.i(TAG, "set by " + nextSelectorSource + " currentSelectedChannel=" + (currentChannel != null ? currentChannel.channelNumber : "null"));
            }
        } else if (channelSelectorEnabled && shouldDefaultSelectionHappen && forceClear) {
            if (setCurrentChannel(null, true, nextSelectorSource, nextSelectedApiSource, true, false)) {
                Debugger.i(TAG, "set by " + nextSelectorSource + " currentSelectedChannel=" + (currentChannel != null ? currentChannel.channelNumber : "null"));
                if (currentChannel == null) {
                    postToListeners(selectedChannel);
                }
            }
        } else {
            // Reached, for example, by an infinite receiver on an unmatched channel with no
            // default callee; the current channel is kept.
            Debugger.i(TAG, "not selecting channel");
        }
    }

    /**
     * The last call ended: the channel selection that onConfigOrGroupListChange keeps while a call
     * is going on is made now.
     */
    public void onAllCallsEnded() {
        onConfigOrGroupListChange();
    }

    public boolean isAnyReceiverAvailable() {
        // Forced selection counts as available even when there are no receivers.
        if (selectionForced) {
            return true;
        }

        if (receivers != null) {
            for (ChannelInfo2 info : receivers) {
                if (info.isAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void startSpeechConversion() {

        GroupList groupList = owner.groupList;
        Configuration config = owner.getConfiguration();
        PlatformTunables tunables = PlatformTunablesHelper.tunables();
        // The three platform tunables checked here never start announcements.
        if (tunables instanceof SonimXP5P || tunables instanceof SonimXP5S || tunables instanceof SonimXP3) return;
        // Only one announcer is created; while speechConverter is set, this method returns at
        // once.
        if (groupList == null || config == null || speechConverter != null) return;
        if (config.defaultSoundProfile.playChannelSounds.use || config.headsetSoundProfile.playChannelSounds.use) {
            // Announcements start only when a sound profile plays channel sounds and the list
            // version has grown past the last one seen.
            if (lastGroupListVersion < groupList.version) {
                lastGroupListVersion = groupList.version;
                ChannelAnnouncer announcer = new ChannelAnnouncer(context);
                speechConverter = announcer;
                CallObserver callback = new CallObserver(18, this);
                if (announcer.tts == null) {
                    announcer.groupList = groupList;
                    announcer.pendingSound = callback;
                    TtsInitListener initListener = new TtsInitListener(announcer);
                    // TextToSpeech initialises asynchronously and reports to the init listener;
                    // the group list and the CallObserver callback are attached to the announcer
                    // before the engine is created.
                    announcer.tts = new TextToSpeech(announcer.context, initListener);
                } else {
                    Debugger.w("CAC", "conversion already going");
                }
            }
        }
    }

    public boolean isFiniteChannelAvailable() {
        // Checks the same first available receiver as onConfigOrGroupListChange; forced selection
        // with no available receiver returns false.
        if (isAnyReceiverAvailable()) {
            for (ChannelInfo2 info : receivers) {
                if (info.isAvailable()) {
                    return !info.isInfinite();
                }
            }
        }
        return false;
    }

    public int getCurrentChannelNumber() {
        GroupList.Entry group = currentChannel;
        // Gives -1 when nothing is selected.
        return group != null ? group.channelNumber : -1;
    }

    public GroupList.Entry getCurrentChannelIfAvailable() {
        // Hides the selection while no receiver is available and selection is not forced.
        return isAnyReceiverAvailable() ? currentChannel : null;
    }

    public void forceSelection() {
        // The flag stays set from here on, since nothing in this class clears it, and
        // announcements start if they are not yet running.
        selectionForced = true;
        startSpeechConversion();
    }

    public boolean allReceiversInfinite() {
        // True when forced; otherwise true only if at least one receiver exists and every receiver
        // is infinite, so an empty or null set gives false.
        if (selectionForced) {
            return true;
        }
        boolean receivedAny = false;
        if (receivers != null) {
            for (ChannelInfo2 info : receivers) {
                if (!info.isInfinite()) {
                    return false;
                }
                receivedAny = true;
            }
        }
        return receivedAny;
    }

    public boolean hasClassicChannelFeatures() {
        Configuration config = owner.getConfiguration();
        if (config != null) {
            // Feature keys 22, 23 and 24 must all be set; a null configuration gives false.
            return config.featureKeys[24] && config.featureKeys[23] && config.featureKeys[22];
        }
        return false;
    }

    /** Channel selection needs the configuration's classic channel features. */
    public boolean isChannelSelectionEnabled() {
        return hasClassicChannelFeatures();
    }

    public boolean setCurrentChannelByEntry(GroupList.Entry entry, int apiSource) {
        ESChatChannelSelectorListener$Source source = ESChatChannelSelectorListener$Source.API_SELECTION;
        // A null entry clears the selection. A non-null entry must exist in the owner by id and
        // name, or false is returned.
        final boolean validGroup = entry != null && owner.groupExists(entry.id, entry.name);
        if (entry != null && !validGroup) {
            return false;
        }
        GroupList groupList = owner.groupList;
        // The entry is looked up again by id so that the list's own object is stored; with no
        // group list this passes null and clears the selection. No indication or tone runs.
        return setCurrentChannel(
                validGroup ? (groupList != null ? groupList.getEntryByGid(entry.id) : null) : null,
                true,
                source,
                apiSource,
                false,
                false);
    }
}
