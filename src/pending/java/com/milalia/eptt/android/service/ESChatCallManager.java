/*
 * Tracks the active calls and which of them is selected for transmit and for receive, turns
 * session events into audio, selection-driver, broadcast and notification updates, and drives
 * emergency calls: starting, escalating, cancelling, and delivering a recorded voice burst (AMR).
 * The constructor hooks a CallEventNotifier into the command bus and its existing sessions.
 * Outgoing requests are either commands queued on the bus's command queue or tasks queued on a
 * call's own session. Shared state is the calls list, which most readers and writers lock on
 * itself, plus the emergencyCall, selectedTxCall and selectedRxCall fields. After emergency state
 * changes, the audio emergency mode is recomputed from all calls through getEmergencyMode. The
 * selection field is not set here and must be assigned before onCallEnded or setSelectedTxCall
 * run.
 */
package com.milalia.eptt.android.service;

import android.os.Bundle;

import com.milalia.eptt.android.service.EmergencyCallManager.AutoCallTesterEmailCondition;

import audio.CallAudioManager;
import audio.TonePlayer;

import callapi.CommandBus;

import callcontrol.CallCommandBus;
import app.call2.CallSession;
import callcontrol.CancelEmergencyTask;
import callcontrol.SelectTxTask;
import callcontrol.SendContactsTask;

import calls.BroadcastSender;
import calls.Call;
import calls.CallLeg;

import com.milalia.eptt.android.common.EmergencyMode;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.core.common.CallEndReason;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.FloorState;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.VoiceBurstRecorder;

import commands.RequestCallInfoCommand;
import commands.RequestCallStatusCommand;
import commands.SelectGroupCommand;
import commands.SendEntryCommand;

import corebridge.CoreBridge;

import java.util.ArrayList;
import java.util.Iterator;

import recents.GroupRecentCall;
import recents.ParticipantRecentCall;
import app.call.RecentCall;

import recentstore.RecentCallStore;

import statetracker.CoreStateTracker;

import util.AlarmTimer;
import util.EventLog;

public class ESChatCallManager {
    /** List of active calls */
    public final ArrayList<Call> calls = new ArrayList<Call>(8);

    /** Active calls selected for TX */
    public Call selectedTxCall = null;

    /** Active calls selected for RX */
    public Call selectedRxCall = null;

    /** Emergency call enabled? */
    public boolean emergencyEnabled = false;

    /** Emergency call */
    public Call emergencyCall = null;

    /** Amr emergency mode */
    public boolean amrEmergencyMode = false;

    /**
     * Set when this device's own emergency call ends, and cleared by cancelEmergencyCall;
     * onEmergencyActionFired treats it like initiator mode, so the next press cancels instead of
     * starting a new emergency.
     */
    public boolean emergencyPending = false;

    /**
     * Group index that sendAmrCallAudio compares with the emergency call's getGroupId when channel
     * mode is on; a match allows delivery even when broadcast is off.
     */
    public int amrCallIndex = -1;

    /**
     * With channel mode on, lets a non-group emergency call receive the recorded burst whatever
     * amrCallIndex holds.
     */
    public boolean amrBroadcastEnabled = false;

    public boolean amrDelivering = false;

    /** Emergency voice record */
    public VoiceBurstRecorder voiceBurstRecorder = null;

    /**
     * One listener instance for the recorder's callbacks; cancelAmrEmergencyCall detaches
     * listeners by setting null before it releases the recorder.
     */
    public final VoiceDeliveryListener voiceDeliveryListener = new VoiceDeliveryListener();

    /**
     * Timer callback that only stops emergency recording; releasing the recorder is left to
     * delivery completion or to cancelAmrEmergencyCall.
     */
    public final RecordTimer recordTimer = new RecordTimer();

    /** Back link to the service core */
    public final ServiceCore owner;

    /** Communications interface */
    public final CommandBus commandBus;

    /** Audio */
    public CallAudioManager audio;

    /** Cached state tracker from core */
    public final CoreStateTracker stateTracker;

    /** Selection driver */
    public CallSelectionDriver selection;

    public int callEndedCount = 0;
    public int lastEndReason = 0;
    /**
     * Indexed by end reason; onCallEnded counts only reasons 1 to 17, so slot 0 stays zero and
     * reasons outside that range, such as 20 or 22, are not counted.
     */
    public final int[] endReasonCounts = new int[18];

    public AutoCallTesterEmailCondition autoCallTesterCondition = AutoCallTesterEmailCondition.NONE;

    public int lastSelectedIndex = -1;

    public int pendingIndex = 0;
    /**
     * Receives session state callbacks, and is also called directly from here to report failures,
     * cancellations and AMR progress.
     */
    public final CallEventNotifier listenerNotifier;

