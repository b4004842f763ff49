/*
 * Holds everything one call slot knows about its current call: the session data (participants,
 * call history entry, current talker), the controller that runs the signaling state machine, and
 * the data plane that carries media. The constructor builds a SodDataPath data plane and a
 * CallController, then sets a CallIndications as the controller's session so controller events
 * come back here. Invites and group starts fill callData from the contact, group and member lists.
 * When a list is too old, the code asks the shared ListCache for a refresh and parks the update in
 * pending fields. doPendingUpdates later drains those fields in a fixed order. reset and stopCall
 * clear the slot so it can take a new call.
 */
package app.call2;

import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.android.service.CallEventDispatcher;
import com.milalia.eptt.android.service.CallNotifier;
import com.milalia.eptt.core.common.CallDropReason;
import com.milalia.eptt.core.common.CallEndReason;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.CallState;
import com.milalia.eptt.core.common.CallTimers;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.core.common.SignalStrengthReport;
import com.milalia.eptt.core.platform.ByteRingBuffer;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import com.milalia.eptt.core.platform.PlatformMarkerM;
import com.milalia.eptt.core.platform.PlatformMarkerE;
import com.milalia.eptt.core.platform.PlatformMarkerQ;
import com.milalia.eptt.core.platform.StreamListener;
import com.milalia.eptt.jcommon.NetworkPlatform;
import app.messagedb.TimerScheduler;
import app.callmanager.CallStateListener;
import app.contacts.ContactListChecker;
import app.contacts.LookupContactsCommand;
import app.listcache.ListCache;
import app.signaling.SignalingHandler;
import app.sod.DataPlane;
import app.sod.SodDataPath;
import app.sod.SodDataPlane;
import app.queue.Controller;
import util.CallUtils;
import app.voice.storage.PlaybackSink;
import app.callparams.CallParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.Vector;

import callstate.CallState2;

/**
 * All fields are public, and most of them are written without a lock. Only reset and the small
 * query methods (getGroupId, getCallMode, getPriority, the is-methods except isCallEnding) hold
 * the instance monitor. Code that reads callData elsewhere does so without synchronization.
 */
public final class CallInstance {
    /**
     * Shared list cache. requestList(kind, id, version) asks for a newer copy of a list, and
     * loadList(groupId) loads a group's members. The constructor adds groupUpdateListener to its
     * listeners, so every instance built from the same cache receives its list updates.
     */
    public final ListCache contactFetcher;
    public final Controller taskRunner;
    /**
     * Set once the call start has been reported through signaller.onEventCallback, or once a
     * failure CallActionTask has been queued. doPendingUpdates reads it to choose between the
     * first start report and a plain UI refresh.
     */
    public boolean startCallCalled = false;
    public boolean callEstablished = false;
    public boolean callConnected = false;
    /**
     * While true, changeState(0) does not take effect; it only sets pendingIdleChange.
     * doPendingUpdates clears this flag, delivers callEndedInd with pendingEndReason and
     * pendingEndDetail, and only then applies the deferred idle change.
     */
    public boolean pendingCallEnd = false;
    public boolean pendingCallEndSeen;
    public int pendingEndReason = 0;
    public int pendingEndDetail = 0;
    public boolean pendingIdleChange = false;
    public boolean pendingStop = false;
    public boolean inviteHandled = false;
    public boolean callEndHandled = false;
    public int initialSeq = 0;
    public boolean callFlag = false;
    public boolean endedByUser = false;
    /**
     * A value of -1 means no notify is parked. Otherwise it holds the member-list version that
     * pendingNotifyStates was sent against, and doPendingUpdates compares it with
     * groupMembers.version before replaying.
     */
    public int pendingNotifyVersion = -1;
    public int[] pendingNotifyStates = null;
    /**
     * Keyed by participant index rather than user id. doPendingUpdates maps each entry to a userId
     * through callData.participants after a pending notify has been applied. Entries whose index
     * is out of range are dropped, and the whole map is cleared when there is no UI.
     */
    public final HashMap<Integer, LocationInfo> locationByIndex = new HashMap<>();
    /**
     * Filled only by adhocInvite when its contact list is missing or older than the invite. reset
     * clears the uids, originator, emergency and re-invite fields but leaves pendingInviteType as
     * it was.
     */
    public int[] pendingInviteUids = null;
    public int pendingInviteType = 0;
    public int pendingInviteOriginator = -1;
    public boolean pendingInviteReInvite = false;
    public boolean pendingInviteEmergency = false;
    /**
     * Set by applyEmergencyUids or applyEmergencyIndices when they must wait. Exactly one of the
     * two arrays is non-null, and that choice decides which method doPendingUpdates calls on
     * replay. A value of -1 means nothing is pending.
     */
    public int pendingEmergencyVersion = -1;
    public int[] pendingEmergencyIndices = null;
    public int[] pendingEmergencyUids = null;
    /**
     * Passed as the recorder to every data plane that switchProtocol creates. reset calls
     * stopBurst and endCall on it for sessionId, and only when both are non-null.
     */
    public PlaybackSink sessionKeys = null;
    public UUID sessionId = null;
    public PlatformMarkerE locationProvider = null;
    public final SignalingHandler protocolInfo;
    /**
     * Not final, because switchProtocol replaces it. The controller's callActions is pointed at
     * the same object each time, so the two stay in step.
     */
    public DataPlane dataProtocol;
    public final NetworkTypeNames platformNetwork;
    public final CallController callProcessor;
    public final CallIndications callProcessorListener;
    public final ByteRingBuffer platformSystem;
    public final PlatformMarkerQ platformSockets;
    public final TimerScheduler platformCallbacks;
    public final int instanceId;
    public CallStateListener context = null;
    public CallNotifier signaller = null;
    public CallEventHandler stateListener = null;
    public CallEventDispatcher callUi = null;
    /**
     * Call state as reported to callUi and stateListener, named through CallState.getName. It is
     * separate from the controller's CallState2 state machine.
     */
    public int state = 0;
    public ContactList contacts = null;
    public GroupList groups = null;
    public GroupMemberList groupMembers = null;
    public CallSession callData = null;
    public CallParams remoteParty = null;
    public int callId = 0;
    public int myUserId = 0;
    public String myName = null;
    public String myFirstName = null;
    public String myLastName = null;
    public int retryCount = 0;
    /**
     * A value of -1 means unset. updateCurrentTalker uses talkerIndex first; only when that is
     * negative does it search the participants for talkerUserId.
     */
    public int talkerIndex = -1;
    public int talkerUserId = -1;
    public Participant currentTalker = null;
    public String currentTalkerName = null;
    public boolean currentTalkerEmergency = false;
    public final CallListListener groupUpdateListener = new CallListListener(this);

    /**
     * The data plane always starts as SodDataPath, whatever the server protocol. switchProtocol
     * swaps it later once the version is known.
     */
    public CallInstance(int instanceId, Controller taskRunner, TimerScheduler platformCallbacks, NetworkTypeNames platformNetwork, ByteRingBuffer platformSystem, SignalingHandler protocolInfo, PlatformMarkerQ platformSockets, ListCache listCache) {
        this.instanceId = instanceId;
        this.taskRunner = taskRunner;
        this.platformCallbacks = platformCallbacks;
        this.platformNetwork = platformNetwork;
        this.platformSystem = platformSystem;
        this.protocolInfo = protocolInfo;
        this.platformSockets = platformSockets;
        this.contactFetcher = listCache;
        // Registering the listener means each list loaded through this cache is delivered to this
        // instance's groupUpdateListener, including lists loaded for other calls.
        listCache.listeners.add(this.groupUpdateListener);
        SodDataPath sodDataPath = new SodDataPath(instanceId, taskRunner, platformNetwork, platformSystem, platformSockets);
        this.dataProtocol = sodDataPath;
        // The controller gets the same SodDataPath object that dataProtocol holds. It also
        // receives the signaling handler that endCall later reads serverProtocolVersion from.
        CallController callController = new CallController(instanceId, platformCallbacks, platformNetwork, protocolInfo, sodDataPath);
        this.callProcessor = callController;
        CallIndications callIndications = new CallIndications(this);
        this.callProcessorListener = callIndications;
        callController.session = callIndications;
    }

    /**
     * Thins a report series for the sensitive log. A report is written only when its timestamp is
     * at least 5000 past the last written one, and the last report is always written. The first
     * baseline is 0, so early reports can be skipped. Example: timestamps 0, 3000, 5000, 7000,
     * 12000 write only 5000 and 12000. When sensitive logging is off, nothing happens.
     */
    public static void outputSignalReports(Vector<SignalStrengthReport> reports) {
        if (DebugLog.hasSensitive()) {
            int size = reports.size();
            long lastTimestamp = 0;
            int i = 0;
            while (i < size) {
                SignalStrengthReport report = reports.elementAt(i);
                long timestamp = report.timestamp;
                // Output at most one report every 5 seconds, plus the last one
                if (timestamp >= 5000 + lastTimestamp || i == size - 1) {
                    report.outputEvent();
                    lastTimestamp = timestamp;
                }
                i++;
            }
        }
    }

