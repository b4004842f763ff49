/*
 * Turns call-signalling indications for one CallInstance into changes of call state, media control
 * and UI notifications: floor grant, deny, taken, idle and revoke, call start and end, errors,
 * emergency state, talker-name updates, voice-quality reports and audio path changes. Every
 * handler reads and writes fields of the shared CallInstance (callData, the talker fields,
 * dataProtocol and its state, sessionKeys and sessionId for burst recording, remoteParty,
 * initialSeq). Results then go to callUi, the CallEventDispatcher, whose listener snapshots get
 * posted tasks on its handler. onCallStart is where remoteParty, initialSeq and sessionId are set,
 * so the floor handlers and callEndedInd depend on it having run. callEndedInd clears callUi,
 * which makes every later UI branch a no-op, and most handlers return early when callData is null.
 */
package app.call2;

import android.os.Bundle;

import app.listeners.VoiceQualityNotifier;
import app.callparams.CallParams;
import app.security.SignatureException;
import app.voice.storage.PlaybackSink;
import app.talnedor.bridge.ListenerRegistry;
import app.sod.DataPlane;
import app.sod.EncodedFrame;
import app.sod.SodDataPath;
import app.sod.SodDataPlane;
import util.CallUtils;
import app.support.TaskRunnable;

import com.milalia.eptt.android.service.CallEventTask;
import com.milalia.eptt.android.service.CallEventDispatcher;
import com.milalia.eptt.android.service.DispatchRunnable2;
import com.milalia.eptt.android.service.CallRecordingPlayer;
import com.milalia.eptt.android.service.ESChatService;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.service.EmergencyCallManager;
import com.milalia.eptt.android.service.FloorEventTask;
import com.milalia.eptt.android.service.IntentBroadcaster;
import com.milalia.eptt.android.service.PttStateMachine;
import com.milalia.eptt.core.common.CallDropReason;
import com.milalia.eptt.core.common.EmergencyState;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.core.common.VoiceQualityTxReport;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import com.milalia.eptt.core.platform.PlatformMarkerQ;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.VoicePrivacy;

import java.util.UUID;
import java.util.Vector;

/**
 * Keeps no state of its own besides the CallInstance reference; every handler reads and mutates
 * that instance's fields, so the handlers share state only through it.
 */
public final class CallIndications {
    public final CallInstance call;

    public CallIndications(CallInstance call) {
        this.call = call;
    }

    /**
     * Declines the floor to the local user: when platformSystem.grow returns 1 for this instance,
     * hashOf is called, then the UI is told floorDenied; no talker or data-plane field is changed.
     */
    public final void floorDenyInd() {
        CallSession data = this.call.callData;
        int instanceId = this.call.instanceId;
        if (data == null) {
            DebugLog.debug2(2, "CI[", instanceId, "]: Drop floor deny on invalid call");
            return;
        }
        DebugLog.debug2(8, "CI[", instanceId, "]: floorDenyInd");
        // The same grow(instanceId) == 1 check followed by hashOf opens the deny, taken, idle and
        // revoke handlers, so each of them runs it before touching the data plane or the talker
        // fields.
        if (this.call.platformSystem.grow(this.call.instanceId) == 1) {
            this.call.platformSystem.hashOf(this.call.instanceId);
        }
        CallEventDispatcher dispatcher = this.call.callUi;
        if (dispatcher != null) {
            dispatcher.floorDenied();
        }
    }

