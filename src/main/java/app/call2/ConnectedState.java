/*
 * Handles the connected phase of a call for one CallController, reacting to incoming signalling
 * indications and to local floor requests and releases. Most handlers stop the floor-control
 * resend, kick the supervision timer, pass the message's seq to callActions, then move the shared
 * floor state in context.callState through setState and report the change to context.session.
 * Local requests set flags or states on context (pendingRelease, emergencyPending,
 * pendingArg1/pendingArg2, statusT/statusU) that later grant, idle and taken messages read back.
 * Unacknowledged sends are resent with exponential backoff, and bye, end-call, timer ticks and
 * drops leave this state through changeState.
 */
package app.call2;

import com.milalia.eptt.android.common.LocationTracker;
import callstate.CallState2;
import com.milalia.eptt.core.common.CallTimers;
import com.milalia.eptt.core.common.EmergencyState;
import com.milalia.eptt.core.common.FloorState;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.common.VoiceQualityTxReport;
import com.milalia.eptt.core.platform.DebugLog;
import app.callparams.CallParams;
import app.sod.SodDataPath;
import app.sod.SodDataPlane;

/**
 * Keeps only lastTickMillis of its own; every other field it touches lives on the controller
 * passed in, so all state changes here are visible to the controller's other states.
 */
public final class ConnectedState extends BaseCallState {
    /**
     * Time of the last supervision kick caused by voice activity; starting at 0 means the first
     * voice indication kicks as soon as the platform clock exceeds 2000.
     */
    public long lastTickMillis = 0;
    public final CallController context;

    public ConnectedState(CallController context) {
        super(context);
        this.context = context;
    }

    /**
     * Each timeout resends lastPacket until the resend budget is spent, then abandons the call.
     */
    @Override
    public final void onTimeout() {
        DebugLog.debug2(2, "CP[", context.slot, "]: Timeout waiting for Ack");
        // The counter is raised before the compare, so with maxResends 3 the packet is resent on
        // timeouts 1, 2 and 3 and the fourth timeout drops the call.
        if (++counter <= context.timers.maxResends) {
            context.callActions.onPacketReceived(26, lastPacket);
            // back off exponentially between resends
            long delay = context.timers.resendTimer * (1 << counter);
            // With resendTimer 500 the waits after resends 1, 2 and 3 are 1000, 2000 and 4000.
            context.platform.schedule(handler, delay);
        } else {
            // The state change happens before the error is reported, so the session sees the error
            // once the controller is already idle.
            context.changeState(CallState2.IDLE, 12, 3);
            context.session.callErrorInd(4, null);
        }
    }

    @Override
    public final CallState2 getState() {
        return CallState2.CONNECTED;
    }

    /**
     * An ack ends the resend chain by cancelling the handler scheduled in onTimeout; counter is
     * left as it is.
     */
    @Override
    public final void onAckMsgInd() {
        DebugLog.debug2(8, "CP[", context.slot, "]: ackMsgInd in connected state");
        context.platform.cancel(handler);
    }

    /**
     * Voice activity keeps supervision alive but is rate limited.
     */
    @Override
    public final void onVoiceActivityInd() {
        long now = context.platform.currentTimeMillis();
        long delta = now - lastTickMillis;

        // only kickSupervision every 2 seconds or more
        if (delta > 2000) {
            // Example: with the last kick at 10000, voice at 11500 gives delta 1500 and no kick;
            // voice at 12001 kicks and stores 12001. A delta of exactly 2000 does not kick.
            lastTickMillis = now;
            context.supervisionTimer.kickSupervision();
        }
    }

    @Override
    public final void onOkMsgInd(int seq) {
        context.callActions.onDiscarded(seq);
    }

    /**
     * The deny is acknowledged in every floor state, but only states 1 and 5 change state and
     * notify the session.
     */
    @Override
    public final void onFloorDenyMsgInd(int seq) {
        context.floorControl.stop();
        context.supervisionTimer.kickSupervision();

        context.callActions.onJitterBufferSet(seq);

        if (context.callState == 1 || context.callState == 5) {
            DebugLog.event("FLOOR_DENY REASON=REMOTE");
            // When callActions reports state 5 the floor goes back to 3 instead of 0.
            if (context.callActions.state == 5) {
                DebugLog.debug2(8, "CP[", context.slot, "]: Got floor deny while playing. Re-enter taken state");
                context.setState(3, -1, -1);
            } else {
                context.setState(0, -1, -1);
            }
            context.session.floorDenyInd();
        }
    }