    /**
     * Returning online moves an OFFLINE controller back to IDLE. In an active call state, the data
     * plane resends its pending data if it is started and either paused by handleOffline, without
     * a transport, or at state 0. In any other state nothing happens.
     */
    public final void handleOnline() {
        CallController callController = this.callProcessor;
        CallState2 callState = callController.currentState.getState();
        DebugLog.debug3(8, "CP[", callController.slot, "]: online in state=", callState);
        if (callState == CallState2.OFFLINE) {
            callController.changeState(CallState2.IDLE, 0, 0);
        } else if (callState == CallState2.TRYING || callState == CallState2.RINGING || callState == CallState2.MT_SETUP || callState == CallState2.CONNECTED) {
            DataPlane dataPlane = callController.callActions;
            DebugLog.debug9(8, "DP[", dataPlane.channelId, "]: online, running=", dataPlane.started, ", gotOffline=", dataPlane.paused, ", state=", CallUtils.stateName(dataPlane.state), ", socket null?", dataPlane.transport == null ? "Yes" : "No");
            if (dataPlane.started && (dataPlane.paused || dataPlane.transport == null || dataPlane.state == 0)) {
                dataPlane.sendPending();
            }
        }
    }

    /**
     * Ends any active call with reason 0 through the current state's onTimerTick, the same path
     * endCall uses. It then cancels supervision, forces IDLE and clears all per-call data. The
     * contact and group lists, the local identity and the listener links stay in place, so the
     * slot can take the next call.
     */
    public final synchronized void reset() {
        DebugLog.debug2(8, "CI[", this.instanceId, "]: reset");
        CallController callController = this.callProcessor;
        CallState2 callState = callController.currentState.getState();
        CallState2 callState2 = CallState2.STOPPED;
        if (callState != callState2 && callState != CallState2.IDLE && callState != CallState2.OFFLINE) {
            DebugLog.debug5(8, "CP[", callController.slot, "]: endCall in state: ", callController.currentState.getState(), ", reason: ", 0);
            callController.currentState.onTimerTick(0);
        }
        CallController callController2 = this.callProcessor;
        CallTimer callTimer = callController2.supervisionTimer;
        // Cancelling through the timer owner's platform stops the supervision timer from firing
        // against the call data cleared below.
        callTimer.owner.platform.cancel(callTimer);
        CallState2 state = callController2.currentState.getState();
        // The state is read again because onTimerTick may already have moved the controller. IDLE
        // is forced only if it is still in an active or ending state.
        if (state != callState2 && state != CallState2.OFFLINE && state != CallState2.IDLE) {
            callController2.changeState(CallState2.IDLE, 0, 0);
        }
        this.callData = null;
        this.remoteParty = null;
        this.callId = 0;
        this.pendingNotifyStates = null;
        this.pendingNotifyVersion = -1;
        this.locationByIndex.clear();
        this.callUi = null;
        this.groupMembers = null;
        this.currentTalker = null;
        this.currentTalkerName = null;
        this.talkerIndex = -1;
        this.talkerUserId = -1;
        this.currentTalkerEmergency = false;
        this.pendingInviteUids = null;
        this.pendingInviteOriginator = -1;
        this.pendingInviteEmergency = false;
        this.pendingInviteReInvite = false;
        this.startCallCalled = false;
        this.callEstablished = false;
        this.pendingCallEnd = false;
        this.pendingIdleChange = false;
        this.pendingEmergencyVersion = -1;
        this.pendingEmergencyIndices = null;
        this.pendingEmergencyUids = null;
        // The session id is cleared after use, so a second reset makes no further playback calls.
        PlaybackSink playbackSink = this.sessionKeys;
        if (playbackSink != null && this.sessionId != null) {
            playbackSink.stopBurst(this.sessionId);
            this.sessionKeys.endCall(this.sessionId);
        }
        this.sessionId = null;
    }

    /**
     * Unless the controller is already STOPPED, this drops the supervision audio indication,
     * resets the cached floor, group, call and notify ids to -1, discards each state's last
     * packet, and moves to STOPPED. reset then runs in both cases. Its end-call and force-idle
     * checks skip STOPPED, so after this only the data clearing in reset has any effect.
     */
    public final void stopCall() {
        BaseCallState baseCallState = this.callProcessor.currentState;
        CallState2 callState = baseCallState.getState();
        CallState2 callState2 = CallState2.STOPPED;
        if (callState != callState2) {
            CallController callController = baseCallState.callProcessor;
            DebugLog.debug2(8, "CP[", callController.slot, "]: stop");
            // The audio path is reported as down to the session only when supervision was active,
            // so the indication is sent at most once per stop.
            if (callController.supervisionActive) {
                callController.supervisionActive = false;
                callController.session.audioPathChangeInd(false);
            }
            callController.lastFloorIdA = -1;
            callController.lastFloorIdB = -1;
            callController.lastGroupId = -1;
            callController.lastCallIdA = -1;
            callController.lastNotifyId = -1;
            // The ringing, connected, bye and cancel states each keep a last packet. Dropping all
            // four means the next call in this slot starts without a packet left over from this
            // one.
            BaseCallState baseCallState2 = callController.ringingState;
            if (baseCallState2.lastPacket != null) {
                baseCallState2.lastPacket = null;
            }
            BaseCallState baseCallState3 = callController.connectedState;
            if (baseCallState3.lastPacket != null) {
                baseCallState3.lastPacket = null;
            }
            BaseCallState baseCallState4 = callController.byeState;
            if (baseCallState4.lastPacket != null) {
                baseCallState4.lastPacket = null;
            }
            BaseCallState baseCallState5 = callController.cancelState;
            if (baseCallState5.lastPacket != null) {
                baseCallState5.lastPacket = null;
            }
            callController.changeState(callState2, 0, 0);
        }
        reset();
    }

    /**
     * Resolves the talker to a participant. Example: talkerIndex -1, talkerUserId 42, participants
     * with user ids 7 and 42 give index 1. If both are unset, the user is not found, or the index
     * is out of range, currentTalker stays as it was. callData and its participants must be
     * non-null.
     */
    public final void updateCurrentTalker() {
        int index = this.talkerIndex;
        if (index < 0) {
            // Only a positive user id is searched for. The index taken is the participant's own
            // index field, which the invite code sets to its array position.
            if (this.talkerUserId > 0) {
                Participant[] participantArr = this.callData.participants;
                int length = participantArr.length;
                int i = 0;
                while (true) {
                    if (i < length) {
                        Participant participant = participantArr[i];
                        if (participant.userId == this.talkerUserId) {
                            index = participant.index;
                            break;
                        } else {
                            i++;
                        }
                    } else {
                        index = -1;
                        break;
                    }
                }
            } else {
                index = -1;
            }
        }
        int i2 = this.instanceId;
        if (index < 0 || index >= this.callData.participants.length) {
            DebugLog.debug2(2, "CI[", i2, "]: not updating current talker");
            return;
        }
        Participant participant2 = this.callData.participants[index];
        this.currentTalker = participant2;
        this.currentTalkerName = participant2.name;
        DebugLog.debug5(8, "CI[", i2, "]: updateCurrentTalker index=", index, ", uid=", this.currentTalker.userId);
    }

    /**
     * Writes one CALL_START event. A group call logs the group id. Any participant count other
     * than two, or none at all, logs as ADHOC with the count (0 when the array is null). Exactly
     * two logs as PRIVATE with the other user's id.
     */
    public final void logCallStart() {
        if (isGroupCall()) {
            DebugLog.event("CALL_START CALLID=%d GROUP=%d NETWORK=%s", Integer.valueOf(this.callProcessor.callId), Integer.valueOf(this.callData.groupId), NetworkTypeNames.networkTypeName(((NetworkPlatform) this.platformNetwork).getNetworkType()));
            return;
        }
        Participant[] participantArr = this.callData.participants;
        if (participantArr == null || participantArr.length != 2) {
            DebugLog.event("CALL_START CALLID=%d ADHOC=%d NETWORK=%s", Integer.valueOf(this.callProcessor.callId), Integer.valueOf(this.callData.participants != null ? this.callData.participants.length : 0), NetworkTypeNames.networkTypeName(((NetworkPlatform) this.platformNetwork).getNetworkType()));
            return;
        }
        // The other party is participant 0 unless that entry is the local user. Example: user ids
        // 10 and 20 with myUserId 10 log 20.
        Participant participant = participantArr[0];
        int otherUserId = participant.userId;
        if (otherUserId == this.myUserId) {
            otherUserId = participantArr[1].userId;
        }
        DebugLog.event("CALL_START CALLID=%d PRIVATE=%d NETWORK=%s", Integer.valueOf(this.callProcessor.callId), Integer.valueOf(otherUserId), NetworkTypeNames.networkTypeName(((NetworkPlatform) this.platformNetwork).getNetworkType()));
    }