    /**
     * Requires owner.bridge to be a CoreBridge and its command bus a CallCommandBus, or the casts
     * throw ClassCastException.
     */
    public ESChatCallManager(ServiceCore core) {
        owner = core;
        commandBus = ((CoreBridge) owner.bridge).commandBus;

        // Wire up all the listeners
        listenerNotifier = new CallEventNotifier(owner, this);
        ((CallCommandBus) commandBus).stateListener = listenerNotifier;
        // Sessions are copied to arrays while the pendingSessions lock is held and then given the
        // notifier outside the lock; sessions added after this snapshot are not touched here.
        CallSession[] sessions;
        CallSession[] pendingSessions;
        synchronized (((CallCommandBus) commandBus).pendingSessions) {
            sessions = ((CallCommandBus) commandBus).sessions.toArray(new CallSession[0]);
            pendingSessions = ((CallCommandBus) commandBus).pendingSessions.toArray(new CallSession[0]);
        }
        for (CallSession session : sessions) {
            session.listener = listenerNotifier;
        }
        for (CallSession session : pendingSessions) {
            session.listener = listenerNotifier;
        }

        // Other local references
        audio = core.audio;
        // audio and stateTracker are captured once from the core; later changes to the core's
        // fields are not seen through these references.
        stateTracker = core.stateTracker;
    }

    /**
     * Returns false when there is no configuration, no emergency call section, no group id, or a
     * negative group id value; otherwise it defers to the owner's group check with that id and a
     * null second argument.
     */
    public final boolean hasValidEmergencyGroup() {
        Configuration cfg = owner.getConfiguration();
        if (cfg != null && cfg.emergencyCall != null &&
                cfg.emergencyCall.groupId != null &&
                cfg.emergencyCall.groupId.use >= 0) {
            return owner.isValidGroup(cfg.emergencyCall.groupId.use, null);
        } else {
            return false;
        }
    }

    /**
     * Find active call with specific index value.
     * @param index call index
     */
    public Call findCallByIndex(int index) {
        // Linear scan that returns the first call whose getIndex equals index, or null when none
        // does.
        Iterator<Call> i = calls.iterator();
        while (i.hasNext()) {
            Call call = i.next();
            if (call.getIndex() == index) {
                return call;
            }
        }
        return null;
    }

    /**
     * Ends every active call except mobile-originated emergency calls, which are kept unless
     * endEmergencyCall is true. The loop runs over an array copy, so the list can change while
     * calls are ended without breaking iteration.
     */
    public void endAllCalls(int calledId, boolean endEmergencyCall) {
        synchronized (calls) {
            if (!calls.isEmpty()) {
                Call[] callArray = calls.toArray(new Call[0]);
                for (Call call : callArray) {
                    if (endEmergencyCall || !call.isMoEmergency()) {
                        call.end(calledId);
                    } else {
                        Debugger.w(TAG, "No ending call because its a MO emergency call");
                    }
                }
            }
        }
        // The TX selection is dropped even when an emergency call was kept alive, and without the
        // floor check that setSelectedTxCall applies.
        selectedTxCall = null;
    }

    public void onCallStateChange(Call call, int state) {
        Debugger.i(TAG, "stateChange=" + state + ", emergencyMode=" + call.emergencyMode + " thisCall=" + (emergencyCall == call));
        // Only the first matching case acts. An initiator emergency call reaching state 0 is
        // forgotten so the core can restart it; the call itself stays in calls.
        if (call.emergencyMode == EmergencyMode.INITIATOR &&
                emergencyCall == call &&
                state == 0) {
            Debugger.w(TAG, "Looks like initiated emergency call went idle. Wait for core to restart it.");
            emergencyCall = null;
        } else if (call.getCallReason() == 1 &&
                state == 3) {
            // Calls with reason 1 reaching state 3 only stop the alert ring; AMR delivery is not
            // attempted for them.
            Debugger.i(TAG, "Turn off alert call ring");
            audio.setAlertRing(false, false);
        } else if (state == 3 && call.getFloorState() == 0) {
            // Any other call reaching state 3 with floor state 0 tries AMR delivery, which acts
            // only on the tracked emergency call in AMR mode.
            sendAmrCallAudio();
        }
    }

