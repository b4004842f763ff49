/*
 * Handles one push-to-talk press on whatever thread runs it. In classic mode an active emergency
 * makes the whole press a no-op. Otherwise the press is first offered to every registered
 * PttListener. If none handled it and the SDK did not request the floor, the task either plays a
 * deny tone or tries to start a default call. In channel mode it uses the saved transmit group; in
 * classic mode it uses the default callee. Last, it decides whether the ready tone plays now or is
 * marked pending on the call manager.
 */
package com.milalia.eptt.android.service;

import android.content.SharedPreferences;

import app.call2.CallManager;
import app.call2.SelectGroupTask;
import app.voice.LogHelper;
import app.talnedor.bridge.ListenerRegistry;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.lists.ListHelper;

import java.util.ArrayList;
import java.util.Iterator;

public final class PttPressTask implements Runnable {
    public final ServiceEventHandler owner;
    public final boolean floorRequested;
    public final boolean playReadyTone;

    public PttPressTask(ServiceEventHandler owner, boolean floorRequested, boolean playReadyTone) {
        this.owner = owner;
        this.floorRequested = floorRequested;
        this.playReadyTone = playReadyTone;
    }

    @Override
    public final void run() {
        ServiceEventHandler owner = this.owner;
        boolean floorRequested = this.floorRequested;
        boolean playReadyTone = this.playReadyTone;
        EmergencyCallManager ecm = owner.service.callManager;
        // Channel mode and in-call state are read once here, so every later branch and log line
        // uses the same view even if calls change during listener callbacks.
        final boolean channelMode = ecm.isAmrFeatureEnabled();
        final boolean inCall = ecm.hasActiveCalls();
        // In channel mode the press is processed even during an emergency; in classic mode an
        // active emergency skips everything, including the ready tone.
        if (channelMode || !ecm.isEmergencyActive()) {
            boolean handled = false;
            ListenerRegistry registry = owner.listeners;
            Object[] snapshot;
            // The snapshot is taken under the registry lock, and the callbacks below run outside
            // it. Listeners added or removed while the press is dispatched do not affect this
            // loop.
            synchronized (registry) {
                snapshot = registry.snapshotItems().toArray(new PttListener[0]);
            }
            PttListener[] listeners = (PttListener[]) snapshot;
            Debugger.i("MO", "Send PTT press to " + listeners.length + " listeners");
            // On hardware with a flip, listeners are asked only when flipState is 1; otherwise
            // handled stays false and the default-call path below may run.
            if (listeners.length > 0 && (!PlatformTunablesHelper.tunables().hasFlip || owner.service.flipState == 1)) {
                Debugger.i("MO", "Send PTT press to " + listeners.length + " listeners, floorRequested=" + floorRequested);
                for (PttListener listener : listeners) {
                    Debugger.i("MO", "Send PTT press to " + listener);
                    // Every listener is called even after one returns true, so handled ends up as
                    // the OR of all their answers.
                    if (listener.handlePttPress(floorRequested)) {
                        Debugger.i("MO", "PTT press handled");
                        handled = true;
                    }
                }
            }
            // Example: no listener handled it, floorRequested is false, classic mode, inCall is
            // true, and the first active call is a group call. The deny tone plays and handled
            // stays false.
            if (!handled && !floorRequested) {
                LogHelper.logInfoBools("App did not handle PTT press and floor not requested by SDK, inChannelMode=", channelMode, ", inCall=", inCall, "MO");
                // Only classic mode with a call in progress reaches the deny branch. In channel
                // mode an existing call still leads to the default-call attempt below.
                if (!channelMode && inCall) {
                    EmergencyCall[] calls = ecm.getActiveCalls();
                    if (calls != null && calls.length > 0 && calls[0].isGroupCall()) {
                        DebugLog.event("FLOOR_DENY REASON=LISTEN_ONLY");
                        owner.service.serviceStateManager.playDenyTone();
                    }
                } else {
                    // Start a default call on the selected channel or list entry
                    boolean started = false;
                    // On a non-headless build with blockPttStartWhenInBackground set, no call is
                    // started, and handled becomes false at the end of this block.
                    if (!PlatformTunablesHelper.tunables().isHeadless && ecm.app.getConfiguration() != null
                            && ecm.app.getConfiguration().blockPttStartWhenInBackground.use) {
                        Debugger.i("ESCCallMan", "blockPttStartWhenInBackground is enabled");
                    } else if (channelMode) {
                        ServiceStateManager servicePreferences = ecm.app.preferencesManager;
                        SharedPreferences prefs = servicePreferences.prefs;
                        int gid = -1;
                        // selectedTxGroup defaults to -1 when nothing was saved, giving no
                        // selection and gid -1; the lookup below needs gid > 0, so no call starts.
                        int txGroup = prefs.getInt("selectedTxGroup", -1);
                        int txSource = servicePreferences.prefs.getInt("selectedTxSource", 0);
                        int txApiSource = servicePreferences.prefs.getInt("selectedTxApiSource", 0);
                        SavedChannelSelection selection;
                        if (txGroup < 0) {
                            selection = null;
                        } else {
                            selection = new SavedChannelSelection(txGroup, txSource, txApiSource);
                        }
                        if (selection != null) {
                            gid = selection.groupId;
                        }
                        boolean alreadyInCall = false;
                        ArrayList activeCalls = ecm.activeCalls;
                        // The scan holds the activeCalls lock. If a channel call on gid already
                        // exists, no second one is started and started stays false.
                        synchronized (activeCalls) {
                            Iterator iterator = ecm.activeCalls.iterator();
                            while (iterator.hasNext()) {
                                EmergencyCall call = (EmergencyCall) iterator.next();
                                if (call.isChannel() && call.getGroupId() == gid) {
                                    alreadyInCall = true;
                                    break;
                                }
                            }
                        }
                        if (alreadyInCall) {
                            Debugger.i("ESCCallMan", "startDefaultCall: channel: gid=" + gid + " is already in call");
                        } else {
                            GroupList groupList = ecm.app.groupList;
                            GroupList.Entry entry = null;
                            if (gid > 0 && groupList != null) {
                                entry = groupList.getEntryByGid(gid);
                            }
                            Debugger.i("ESCCallMan", "startDefaultCall: channel: gid=" + gid);
                            if (entry != null) {
                                CallManager callManager = ecm.callManager;
                                // The group selection is only queued on callTimerContext, and
                                // started becomes true once it is queued, not when the call
                                // connects.
                                callManager.callTimerContext.enqueue(new SelectGroupTask(callManager, entry, false));
                                started = true;
                            }
                        }
                    } else {
                        // The classic default callee may be a group or a contact entry.
                        List.Entry entry = ecm.app.getDefaultCallee();
                        Debugger.i("ESCCallMan",
                                new StringBuilder("startDefaultCall: classic: gid=")
                                .append(entry == null ? "null" : (Object) Integer.valueOf(entry.id)).toString());
                        if (entry != null) {
                            if (entry instanceof GroupList.Entry) {
                                CallManager callManager = ecm.callManager;
                                GroupList.Entry groupEntry = (GroupList.Entry) entry;
                                callManager.callTimerContext.enqueue(new SelectGroupTask(callManager, groupEntry, false));
                            } else if (entry instanceof ContactList.Entry) {
                                int id = entry.id;
                                String username = ((ContactList.Entry) entry).username;
                                // For a contact, the first argument is 1 when the contact found in
                                // contactList by id and username is a radio, otherwise 0.
                                ecm.startGroupCall(ListHelper.isRadio(ListHelper.getContact(ecm.app.contactList, id, username)) ? 1 : 0, entry);
                            }
                            // Set for any non-null callee, including an entry that matches neither
                            // branch above.
                            started = true;
                        }
                    }
                    // Only the default-call result counts here, since reaching this point required
                    // every listener to return false.
                    handled = started;
                }
            }
            // No ready tone when a call was active at the start. If the press was handled,
            // readyTonePending defers the tone; otherwise it plays at once.
            if (!inCall && playReadyTone) {
                Debugger.i("MO", "setReadyToneOrPlayNow? " + (handled ? "Set" : "Now"));
                if (handled) {
                    Debugger.i("ESCCallMan", "setPlayReadyTone");
                    ecm.readyTonePending = true;
                } else {
                    owner.service.serviceStateManager.playReadyTone();
                }
            }
        }
    }
}