    /**
     * The new state goes first to the UI dispatcher and then to stateListener. When the new state
     * is 0 and the call is an emergency call, the call manager is also told to restart it.
     */
    public final void changeState(int newState) {
        int i = this.instanceId;
        // A move to 0, the idle state per the log text, is held back while a call end is pending.
        // doPendingUpdates replays it after delivering that end.
        if (newState == 0 && this.pendingCallEnd) {
            DebugLog.debug2(2, "CI[", i, "]: Don't change to idle state until pendingCallEnded called");
            this.pendingIdleChange = true;
            return;
        }
        DebugLog.debug5(4, "CI[", i, "]: State Change: ", CallState.getName(this.state), "->", CallState.getName(newState));
        this.state = newState;
        CallEventDispatcher callEventDispatcher = this.callUi;
        if (callEventDispatcher != null) {
            callEventDispatcher.callStateChanged(newState);
        }
        if (this.stateListener != null) {
            if (newState == 0 && this.callData != null && this.callData.emergency) {
                DebugLog.debug3(1, "CI[", i, "]: Restart emergency call to gid=", Integer.valueOf(this.callData.groupId));
                DebugLog.debug3(32, "CI[", i, "]: Restart emergency call to title=", this.callData.title);
                CallEventHandler callEventHandler = this.stateListener;
                int groupId = this.callData.groupId;
                CallManager callManager = callEventHandler.callManager;
                callManager.activeChannelIndex = groupId;
                EmergencyCallRestartTimer emergencyCallRestartTimer = callManager.timeoutTask;
                // The restart is not immediate. The group id is stored as the manager's active
                // channel, and its restart timer is scheduled with a delay of 1000 on the
                // manager's clock.
                callManager.clock.schedule(emergencyCallRestartTimer, 1000L);
            }
            this.stateListener.onCallStateChange(this, this.state);
        }
    }

    /**
     * Reason 12 is logged as CALL_DROP with dropReason's name. When sensitive logging is on and a
     * signal reading exists, it also writes that reading, combined with the current location when
     * a location provider is set. Every other reason logs CALL_END with the reason's name, and
     * dropReason is ignored.
     */
    public final void logCallEnd(int endReason, int dropReason) {
        CallController callController = this.callProcessor;
        NetworkTypeNames networkTypeNames = this.platformNetwork;
        if (endReason == 12) {
            DebugLog.event("CALL_DROP CALLID=%d REASON=%s NETWORK=%s", Integer.valueOf(callController.callId), CallDropReason.getName(dropReason), NetworkTypeNames.networkTypeName(((NetworkPlatform) networkTypeNames).getNetworkType()));
            if (DebugLog.hasSensitive()) {
                SignalStrengthReport signalStrength = ((NetworkPlatform) networkTypeNames).getSignalStrength();
                if (signalStrength != null) {
                    if (this.locationProvider != null) {
                        signalStrength = new SignalStrengthReport(signalStrength, ((LocationTracker) this.locationProvider).getCurrentLocation(false));
                    }
                    signalStrength.outputEvent();
                    return;
                }
                return;
            }
            return;
        }
        Object[] objArr = new Object[3];
        int callId = callController.callId;
        objArr[0] = Integer.valueOf(callId);
        objArr[1] = CallEndReason.getName(endReason);
        objArr[2] = NetworkTypeNames.networkTypeName(((NetworkPlatform) networkTypeNames).getNetworkType());
        DebugLog.event("CALL_END CALLID=%d REASON=%s NETWORK=%s", objArr);
    }

    /**
     * Returns -1 when there is no call, when the call is not a group call, or when the group id is
     * not positive.
     */
    public final synchronized int getGroupId() {
        if (this.callData != null && this.callData.groupCall && this.callData.groupId > 0) {
            return this.callData.groupId;
        }
        return -1;
    }

    public final synchronized int getCallMode() {
        int mode;
        if (this.callData != null) {
            mode = this.callData.mode;
        } else {
            mode = 0;
        }
        return mode;
    }

    /**
     * A non-group call gets 5 when it is adhoc or mode 1, and 0 otherwise. A group call, or a null
     * callData, takes the group list entry's priority. It falls back to 0 when there is no call,
     * no group list, no positive group id, or no matching entry.
     */
    public final synchronized int getPriority() {
        GroupList.Entry entryByGid;
        if (this.callData != null && !this.callData.groupCall) {
            if (!this.callData.adhoc && this.callData.mode != 1) {
                return 0;
            }
            return 5;
        }
        if (this.callData != null && this.groups != null && this.callData.groupId > 0) {
            entryByGid = this.groups.getEntryByGid(this.callData.groupId);
        } else {
            entryByGid = null;
        }
        if (entryByGid != null) {
            return entryByGid.priority;
        }
        return 0;
    }

    /**
     * Prepares callData for a call to groupId. It resets the call-type flags and copies the
     * group's name and settings from the group list. With histEntryOnly set, it only records a
     * history entry and returns. Otherwise a large group gets a self-only participant list at
     * once, and any other group waits for its member list, which arrives through the cache
     * listener.
     */
    public final void startGroupCall(int originatorUserId, int groupId, boolean forceLocal, boolean reInvite, boolean histEntryOnly) {
        String title;
        String fullName;
        if (this.callData == null) {
            this.callData = new CallSession();
        }
        this.callData.groupCall = true;
        this.callData.groupId = groupId;
        this.callData.forceLocal = forceLocal;
        this.callData.reInvite = reInvite;
        this.callData.mode = 0;
        this.callData.adhoc = false;
        this.callData.emergency = false;
        this.callData.originatorId = originatorUserId;
        // The group is looked up before any branch, so the history-only path also gets the fully
        // qualified name, or the "Group" placeholder when the group is unknown.
        GroupList.Entry entryByGid = this.groups != null ? this.groups.getEntryByGid(groupId) : null;
        int i = this.instanceId;
        if (entryByGid != null) {
            title = entryByGid.name;
            fullName = entryByGid.getFullyQualifiedName();
            this.callData.rxMessages = entryByGid.rxMessages;
            this.callData.listenOnly = entryByGid.listenOnly;
            this.callData.largeGroup = entryByGid.largeGroup;
        } else {
            DebugLog.debug4(2, "CI[", i, "]: Could not find group ", Integer.valueOf(groupId), " in group list. Re-fetch group list.");
            if (this.groups != null) {
                // An unknown group makes the code ask for the group list version after the one
                // held. Example: version 4 requests 5. The call goes on under the placeholder
                // name.
                this.contactFetcher.requestList(1, 1, this.groups.version + 1);
            }
            title = "Group";
            fullName = "Group";
        }
        if (histEntryOnly) {
            boolean mobileOriginated;
            // The call counts as mobile originated only for a re-invite whose positive originator
            // is the local user.
            if (reInvite && originatorUserId > 0 && originatorUserId == this.myUserId) {
                DebugLog.debug2(8, "CI[", i, "]: This is a re-invite for a call I started.");
                mobileOriginated = true;
            } else {
                mobileOriginated = false;
            }
            this.callData.histEntry = new CallHistEntry();
            this.callData.histEntry.callid = this.callProcessor.callId;
            // History timestamps are stored in whole seconds.
            this.callData.histEntry.timestamp = System.currentTimeMillis() / 1000;
            this.callData.histEntry.callType = 1;
            this.callData.histEntry.mobileOriginated = mobileOriginated;
            this.callData.histEntry.missed = false;
            this.callData.histEntry.groupId = groupId;
            this.callData.histEntry.groupName = fullName;
            this.callData.histEntry.endReason = 0;
            this.callData.histEntry.duration = 0;
            CallManager callManager = this.stateListener.callManager;
            CallHistEntry callHistEntry = this.callData.histEntry;
            callManager.serviceCallback.addEntry(callHistEntry);
            // histEntry is cleared after it is handed to the service callback, so the later call
            // setup never adds to a history entry that was already recorded. This path uses
            // stateListener without a null check.
            this.callData.histEntry = null;
            return;
        }
        this.callData.title = title;
        if (!this.callData.adhoc) {
            boolean encrypted = this.dataProtocol.encrypted;
        }
        // With participants null, processNotify parks any notify that arrives before the member
        // list.
        this.callData.participants = null;
        this.groupMembers = null;
        DebugLog.debug3(8, "CI[", i, "]: Call to group gid=", Integer.valueOf(groupId));
        // A large group does not load its members. The call starts right away with only the local
        // user, and pending updates are drained at once.
        if (this.callData.largeGroup) {
            startPrivateCall(groupId, title);
            doPendingUpdates();
        } else {
            this.contactFetcher.loadList(groupId);
        }
    }