    /**
     * Records who now holds the floor, keyed by uid in pendingArg1, and tells the session how its
     * own floor state was displaced.
     */
    @Override
    public final void onFloorTakenNameMsgInd(int seq, int port, int uid, String name, int priority, boolean override) {
        context.floorControl.stop();
        context.supervisionTimer.kickSupervision();

        context.callActions.onCancel(seq);

        // A repeat from the holder already recorded in state 3 or 5 is not reported again; in
        // state 3 only a non-null name is passed on as an update.
        if ((context.callState == 3 || context.callState == 5)
            && uid == context.pendingArg1) {
            if (context.callState == 3 &&
                context.pendingArg1 == uid && name != null)
                context.session.floorTakenNameUpdateInd(name);
            return;
        }

        // pendingRelease remembers whether the taker used override; floorRequest lets a request
        // through in state 3 only when it is true.
        context.pendingRelease = override;

        // The indication depends on the state before the change: 3 and 4 report idle first, 1 and
        // 5 a deny, 2 a revoke, and 0 nothing.
        switch (context.callState) {
            case 3:
            case 4:
                context.session.floorIdleInd();
                break;

            case 1:
            case 5:
                DebugLog.event("FLOOR_DENY REASON=REMOTE");
                context.session.floorDenyInd();
                break;

            case 2:
                DebugLog.event("FLOOR_REVOKE REASON=OVERRIDE");
                context.session.floorRevokeInd();
                break;
        }

        // An outstanding request hit by an override is first moved to 3 to record the taker, then
        // to 5 so the request stays pending; state 5 is otherwise left as it is.
        if (context.callState == 1 && override) {
            DebugLog.debug2(8, "CP[", context.slot, "]: setting request override from floor taken");
            context.setState(3, uid, -1);
            context.setState(5, uid, -1);
        } else if (context.callState != 5) {
            context.setState(3, uid, -1);
        }

        // The ping is scheduled for every new taker before the session is told.
        context.floorTimer.schedulePing();
        context.session.floorTakenNameInd(port, uid, name, override, priority);
    }

    /**
     * Same flow as onFloorTakenNameMsgInd, except the holder's uid is matched against and stored
     * in pendingArg2, the second id slot of setState, with -1 in the first.
     */
    @Override
    public final void onFloorTakenV13MsgInd(int seq, int port, int uid, String name, int priority, boolean override) {
        context.floorControl.stop();
        context.supervisionTimer.kickSupervision();

        context.callActions.onCancel(seq);

        DebugLog.debug5(8, "CP[", context.slot, "]: floorTakenV13MsgInd floorTakenUid=", context.pendingArg2, ", uid=", uid);

        if ((context.callState == 3 || context.callState == 5)
            && uid == context.pendingArg2) {
            if (context.callState == 3 &&
                context.pendingArg2 == uid && name != null)
                context.session.floorTakenNameUpdateInd(name);
            return;
        }

        context.pendingRelease = override;

        switch (context.callState) {
            case 3:
            case 4:
                context.session.floorIdleInd();
                break;

            case 1:
            case 5:
                DebugLog.event("FLOOR_DENY REASON=REMOTE");
                context.session.floorDenyInd();
                break;

            case 2:
                DebugLog.event("FLOOR_REVOKE REASON=OVERRIDE");
                context.session.floorRevokeInd();
                break;
        }

        if (context.callState == 1 && override) {
            DebugLog.debug2(8, "CP[", context.slot, "]: setting request override from floor taken");
            context.setState(3, -1, uid);
            context.setState(5, -1, uid);
        } else if (context.callState != 5) {
            context.setState(3, -1, uid);
        }

        context.floorTimer.schedulePing();
        context.session.floorTakenV13Ind(port, uid, name, override, priority);
    }