    /**
     * Updates counters and local state, then audio and selection, plays a tone chosen by reason,
     * and finally broadcasts. call may be null; then only emergencyPending, the counters, the
     * alert ring and the tone run.
     */
    public void onCallEnded(Call call, int reason, boolean wasMyEmergencyCall) {
        Debugger.i(TAG, "callEnded: " + (call != null ? call.emergencyMode : "(null)") + ", ear=" + wasMyEmergencyCall);

        // An own emergency call that ended is marked pending, so the next emergency action cancels
        // rather than starts.
        if (wasMyEmergencyCall) {
            emergencyPending = true;
        }

        if (reason > 0 && reason <= 17) {
            endReasonCounts[reason]++;
        }

        if (call != null) {
            synchronized (calls) {
                // A call missing from the list is only logged; the selection and emergency cleanup
                // below still runs.
                if (calls.contains(call)) {
                    calls.remove(call);
                } else {
                    Debugger.w(TAG, "Did not have call index=" + call.getIndex() + " in active calls");
                }
            }

            if (selectedTxCall == call) {
                // Clearing through setSelectedTxCall(null) also sets the selection driver and
                // audio TX index to -1, subject to the floor check in that method.
                setSelectedTxCall(null);
            }

            if (selectedRxCall == call) {
                // false means no floor interrupt tone when the RX selection is cleared.
                setSelectedRxCall(null, false);
            }

            if (emergencyCall == call) {
                Debugger.i(TAG, "This was my emergency call. Clear it.");
                emergencyCall = null;
            }

            // Recomputed after removal, so the ended call's mode no longer counts.
            audio.setEmergencyMode(getEmergencyMode());

            // inform selection driver
            selection.callEnded(call);
        }

        // The alert ring is stopped for every end, including a null call.
        audio.setAlertRing(false, false);

        // Handle the audio profile playback.
        switch (reason) {
            // Reasons 0, 12, 13 and 17 release the call from selection and play the call-lost
            // tone; for this device's own emergency call the tone plays only when the initiator
            // sound profile enables it.
            case 0:
            case 12:
            case 13:
            case 17:
                if (call != null) selection.releaseEndedCall(call);
                if (!wasMyEmergencyCall ||
                        (getConfiguration() != null && getConfiguration().emergencyInitiatorSoundProfile.playCallLostTone.use)) {
                    audio.playCallLostTone();
                }
                break;

            // This group plays the busy bonk under the same own-emergency rule. Reasons listed in
            // neither group, for example 2, 15, 16 or 21, skip releaseEndedCall and play nothing.
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
            case 20:
            case 22:
            case 23:
                if (call != null) selection.releaseEndedCall(call);
                if (!wasMyEmergencyCall ||
                        (getConfiguration() != null && getConfiguration().emergencyInitiatorSoundProfile.playBusyBonk.use)) {
                    audio.playBusyBonk();
                }
                break;
            default:
                break;
        }

        // Send broadcast event
        ESChatService service = owner.service;
        // Broadcast and notification need both a running service and a call, since the payload
        // carries the call id and the notification uses the call index.
        if (service != null && call != null) {
            BroadcastSender br = service.broadcaster;
            Bundle bundle = new Bundle();
            bundle.putInt("com.milalia.eptt.android.CALL_ID", call.getCallId());
            // The reason is sent as its name from CallEndReason rather than as the number.
            bundle.putString("com.milalia.eptt.android.REASON", CallEndReason.getName(reason));
            br.send("com.milalia.eptt.android.CALL_ENDED", bundle);

            // also notify the service notification
            ESChatServiceNotification notification = service.notification;
            if (notification != null) {
                notification.endPttCall(call.getIndex(), reason);
            }
        }
    }

    /**
     * Cancel Emergency Call
     */
    public void cancelEmergencyCall(boolean forceStop) {
        // Cancel any pending emergency
        emergencyPending = false;

        // With no tracked emergency call, or when forced, the setup is cancelled on the bus and
        // listeners are notified; when forced with a tracked emergency call the block below also
        // runs, so both cancellations happen.
        if (emergencyCall == null || forceStop) {
            Debugger.w(TAG, "null emergencyCall. assume we are canceling one we are trying to set up");
            ((CallCommandBus) commandBus).cancelEmergencySetup();
            listenerNotifier.emergencyCallCanceled();
            owner.refreshEmergencyState();
            // LED indicators are refreshed only on platforms whose tunables report an LED.
            if (PlatformTunablesHelper.tunables().hasLed) {
                updateLedStates();
            }
        }

        // Cancellation is queued on the call's own session; mode and tracking are cleared at once
        // without waiting for that task, and audio gets the mode recomputed from the remaining
        // calls.
        if (emergencyCall != null && emergencyCall.isEmergency()) {
            Debugger.i(TAG, "cancel emergency");
            ((CallSession) emergencyCall.session).queue.submit(new CancelEmergencyTask(((CallSession) emergencyCall.session)));
            emergencyCall.emergencyMode = EmergencyMode.NONE;
            emergencyCall = null;
            audio.setEmergencyMode(getEmergencyMode());
            owner.refreshEmergencyState();
            if (PlatformTunablesHelper.tunables().hasLed) {
                updateLedStates();
            }
        }
    }

    /**
     * With forRevoke false any AMR emergency is cancelled; with forRevoke true only when thisCall
     * is the tracked emergency call. Nothing happens outside AMR emergency mode.
     */
    public void cancelAmrEmergencyCall(boolean forRevoke, Call thisCall) {
        Debugger.i(TAG, "cancelAmrEmergencyCall: inAmrEmerencyMode=" + amrEmergencyMode + ", forRevoke=" + forRevoke +
                ", thisCall=" + (emergencyCall == thisCall));

        // Kill the emergency recording
        if (amrEmergencyMode &&
                (!forRevoke || emergencyCall == thisCall)) {
            Debugger.i(TAG, "cancelEmergencyVoiceBurst");
            selection.lastPressTime = 0L;
            audio.stopEmergencyRecording();
            if (emergencyCall != null) {
                emergencyCall.emergencyMode = EmergencyMode.NONE;
                emergencyCall.releaseFloor();
            }
            // Detaching the listener first means any callback issued after this point reaches no
            // listener of this manager.
            if (voiceBurstRecorder != null) {
                voiceBurstRecorder.setListener((VoiceBurstRecorder.Listener) null);
                voiceBurstRecorder.release();
                voiceBurstRecorder = null;
            }
            // The flag is cleared before the audio mode is recomputed. The notifier gets the old
            // emergencyCall, which is cleared only afterwards, and so gets null if none was
            // tracked.
            amrEmergencyMode = false;
            audio.setEmergencyMode(getEmergencyMode());
            if (listenerNotifier != null) {
                listenerNotifier.amrEmergencyCanceled(emergencyCall);
            }
            emergencyCall = null;
        }
    }