    /**
     * Builds a one-entry participant list holding only the local user, at index 0 and state 2, and
     * makes that entry myIndex. It also creates a fresh history entry of call type 1 under the
     * given group id and name. The history entry's callid is not set here.
     */
    public final void startPrivateCall(int groupId, String name) {
        this.callData.title = name;
        this.callData.participants = new Participant[1];
        this.callData.participants[0] = new Participant();
        this.callData.participants[0].index = 0;
        this.callData.participants[0].name = this.myName;
        this.callData.participants[0].userId = this.myUserId;
        this.callData.participants[0].firstName = this.myFirstName;
        this.callData.participants[0].lastName = this.myLastName;
        this.callData.participants[0].state = 2;
        this.callData.myIndex = 0;
        this.callData.histEntry = new CallHistEntry();
        this.callData.histEntry.timestamp = System.currentTimeMillis() / 1000;
        CallHistEntry callHistEntry = this.callData.histEntry;
        callHistEntry.callType = 1;
        // Mobile originated when the session is adhoc, or when it is a re-invite whose positive
        // originator is the local user.
        boolean mobileOriginated = this.callData.adhoc;
        if (!mobileOriginated) {
            mobileOriginated = this.callData.reInvite && this.callData.originatorId > 0 && this.callData.originatorId == this.myUserId;
        }
        callHistEntry.mobileOriginated = mobileOriginated;
        this.callData.histEntry.missed = false;
        this.callData.histEntry.groupId = groupId;
        this.callData.histEntry.groupName = name;
        this.callData.histEntry.participants = new ArrayList(1);
        this.callData.histEntry.participants.add(new CallHistEntry.Participant(this.myUserId, this.myName, this.myFirstName, this.myLastName));
    }

    /**
     * Ends the call through the controller's current state. With no callData, it only sends event
     * 36 with the text "EndCall" to the signaller. Reason 28 asks for a group block as well. It
     * falls back to reason 2 when the server protocol is below 14, when the call is not a group
     * call, or when the block fails. overrideEmergencyBlock skips all of that.
     */
    public final void endCall(int reason, boolean byUser, boolean overrideEmergencyBlock) {
        // A missing callData is answered at once, so the rest of the method can read callData
        // without checking it.
        if (this.callData == null) {
            this.signaller.deliverEvent(this.instanceId, 36, "EndCall");
            return;
        }
        if (this.callData.histEntry != null) {
            this.callData.histEntry.missed = false;
        }
        this.endedByUser = byUser;
        // The protocol check does not skip the block attempt that follows. Example: protocol 13 on
        // a group call sets reason 2, but setGroupBlock is still called, as the log text says.
        if (!overrideEmergencyBlock && reason == 28) {
            if (this.protocolInfo.serverProtocolVersion < 14) {
                DebugLog.debug2(2, "CI[", this.instanceId, "]: CallEndReason.USER_INITIATED_WITH_BLOCK only supported on pv14 and higher. Will still do the group block.");
                reason = 2;
            }
            if (!isGroupCall()) {
                DebugLog.debug2(2, "CI[", this.instanceId, "]: call end reason user initiated with block only supported on group calls");
                reason = 2;
            } else {
                CallEventHandler callEventHandler = this.stateListener;
                if (!callEventHandler.callManager.callIndicator.setGroupBlock(getGroupId(), true)) {
                    DebugLog.debug3(2, "CI[", this.instanceId, "]: call end reason user initiated with block failed to block gid=", Integer.valueOf(getGroupId()));
                    reason = 2;
                }
            }
        }
        CallController callController = this.callProcessor;
        DebugLog.debug5(8, "CP[", callController.slot, "]: endCall in state: ", callController.currentState.getState(), ", reason: ", Integer.valueOf(reason));
        // The end is delivered as a timer tick to whatever state is current, so its effect depends
        // on that state.
        callController.currentState.onTimerTick(reason);
    }