    /**
     * Variant without a name: a repeat from the recorded holder returns before anything is
     * updated, and the taker is stored in pendingArg1.
     */
    @Override
    public final void onFloorTakenMsgInd(int seq, int uid, int port, boolean override) {
        context.floorControl.stop();
        context.supervisionTimer.kickSupervision();

        context.callActions.onCancel(seq);

        if ((context.callState == 3 || context.callState == 5)
            && uid == context.pendingArg1)
            return;

        context.pendingRelease = override;

        switch (context.callState) {
            case 3:
            case 4:
                context.session.floorIdleInd();
                break;

            case 1:
            case 5:
                DebugLog.event("FLOOR_DENY REASON=REMOTE");
                context.session.floorDenyInd();
                break;

            case 2:
                DebugLog.event("FLOOR_REVOKE REASON=OVERRIDE");
                context.session.floorRevokeInd();
                break;
        }

        if (context.callState == 1 && override) {
            DebugLog.debug2(8, "CP[", context.slot, "]: setting request override from floor taken");
            context.setState(3, uid, -1);
            context.setState(5, uid, -1);
        } else if (context.callState != 5)
            context.setState(3, uid, -1);

        context.floorTimer.schedulePing();
        context.session.floorTakenInd(uid, port, override);
    }

    /**
     * Ends a talk spurt or release and returns the floor to 0, leaving requests in 1 or 5 and an
     * already idle floor untouched.
     */
    @Override
    public final void onFloorIdleMsgInd(int seq) {
        // an outstanding floor request keeps its resend timer running
        if (context.callState != 1 && context.callState != 5)
            context.floorControl.stop();

        // Supervision is kicked even when floor control keeps running.
        context.supervisionTimer.kickSupervision();

        // Location is looked up only when a listener is set, and the cast requires that listener
        // to be a LocationTracker.
        LocationInfo location = null;
        if (context.listener != null)
            location = ((LocationTracker) context.listener).getCurrentLocation(false);

        // An rx report is sent only when leaving state 3.
        if (context.callState == 3) {
            context.sendRxReport(true, location);
        }

        context.callActions.onRxReport(seq, location, context.rxReport);

        // A release recorded by onFloorRelease is applied here: callState is forced to 2 directly,
        // without setState, so the block below resets the floor to 0 and reports idle.
        if (context.emergencyPending) {
            context.floorControl.stop();
            context.emergencyPending = false;
            context.callState = 2;
        }

        if (context.callState != 0 && context.callState != 1 && context.callState != 5) {
            // statusU counts completed releases modulo 256, so 255 wraps to 0.
            if (context.callState == 4)
                context.statusU = (context.statusU + 1) % 256;
            context.floorTimer.stop();
            context.setState(0, -1, -1);
            context.session.floorIdleInd();
        }
    }

    /**
     * Ignored while releasing; otherwise sends a tx report and, when not already in 2, either
     * takes the floor or carries out a pending release.
     */
    @Override
    public final void onFloorGrantMsgInd(int uid, int seq) {
        if (context.callState == 4) {
            DebugLog.debug2(2, "CP[", context.slot, "]: Unwanted FloorGrant in State/FloorState: Connected/Release");
            return;
        }
        DebugLog.debug3(8, "CP[", context.slot, "]: FloorGrant in State/FloorState: Connected/",
                FloorState.getName(context.callState));

        context.floorControl.stop();
        context.supervisionTimer.kickSupervision();

        // start talking
        LocationInfo location = null;
        if (context.listener != null)
            location = ((LocationTracker) context.listener).getCurrentLocation(false);

        if (context.callState != 2) {
            // Measures the wait since floorRequest set lastReportTime, for example 1350 - 1000 =
            // 350 ms; a repeat grant in state 2 keeps the earlier value.
            context.txReport.floorRequestDuration = (int) (context.platform.currentTimeMillis() - context.lastReportTime);
        }

        // The tx report is sent for every grant that gets this far, repeats in state 2 included.
        context.sendTxReport(false, location);
        context.callActions.onTxReport(uid, location, context.txReport);

        if (context.callState != 2) {
            if (context.callState == 1 || context.callState == 5) {
                // statusT advances modulo 256 per granted request and is the value floorRequest
                // passes with the next request.
                context.statusT = (context.statusT + 1) % 256;
            }

            // Normal path: no release pending and a state above 0. From 5 the floor first passes
            // through 0 with an idle indication, so the session sees idle before the grant.
            if (!context.emergencyPending && context.callState > 0) {
                if (context.callState == 5) {
                    context.floorTimer.stop();
                    context.setState(0, -1, -1);
                    context.session.floorIdleInd();
                }
                context.setState(2, -1, -1);
                context.session.floorGrantInd(seq);
                context.callActions.startSending(seq);
            } else {
                // send tx quality indication
                DebugLog.debug2(8, "CP[", context.slot, "]: Process pending floor release");
                context.emergencyPending = false;
                context.callActions.onTxQuality(context.statusU, context.txReport);
                // A pending release, or a grant arriving in state 0, moves to 4 keeping both
                // holder ids, starts the resend for state 4 and stops sending right after starting
                // it; the session gets no grant.
                context.setState(4, context.pendingArg1, context.pendingArg2);
                context.floorControl.startResend(4);
                context.callActions.startSending(seq);
                context.callActions.dropPending();
                context.callActions.abort();
            }
        }
    }