    /**
     * Find first active call with specific group.
     * @param gid group id
     */
    public Call findActiveCallByIndex(int gid) {
        // gid is compared with getGroupId of group calls only; the first match in list order is
        // returned, or null.
        synchronized (calls) {
            for (Call call : calls) {
                if (call.isGroupCall() && call.getGroupId() == gid) {
                    return call;
                }
            }
        }
        return null;
    }

    public void clearReceiverMode(Call call) {
        // Only a receiver-mode call is reset and the audio mode recomputed; when a service is
        // present the call indicator is reset with index -1 in every case.
        if (call.emergencyMode == EmergencyMode.RECEIVER) {
            call.emergencyMode = EmergencyMode.NONE;
            audio.setEmergencyMode(getEmergencyMode());
        }

        ESChatService service = owner.service;
        if (service != null) {
            service.updateCallIndicator(-1, 0, null, false, false);
        }
    }

    // Either start in initiator mode or escalate to it.
    public void onEmergencyActionFired() {
        Debugger.i(TAG, "Emergency action fired");
        // Nothing happens while emergency is disabled, so no failure is reported on this path.
        if (!emergencyEnabled) {
            return;
        }
        // Works as a toggle: in initiator mode or with a pending emergency a press cancels,
        // escalates or retries; otherwise it starts a new emergency call.
        if (getEmergencyMode() == EmergencyMode.INITIATOR || emergencyPending) {
            if (emergencyCall != null) {
                List.Entry group = emergencyCall.getEntry();
                Configuration.EmergencyCall cfg = null;
                Configuration fullCfg = owner.getConfiguration();
                if (fullCfg != null) {
                    cfg = fullCfg.emergencyCall;
                }
                // A call already flagged as emergency is cancelled without forcing.
                if (emergencyCall.isEmergency()) {
                    Debugger.w(TAG, "Cancel emergency");
                    cancelEmergencyCall(false);
                } else if (group != null && cfg != null && group.id == cfg.groupId.use) {
                    Debugger.w(TAG, "Escalate me into existing emergency");
                    emergencyCall.emergencyMode = EmergencyMode.INITIATOR;
                    ((CallSession) emergencyCall.session).updateEmergency(false, false);
                    // Iterates a copy of the legs snapshot rather than the live leg list.
                    CallLeg[] legs = emergencyCall.events.legs.snapshot().toArray(new CallLeg[0]);
                    for (CallLeg leg : legs) {
                        leg.onEmergencyEscalated();
                    }

                    audio.setEmergencyMode(EmergencyMode.INITIATOR);
                } else {
                    Debugger.e(TAG, "Emergency call but not my group. This is bad. Will try to start my emergency group.");
                    startEmergencyCall();
                }
            } else if (emergencyPending) {
                // Pending without a tracked call cancels a setup that may still be under way; in
                // initiator mode with neither a tracked call nor a pending flag, the press does
                // nothing.
                Debugger.e(TAG, "Emergency call active but no emergency call. Canceling it before it starts.");
                cancelEmergencyCall(false);
            }
        } else {
            startEmergencyCall();
        }
    }

    /**
     * @return currently active calls or null
     */
    public Call[] getActiveCalls() {
        // Returns null rather than an empty array when there are no calls; callers get an array
        // copy that does not follow later list changes.
        synchronized (calls) {
            return calls.isEmpty() ? null : calls.toArray(new Call[0]);
        }
    }

    public boolean hasActiveCalls() {
        return !calls.isEmpty();
    }

    public boolean isInEmergencyMode() {
        return getEmergencyMode() != EmergencyMode.NONE;
    }

    public Configuration getConfiguration() {
        return owner.getConfiguration();
    }