    /**
     * Builds an adhoc call from one of three inputs. contactIds are positions in the contact or
     * member list. uids are user ids. With neither, the call fails. Emergency invites only record
     * a call history entry; other invites finish by logging the start, calling onEventCallback and
     * setting startCallCalled. On a lookup failure, a non-emergency invite queues a CallActionTask
     * and returns.
     */
    public final void adhocInvite(boolean reInvite, int type, int originatorUserId, int contactListVersion, int[] contactIds, int[] uids, byte[] adhocUserLookupId, boolean isEmergencyInvite) {
        CallController callController = this.callProcessor;
        ListCache listCache = this.contactFetcher;
        int i = this.instanceId;
        boolean mobileOriginated = false;
        if (contactIds != null) {
            boolean myReInvite = reInvite && originatorUserId > 0 && originatorUserId == this.myUserId;
            if (myReInvite) {
                DebugLog.debug2(8, "CI[", i, "]: This is a re-invite for a call I started.");
            }
            ContactList contactList = this.contacts;
            // The contactIds path needs a contact list that matches the invite's version. Example:
            // contacts.version 5 with version 6 parks the invite and requests 6. Version 0 goes
            // ahead with the list held, and a null list always parks.
            if (contactList == null || (contactList.version != contactListVersion && contactListVersion > 0)) {
                ContactList contactList2 = this.contacts;
                DebugLog.debug6(2, "CI[", Integer.valueOf(i), "]: Contact list out of date. ", Integer.valueOf(contactList2 == null ? -1 : contactList2.version), " != ", Integer.valueOf(contactListVersion), ". Re-fetch");
                listCache.requestList(0, 0, contactListVersion);
                this.pendingInviteType = type;
                this.pendingInviteUids = contactIds;
                this.pendingInviteOriginator = originatorUserId;
                this.pendingInviteEmergency = isEmergencyInvite;
                this.pendingInviteReInvite = reInvite;
                return;
            }
            if (this.callData == null) {
                this.callData = new CallSession();
            }
            this.callData.originatorId = originatorUserId;
            this.groupMembers = listCache.currentGroupMembers;
            this.callData.histEntry = new CallHistEntry();
            this.callData.histEntry.callid = callController.callId;
            this.callData.histEntry.timestamp = System.currentTimeMillis() / 1000;
            this.callData.histEntry.callType = 0;
            CallHistEntry callHistEntry = this.callData.histEntry;
            if (myReInvite || this.callData.adhoc) {
                mobileOriginated = true;
            }
            callHistEntry.mobileOriginated = mobileOriginated;
            // Marked missed up front only for two-party calls. endCall clears this flag when the
            // call is ended locally.
            this.callData.histEntry.missed = contactIds.length == 2;
            this.callData.myIndex = 0;
            this.callData.participants = new Participant[contactIds.length];
            String username = null;
            for (int i2 = 0; i2 < contactIds.length; i2++) {
                DebugLog.debug3(32, "CI[", i, "]: Lookup contact ", Integer.valueOf(contactIds[i2]));
                // 1023 marks the local user; ids from 895 on index the group member list
                if (contactIds[i2] == 1023) {
                    DebugLog.debug2(8, "CI[", i, "]: Adding myself");
                    this.callData.participants[i2] = new Participant();
                    this.callData.participants[i2].index = i2;
                    this.callData.participants[i2].userId = this.myUserId;
                    this.callData.participants[i2].name = this.myName;
                    this.callData.participants[i2].firstName = this.myFirstName;
                    this.callData.participants[i2].lastName = this.myLastName;
                    this.callData.participants[i2].state = 2;
                    this.callData.myIndex = i2;
                    addCallHistParticipant(this.callData.participants[i2]);
                } else if (contactIds[i2] < 895) {
                    if (this.contacts == null) {
                        DebugLog.debug2(2, "CI[", i, "]: contact list null");
                        if (!isEmergencyInvite) {
                            this.startCallCalled = true;
                            this.taskRunner.enqueue(new CallActionTask(0, 0, this));
                            return;
                        }
                        return;
                    }
                    ContactList.Entry entry = this.contacts.getEntry(contactIds[i2]);
                    if (entry == null) {
                        DebugLog.debug4(32, "CI[", i, "]: Contact ", Integer.valueOf(contactIds[i2]), " not found in contact list");
                        if (!isEmergencyInvite) {
                            this.startCallCalled = true;
                            this.taskRunner.enqueue(new CallActionTask(0, 0, this));
                            return;
                        }
                        return;
                    }
                    username = entry.username;
                    int userId = entry.id;
                    String firstName = entry.firstName;
                    String lastName = entry.lastName;
                    if (entry.rxMessages) {
                        this.callData.rxMessages = true;
                    }
                    this.callData.participants[i2] = new Participant();
                    this.callData.participants[i2].index = i2;
                    this.callData.participants[i2].name = username;
                    this.callData.participants[i2].userId = userId;
                    this.callData.participants[i2].firstName = firstName;
                    this.callData.participants[i2].lastName = lastName;
                    this.callData.participants[i2].state = 1;
                    // With a positive originator, the matching user is the originator. Without
                    // one, in a two-party call, the entry that is not the local user is chosen.
                    // Example: originator 0 with entries for the local user and user 20 picks 20.
                    // Only the originator and the local user enter the history here; others are
                    // added later by processNotify.
                    if ((originatorUserId > 0 && userId == originatorUserId) || (originatorUserId <= 0 && this.callData.participants.length == 2 && userId != this.myUserId)) {
                        DebugLog.debug3(32, "CI[", i, "]: setting originator to be ", username);
                        this.callData.participants[i2].state = 2;
                        this.callData.originatorId = userId;
                        this.callData.histEntry.originator = new CallHistEntry.Participant(userId, username, firstName, lastName);
                        addCallHistParticipant(this.callData.participants[i2]);
                    }
                } else {
                    if (this.groupMembers == null) {
                        DebugLog.debug2(2, "CI[", i, "]: other list is null");
                        if (!isEmergencyInvite) {
                            this.startCallCalled = true;
                            this.taskRunner.enqueue(new CallActionTask(0, 0, this));
                            return;
                        }
                        return;
                    }
                    // Ids from 895 upward are offset into the member list. Example: id 900 reads
                    // member entry 5.
                    GroupMemberList.Entry entry2 = this.groupMembers.getEntry(contactIds[i2] - 895);
                    if (entry2 == null) {
                        DebugLog.debug4(2, "CI[", i, "]: Contact ", Integer.valueOf(contactIds[i2]), " not found in other list");
                        if (!isEmergencyInvite) {
                            this.startCallCalled = true;
                            this.taskRunner.enqueue(new CallActionTask(0, 0, this));
                            return;
                        }
                        return;
                    }
                    username = entry2.username;
                    int memberUserId = entry2.userId;
                    String memberFirstName = entry2.firstName;
                    String memberLastName = entry2.lastName;
                    this.callData.participants[i2] = new Participant();
                    this.callData.participants[i2].index = i2;
                    this.callData.participants[i2].name = username;
                    this.callData.participants[i2].userId = memberUserId;
                    this.callData.participants[i2].firstName = memberFirstName;
                    this.callData.participants[i2].lastName = memberLastName;
                    this.callData.participants[i2].state = 1;
                    if ((originatorUserId > 0 && memberUserId == originatorUserId) || (originatorUserId <= 0 && this.callData.participants.length == 2 && memberUserId != this.myUserId)) {
                        DebugLog.debug3(32, "CI[", i, "]: setting originator to be ", username);
                        this.callData.participants[i2].state = 2;
                        this.callData.originatorId = memberUserId;
                        this.callData.histEntry.originator = new CallHistEntry.Participant(memberUserId, username, memberFirstName, memberLastName);
                        addCallHistParticipant(this.callData.participants[i2]);
                    }
                }
            }
            // An emergency invite stops here. Its history entry is recorded when a listener exists
            // and then discarded, and no call is started.
            if (isEmergencyInvite) {
                this.callData.histEntry.endReason = 0;
                this.callData.histEntry.duration = 0;
                CallEventHandler callEventHandler = this.stateListener;
                if (callEventHandler != null) {
                    CallManager callManager = callEventHandler.callManager;
                    CallHistEntry callHistEntry2 = this.callData.histEntry;
                    callManager.serviceCallback.addEntry(callHistEntry2);
                }
                this.callData.histEntry = null;
                return;
            }
            // Adhoc calls are marked as non-group with group id -1, and their mode is taken from
            // type.
            this.callData.groupCall = false;
            this.callData.groupId = -1;
            this.callData.forceLocal = false;
            this.callData.reInvite = reInvite;
            this.callData.underway = false;
            this.callData.adhoc = false;
            this.callData.emergency = false;
            this.callData.mode = type;
            boolean encrypted = this.dataProtocol.encrypted;
            this.callData.title = "Adhoc";
            logCallStart();
            this.signaller.onEventCallback(this);
            this.startCallCalled = true;
            return;
        }
        // The uids path never waits for the contact list. It requests a refresh when the version
        // is positive but goes on with the lists it holds.
        if (uids != null) {
            ArrayList arrayList = new ArrayList();
            boolean myReInvite = reInvite && originatorUserId > 0 && originatorUserId == this.myUserId;
            if (myReInvite) {
                DebugLog.debug2(8, "CI[", i, "]: This is a re-invite for a call I started.");
            }
            if (contactListVersion > 0) {
                listCache.requestList(0, 0, contactListVersion);
            }
            if (this.callData == null) {
                this.callData = new CallSession();
            }
            this.callData.originatorId = originatorUserId;
            this.groupMembers = listCache.currentGroupMembers;
            this.callData.histEntry = new CallHistEntry();
            this.callData.histEntry.callid = callController.callId;
            this.callData.histEntry.timestamp = System.currentTimeMillis() / 1000;
            this.callData.histEntry.callType = 0;
            CallHistEntry callHistEntry3 = this.callData.histEntry;
            if (myReInvite || this.callData.adhoc) {
                mobileOriginated = true;
            }
            callHistEntry3.mobileOriginated = mobileOriginated;
            // As in the contactIds path, a two-party call starts as missed.
            this.callData.histEntry.missed = uids.length == 2;
            this.callData.myIndex = 0;
            this.callData.participants = new Participant[uids.length];
            for (int i5 = 0; i5 < uids.length; i5++) {
                DebugLog.debug3(32, "CI[", i, "]: Lookup UID ", Integer.valueOf(uids[i5]));
                this.callData.participants[i5] = new Participant();
                this.callData.participants[i5].index = i5;
                this.callData.participants[i5].userId = uids[i5];
                this.callData.participants[i5].state = 1;
                // The local user's entry replaces the one built just above, with the local names
                // and state 2.
                if (uids[i5] == this.myUserId) {
                    DebugLog.debug2(8, "CI[", i, "]: Adding myself");
                    this.callData.participants[i5] = new Participant();
                    this.callData.participants[i5].index = i5;
                    this.callData.participants[i5].userId = this.myUserId;
                    this.callData.participants[i5].name = this.myName;
                    this.callData.participants[i5].firstName = this.myFirstName;
                    this.callData.participants[i5].lastName = this.myLastName;
                    this.callData.participants[i5].state = 2;
                    this.callData.myIndex = i5;
                    addCallHistParticipant(this.callData.participants[i5]);
                } else {
                    ContactList.Entry entryByUid = this.contacts != null ? this.contacts.getEntryByUid(uids[i5]) : null;
                    if (entryByUid != null) {
                        this.callData.participants[i5].name = entryByUid.username;
                        this.callData.participants[i5].firstName = entryByUid.firstName;
                        this.callData.participants[i5].lastName = entryByUid.lastName;
                        if (entryByUid.rxMessages) {
                            this.callData.rxMessages = true;
                        }
                    } else {
                        DebugLog.debug4(8, "CI[", i, "]: UID ", Integer.valueOf(uids[i5]), " not found in contact list");
                        // A uid missing from both the contact and member lists gets the name
                        // "UID:<id>" and empty first and last names, and is queued for a server
                        // lookup.
                        GroupMemberList.Entry entryByUserId = this.groupMembers != null ? this.groupMembers.getEntryByUserId(uids[i5]) : null;
                        if (entryByUserId != null) {
                            this.callData.participants[i5].name = entryByUserId.username;
                            this.callData.participants[i5].firstName = entryByUserId.firstName;
                            this.callData.participants[i5].lastName = entryByUserId.lastName;
                        } else {
                            DebugLog.debug4(8, "CI[", i, "]: UID ", Integer.valueOf(uids[i5]), " not found in adhoc list. Add to lookup");
                            this.callData.participants[i5].name = "UID:" + uids[i5];
                            this.callData.participants[i5].firstName = "";
                            this.callData.participants[i5].lastName = "";
                            arrayList.add(Integer.valueOf(uids[i5]));
                        }
                    }
                    // Unlike the contactIds path, there is no two-party fallback here. Only a uid
                    // equal to originatorUserId becomes the originator.
                    if (this.callData.participants[i5].userId == originatorUserId) {
                        DebugLog.debug3(32, "CI[", i, "]: setting originator to be ", this.callData.participants[i5].name);
                        this.callData.originatorId = originatorUserId;
                        this.callData.participants[i5].state = 2;
                        this.callData.histEntry.originator = new CallHistEntry.Participant(originatorUserId, this.callData.participants[i5].name, this.callData.participants[i5].firstName, this.callData.participants[i5].lastName);
                        addCallHistParticipant(this.callData.participants[i5]);
                    }
                }
            }
            if (isEmergencyInvite) {
                this.callData.histEntry.endReason = 0;
                this.callData.histEntry.duration = 0;
                CallEventHandler callEventHandler2 = this.stateListener;
                if (callEventHandler2 != null) {
                    CallManager callManager2 = callEventHandler2.callManager;
                    CallHistEntry callHistEntry4 = this.callData.histEntry;
                    callManager2.serviceCallback.addEntry(callHistEntry4);
                }
                this.callData.histEntry = null;
                return;
            }
            // The lookup is queued only for non-emergency invites, and it carries
            // adhocUserLookupId. This path reads context without a null check.
            if (arrayList.size() > 0) {
                DebugLog.debug4(8, "CI[", i, "]: Need to query server for ", Integer.valueOf(arrayList.size()), " contacts");
                ContactListChecker contactListChecker = this.context.callManager.listManager;
                contactListChecker.controller.enqueue(new LookupContactsCommand(contactListChecker, arrayList, adhocUserLookupId));
            }
            this.callData.groupCall = false;
            this.callData.groupId = -1;
            this.callData.forceLocal = false;
            this.callData.reInvite = reInvite;
            this.callData.underway = false;
            this.callData.adhoc = false;
            this.callData.emergency = false;
            this.callData.mode = type;
            boolean encrypted = this.dataProtocol.encrypted;
            this.callData.title = "Adhoc";
            logCallStart();
            this.signaller.onEventCallback(this);
            this.startCallCalled = true;
            return;
        }
        // With no contactIds and no uids, a non-emergency invite fails through the same queued
        // CallActionTask(0, 0, this) as a lookup failure.
        DebugLog.debug2(2, "CI[", i, "]: Failed adhocInvite null contacts/uids");
        if (!isEmergencyInvite) {
            this.startCallCalled = true;
            this.taskRunner.enqueue(new CallActionTask(0, 0, this));
        }
    }