    /**
     * Locations refer to participants by index, so they can only be delivered once the participant
     * list is current.
     */
    @Override
    public final void onLocationMsgInd(int uid, LocationInfo location) {
        CallSession session = context.session.call.callData;

        if (session == null) {
            DebugLog.debug2(2, "CI[", context.session.call.instanceId, "]: Drop locationInd on invalid call");
            return;
        }

        // make sure this has all the current participants
        boolean listCurrent = (!session.groupCall || session.listReady
                || context.session.call.pendingNotifyStates == null)
            && (session.groupCall || context.session.call.pendingInviteUids == null);
        // Example: in a group call with listReady false and pendingNotifyStates non-null the list
        // is stale, so the location is stored under its index instead of delivered; an index at or
        // past the list length is stored too.
        if (!listCurrent || session.participants == null || uid >= session.participants.length) {
            DebugLog.debug2(2, "CI[", context.session.call.instanceId,
                    "]: list version out of date. Waiting for new list to process locations");

            // put this aside for later processing
            context.session.call.locationByIndex.put(uid, location);
        } else {
            // The index is turned into the participant's userId before delivery.
            if (context.session.call.callUi != null)
                context.session.call.callUi.deliverLocation(session.participants[uid].userId, location);
        }
    }

    /**
     * Here uid is passed to the UI as the user id with no list lookup.
     */
    @Override
    public final void onLocationV13MsgInd(int uid, LocationInfo location) {
        CallSession session = context.session.call.callData;

        if (session == null) {
            DebugLog.debug2(2, "CI[", context.session.call.instanceId, "]: Drop locationV13Ind on invalid call");
            return;
        }

        // The location is dropped only when neither the latitude nor the longitude valid bit is
        // set; either one is enough to keep it.
        if ((location.valid & (LocationInfo.IS_VALID_LATITUDE | LocationInfo.IS_VALID_LONGITUDE)) == 0) {
            DebugLog.debug5(2, "CI[", context.session.call.instanceId, "]: Drop invalid locationV13=",
                    location.valid, " for uid=", uid);
            return;
        }

        // A uid of 0 or less is ignored without a log entry.
        if (uid > 0 && context.session.call.callUi != null) {
            DebugLog.debug7(96, "CI[", context.session.call.instanceId, "]: uid=", uid,
                    ", location=", location.latitude, " x ", location.longitude);
            context.session.call.callUi.deliverLocation(uid, location);
        }
    }

    /**
     * The seq is passed to callActions before the session is told.
     */
    @Override
    public final void onEmergencyStateMsgInd(int seq, EmergencyState type, int uid, int[] to) {
        context.callActions.onFloorIdle(seq);
        context.session.emergencyStateInd(type, uid, to);
    }

    @Override
    public final void onEmergencyStateV13MsgInd(int seq, EmergencyState state, int uid, int[] to) {
        context.callActions.onFloorIdle(seq);
        context.session.emergencyStateV13Ind(state, uid, to);
    }

    /**
     * Notifications are handled by the controller itself, whatever the state.
     */
    @Override
    public final void onNotifyMsgInd(int version, int notifyType, int[] entries) {
        context.onNotify(version, notifyType, entries);
    }