    /**
     * Folds the modes of all calls in list order into one value. INITIATOR, once reached, is kept;
     * RECEIVER yields only to INITIATOR; AMR yields to AMR or INITIATOR; AMR_DELIVERED yields to
     * any mode but NONE; modes not listed yield to any non-NONE mode; a NONE result takes the next
     * call's mode whatever it is. Order matters: calls in AMR then RECEIVER give AMR, RECEIVER
     * then AMR give RECEIVER. No calls gives NONE.
     */
    public EmergencyMode getEmergencyMode() {
        EmergencyMode mode = EmergencyMode.NONE;
        synchronized (calls) {
            Iterator<Call> i = calls.iterator();
            while (i.hasNext()) {
                Call c = i.next();

                boolean doit = false;
                switch (mode) {
                    case NONE:
                        doit = true;
                        break;
                    case INITIATOR:
                        if (c.emergencyMode == EmergencyMode.INITIATOR) {
                            doit = true;
                        }
                        break;
                    case RECEIVER:
                        if (c.emergencyMode == EmergencyMode.INITIATOR) {
                            doit = true;
                        }
                        break;
                    case AMR:
                        if (c.emergencyMode == EmergencyMode.AMR || c.emergencyMode == EmergencyMode.INITIATOR) {
                            doit = true;
                        }
                        break;
                    case AMR_DELIVERED:
                        if (c.emergencyMode == EmergencyMode.NONE ||
                                c.emergencyMode == EmergencyMode.AMR_DELIVERED) {
                            // NONE and AMR_DELIVERED leave a delivered result in place.
                            break;
                        } else {
                            doit = true;
                        }
                        break;
                    default:
                        if (c.emergencyMode != EmergencyMode.NONE) {
                            doit = true;
                        }
                        break;
                }
                if (doit) {
                    mode = c.emergencyMode;
                }
            }
        }
        return mode;
    }

    /**
     * Reads feature flag 23 and gives false without a configuration; sendAmrCallAudio reads the
     * same flag directly.
     */
    public boolean hasAmrFeature() {
        return getConfiguration() != null &&
                getConfiguration().featureKeys[23];
    }


    /**
     * Initiate asynchronous request to obtain call information.
     * @param callIndex     call index
     * @param destinationId peer user id
     * @param destinationName peer user name
     */
    public void requestCallInfo(int callIndex, int destinationId, String destinationName) {
        // Queues the command on the bus's command queue and returns at once; nothing is returned
        // to the caller.
        CallCommandBus bus = ((CallCommandBus) commandBus);
        bus.commandQueue.submit(new RequestCallInfoCommand(bus, callIndex, destinationId, destinationName));
    }

    /**
     * Asynchronous entry-based call
     * @param callId    call id
     * @param entry     group or contact to be called
     */
    public void sendEntryCall(final int callId, final List.Entry entry) {
        // Queued like requestCallInfo, with the entry placed before the call id in the command's
        // arguments.
        CallCommandBus bus = ((CallCommandBus) commandBus);
        bus.commandQueue.submit(new SendEntryCommand(bus, entry, callId));
    }

    public void sendContactsCall(final ContactList.Entry[] entries) {
        // The entries are passed to the task as given; handleCallHistoryEvent uses this for calls
        // with several participants.
        CallCommandBus bus = ((CallCommandBus) commandBus);
        bus.commandQueue.submit(new SendContactsTask(bus, entries));
    }