    /**
     * Replaces callData only when one is passed in. It forwards the trying indication to the
     * current controller state and copies the controller's call id into the history entry. What
     * happens next depends on whether the controller is now in TRYING. Emergency escalation is
     * queued when the accepted call is not an emergency but this session is.
     */
    public final void callAccepted(CallSession callData, int origination, int callId, int protocolVersion, CallParams params, String userAgent, CallTimers timers, int immediateCallTime, boolean emergency) {
        if (callData != null) {
            this.callData = callData;
        }
        CallController callController = this.callProcessor;
        // The call id is read only after the state has handled this indication, so the history
        // entry gets the value as it stands after that.
        callController.currentState.onTryingMsgInd(origination, callId, protocolVersion, params, userAgent, timers, immediateCallTime, emergency);
        if (this.callData != null && this.callData.histEntry != null) {
            this.callData.histEntry.callid = callController.callId;
        }
        this.callEstablished = true;
        int i = this.instanceId;
        // A non-large group with members attached feeds them to groupUpdateListener as if they had
        // just loaded. A call that has not started and already has participants drains pending
        // updates now. Otherwise the method only logs.
        if (callController.currentState.getState() == CallState2.TRYING) {
            if (this.callData.groupCall && !this.callData.largeGroup) {
                GroupMemberList groupMemberList = this.callData.members;
                if (groupMemberList != null) {
                    this.groupUpdateListener.onListUpdated(groupMemberList);
                }
            } else if (!this.startCallCalled && this.callData.participants != null) {
                doPendingUpdates();
            } else {
                DebugLog.debug7(8, "CI[", i, "]: don't call doPendingUpdates, callStartCalled=", Boolean.valueOf(this.startCallCalled), ", groupCall=", Boolean.valueOf(this.callData.groupCall), ", participants=", Boolean.valueOf(this.callData.participants != null));
            }
        }
        // Escalation runs as a queued task, not inline, so it follows any work already in
        // taskRunner.
        if (this.callData.groupCall && !emergency && this.callData.emergency) {
            DebugLog.debug2(8, "CI[", i, "]: escalate call to emergency in trying");
            EscalateToEmergencyTask escalateToEmergencyTask = new EscalateToEmergencyTask(this, true, false);
            this.taskRunner.enqueue(escalateToEmergencyTask);
        }
    }

    /**
     * Adds a participant to the history entry, or updates it. Only entries with a positive userId
     * are matched. A match whose username is null or different takes the new names. Example: an
     * entry "UID:20" is renamed when user 20 later arrives with a real name. If there is no
     * history entry yet, nothing happens.
     */
    public final void addCallHistParticipant(Participant participant) {
        if (this.callData.histEntry == null) {
            DebugLog.debug2(2, "CI[", this.instanceId, "]: don't have call history entry yet");
            return;
        }
        if (this.callData.histEntry.participants == null) {
            this.callData.histEntry.participants = new ArrayList(2);
        }
        for (CallHistEntry.Participant participant2 : this.callData.histEntry.participants) {
            if (participant2.userId > 0 && participant2.userId == participant.userId) {
                if (participant2.username == null || !participant2.username.equals(participant.name)) {
                    DebugLog.debug3(32, "CI[", this.instanceId, "]: update call hist participant entry for ", participant.name);
                    participant2.username = participant.name;
                    participant2.firstName = participant.firstName;
                    participant2.lastName = participant.lastName;
                    return;
                }
                return;
            }
        }
        DebugLog.debug3(32, "CI[", this.instanceId, "]: add call hist participant entry for ", participant.name);
        this.callData.histEntry.participants.add(new CallHistEntry.Participant(participant.userId, participant.name, participant.firstName, participant.lastName));
    }

    /**
     * Applies per-participant states, given in index order, from a server notify. It parks the
     * notify when the group list is older, when participants are unknown, or when a synced list
     * has a different length. After the odd-count adjustment, any other length mismatch drops the
     * notify. The UI is refreshed only when processingPending is true.
     */
    public final void processNotify(int version, int[] states, boolean processingPending) {
        int i = this.instanceId;
        DebugLog.debug5(8, "CI[", i, "]: processNotify version=", version, ", count=", states.length);
        if (this.callData == null) {
            return;
        }
        // Only an unsynced group call waits for a newer member list. It waits only when the
        // notify's version is higher than the list's, and it then requests that version.
        if (this.callData.groupCall && !this.callData.participantsSynced && this.groupMembers != null && version > this.groupMembers.version) {
            DebugLog.debug5(2, "CI[", i, "]: list version out of date. ", version, " > ", this.groupMembers.version);
            this.contactFetcher.requestList(3, this.groupMembers.id, version);
            this.pendingNotifyVersion = version;
            this.pendingNotifyStates = states;
            return;
        }
        if (this.callData.participants == null) {
            DebugLog.debug2(2, "CI[", i, "]: processNotify null participants. set pending");
            this.pendingNotifyVersion = version;
            this.pendingNotifyStates = states;
            return;
        }
        if (this.callData.participantsSynced && states.length != this.callData.participants.length) {
            DebugLog.debug2(2, "CI[", i, "]: processNotify participants/entries length mismatch for scoclapg. set pending");
            this.pendingNotifyVersion = version;
            this.pendingNotifyStates = states;
            return;
        }
        int length = states.length;
        // An odd participant count is compared against one fewer state. Example: 3 participants
        // and 4 states apply the first 3. With 3 participants and 3 states, the count becomes 2,
        // so the notify is dropped.
        if (this.callData.participants.length % 2 != 0) {
            DebugLog.debug5(2, "CI[", i, "]: Odd participants, even notify decrement hack. len=", Integer.valueOf(length), ", cd.p.len=", Integer.valueOf(this.callData.participants.length));
            length--;
        }
        if (this.callData.participants.length != length) {
            DebugLog.debug5(2, "CI[", i, "]: participants/entries length mismatch: ", Integer.valueOf(this.callData.participants.length), " != ", Integer.valueOf(states.length));
            return;
        }
        for (int i2 = 0; i2 < length; i2++) {
            if (this.callData.participants[i2] != null) {
                this.callData.participants[i2].state = states[i2];
                if (states[i2] != 0) {
                    DebugLog.debug5(8, "CI[", i, "]: participant[", Integer.valueOf(i2), "]: state=", Participant.State.getName(this.callData.participants[i2].state));
                }
                // State 2 is the state that puts a participant into the call history.
                if (states[i2] == 2) {
                    addCallHistParticipant(this.callData.participants[i2]);
                }
            } else {
                DebugLog.debug4(2, "CI[", i, "]: participant[", Integer.valueOf(i2), "] is null");
            }
        }
        if (this.callUi != null && processingPending) {
            this.callUi.callUpdated();
        }
    }