    /**
     * Leaves for IDLE with codes 12 and 5; nothing is reported to the session here.
     */
    @Override
    public final void dropCall() {
        DebugLog.debug2(2, "CP[", context.slot, "]: drop call with prejudice in Connected state");
        context.changeState(CallState2.IDLE, 12, 5);
    }

    /**
     * The seq is passed to callActions before the state change, and the peer's reason is handed to
     * changeState.
     */
    @Override
    public final void onByeMsgInd(int seq, int reason, boolean isFinal) {
        DebugLog.debug3(8, "CP[", context.slot, "]: byeMsgInd: reason=", reason);
        context.supervisionTimer.kickSupervision();

        context.callActions.onFloorRequest(seq);
        context.changeState(CallState2.IDLE, reason, 1);
    }

    /**
     * Same as onByeMsgInd apart from the callActions call used for the seq.
     */
    @Override
    public final void onEndCallMsgInd(int seq, int reason) {
        context.supervisionTimer.kickSupervision();

        context.callActions.onFloorRelease(seq);
        context.changeState(CallState2.IDLE, reason, 1);
    }

    /**
     * Moves to BYE first, then builds the data packet with pendingFlagR and the reason and stores
     * it as the bye state's lastPacket.
     */
    @Override
    public final void onTimerTick(int reason) {
        context.changeState(CallState2.BYE, reason, 0);
        Packet packet = context.callActions.buildDataPacket(context.pendingFlagR, reason);
        context.byeState.lastPacket = packet;
    }

    @Override
    public final void onTryingMsgInd(int seq, int port, int uid, CallParams call, String roomName,
                                     CallTimers timers, int priority, boolean retry) {
        // From protocol version 13 the call is matched by uid against callId, below it by port
        // against floorOwnerId; a mismatch is dropped before supervision is kicked or the seq
        // passed on.
        boolean v13 = context.callManager.serverProtocolVersion >= 13;
        if (v13 && uid != context.callId || !v13 && port != context.floorOwnerId) {
            DebugLog.debug5(8, "CP[", context.slot, "]: CallId mismatch in tryingMsgInd: ",
                    (v13 ? uid : port),
                    " != ", (v13 ? context.callId : context.floorOwnerId));
            return;
        }

        context.supervisionTimer.kickSupervision();
        // The seq is passed on before the duplicate check, so a repeat is still handed to
        // callActions.
        context.callActions.onFloorTaken(seq);

        // ignore a repeated trying message
        if (seq == context.lastTryingSeq) {
            DebugLog.debug3(8, "CP[", context.slot, "]: tryingMsgInd dup: ", seq);
            return;
        }
        // Only the last seq is kept, so only back-to-back repeats count as duplicates.
        context.lastTryingSeq = seq;
    }

    /**
     * Uses the same call match as onTryingMsgInd, then updates voice and the call descriptor and
     * answers with a signalling packet built from seq.
     */
    @Override
    public final void onAdhocInviteMsgInd(int seq, int port, int uid, boolean retryFlag,
                             int inviteCount, CallParams call, String roomName,
                             CallTimers timers, int initialSeq, int priority,
                             int incomingSequenceNumber, int mode, int[] offsets,
                             int[] participants, byte[] supported) {
        boolean v13 = context.callManager.serverProtocolVersion >= 13;
        if (v13 && uid != context.callId || !v13 && port != context.floorOwnerId) {
            DebugLog.debug5(8, "CP[", context.slot, "]: CallId mismatch in adhocInviteMsgInd: ",
                    (v13 ? uid : port),
                    " != ", (v13 ? context.callId : context.floorOwnerId));
            return;
        }

        context.session.voiceUpdateInd(initialSeq);

        // The descriptor update depends on the concrete callActions class: SodDataPlane also takes
        // the room name, otherwise it is cast to SodDataPath and given only the call parameters.
        if (context.callActions instanceof SodDataPlane)
            ((SodDataPlane) context.callActions).updateDesc(call, roomName);
        else
            ((SodDataPath) context.callActions).updateDescriptor(call);

        context.callActions.buildSigPacket(seq);
    }