    /**
     * Handles the local user receiving the floor; sequence is the starting sequence number, passed
     * both to the recording burst and to the crypto engine's global sequence start.
     */
    public final void floorGrantInd(int sequence) {
        // Captured up front because the local user id is used both as the talker id and as the
        // burst owner below.
        int myUserId = this.call.myUserId;
        if (this.call.callData == null) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: Drop floor grant on invalid call");
            return;
        }
        DebugLog.debug2(8, "CI[", this.call.instanceId, "]: floorGrantInd");
        CallEventDispatcher dispatcher = this.call.callUi;
        if (dispatcher != null) {
            // The dispatcher is told about the grant before the talker fields are filled in, and
            // it receives callData.currentIndex rather than a participant object.
            dispatcher.floorGranted(this.call.callData.currentIndex);
        }
        CallInstance callInstance = this.call;
        Participant[] participants = callInstance.callData.participants;
        if (participants != null) {
            int currentIndex = callInstance.callData.currentIndex;
            // The talker fields change only for an index inside the participant array; for example
            // currentIndex -1 (the value callEndedInd leaves) or 3 with three participants leaves
            // the previous talker in place.
            if (currentIndex >= 0 && currentIndex < participants.length) {
                this.call.talkerUserId = myUserId;
                this.call.talkerIndex = currentIndex;
                this.call.currentTalkerEmergency = false;
                CallInstance callInstance2 = this.call;
                callInstance2.currentTalker = participants[currentIndex];
                callInstance2.currentTalkerName = callInstance2.currentTalker.name;
            }
        }
        // A recording burst needs both sessionKeys and sessionId; onCallStart leaves sessionId
        // null when the playback sink is not enabled, so no burst starts in that case.
        if (this.call.sessionKeys != null && this.call.sessionId != null) {
            PlaybackSink playbackSink = this.call.sessionKeys;
            UUID uuid = this.call.sessionId;
            playbackSink.startBurst(uuid, System.currentTimeMillis() / 1000, myUserId, sequence);
        }
        this.call.platformSystem.find(this.call.instanceId);
        DataPlane dataPlane = this.call.dataProtocol;
        // The state check and setState run under the data plane's lock, the same lock the taken
        // and idle handlers take before their own state changes.
        synchronized (dataPlane) {
            if (dataPlane.state == 0) {
                // The crypto sequence start is set only on the 0 to 1 transition and only when a
                // crypto engine exists; the engine is cast to VoicePrivacy.
                if (dataPlane.cryptoEngine != null) {
                    ((VoicePrivacy) dataPlane.cryptoEngine).nativeVoicePrivacy.setGlobalSequenceStart(dataPlane.channelId, sequence);
                }
                // Only state 0 moves to 1; any other state is logged and left unchanged, so a
                // second grant without an intervening reset does not restart the crypto sequence.
                dataPlane.setState(1);
            } else {
                DebugLog.debug4(2, "DP[", Integer.valueOf(dataPlane.channelId), "]: Bad state(", CallUtils.stateName(dataPlane.state), ") in startRecording");
            }
        }
    }

    /**
     * Tears down call state when the call ends and, for non-emergency calls, completes and stores
     * the call history entry; reason selects the UI path and the missed flag, detail is passed
     * through to logs and listeners.
     */
    public final void callEndedInd(int reason, int detail) {
        if (this.call.callData == null) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: Drop call ended on invalid call");
            return;
        }
        // An end that arrives before callEstablished is set is not processed: reason and detail
        // are parked in the pending fields, pendingCallEnd is set, and nothing else is torn down.
        if (!this.call.callEstablished) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: got callEnded when callStart has not been called yet. Wait.");
            CallInstance callInstance = this.call;
            callInstance.pendingCallEnd = true;
            callInstance.pendingEndReason = reason;
            this.call.pendingEndDetail = detail;
            return;
        }
        DebugLog.debug2(8, "CI[", this.call.instanceId, "]: callEndedInd, reason: " + reason);
        // currentIndex -1 makes every later bounds check on the participant array fail, and the -1
        // versions and null arrays discard any list or emergency updates still queued.
        this.call.callData.currentIndex = -1;
        this.call.pendingNotifyStates = null;
        this.call.pendingNotifyVersion = -1;
        this.call.locationByIndex.clear();
        this.call.callEstablished = false;
        this.call.pendingEmergencyVersion = -1;
        this.call.pendingEmergencyIndices = null;
        this.call.pendingEmergencyUids = null;
        this.call.callConnected = false;
        // The burst is stopped before the recording session is ended, and both calls are keyed by
        // the same sessionId.
        if (this.call.sessionKeys != null && this.call.sessionId != null) {
            this.call.sessionKeys.stopBurst(this.call.sessionId);
            this.call.sessionKeys.endCall(this.call.sessionId);
        }
        // Reasons 7 and 27 start the call manager's service bus, logged as a list sync attempt;
        // this happens whether or not a UI is attached.
        if (reason == 7 || reason == 27) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: list sync issue. attempt to sync.");
            this.call.stateListener.callManager.serviceBus.start();
        }
        // The UI part runs only while callUi is set; callUi is cleared below, so a repeated end
        // indication skips it and does not notify stateListener again.
        if (this.call.callUi != null) {
            // An emergency cancel that was left pending is reported to the UI before the end
            // itself.
            if (this.call.pendingStop) {
                this.call.pendingStop = false;
                DebugLog.event("EMERGENCY_CANCEL CALLID=%d", this.call.callProcessor.callId);
                this.call.callUi.emergencyCancelled();
            }
            // Set before anything else reports the end; callErrorInd checks this flag to decide
            // whether an error 5 still needs a cancel record.
            this.call.callEndHandled = true;
            this.call.logCallEnd(reason, detail);
            // Reason 12 takes a separate path: instead of callUi.callEnded, the manager's
            // onCallEnded gets 12 and false, each listener gets a CallEventTask carrying detail,
            // and the configured player's talkBurstStore is re-enabled.
            if (reason == 12) {
                CallEventDispatcher dispatcher = this.call.callUi;
                Debugger.i("CallO", "callDropped, reason=" + CallDropReason.getName(detail) + "(" + detail + ")");
                dispatcher.callManager.onCallEnded(dispatcher.call, 12, false);
                ListenerRegistry registry = dispatcher.listeners;
                VoiceQualityNotifier[] listeners;
                // The listener array is copied under the registry lock and then posted to the
                // handler, so registrations that change during delivery do not affect this loop
                // and listeners run later on the handler's thread.
                synchronized (registry) {
                    listeners = (VoiceQualityNotifier[]) registry.snapshotItems().toArray(new VoiceQualityNotifier[0]);
                }
                Debugger.i("CallO", "deliver to " + listeners.length);
                for (VoiceQualityNotifier listener : listeners) {
                    dispatcher.handler.post(new CallEventTask(listener, detail, 0));
                }
                CallRecordingPlayer callRecordingPlayer = dispatcher.callManager.app.configManager;
                if (callRecordingPlayer != null) {
                    callRecordingPlayer.talkBurstStore.enabled = true;
                }
            } else {
                this.call.callUi.callEnded(reason, this.call.endedByUser);
            }
            // Cleared before stateListener.onCallEnded, so anything reached from that callback
            // sees the call with no UI attached.
            this.call.callUi = null;
            this.call.stateListener.onCallEnded(this.call, reason, detail);
        }
        // History is written only for non-emergency calls that still hold an entry; the entry is
        // nulled at the end, so it is stored at most once.
        if (!this.call.callData.emergency && this.call.callData.histEntry != null) {
            // Missed means an outgoing call ending with one of the listed reasons, or an incoming
            // call ending with 16; for example reason 4 marks an outgoing call missed but not an
            // incoming one.
            if (this.call.callData.histEntry.mobileOriginated && (reason == 3 || reason == 4 || reason == 5 || reason == 6 || reason == 11 || reason == 10 || reason == 14 || reason == 1 || reason == 7 || reason == 8 || reason == 9 || reason == 22 || reason == 27) || !this.call.callData.histEntry.mobileOriginated && reason == 16) {
                this.call.callData.histEntry.missed = true;
            }
            // The recorded-call key can only be kept when recording ran (sessionKeys and
            // sessionId) and onCallStart stored remoteParty; its key is rewrapped natively while
            // its nonce is copied unchanged.
            if (this.call.sessionKeys != null && this.call.sessionId != null && this.call.remoteParty != null) {
                this.call.callData.histEntry.voiceRecorderUuid = this.call.sessionId;
                VoicePrivacy voicePrivacy = (VoicePrivacy) this.call.platformSockets;
                byte[] key = this.call.remoteParty.key;
                Debugger.i("RVP", "reWrapRecordedCallKey");
                byte[] reWrapRecordedCallKey = voicePrivacy.nativeVoicePrivacy.reWrapRecordedCallKey(key);
                if (reWrapRecordedCallKey != null) {
                    this.call.callData.histEntry.voiceRecorderKey = reWrapRecordedCallKey;
                    this.call.callData.histEntry.voiceRecorderNonce = this.call.remoteParty.nonce;
                } else {
                    // The exception propagates out of this method, so addEntry below is not
                    // reached and histEntry stays set.
                    throw new SignatureException("JNI Failure");
                }
            } else {
                DebugLog.debug5(8, "CI: no recorder: ", this.call.sessionKeys != null ? "true" : "false", ",", this.call.sessionId, ",", this.call.remoteParty != null ? "true" : "false");
            }
            this.call.callData.histEntry.endReason = reason;
            // Duration is in seconds because the timestamp is compared against milliseconds
            // divided by 1000; for example timestamp 1000 and a clock of 1,065,000 ms gives 65.
            this.call.callData.histEntry.duration = (int) ((System.currentTimeMillis() / 1000) - this.call.callData.histEntry.timestamp);
            this.call.stateListener.callManager.serviceCallback.addEntry(this.call.callData.histEntry);
            this.call.callData.histEntry = null;
        }
    }

    /**
     * Handles another party taking the floor with a server-supplied name; index points into
     * callData.participants, version is the sender's group list version, and sequence seeds
     * playback and the recording burst.
     */
    public final void floorTakenNameInd(int version, int index, String name, boolean emergency, int sequence) {
        if (this.call.callData == null) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: Drop floor taken named on invalid call");
            return;
        }
        DebugLog.debug3(8, "CI[", this.call.instanceId, "]: floorTakenNameInd, participantIndex=", Integer.valueOf(index));
        if (this.call.platformSystem.grow(this.call.instanceId) == 1) {
            DebugLog.debug2(8, "CI[", this.call.instanceId, "]: stopping record in floor taken");
            this.call.platformSystem.hashOf(this.call.instanceId);
        }
        // Any of states 1 to 4 means the data plane was sending, so it is aborted; afterwards only
        // states 2 and 4 are forced back to 0 under the plane's lock.
        if (this.call.dataProtocol.state == 1 || this.call.dataProtocol.state == 3 || this.call.dataProtocol.state == 4 || this.call.dataProtocol.state == 2) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: stop data protocol record mode");
            this.call.dataProtocol.abort();
            DataPlane dataPlane = this.call.dataProtocol;
            synchronized (dataPlane) {
                if (dataPlane.state == 2 || dataPlane.state == 4) {
                    dataPlane.setState(0);
                }
            }
        }
        // A newer list is requested only for non-adhoc group calls with a known member list; for
        // example stored version 5 and incoming version 6 calls requestList(3, id, 6) and records
        // 6 as pendingNotifyVersion.
        if (this.call.callData.groupCall && !this.call.callData.adhoc && this.call.groupMembers != null && version > this.call.groupMembers.version) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: list version out of date. Get new copy");
            this.call.contactFetcher.requestList(3, this.call.groupMembers.id, version);
            this.call.pendingNotifyVersion = version;
        }
        this.call.talkerIndex = index;
        // The call's talkerUserId is reset to -1 here; the participant's user id is kept only in
        // the local talkerUserId for the burst below.
        this.call.talkerUserId = -1;
        this.call.currentTalkerEmergency = emergency;
        boolean newTalker = true;
        int talkerUserId = 0;
        if (this.call.callData.participants == null || index < 0 || index >= this.call.callData.participants.length || this.call.callData.participants[index] == null) {
            DebugLog.debug3(32, "CI[", this.call.instanceId, "]: no list. make fake talker for ", name);
            this.call.currentTalker = new Participant();
            this.call.currentTalker.index = index;
            if (name != null) {
                DebugLog.debug3(32, "CI[", this.call.instanceId, "]: set talker name ", name);
                this.call.currentTalker.name = name;
            } else {
                this.call.currentTalker.name = "UID:0";
            }
            this.call.currentTalker.state = 2;
            this.call.currentTalkerName = name;
        } else {
            if (this.call.callData.participants[index].state != 2) {
                DebugLog.debug4(32, "CI[", this.call.instanceId, "]: marking participant ", this.call.callData.participants[index].name, " as joined");
                this.call.callData.participants[index].state = 2;
            }
            this.call.currentTalker = this.call.callData.participants[index];
            this.call.currentTalkerName = name;
            if (name != null) {
                DebugLog.debug3(32, "CI[", this.call.instanceId, "]: set talker name ", name);
            }
            talkerUserId = this.call.currentTalker.userId;
            newTalker = false;
        }
        if (this.call.sessionKeys != null && this.call.sessionId != null && (newTalker || index != this.call.callData.currentIndex)) {
            PlaybackSink playbackSink = this.call.sessionKeys;
            UUID uuid = this.call.sessionId;
            playbackSink.startBurst(uuid, System.currentTimeMillis() / 1000, talkerUserId, sequence);
        }
        // Both sequence counters are zeroed before playback restarts at the received sequence.
        this.call.dataProtocol.txSequence = 0;
        this.call.dataProtocol.rxSequence = 0;
        this.call.dataProtocol.startPlaying(sequence);
        // endOf is called only after startPlaying, so the data plane is already in playback when
        // it runs.
        this.call.platformSystem.endOf(this.call.instanceId);
        CallEventDispatcher dispatcher = this.call.callUi;
        if (dispatcher != null) {
            CallInstance callInstance = this.call;
            dispatcher.floorTaken(callInstance.currentTalker, emergency, callInstance.currentTalkerName);
        }
    }

    public final void floorTakenInd(int index, int sequence, boolean emergency) {
        if (this.call.callData == null) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: Drop floor taken on invalid call");
            return;
        }
        DebugLog.debug2(8, "CI[", this.call.instanceId, "]: floorTakenInd");
        if (this.call.platformSystem.grow(this.call.instanceId) == 1) {
            DebugLog.debug2(8, "CI[", this.call.instanceId, "]: stopping record in floor taken");
            this.call.platformSystem.hashOf(this.call.instanceId);
        }
        if (this.call.dataProtocol.state == 1 || this.call.dataProtocol.state == 3 || this.call.dataProtocol.state == 4 || this.call.dataProtocol.state == 2) {
            DebugLog.debug2(8, "CI[", this.call.instanceId, "]: stop data protocol record mode");
            this.call.dataProtocol.abort();
            DataPlane dataPlane = this.call.dataProtocol;
            synchronized (dataPlane) {
                if (dataPlane.state == 2 || dataPlane.state == 4) {
                    dataPlane.setState(0);
                }
            }
        }
        this.call.talkerIndex = index;
        this.call.talkerUserId = -1;
        this.call.currentTalkerEmergency = emergency;
        boolean newTalker = true;
        int talkerUserId = 0;
        if (this.call.callData.participants == null || index < 0 || index >= this.call.callData.participants.length || this.call.callData.participants[index] == null) {
            // Logged at level 1, unlike the named variant, because here the talker has neither a
            // list entry nor a server-supplied name.
            DebugLog.debug5(1, "CI[", this.call.instanceId, "]: floorTakenInd null participants", this.call.callData.participants, ", ", this.call.instanceId);
            this.call.currentTalker = new Participant();
            this.call.currentTalker.index = index;
            this.call.currentTalker.name = "Unknown";
            this.call.currentTalker.firstName = null;
            this.call.currentTalker.lastName = null;
            this.call.currentTalker.state = 2;
            this.call.currentTalkerName = "Unknown";
        } else {
            if (this.call.callData.participants[index].state != 2) {
                DebugLog.debug4(32, "CI[", this.call.instanceId, "]: marking participant ", this.call.callData.participants[index].name, " as joined");
                this.call.callData.participants[index].state = 2;
            }
            this.call.currentTalker = this.call.callData.participants[index];
            this.call.currentTalkerName = this.call.currentTalker.name;
            talkerUserId = this.call.currentTalker.userId;
            newTalker = false;
        }
        if (this.call.sessionKeys != null && this.call.sessionId != null && (newTalker || index != this.call.callData.currentIndex)) {
            PlaybackSink playbackSink = this.call.sessionKeys;
            UUID uuid = this.call.sessionId;
            playbackSink.startBurst(uuid, System.currentTimeMillis() / 1000, talkerUserId, sequence);
        }
        this.call.dataProtocol.txSequence = 0;
        this.call.dataProtocol.rxSequence = 0;
        boolean broadcast = false;
        // Broadcast is only checked when both the talker index and callData.currentIndex are 0 on
        // a group call; the group's list entry must have groupType 3.
        if (this.call.callData.groupCall && index == 0 && this.call.callData.currentIndex == 0) {
            GroupList.Entry entryByGid = this.call.groups.getEntryByGid(this.call.callData.groupId);
            broadcast = entryByGid != null && entryByGid.groupType == 3;
            if (broadcast) {
                DebugLog.debug2(8, "CI[", this.call.instanceId, "]: broadcast talk burst");
            }
        }
        // Playback and endOf are skipped when the talker is already the current index and the
        // burst is not a broadcast; for example currentIndex 2 and index 2 skips, while index 0 in
        // a type-3 group with currentIndex 0 still plays.
        if (index == this.call.callData.currentIndex && !broadcast) {
            DebugLog.debug2(8, "CI[", this.call.instanceId, "]: early media taken");
        } else {
            this.call.dataProtocol.startPlaying(sequence);
            this.call.platformSystem.endOf(this.call.instanceId);
        }
        CallEventDispatcher dispatcher = this.call.callUi;
        if (dispatcher != null) {
            CallInstance callInstance = this.call;
            dispatcher.floorTaken(callInstance.currentTalker, emergency, callInstance.currentTalkerName);
        }
    }

    public final void callErrorInd(int error, String message) {
        // Error 6 is an emergency error. It clears the emergency flag on the call and its current
        // participant, then notifies listeners with event 1. The listener part is skipped when no
        // callUi is attached.
        if (error == 6) {
            CallSession data = this.call.callData;
            if (data != null && data.emergency) {
                data.emergency = false;
                int currentIndex = data.currentIndex;
                if (currentIndex >= 0 && data.participants != null && currentIndex < data.participants.length) {
                    data.participants[currentIndex].isEmergency = false;
                }
            }
            // The logged CODE is error minus one, so error 6 is recorded as 5, alongside the
            // current network type name.
            DebugLog.event("EMERGENCY_ERROR CODE=%d NETWORK=%s", Integer.valueOf(error - 1), NetworkTypeNames.networkTypeName(((NetworkPlatform) this.call.platformNetwork).getNetworkType()));
            CallEventDispatcher dispatcher = this.call.callUi;
            if (dispatcher == null) {
                return;
            }
            Debugger.i("CallO", "emergencyError");
            // The manager is told first, then every listener in the snapshot gets a
            // DispatchRunnable2 with code 1 on the dispatcher's handler.
            dispatcher.callManager.emergencyError(dispatcher.call);
            ListenerRegistry registry = dispatcher.listeners;
            VoiceQualityNotifier[] listeners;
            synchronized (registry) {
                listeners = (VoiceQualityNotifier[]) registry.snapshotItems().toArray(new VoiceQualityNotifier[0]);
            }
            Debugger.i("CallO", "deliver to " + listeners.length);
            for (VoiceQualityNotifier listener : listeners) {
                dispatcher.handler.post(new DispatchRunnable2(listener, 1));
            }
        } else {
            // Every other error runs discard for this instance and then reports error and message
            // through the context, which must be a CallStateCallback.
            this.call.platformSystem.discard(this.call.instanceId);
            ((CallStateCallback) this.call.context).reportError(error, message);
            // Error 5 arriving before callEndedInd has handled the end records a cancel with code
            // 12 and reports it either as a group cancel or as an adhoc cancel.
            if (error == 5 && !this.call.callEndHandled) {
                DebugLog.debug2(2, "CI[", this.call.instanceId, "]: supervision timeout before call start");
                CallEventHandler callEventHandler = this.call.stateListener;
                CallSession data = this.call.callData;
                if (data != null) {
                    callEventHandler.callManager.logCallCancel(this.call.callProcessor.callId, data, 12);
                    if (this.call.isGroupCall()) {
                        callEventHandler.callManager.serviceCallback.groupCallCanceled(this.call.getGroupId(), 12, false);
                    } else {
                        Participant[] participants;
                        // The participant array is read under the call's lock so the null check
                        // and read see the same callData.
                        synchronized (this.call) {
                            CallSession current = this.call.callData;
                            if (current != null) {
                                participants = current.participants;
                            } else {
                                participants = null;
                            }
                        }
                        int[] userIds = null;
                        // With four participants userIds has length 3, filled from indices 1 to 3;
                        // with zero or one participants it stays null and null is passed on.
                        if (participants != null && participants.length > 1) {
                            userIds = new int[participants.length - 1];
                        }
                        if (userIds != null) {
                            // the first participant is skipped
                            for (int i = 1; i < participants.length; i++) {
                                userIds[i - 1] = participants[i].userId;
                            }
                        }
                        callEventHandler.callManager.serviceCallback.adhocCallCanceled(userIds, 12);
                    }
                }
            }
        }
    }

    /**
     * Applies an emergency state update where indices are participant positions and version is the
     * list version they refer to.
     */
    public final void emergencyStateInd(EmergencyState emergencyState, int version, int[] indices) {
        if (this.call.callData == null) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: Drop emergencyStateInd on invalid call");
            return;
        }
        // changed is computed before emergencyActive is overwritten: false then EMERGENCY gives
        // true, while a repeated EMERGENCY gives false, so emergencyStarted fires once per
        // transition.
        boolean changed = emergencyState == EmergencyState.EMERGENCY != this.call.callData.emergencyActive;
        this.call.callData.emergencyActive = emergencyState == EmergencyState.EMERGENCY;
        DebugLog.debug5(8, "CI[", this.call.instanceId, "]: EmergencyStateInd: emergency=", Boolean.valueOf(this.call.callData.emergencyActive), ", change=", Boolean.valueOf(changed));
        if (this.call.callData.emergencyActive) {
            DebugLog.debug5(8, "CI[", this.call.instanceId, "]: Emergency active: ", Integer.valueOf(indices != null ? indices.length : 0), " users in emergency state, version=", Integer.valueOf(version));
            // Start notifications need both a transition and an attached UI, but
            // applyEmergencyIndices runs on every active indication that carries indices.
            if (changed && this.call.callUi != null) {
                this.call.logEmergencyCall();
                this.call.callUi.emergencyStarted(this.call.callData.emergency);
            }
            if (indices != null) {
                this.call.applyEmergencyIndices(indices, version);
                return;
            }
            return;
        }
        DebugLog.debug2(2, "CI[", this.call.instanceId, "]: Emergency canceled");
        boolean emergencyCleared = false;
        // On cancel every participant's isEmergency is cleared; emergencyCleared records whether
        // at least one flag was actually set.
        if (this.call.callData.participants != null) {
            int i = 0;
            while (true) {
                Participant[] participants = this.call.callData.participants;
                if (i < participants.length) {
                    Participant participant = participants[i];
                    if (participant.isEmergency) {
                        emergencyCleared = true;
                    }
                    participant.isEmergency = false;
                    i++;
                } else {
                    break;
                }
            }
        }
        // pendingStop is cleared here so callEndedInd does not report the same cancel again.
        if (changed && this.call.callUi != null) {
            this.call.pendingStop = false;
            DebugLog.event("EMERGENCY_CANCEL CALLID=%d", this.call.callProcessor.callId);
            this.call.callUi.emergencyCancelled();
        }
        // callUpdated fires only when a participant flag really changed, independent of whether
        // the call-level state changed.
        if (emergencyCleared && this.call.callUi != null) {
            this.call.callUi.callUpdated();
        }
    }

    /**
     * Replaces the talker name only when it differs from the stored one, then re-sends floorTaken
     * with the stored talker and emergency flag; null names and null callData are ignored.
     */
    public final void floorTakenNameUpdateInd(String talkerName) {
        if (this.call.callData == null) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: Drop floorTakenNameUpdateInd on invalid call");
        } else if (talkerName == null) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: Drop floorTakenNameUpdateInd on null talker");
        } else if (!talkerName.equals(this.call.currentTalkerName)) {
            this.call.currentTalkerName = talkerName;
            CallEventDispatcher dispatcher = this.call.callUi;
            if (dispatcher != null) {
                CallInstance callInstance = this.call;
                dispatcher.floorTaken(callInstance.currentTalker, callInstance.currentTalkerEmergency, talkerName);
            }
        }
    }

    /**
     * A wired path always reconfigures audio with true, true; a non-wired path does so with false,
     * true only while no PTT is active, otherwise the current setup is kept.
     */
    public final void audioPathChangeInd(boolean wired) {
        CallEventHandler callEventHandler = this.call.stateListener;
        if (wired) {
            callEventHandler.callManager.channelFactory.setupAudio(true, true);
        } else if (!callEventHandler.callManager.isPttActive()) {
            callEventHandler.callManager.channelFactory.setupAudio(false, true);
        }
    }

    /**
     * With debugEnabled the transmit report is logged where REQ_COUNT is resends plus one (0
     * resends logs 1); each listener then gets a TaskRunnable with code 26 and the report.
     */
    public final void voiceQualityReportInd(boolean debugEnabled, VoiceQualityTxReport report, Vector rssiReports) {
        if (this.call.callData == null) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: Drop voiceQualityReport on invalid call");
            return;
        }
        if (debugEnabled) {
            DebugLog.event("CALL_TX CALLID=%d COUNT=%d NETWORK=%s REQ_DELAY=%d REQ_COUNT=%d", this.call.callProcessor.callId, Integer.valueOf(report.txVoicePacketCount), NetworkTypeNames.networkTypeName(((NetworkPlatform) this.call.platformNetwork).getNetworkType()), Integer.valueOf(report.floorRequestDuration), Integer.valueOf(report.floorRequestResendCount + 1));
            CallInstance.outputSignalReports(rssiReports);
        }
        CallEventDispatcher dispatcher = this.call.callUi;
        if (dispatcher != null) {
            ListenerRegistry registry = dispatcher.listeners;
            VoiceQualityNotifier[] listeners;
            synchronized (registry) {
                listeners = (VoiceQualityNotifier[]) registry.snapshotItems().toArray(new VoiceQualityNotifier[0]);
            }
            Debugger.i("CallO", "deliver to " + listeners.length);
            for (VoiceQualityNotifier listener : listeners) {
                dispatcher.handler.post(new TaskRunnable(listener, 26, report));
            }
        }
    }

    /**
     * Prepares media for a starting call and returns whether the data plane started; an
     * already-started plane returns true at once, leaving remoteParty, initialSeq and sessionId
     * untouched.
     */
    public final boolean onCallStart(CallParams params, int sequence, String serverId) {
        if (this.call.dataProtocol.started) {
            return true;
        }
        CallInstance callInstance = this.call;
        // Stored before any checks, so remoteParty and initialSeq are set even when this method
        // goes on to return false.
        callInstance.remoteParty = params;
        callInstance.initialSeq = sequence;
        // Only media types 0 and 2 are accepted; any other type is logged and returns false
        // without starting anything.
        if (params.mediaType == 0 || params.mediaType == 2) {
            PlatformMarkerQ platformMarkerQ = this.call.platformSockets;
            // A key is installed for type 2 and also for type 0 when the VoicePrivacy layer
            // reports crypto_protocol_version 3 or higher; type 2 without that layer returns
            // false.
            if (params.mediaType == 2 || (platformMarkerQ != null && ((VoicePrivacy) platformMarkerQ).crypto_protocol_version >= 3)) {
                if (platformMarkerQ != null) {
                    byte[] key = params.key;
                    byte[] nonce = params.nonce;
                    VoicePrivacy voicePrivacy = (VoicePrivacy) platformMarkerQ;
                    int instanceId = this.call.instanceId;
                    // Key state exists for instance ids 0 to 7; outside that range installation is
                    // skipped silently and the start continues.
                    if (instanceId >= 0 && instanceId < 8) {
                        // The sequence mask and replay window are reset to the start sequence
                        // before setKey; setKey returning false throws instead of returning false.
                        voicePrivacy.sequenceMask[instanceId] = sequence;
                        voicePrivacy.cgi_replay_windows[instanceId].reset(sequence);
                        if (!voicePrivacy.nativeVoicePrivacy.setKey(instanceId, key, nonce)) {
                            throw new SignatureException("JNI Failure");
                        }
                    }
                } else {
                    DebugLog.debug2(1, "CI[", this.call.instanceId, "]: Tried to start secure call with no VP layer");
                    return false;
                }
            }
            // encrypted follows the media type only, so type 0 with protocol version 3 installs a
            // key yet runs with encrypted false.
            if (params.mediaType == 2) {
                DebugLog.debug2(4, "CI[", this.call.instanceId, "]: This is a secure call");
                this.call.dataProtocol.encrypted = true;
            } else {
                DebugLog.debug2(1, "CI[", this.call.instanceId, "]: This is an insecure call");
                this.call.dataProtocol.encrypted = false;
            }
            PlaybackSink playbackSink = this.call.sessionKeys;
            if (playbackSink != null) {
                // Recording is re-evaluated on each start: a fresh random UUID when the storage
                // budget allows it, otherwise null, which disables every later startBurst and the
                // history key rewrap.
                playbackSink.enabled = playbackSink.ensureStorageBudget(false);
                UUID uuid = playbackSink.enabled ? UUID.randomUUID() : null;
                DebugLog.debug3(8, "RVRE: new call uuid=", uuid, ", s=", Boolean.valueOf(playbackSink.enabled));
                this.call.sessionId = uuid;
            }
            DataPlane dataPlane = this.call.dataProtocol;
            // A SodDataPlane gets its server name, packet sequence and cipher counter reset before
            // start; the other branch treats the plane as a SodDataPath and starts it with the
            // same arguments.
            if (dataPlane instanceof SodDataPlane) {
                SodDataPlane sodDataPlane = (SodDataPlane) dataPlane;
                int serverProtocolVersion = this.call.protocolInfo.serverProtocolVersion;
                int floorOwnerId = this.call.callProcessor.floorOwnerId;
                boolean securityEnabled = this.call.protocolInfo.securityEnabled;
                int retryCount = this.call.retryCount;
                UUID sessionId = this.call.sessionId;
                boolean started = true;
                if (sodDataPlane.started) {
                    DebugLog.debug2(8, "DP[", Integer.valueOf(sodDataPlane.channelId), "]: Already started");
                } else {
                    DebugLog.debug2(8, "DP[", Integer.valueOf(sodDataPlane.channelId), "]: start FT2");
                    sodDataPlane.dnsName = serverId;
                    sodDataPlane.packetSeq = 0;
                    sodDataPlane.cipherCounter = 0;
                    started = sodDataPlane.start(serverProtocolVersion, params, floorOwnerId, securityEnabled, retryCount, sessionId);
                }
                return started;
            }
            return ((SodDataPath) dataPlane).start(this.call.protocolInfo.serverProtocolVersion, params, this.call.callProcessor.floorOwnerId, this.call.protocolInfo.securityEnabled, this.call.retryCount, this.call.sessionId);
        }
        DebugLog.debug3(2, "CI[", this.call.instanceId, "]: Unsupported media type received: ", Integer.valueOf(params.mediaType));
        return false;
    }

    /**
     * Ends the current talker's turn: grow 1 runs hashOf, grow 2 flushes a held frame and leaves
     * playback, then talker fields are cleared and the UI, chat service and listeners are
     * notified.
     */
    public final void floorIdleInd() {
        if (this.call.callData == null) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: Drop floor idle on invalid call");
            return;
        }
        DebugLog.debug2(8, "CI[", this.call.instanceId, "]: floorIdleInd");
        if (this.call.platformSystem.grow(this.call.instanceId) == 1) {
            this.call.platformSystem.hashOf(this.call.instanceId);
        } else if (this.call.platformSystem.grow(this.call.instanceId) == 2) {
            DataPlane dataPlane = this.call.dataProtocol;
            synchronized (dataPlane) {
                // Only state 5 returns to 0; the held frame is nulled before it is played, so it
                // is played once.
                if (dataPlane.state == 5) {
                    EncodedFrame heldPacket = dataPlane.heldPacket;
                    if (heldPacket != null) {
                        dataPlane.heldPacket = null;
                        dataPlane.fillHole(heldPacket.channels);
                        dataPlane.playVoicePacket(heldPacket.channels, heldPacket.sampleRate, heldPacket.bitDepth, heldPacket.payload, heldPacket.lastFrame);
                    }
                    dataPlane.setState(0);
                } else {
                    DebugLog.debug4(2, "DP[", Integer.valueOf(dataPlane.channelId), "]: Bad state(", CallUtils.stateName(dataPlane.state), ") in stopPlaying");
                }
            }
            try {
                // An IllegalStateException from peekByte is logged and swallowed so the talker
                // reset and notifications below still run.
                this.call.platformSystem.peekByte(this.call.instanceId);
            } catch (IllegalStateException e) {
                DebugLog.debug2(2, "CI[", this.call.instanceId, "]: floorIdleInd: stopVoicePlayback: ISE");
                DebugLog.exception(e);
            }
        }
        this.call.dataProtocol.txSequence = 0;
        this.call.dataProtocol.rxSequence = 0;
        // The talker fields are cleared together under this object's lock.
        synchronized (this) {
            this.call.talkerIndex = -1;
            this.call.talkerUserId = -1;
            this.call.currentTalker = null;
            this.call.currentTalkerName = null;
            this.call.currentTalkerEmergency = false;
        }
        CallEventDispatcher dispatcher = this.call.callUi;
        if (dispatcher != null) {
            Debugger.i("CallO", "floorIdle");
            EmergencyCallManager emergencyCallManager = dispatcher.callManager;
            EmergencyCall emergencyCall = dispatcher.call;
            Debugger.i("ESCCallMan", "FloorIdle");
            // The PTT state machine gets a FloorEventTask with code 6 only when this call is the
            // manager's selected transmit call.
            if (emergencyCall == emergencyCallManager.selectedTxCall) {
                PttStateMachine pttStateMachine = emergencyCallManager.eventSink;
                pttStateMachine.mHandler.post(new FloorEventTask(pttStateMachine, emergencyCall, 6));
            }
            ESChatService chatService = emergencyCallManager.app.chatService;
            if (chatService != null) {
                IntentBroadcaster intentBroadcaster = chatService.serviceHelper;
                Bundle bundle = new Bundle();
                // The broadcast carries getCapacity as the call id, while updatePttCall uses getId
                // with 0 and null for the talker.
                bundle.putInt("com.milalia.eptt.android.CALL_ID", emergencyCall.getCapacity());
                intentBroadcaster.send(bundle, "com.milalia.eptt.android.FLOOR_IDLE");
                chatService.updatePttCall(emergencyCall.getId(), 0, null, emergencyCall.isRecording(), emergencyCall.isDuplex());
            }
            // Listeners are notified last with DispatchRunnable2 code 4, after the AMR emergency
            // audio delivery.
            emergencyCallManager.deliverAmrEmergencyAudio();
            ListenerRegistry registry = dispatcher.listeners;
            VoiceQualityNotifier[] listeners;
            synchronized (registry) {
                listeners = (VoiceQualityNotifier[]) registry.snapshotItems().toArray(new VoiceQualityNotifier[0]);
            }
            Debugger.i("CallO", "deliver to " + listeners.length);
            for (VoiceQualityNotifier listener : listeners) {
                dispatcher.handler.post(new DispatchRunnable2(listener, 4));
            }
        }
    }

    /**
     * Accepts a new initial sequence only for a started data plane and only when it differs from
     * initialSeq; for ids 0 to 7 the sequence mask and replay window are reset without
     * reinstalling the key.
     */
    public final void voiceUpdateInd(int sequence) {
        if (this.call.dataProtocol.started && sequence != this.call.initialSeq) {
            DebugLog.debug3(8, "CI", this.call.instanceId, "]: update dpInitialSeqNum=0x", Integer.toHexString(sequence));
            this.call.initialSeq = sequence;
            VoicePrivacy voicePrivacy = (VoicePrivacy) this.call.platformSockets;
            int i = this.call.instanceId;
            if (voicePrivacy != null && i >= 0 && i < 8) {
                voicePrivacy.sequenceMask[i] = sequence;
                voicePrivacy.cgi_replay_windows[i].reset(sequence);
            }
        }
    }

    /**
     * Floor-taken variant that identifies the talker by uid instead of a list index; index is
     * found by searching the participant list.
     */
    public final void floorTakenV13Ind(int version, int uid, String talker, boolean emergency, int sequence) {
        boolean newTalker = true;
        if (this.call.callData == null) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: Drop floor taken named on invalid call");
            return;
        }
        DebugLog.debug2(8, "CI[", this.call.instanceId, "]: floorTakenV13Ind");
        if (this.call.platformSystem.grow(this.call.instanceId) == 1) {
            DebugLog.debug2(8, "CI[", this.call.instanceId, "]: stopping record in floor taken");
            this.call.platformSystem.hashOf(this.call.instanceId);
        }
        if (this.call.dataProtocol.state == 1 || this.call.dataProtocol.state == 3 || this.call.dataProtocol.state == 4 || this.call.dataProtocol.state == 2) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: stop data protocol record mode");
            this.call.dataProtocol.abort();
            DataPlane dataPlane = this.call.dataProtocol;
            synchronized (dataPlane) {
                if (dataPlane.state == 2 || dataPlane.state == 4) {
                    dataPlane.setState(0);
                }
            }
        }
        // The list refresh additionally requires that the participant list has not been
        // initialised yet.
        if (!this.call.callData.listInitialised && this.call.callData.groupCall && !this.call.callData.adhoc && this.call.groupMembers != null && version > this.call.groupMembers.version) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: list version out of date. Get new copy");
            this.call.contactFetcher.requestList(3, this.call.groupMembers.id, version);
            this.call.pendingNotifyVersion = version;
        }
        int index = -1;
        // The search stops at the first participant whose userId equals uid, and uid 0 or below
        // never matches; index comes from the participant's own index field, which is then used as
        // an array position.
        if (this.call.callData.participants != null) {
            int i2 = 0;
            while (true) {
                if (i2 < this.call.callData.participants.length) {
                    if (uid > 0 && this.call.callData.participants[i2].userId == uid) {
                        index = this.call.callData.participants[i2].index;
                        DebugLog.debug5(8, "CI[", this.call.instanceId, "]: Found uid=", Integer.valueOf(uid), " at index ", Integer.valueOf(index));
                        break;
                    }
                    i2++;
                } else {
                    break;
                }
            }
        }
        // Only a positive uid replaces talkerUserId; otherwise the previous value stays, unlike
        // the other floor-taken handlers, which set -1.
        if (uid > 0) {
            this.call.talkerUserId = uid;
        }
        this.call.talkerIndex = index;
        if (index < 0) {
            DebugLog.debug4(2, "CI[", this.call.instanceId, "]: Don't have uid=", Integer.valueOf(uid), " yet.");
        }
        this.call.currentTalkerEmergency = emergency;
        if (this.call.callData.participants == null || index < 0 || index >= this.call.callData.participants.length || this.call.callData.participants[index] == null) {
            DebugLog.debug3(32, "CI[", this.call.instanceId, "]: no list or this talker is not in it. make fake talker for ", talker);
            this.call.currentTalker = new Participant();
            this.call.currentTalker.index = index;
            this.call.currentTalker.userId = uid;
            if (talker != null) {
                DebugLog.debug3(32, "CI[", this.call.instanceId, "]: set talker name ", talker);
                this.call.currentTalker.name = talker;
            } else {
                this.call.currentTalker.name = "UID:" + uid;
            }
            this.call.currentTalker.state = 2;
            this.call.currentTalkerName = talker;
        } else {
            DebugLog.debug3(8, "CI[", this.call.instanceId, "]: Update participant ", Integer.valueOf(index));
            if (this.call.callData.participants[index].state != 2) {
                DebugLog.debug4(32, "CI[", this.call.instanceId, "]: marking participant ", this.call.callData.participants[index].name, " as joined");
                this.call.callData.participants[index].state = 2;
            }
            this.call.currentTalker = this.call.callData.participants[index];
            if (talker != null) {
                DebugLog.debug3(32, "CI[", this.call.instanceId, "]: set talker name ", talker);
            }
            this.call.currentTalkerName = talker;
            newTalker = false;
        }
        // The burst is opened with uid directly, whether or not the talker was found in the list.
        if (this.call.sessionKeys != null && this.call.sessionId != null && (newTalker || index != this.call.callData.currentIndex)) {
            PlaybackSink playbackSink = this.call.sessionKeys;
            UUID uuid = this.call.sessionId;
            playbackSink.startBurst(uuid, System.currentTimeMillis() / 1000, uid, sequence);
        }
        this.call.dataProtocol.txSequence = 0;
        this.call.dataProtocol.rxSequence = 0;
        this.call.dataProtocol.startPlaying(sequence);
        this.call.platformSystem.endOf(this.call.instanceId);
        if (this.call.callUi != null) {
            this.call.callUi.floorTaken(this.call.currentTalker, emergency, this.call.currentTalkerName);
        }
        this.call.addCallHistParticipant(this.call.currentTalker);
    }

    /**
     * Same transition logic as emergencyStateInd, except that the active list arrives as user ids
     * and is applied with applyEmergencyUids.
     */
    public final void emergencyStateV13Ind(EmergencyState emergencyState, int version, int[] uids) {
        if (this.call.callData == null) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: Drop emergencyStateV13Ind on invalid call");
            return;
        }
        boolean changed = emergencyState == EmergencyState.EMERGENCY != this.call.callData.emergencyActive;
        this.call.callData.emergencyActive = emergencyState == EmergencyState.EMERGENCY;
        DebugLog.debug5(8, "CI[", this.call.instanceId, "]: EmergencyStateInd: emergency=", Boolean.valueOf(this.call.callData.emergencyActive), ", change=", Boolean.valueOf(changed));
        if (this.call.callData.emergencyActive) {
            DebugLog.debug5(8, "CI[", this.call.instanceId, "]: Emergency active: ", Integer.valueOf(uids != null ? uids.length : 0), " users in emergency state, version=", Integer.valueOf(version));
            if (changed && this.call.callUi != null) {
                this.call.logEmergencyCall();
                this.call.callUi.emergencyStarted(this.call.callData.emergency);
            }
            if (uids != null) {
                this.call.applyEmergencyUids(uids, version);
                return;
            }
            return;
        }
        DebugLog.debug2(2, "CI[", this.call.instanceId, "]: Emergency canceled");
        boolean emergencyCleared = false;
        if (this.call.callData.participants != null) {
            int i = 0;
            while (true) {
                Participant[] participants = this.call.callData.participants;
                if (i < participants.length) {
                    Participant participant = participants[i];
                    if (participant.isEmergency) {
                        emergencyCleared = true;
                    }
                    participant.isEmergency = false;
                    i++;
                } else {
                    break;
                }
            }
        }
        if (changed && this.call.callUi != null) {
            this.call.pendingStop = false;
            DebugLog.event("EMERGENCY_CANCEL CALLID=%d", this.call.callProcessor.callId);
            this.call.callUi.emergencyCancelled();
        }
        if (emergencyCleared && this.call.callUi != null) {
            this.call.callUi.callUpdated();
        }
    }

    /**
     * Takes the floor back: after the grow and hashOf check the data plane is aborted in any state
     * and the sequences are zeroed, while currentTalkerName is left as it was.
     */
    public final void floorRevokeInd() {
        if (this.call.callData == null) {
            DebugLog.debug2(2, "CI[", this.call.instanceId, "]: Drop floor taken named on invalid call");
            return;
        }
        DebugLog.debug2(8, "CI[", this.call.instanceId, "]: floorRevokeInd");
        if (this.call.platformSystem.grow(this.call.instanceId) == 1) {
            this.call.platformSystem.hashOf(this.call.instanceId);
        }
        this.call.dataProtocol.abort();
        this.call.dataProtocol.txSequence = 0;
        this.call.dataProtocol.rxSequence = 0;
        synchronized (this) {
            this.call.talkerIndex = -1;
            this.call.talkerUserId = -1;
            this.call.currentTalkerEmergency = false;
            this.call.currentTalker = null;
        }
        CallEventDispatcher dispatcher = this.call.callUi;
        if (dispatcher != null) {
            Debugger.i("CallO", "floorRevoke");
            EmergencyCallManager emergencyCallManager = dispatcher.callManager;
            EmergencyCall emergencyCall = dispatcher.call;
            Debugger.i("ESCCallMan", "floorRevoke");
            // The PTT state machine gets code 5 only for the selected transmit call; a
            // FLOOR_REVOKED broadcast follows, then the AMR emergency call is cancelled with true.
            if (emergencyCall == emergencyCallManager.selectedTxCall) {
                PttStateMachine pttStateMachine = emergencyCallManager.eventSink;
                pttStateMachine.mHandler.post(new FloorEventTask(pttStateMachine, emergencyCall, 5));
            }
            ESChatService chatService = emergencyCallManager.app.chatService;
            if (chatService != null) {
                IntentBroadcaster intentBroadcaster = chatService.serviceHelper;
                Bundle bundle = new Bundle();
                bundle.putInt("com.milalia.eptt.android.CALL_ID", emergencyCall.getCapacity());
                intentBroadcaster.send(bundle, "com.milalia.eptt.android.FLOOR_REVOKED");
                chatService.updatePttCall(emergencyCall.getId(), 0, null, emergencyCall.isRecording(), emergencyCall.isDuplex());
            }
            emergencyCallManager.cancelAmrEmergencyCall(emergencyCall, true);
            ListenerRegistry registry = dispatcher.listeners;
            VoiceQualityNotifier[] listeners;
            synchronized (registry) {
                listeners = (VoiceQualityNotifier[]) registry.snapshotItems().toArray(new VoiceQualityNotifier[0]);
            }
            Debugger.i("CallO", "deliver to " + listeners.length);
            // Listener delivery for a revoke uses DispatchRunnable2 code 0, after the manager-side
            // work above.
            for (VoiceQualityNotifier listener : listeners) {
                dispatcher.handler.post(new DispatchRunnable2(listener, 0));
            }
        }
    }
}