    /**
     * Redials a history entry: a group entry reselects the group, a participant entry requests a
     * one-to-one call or a contacts call, and any other type fails. notifyError holds the code
     * reported when no request was queued, with -1 meaning a request went out.
     */
    public void handleCallHistoryEvent(RecentCall call) {
        int notifyError;
        if (call instanceof GroupRecentCall) {
            // Set before the lookup, so a missing group list or an unknown gid reports code 16.
            notifyError = 16;
            GroupList groups = owner.groupList;
            if (groups != null) {
                GroupList.Entry g = groups.getEntryByGid(call.groupId);
                if (g != null) {
                    CallCommandBus bus = ((CallCommandBus) commandBus);
                    bus.commandQueue.submit(new SelectGroupCommand(bus, false, g));
                    notifyError = -1;
                }
            }
        } else if (call instanceof ParticipantRecentCall) {
            // Code 15 is reported when a participant entry leads to no queued request, for example
            // without a configuration.
            notifyError = 15;
            Configuration fullCfg = getConfiguration();
            if (fullCfg != null) {
                CallHistEntry.Participant orig = call.originator;
                // When the originator is not this user, the call was incoming and the originator
                // is called back.
                if (orig.userId != fullCfg.userId) {
                    // someone else called me
                    CallCommandBus bus = ((CallCommandBus) commandBus);
                    bus.commandQueue.submit(new RequestCallInfoCommand(bus, 0, orig.userId, orig.username));
                    return;
                } else {
                    // this is an outgoing call
                    if (call.participants == null) {
                        // An entry without participants is reloaded from the recent-call store by
                        // id before the participants are checked again.
                        RecentCallStore store = owner.recentCallStore;
                        if (store != null) {
                            call = store.getRecentCall(call.id);
                        }
                    }
                    if (call.participants != null) {
                        // With a participant count of 2, the first participant whose id differs
                        // from this user is called directly; if none differs, the code falls
                        // through to the failure report with code 15.
                        if (call.participantCount == 2) {
                            for (CallHistEntry.Participant p : call.participants) {
                                if (p.userId != fullCfg.userId) {
                                    // select first participant that is not me..
                                    CallCommandBus bus = ((CallCommandBus) commandBus);
                                    bus.commandQueue.submit(new RequestCallInfoCommand(bus, 0, p.userId, p.username));
                                    return;
                                }
                            }
                        } else {
                            // call the contacts
                            ContactList contacts = owner.contactList;
                            if (contacts != null) {
                                // Other participants are mapped to contact entries; those missing
                                // from the contact list are skipped, and an empty result falls
                                // through to the failure report.
                                ArrayList<ContactList.Entry> chist = new ArrayList<ContactList.Entry>(call.participantCount - 1);
                                for (CallHistEntry.Participant p : call.participants) {
                                    if (p.userId != fullCfg.userId) {
                                        // actual participants (not me)
                                        ContactList.Entry c = contacts.getEntryByUid(p.userId);
                                        if (c != null) {
                                            chist.add(c);
                                        }
                                    }
                                }
                                if (chist.size() > 0) {
                                    sendContactsCall(chist.toArray(new ContactList.Entry[0]));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Any other recent call type fails with code 49.
            notifyError = 49;
        }

        // failed
        if (notifyError >= 0) {
            listenerNotifier.callFailed(-1, notifyError, null);
        }
    }

    public boolean isEmergencyInitiator() {
        return getEmergencyMode() == EmergencyMode.INITIATOR;
    }

    private static final String TAG = "ESCCallMan";


    /**
     * Pushes each active call's index, floor state, speaker name, private flag and emergency flag
     * to the service's call indicator, in list order while the calls lock is held.
     */
    public final void updateLedStates() {
        synchronized (calls) {
            for (int i = 0; i < calls.size(); i++) {
                Call call = calls.get(i);
                Participant speaker = call.getSpeaker();
                ESChatService svc = owner.service;
                if (svc != null) {
                    svc.updateCallIndicator(call.getIndex(), call.getFloorState(),
                            speaker != null ? speaker.name : null, call.isPrivateCall(), call.isEmergency());
                }
            }
        }
    }

    /**
     * The emergency call was just set, and now we are sending up the burst.
     */
    public final void sendAmrCallAudio() {
        // Acts only when the tracked emergency call is in AMR mode; mode stays NONE without an
        // emergency call, so the later dereference is reached only with a non-null call.
        EmergencyMode mode = EmergencyMode.NONE;
        if (emergencyCall != null) {
            mode = emergencyCall.emergencyMode;
        }
        if (mode == EmergencyMode.AMR) {
            // If this is the amr emergency call...
            boolean amrFlagOn = (getConfiguration() != null &&
                    getConfiguration().featureKeys[23]);
            // needsDelivery here only means the emergency call is not a group call.
            boolean needsDelivery = emergencyCall != null && !emergencyCall.isGroupCall();
            int emergencyGroupIndex = (emergencyCall != null ? emergencyCall.getGroupId() : -1);

            Debugger.i(TAG, "sendAmrEmergencyCallAudio: " +
                    "needsDelivery=" + (voiceBurstRecorder != null && voiceBurstRecorder.hasUndeliveredVoice()) + ", " +
                    "channelMode=" + amrFlagOn + ", " +
                    "deliverToThisCall=" + (!amrFlagOn || ((needsDelivery && amrBroadcastEnabled) || (emergencyGroupIndex == amrCallIndex)))
            );

            // push to this one?
            if (emergencyCall.session != null &&
                    emergencyCall.getState() == 3 &&
                    // we need voice
                    (voiceBurstRecorder != null && voiceBurstRecorder.hasUndeliveredVoice()) &&
                    // and we are in the channel or channel mode is off
                    (!amrFlagOn || ((needsDelivery && amrBroadcastEnabled) || (emergencyGroupIndex == amrCallIndex)))) {

                // Delivery needs a session, state 3, undelivered recorded voice, and either
                // channel mode off or a match: broadcast enabled for a non-group call, or a group
                // id equal to amrCallIndex. Example: channel mode on, a group call with id 5 and
                // amrCallIndex 5 passes; amrCallIndex -1 does not. With channel mode on, the
                // emergency call is made the TX selection first.
                if (amrFlagOn) {
                    setSelectedTxCall(emergencyCall);
                }

                // Completion comes back through VoiceDeliveryListener.voiceDeliveryComplete, which
                // releases the floor, frees the recorder and marks the call AMR_DELIVERED.
                emergencyCall.deliverAmrAudio();

                listenerNotifier.amrEmergencyDeliveryStarted(emergencyCall);
            }
        }
    }

    /**
     * On expiry the press is handled exactly as an emergency action, so it starts, escalates or
     * cancels depending on current state.
     */
    public final AlarmTimer.Callback emergencyPressTimer = new AlarmTimer.Callback() {
        @Override
        public void expired() {
            Debugger.i(TAG, "emergencyCallPressTimeout: active=" + isInEmergencyMode());
            onEmergencyActionFired();
        }
    };

    /**
     * Returns early when the call is already selected, so no tone or audio change happens. Whether
     * the RX call changed is judged from audio.selectedRxIndex, not from selectedRxCall.
     */
    public void setSelectedRxCall(Call newCall, boolean playBloop) {
        int newIndex = (newCall == null ? -1 : newCall.getIndex());

        if (selectedRxCall == newCall) {
            Debugger.i(TAG, "setSelectedCallRx, index " + newIndex + " already selected.");
            return;
        }
        Debugger.i(TAG, "setSelectedCallRx to index " + newIndex);

        // If selected call is not null
        if (newCall != null) {
            EventLog.event("SELECTED_AUDIO_RX CALLID=%d INDEX=%d", newCall.getCallId(), newIndex);
        }

        selectedRxCall = newCall;

        boolean newCallWasSelected;
        boolean oldCallWasPTP;
        int oldIndex;

        oldIndex = audio.selectedRxIndex;
        // A change counts when both old and new indexes are valid and differ, or when audio forces
        // a change and the new index is valid. Example: old 2, new 4 is a change; old -1, new 4 is
        // not unless forceRxChange is set.
        newCallWasSelected = (oldIndex >= 0 && newIndex >= 0 && oldIndex != newIndex) ||
                (audio.forceRxChange && newIndex >= 0);
        // The hold queue is updated only on a change whose old index has a callModes entry of 2.
        oldCallWasPTP = (oldIndex >= 0 && audio.callModes[oldIndex] == 2);

        Debugger.i("Audio", "setSelectedCallRx, oldIndex=" + oldIndex + ", newIndex=" + newIndex + ", change=" + newCallWasSelected + ", mode[oldIndex]=" + ((oldIndex >= 0) ? (Object) Integer.valueOf(audio.callModes[oldIndex]) : "N/A") + ", playBloop=" + playBloop);
        // The force flag is cleared only when RX is cleared with an index below 0, so it stays set
        // across real selections.
        if (audio.forceRxChange && newIndex < 0) audio.forceRxChange = false;
        audio.selectedRxIndex = newIndex;

        // HoldQueue needs to be updated
        if (newCallWasSelected && oldCallWasPTP) {
            audio.rxTonePlayer.updateHoldQueue();
        }

        if (playBloop) {
            Configuration.SoundProfile profile = audio.getSoundProfile();

            // Do not play the floor interrupt bloop when the taken tone is enabled.
            TonePlayer player = audio.rxTonePlayer;
            // The bloop is skipped when the sound profile plays the taken tone or when the chosen
            // tone bytes are null; usesAltTone picks between the two stored tones.
            if (player != null && !profile.playTakenTone.use) {
                byte[] t = player.usesAltTone ? audio.altFloorInterruptTone : audio.floorInterruptTone;
                if (t != null) {
                    Debugger.i("Audio", "playing floorInterruptBloop");
                    audio.selectPlayer(audio.rxTonePlayer);
                    audio.rxTonePlayer.play(t, profile.toneGain.use, false);
                }
            }
        }
    }

    /**
     * Returns true when the call is already selected or the switch succeeds; false when the new
     * call is a listen-only group, or when the current TX call's floor state is anything but 0 or
     * 3.
     */
    public boolean setSelectedTxCall(Call newTx) {
        int newIndex = (newTx == null ? -1 : newTx.getIndex());

        if (selectedTxCall == newTx) {
            Debugger.i(TAG, "setSelectedCallTx, index " + newIndex + " already selected.");
            return true;
        }

        // don't allow TX when call is listen only
        if (newTx != null && newTx.isGroupCall() &&
                newTx.getEntry() != null && newTx.getEntry().listenOnly) {
            Debugger.w(TAG, "Cannot select a listen only group for TX");
            return false;
        }

        // can't move TX call if floor is not idle
        if (selectedTxCall != null) {
            int floorState = selectedTxCall.getFloorState();
            if (floorState != 0 &&
                    floorState != 3) {
                Debugger.w(TAG, "setSelectedCallTx cannot change calls because floor on current selected TX is " + FloorState.getName(floorState));
                return false;
            }
        }

        Debugger.i(TAG, "setSelectedCallTx to index " + newIndex);
        selectedTxCall = newTx;

        // With the AMR feature on, a group call also becomes the selected entry and a select task
        // is queued on the call's session; without the feature only local state changes.
        if (newTx != null && hasAmrFeature()) {
            if (newTx.isGroupCall()) {
                owner.selectionTracker.setSelectedEntry(newTx.getEntry(), false);
            }
            ((CallSession) newTx.session).queue.submit(new SelectTxTask(((CallSession) newTx.session)));
            EventLog.event("SELECTED_AUDIO_TX CALLID=%d INDEX=%d", newTx.getCallId(), newIndex);
        }

        CallSelectionDriver sel = selection;
        Debugger.i("PTTBSM", "setSelectedCallIndex=" + newIndex);
        // The selection driver keeps the previous index next to the new one; the audio TX index
        // follows, with -1 when cleared.
        sel.lastSelectedCallIndex = sel.selectedCallIndex;
        sel.selectedCallIndex = newIndex;

        audio.selectedTxIndex = newIndex;

        return true;
    }

    /**
     * Returns false when emergency is disabled, which also reports failure 49 to listeners, when
     * the configured group is invalid, or when the group list lacks it as a group entry. Returns
     * true once it has escalated an existing call or queued a group selection.
     */
    public boolean startEmergencyCall() {
        if (!emergencyEnabled) {
            listenerNotifier.callFailed(-1, 49, "External PTT");
            return false;
        } else if (!hasValidEmergencyGroup()) {
            Debugger.w(TAG, "Invalid emergency call config");
            return false;
        }

        Configuration cfg = owner.getConfiguration();
        Configuration.EmergencyCall emergencyConfig = null;
        if (cfg != null) {
            emergencyConfig = cfg.emergencyCall;
        }

        GroupList groups = owner.groupList;
        if (groups != null && emergencyConfig != null) {
            List.Entry g = groups.getEntryById(emergencyConfig.groupId.use);
            if (g instanceof GroupList.Entry) {
                Debugger.w(TAG, "startEmergencyCall to: " + emergencyConfig.groupId.use);
                Debugger.s(TAG, "startEmergencyCall to: " + g.getFullyQualifiedName());
                Call call = null;
                synchronized (calls) {
                    if (!calls.isEmpty()) {
                        Call[] callArray = calls.toArray(new Call[0]);
                        // Scans an array copy and stops at the first group call whose entry id
                        // equals the emergency group's id.
                        for (int i2 = 0; i2 < callArray.length && call == null; i2++) {
                            List.Entry group = callArray[i2].getEntry();
                            if (callArray[i2].isGroupCall() && group != null && group.id == g.id) {
                                call = callArray[i2];
                            }
                        }
                    }
                }
                if (call != null) {
                    // if we are already in the group, escalate to emergency
                    Debugger.w(TAG, "escalate current call to emergency");
                    // An existing call in the group is tracked as the emergency call and escalated
                    // in place, with the same steps as escalation in onEmergencyActionFired.
                    emergencyCall = call;
                    emergencyCall.emergencyMode = EmergencyMode.INITIATOR;
                    ((CallSession) emergencyCall.session).updateEmergency(false, false);
                    CallLeg[] legs = emergencyCall.events.legs.snapshot().toArray(new CallLeg[0]);
                    for (CallLeg leg : legs) {
                        leg.onEmergencyEscalated();
                    }
                    audio.setEmergencyMode(EmergencyMode.INITIATOR);
                } else {
                    // The notifier's cancel request flag is cleared before the selection is
                    // queued; emergencyCall is not set here. The command gets true, where history
                    // redial passes false.
                    listenerNotifier.emergencyCancelRequested = false;
                    CallCommandBus bus = ((CallCommandBus) commandBus);
                    bus.commandQueue.submit(new SelectGroupCommand(bus, true, (GroupList.Entry) g));
                }
                return true;
            }
        }
        Debugger.w(TAG, "could not find emergency group: " + (emergencyConfig != null ? emergencyConfig.groupId.use : -1));
        return false;
    }

    public void requestCallStatus() {
        CallCommandBus bus = ((CallCommandBus) commandBus);
        // Queued like the other commands; the method returns before any status arrives.
        bus.commandQueue.submit(new RequestCallStatusCommand(bus));
    }

    /**
     * Only stops recording; the recorder and its listener stay until delivery completes or the AMR
     * emergency is cancelled.
     */
    public final class RecordTimer extends AlarmTimer.Callback {
        @Override
        public void expired() {
            Debugger.i(TAG, "emergency record timer expired");
            audio.stopEmergencyRecording();
        }
    }

    /**
     * Recorder callbacks: record completion is forwarded to the notifier, delivery completion ends
     * the AMR burst, and errors are only logged.
     */
    public final class VoiceDeliveryListener implements VoiceBurstRecorder.Listener {
        @Override
        public void voiceRecordComplete() {
            Debugger.i(TAG, "voiceRecordComplete");
            listenerNotifier.amrEmergencyRecordComplete();
        }

        @Override
        public void voiceDeliveryComplete() {
            Debugger.i(TAG, "Emergency voice delivery complete. Release floor");

            // Without a tracked emergency call only the audio mode refresh and the notification
            // run, and the notifier gets null.
            if (emergencyCall != null) {
                emergencyCall.releaseFloor();

                if (voiceBurstRecorder != null) {
                    voiceBurstRecorder.release();
                    // Both this manager's and audio's references to the recorder are dropped after
                    // release.
                    audio.emergencyRecorder = null;
                    voiceBurstRecorder = null;
                }
                // AMR_DELIVERED is set after the floor is released; in getEmergencyMode any other
                // non-NONE mode on a later call replaces it.
                emergencyCall.emergencyMode = EmergencyMode.AMR_DELIVERED;
            }
            audio.setEmergencyMode(getEmergencyMode());
            listenerNotifier.amrEmergencyDeliveryComplete(emergencyCall);
        }

        @Override
        public void voiceRecordError(int error) {
            Debugger.w(TAG, "voiceRecordError: " + error);
        }
    }
}