    /**
     * Protocol 14 and up uses SodDataPlane, and anything lower uses SodDataPath. The plane is
     * swapped only when its type is wrong. The old plane is stopped and detached from its jitter
     * buffer channel. The new one takes over the recorder, the controller's callActions slot and
     * the controller's stateHelper as its listener.
     */
    public final void switchProtocol(int version) {
        int i = this.instanceId;
        DebugLog.debug3(64, "CI[", i, "]: Protocol Version ", Integer.valueOf(version));
        CallController callController = this.callProcessor;
        if (version >= 14 && !(this.dataProtocol instanceof SodDataPlane)) {
            DebugLog.debug2(4, "CI[", i, "]: Switch data protocol to Framing Type 2");
            DataPlane dataPlane = this.dataProtocol;
            dataPlane.stop();
            dataPlane.jitterBuffer.addListener(dataPlane.channelId, (StreamListener) null);
            SodDataPlane sodDataPlane = new SodDataPlane(this.instanceId, this.taskRunner, this.platformNetwork, this.platformSystem, this.platformSockets);
            // The new plane's packet sequence and cipher counter start at 0, and it has no DNS
            // name.
            sodDataPlane.packetSeq = 0;
            sodDataPlane.cipherCounter = 0;
            sodDataPlane.dnsName = null;
            this.dataProtocol = sodDataPlane;
            sodDataPlane.recorder = this.sessionKeys;
            callController.callActions = sodDataPlane;
            sodDataPlane.listener = callController.stateHelper;
            return;
        }
        if (version >= 14 || (this.dataProtocol instanceof SodDataPath)) {
            return;
        }
        DebugLog.debug2(4, "CI[", i, "]: Switch data protocol to Framing Type 1");
        DataPlane dataPlane2 = this.dataProtocol;
        dataPlane2.stop();
        dataPlane2.jitterBuffer.addListener(dataPlane2.channelId, (StreamListener) null);
        DataPlane sodDataPath = new SodDataPath(this.instanceId, this.taskRunner, this.platformNetwork, this.platformSystem, this.platformSockets);
        this.dataProtocol = sodDataPath;
        sodDataPath.recorder = this.sessionKeys;
        callController.callActions = sodDataPath;
        sodDataPath.listener = callController.stateHelper;
    }

    /**
     * Marks participants under emergency by user id. It waits when the member list is missing or
     * at another version, or when participants are unknown. Unless the group is large, it also
     * requests the list at that version. Otherwise all flags are cleared, and each uid found is
     * flagged. Example: uid 20 with user ids 10, 20 and 30 flags only index 1.
     */
    public final void applyEmergencyUids(int[] uids, int version) {
        if (this.groupMembers == null || this.groupMembers.version != version || this.callData.participants == null) {
            DebugLog.debug2(8, "CI[", this.instanceId, "]: Wait to process emergency states");
            if (this.callData == null || !this.callData.largeGroup) {
                if (this.groupMembers == null || this.groupMembers.version != version) {
                    DebugLog.debug6(2, "CI[", Integer.valueOf(this.instanceId), "]: Group member list out of date. ", Integer.valueOf(this.groupMembers != null ? this.groupMembers.version : -1), " != ", Integer.valueOf(version), ". Re-fetch");
                    this.contactFetcher.requestList(3, this.callData.groupId, version);
                }
            }
            this.pendingEmergencyVersion = version;
            this.pendingEmergencyUids = uids;
            this.pendingEmergencyIndices = null;
            return;
        }
        // Flags are cleared first, so anyone not named in this update is no longer under
        // emergency.
        for (int i = 0; i < this.callData.participants.length; i++) {
            this.callData.participants[i].isEmergency = false;
        }
        for (int uid : uids) {
            int index = -1;
            // The search stops at the first participant with that user id.
            for (int i4 = 0; i4 < this.callData.participants.length && index < 0; i4++) {
                if (this.callData.participants[i4].userId == uid) {
                    index = i4;
                }
            }
            if (index >= 0) {
                DebugLog.debug6(32, "CI[", this.instanceId, "]: Participant[", Integer.valueOf(index), "] = ", this.callData.participants[index].name, " is under emergency");
                this.callData.participants[index].isEmergency = true;
                if (index == this.callData.myIndex && !this.callData.emergency) {
                    DebugLog.debug2(2, "CI[", this.instanceId, "]: Server thinks I am under emergency but I don't. Make it so. Psych! Bug10494");
                }
            } else {
                DebugLog.debug4(1, "CI[", this.instanceId, "]: Cannot find UID ", Integer.valueOf(uid), " in call data");
            }
        }
        if (this.callUi != null) {
            this.callUi.callUpdated();
        }
    }

    /**
     * Drains parked work in this order: refresh the talker, apply a pending emergency update,
     * check the local emergency, replay a parked notify, report the start or refresh the UI,
     * deliver locations, and finally deliver a pending call end and then a pending idle change.
     * callData must be non-null.
     */
    public final void doPendingUpdates() {
        int i = this.instanceId;
        DebugLog.debug2(8, "CI[", i, "]: doPendingUpdates");
        CallController callController = this.callProcessor;
        int callState = callController.callState;
        // A negative controller state counts as 0. Talker refresh and floor reporting run only
        // when the controller state is 3.
        if (callState < 0) {
            callState = 0;
        }
        if (callState == 3 && (this.talkerIndex >= 0 || this.talkerUserId > 0)) {
            updateCurrentTalker();
        }
        int emergencyVersion = this.pendingEmergencyVersion;
        // A pending emergency update is applied only when it matches the member list version. A
        // version of -1 means nothing is pending. With no member list loaded, the update stays
        // pending.
        if (emergencyVersion > 0 && this.groupMembers != null && emergencyVersion == this.groupMembers.version) {
            int[] indices = this.pendingEmergencyIndices;
            int[] uids = this.pendingEmergencyUids;
            this.pendingEmergencyVersion = -1;
            this.pendingEmergencyIndices = null;
            this.pendingEmergencyUids = null;
            DebugLog.debug2(2, "CI[", i, "]: process pending emergency states");
            if (uids != null) {
                applyEmergencyUids(uids, emergencyVersion);
            } else {
                applyEmergencyIndices(indices, emergencyVersion);
            }
        }
        // If this session is an emergency but the server has not flagged the local participant,
        // escalation is queued. The participant at myIndex must exist.
        if (this.callData.emergency && this.callData.participants != null && this.callData.myIndex >= 0 && !this.callData.participants[this.callData.myIndex].isEmergency) {
            DebugLog.debug2(2, "CI[", i, "]: I think I am under emergency but server doesn't. Make it so.");
            this.taskRunner.enqueue(new EscalateToEmergencyTask(this, true, false));
        }
        boolean notifyProcessed = false;
        if (this.pendingNotifyStates != null) {
            int memberVersion = this.groupMembers != null ? this.groupMembers.version : -1;
            // A parked notify is replayed for non-group calls, for synced lists, or when its
            // version equals the member list's. Otherwise a newer list discards it, and an older
            // list is refreshed. Example: list 9 with notify 8 drops it; list 7 with notify 8
            // requests 8.
            if (!this.callData.groupCall || this.callData.participantsSynced || this.pendingNotifyVersion == memberVersion) {
                DebugLog.debug2(8, "CI[", i, "]: process pending notify");
                int[] states = this.pendingNotifyStates;
                int notifyVersion = this.pendingNotifyVersion;
                this.pendingNotifyStates = null;
                this.pendingNotifyVersion = -1;
                processNotify(notifyVersion, states, false);
                notifyProcessed = true;
            } else {
                DebugLog.debug2(8, "CI[", i, "]: can't process pending notify yet");
                if (memberVersion > this.pendingNotifyVersion) {
                    DebugLog.debug4(2, "CI[", i, "]: list version new than notify version. dump notify. ", Integer.valueOf(memberVersion), Integer.valueOf(this.pendingNotifyVersion));
                    this.pendingNotifyStates = null;
                    this.pendingNotifyVersion = -1;
                } else {
                    DebugLog.debug5(2, "CI[", i, "]: list version out of date. Get new copy. ", Integer.valueOf(memberVersion), " != ", Integer.valueOf(this.pendingNotifyVersion));
                    this.contactFetcher.requestList(3, this.groupMembers.id, this.pendingNotifyVersion);
                }
            }
        }
        // The first pass only reports the start. Later passes refresh the UI and, in state 3,
        // report who holds the floor.
        if (this.startCallCalled) {
            CallEventDispatcher callEventDispatcher = this.callUi;
            if (callEventDispatcher != null) {
                callEventDispatcher.callUpdated();
                if (callState == 3) {
                    if (this.currentTalker != null) {
                        this.currentTalker.state = 2;
                        this.callUi.floorTaken(this.currentTalker, this.currentTalkerEmergency, this.currentTalkerName);
                    } else if (this.callData != null && !isAdhocCall() && this.callData.groupCall) {
                        GroupList.Entry entryByGid = null;
                        synchronized (this) {
                            if (this.callData != null && this.groups != null && this.callData.groupCall && this.callData.groupId > 0) {
                                entryByGid = this.groups.getEntryByGid(this.callData.groupId);
                            }
                        }
                        // Reaching here means currentTalker is null, so a type 3 group reports the
                        // floor as taken by a placeholder talker.
                        if (entryByGid != null && entryByGid.groupType == 3) {
                            // The placeholder talker has no user id or name. Only its state is set
                            // to 2.
                            this.currentTalker = new Participant();
                            this.currentTalker.state = 2;
                            this.callUi.floorTaken(this.currentTalker, this.currentTalkerEmergency, this.currentTalkerName);
                        }
                    }
                }
            }
        } else {
            this.startCallCalled = true;
            logCallStart();
            this.signaller.onEventCallback(this);
        }
        // Locations are delivered only in a pass that actually replayed a notify, so the indices
        // match the updated participant list.
        if (notifyProcessed && this.groupMembers != null) {
            int memberVersion = this.groupMembers.version;
            if (this.callUi == null) {
                this.locationByIndex.clear();
            } else {
                boolean needsContactVersion = false;
                // For non-group or synced calls, locations wait until contacts.version equals the
                // member list version. Example: versions 4 and 5 keep the map for a later pass.
                if (this.callData == null || !this.callData.groupCall || this.callData.participantsSynced) {
                    needsContactVersion = true;
                }
                // Locations are delivered only once the participant list they index is current
                if (!needsContactVersion || (this.contacts != null && this.contacts.version == memberVersion)) {
                    for (Integer num : this.locationByIndex.keySet()) {
                        LocationInfo locationInfo = this.locationByIndex.get(num);
                        if (num.intValue() < 0 || num.intValue() >= this.callData.participants.length) {
                            DebugLog.debug6(8, "CI[", i, "]: location index=", num, " out of bounds=", Integer.valueOf(this.callData.participants.length), ". Dropping.");
                        } else if (locationInfo != null) {
                            this.callUi.deliverLocation(this.callData.participants[num.intValue()].userId, locationInfo);
                        }
                    }
                    this.locationByIndex.clear();
                }
            }
        }
        // The end is delivered before the idle change. pendingCallEnd is cleared first, so
        // changeState(0) below is applied rather than deferred again.
        if (this.pendingCallEnd) {
            DebugLog.debug2(8, "CI[", i, "]: process pending call end");
            this.pendingCallEnd = false;
            this.callProcessorListener.callEndedInd(this.pendingEndReason, this.pendingEndDetail);
        }
        if (this.pendingIdleChange) {
            DebugLog.debug2(8, "CI[", i, "]: process pending idle state change");
            this.pendingIdleChange = false;
            changeState(0);
        }
    }