    /**
     * Same handling as onAdhocInviteMsgInd for group invites.
     */
    @Override
    public final void onGroupInviteMsgInd(int seq, int port, int uid, boolean pending,
                             boolean retry, boolean urgent, CallParams call, String roomName,
                             CallTimers timers, int initialSeq, int incomingSequenceNumber, int priority) {
        boolean v13 = context.callManager.serverProtocolVersion >= 13;
        if (v13 && uid != context.callId || !v13 && port != context.floorOwnerId) {
            DebugLog.debug5(8, "CP[", context.slot, "]: CallId mismatch in groupInviteMsgInd: ",
                    (v13 ? uid : port),
                    " != ", (v13 ? context.callId : context.floorOwnerId));
            return;
        }

        context.session.voiceUpdateInd(initialSeq);

        if (context.callActions instanceof SodDataPlane)
            ((SodDataPlane) context.callActions).updateDesc(call, roomName);
        else
            ((SodDataPath) context.callActions).updateDescriptor(call);

        context.callActions.buildSigPacket(seq);
    }

    /**
     * Sends context.emergencyState with statusW post-incremented, so the message carries the
     * current counter and the next one gets the value plus one; resetTask starts afterwards.
     */
    @Override
    public final void setEmergencyState(EmergencyState state) {
        context.callActions.onEmergencyStateChange(context.statusW++, context.emergencyState);
        context.resetTask.start();
    }

    /**
     * Returns false only when someone else holds the floor without override; a deny while
     * releasing and an ignored repeat request both return true.
     */
    @Override
    public final boolean floorRequest(String description, int[] to) {
        if (context.callState == 4) {
            DebugLog.debug2(2, "CP[", context.slot, "]: Floor is being released. Deny this one");
            DebugLog.event("FLOOR_DENY REASON=LOCAL");
            context.session.floorDenyInd();
            return true;
        }

        if (context.callState == 1
            || context.callState == 5
            || context.callState == 2) {
            DebugLog.debug4(8, "CP[", context.slot, "]: FloorState is ", FloorState.getName(context.callState), " in FloorRequest. Ignoring.");
            return true;
        }

        if (context.callState == 3 && !context.pendingRelease) {
            DebugLog.debug2(8, "CP[", context.slot, "]: Floor not IDLE or overridable in FloorRequest");
            return false;
        }

        // The request timestamp read by onFloorGrantMsgInd, a fresh tx report and cleared signal
        // reports are set up before the request goes out.
        context.lastReportTime = context.platform.currentTimeMillis();
        context.txReport = new VoiceQualityTxReport();
        context.signalReports.clear();

        context.pendingDescription = description;
        context.pendingIds = to;

        // The request carries the current statusT.
        context.callActions.onPresenceMessage(description, context.statusT, to);

        // From 0 the request becomes state 1; otherwise, which after the checks above includes
        // state 3 with pendingRelease, it becomes 5 and keeps the holder ids.
        if (context.callState == 0)
            context.setState(1, context.pendingArg1, context.pendingArg2);
        else
            context.setState(5, context.pendingArg1, context.pendingArg2);
        // The resend is started with the new state, 1 or 5.
        context.floorControl.startResend(context.callState);
        return true;
    }

    /**
     * Stops floorGrantTask.
     */
    @Override
    public final void onTalkerNameAckMsgInd() {
        context.floorGrantTask.stop();
    }

    /**
     * Returns the floor to 0 and reports a revoke only if it was not already 0; the seq is passed
     * on either way.
     */
    @Override
    public final void onFloorRevokeMsgInd(int seq) {
        context.floorControl.stop();
        context.supervisionTimer.kickSupervision();

        context.callActions.onFloorRevoke(seq);

        if (context.callState != 0) {
            context.setState(0, -1, -1);
            DebugLog.event("FLOOR_REVOKE REASON=REMOTE");
            context.session.floorRevokeInd();
        }
    }

    /**
     * Only records the release in states 1, 5 and 2; onFloorGrantMsgInd or onFloorIdleMsgInd
     * applies it later, and in any other state the call does nothing.
     */
    @Override
    public final void onFloorRelease() {
        if (context.callState != 1
            && context.callState != 5
            && context.callState != 2)
            return;

        DebugLog.debug2(8, "CP[", context.slot, "]: floor release pending");
        context.emergencyPending = true;
    }
}