    /**
     * Marks participants under emergency by list index. It waits and refetches like
     * applyEmergencyUids, and indices out of range are skipped. When the local index is flagged
     * but this session is not an emergency, the session becomes one and the UI is told that an
     * emergency has started.
     */
    public final void applyEmergencyIndices(int[] emergencyGroupIndices, int version) {
        if (this.groupMembers == null || this.groupMembers.version != version || this.callData.participants == null) {
            DebugLog.debug2(8, "CI[", this.instanceId, "]: Wait to process emergency states");
            if (this.callData == null || !this.callData.largeGroup) {
                if (this.groupMembers == null || this.groupMembers.version != version) {
                    DebugLog.debug6(2, "CI[", Integer.valueOf(this.instanceId), "]: Group member list out of date. ", Integer.valueOf(this.groupMembers != null ? this.groupMembers.version : -1), " != ", Integer.valueOf(version), ". Re-fetch");
                    this.contactFetcher.requestList(3, this.callData.groupId, version);
                }
            }
            this.pendingEmergencyVersion = version;
            this.pendingEmergencyIndices = emergencyGroupIndices;
            this.pendingEmergencyUids = null;
            return;
        }
        for (int i = 0; i < this.callData.participants.length; i++) {
            this.callData.participants[i].isEmergency = false;
        }
        // Each index is checked against the participant count, so a stale index from an older list
        // version does not fault.
        for (int index : emergencyGroupIndices) {
            if (index >= 0 && index < this.callData.participants.length) {
                DebugLog.debug6(32, "CI[", this.instanceId, "]: Participant[", Integer.valueOf(index), "] = ", this.callData.participants[index].name, " is under emergency");
                this.callData.participants[index].isEmergency = true;
                if (index == this.callData.myIndex && !this.callData.emergency) {
                    DebugLog.debug2(2, "CI[", this.instanceId, "]: Server thinks I am under emergency but I don't. Make it so.");
                    this.callData.emergency = true;
                    if (this.callUi != null) {
                        this.callUi.emergencyStarted(true);
                    }
                }
            }
        }
        if (this.callUi != null) {
            this.callUi.callUpdated();
        }
    }

    /**
     * ME is YES when this call's session is marked as an emergency.
     */
    public final void logEmergencyCall() {
        DebugLog.event("EMERGENCY_CALL CALLID=%d ME=%s", Integer.valueOf(this.callProcessor.callId), isEmergency() ? "YES" : "NO");
    }

    /**
     * True only while the controller is in BYE or CANCEL.
     */
    public final boolean isCallEnding() {
        CallState2 callState = this.callProcessor.currentState.getState();
        return callState == CallState2.BYE || callState == CallState2.CANCEL;
    }

    /**
     * These queries lock the instance, and each returns false when there is no call data.
     */
    public final synchronized boolean isUnderway() {
        return this.callData != null && this.callData.underway;
    }

    public final synchronized boolean isGroupCall() {
        return this.callData != null && this.callData.groupCall;
    }

    public final synchronized boolean isEmergency() {
        return this.callData != null && this.callData.emergency;
    }

    /** An emergency this device asked for: a new emergency call or an escalation of this one. */
    public final synchronized boolean isInitiatedEmergency() {
        return this.callData != null && this.callData.emergencyRequested;
    }

    public final synchronized boolean isAdhocCall() {
        return this.callData != null && this.callData.adhoc;
    }

    /**
     * Uses the same resend test as handleOnline but runs whatever the controller state. The data
     * plane resends when it is started and either paused, without a transport, or at state 0.
     */
    public final void handleLowerLayerUp() {
        DataPlane dataPlane = this.callProcessor.callActions;
        DebugLog.debug9(8, "DP[", dataPlane.channelId, "]: lowerLayerUp, running=", dataPlane.started, ", gotOffline=", dataPlane.paused, ", state=", CallUtils.stateName(dataPlane.state), ", socket null?", dataPlane.transport == null ? "Yes" : "No");
        if (dataPlane.started && (dataPlane.paused || dataPlane.transport == null || dataPlane.state == 0)) {
            dataPlane.sendPending();
        }
    }

    /**
     * In an active call state, going offline only pauses the data plane so the call can recover.
     * Any other state except STOPPED moves to OFFLINE with reason 12, the value logCallEnd reports
     * as a drop, and detail 4.
     */
    public final void handleOffline() {
        CallController callController = this.callProcessor;
        CallState2 callState = callController.currentState.getState();
        DebugLog.debug3(8, "CP[", callController.slot, "]: offline in state=", callState);
        if (callState != CallState2.TRYING && callState != CallState2.RINGING && callState != CallState2.MT_SETUP && callState != CallState2.CONNECTED) {
            if (callState != CallState2.STOPPED) {
                callController.changeState(CallState2.OFFLINE, 12, 4);
                return;
            }
            return;
        }
        DataPlane dataPlane = callController.callActions;
        DebugLog.debug2(8, "DP[", dataPlane.channelId, "]: offline");
        // handleOnline and handleLowerLayerUp test this flag to decide whether to resend pending
        // data.
        dataPlane.paused = true;
    }

    /**
     * IP type of service for the call's voice packets, from the configuration's QoS info; only
     * values from 1 to 255 are set.
     */
    public int voiceToS = 0;
}
