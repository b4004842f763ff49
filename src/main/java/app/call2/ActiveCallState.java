/*
 * Implements a call-processing state whose behaviour is picked by a fixed index, so one class
 * covers the trying, bye, cancel, idle, ringing and stopped states of a call controller. Each
 * overridden handler switches on that index, acts only in the states it handles and otherwise
 * defers to the base class. The handlers read and update floor-state integers, duplicate-detection
 * ids, report objects and timers kept on the shared CallController. They move the call on by
 * calling changeState with a CallState2 value. Incoming signalling indications, floor events,
 * timeouts and local requests such as floor request and drop all arrive through these handlers.
 */
package app.call2;

import app.messagedb.TimerScheduler;
import app.sod.DataPlane;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.core.common.CallTimers;
import com.milalia.eptt.core.common.EmergencyState;
import com.milalia.eptt.core.common.FloorState;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.common.SignalStrengthReport;
import com.milalia.eptt.core.common.VoiceQualityTxReport;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.NetworkPlatform;
import java.util.Vector;
import callstate.CallState2;
import app.callparams.CallParams;

public final class ActiveCallState extends BaseCallState {

    // 0 = trying, 1 = bye, 2 = cancel, 3 = idle, 4 = ringing, anything else = stopped
    public final int stateIndex;
    /**
     * Holds the same controller that is passed to the base constructor, typed as CallController so
     * every handler can reach its fields directly.
     */
    public final CallController call;

    public ActiveCallState(CallController controller, int index) {
        super(controller);
        this.stateIndex = index;
        this.call = controller;
    }

    @Override
    public final boolean isTransmitting() {
        // Only index 5, which getState reports as STOPPED, reacts here: it moves the call to
        // OFFLINE and returns true. Every other index returns false with no side effect.
        switch (stateIndex) {
            case 5:
                DebugLog.debug2(8, "CP[", call.slot, "]: start");
                call.changeState(CallState2.OFFLINE, 0, 0);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onOkMsgInd(int callId) {
        switch (stateIndex) {
            case 0:
            case 4:
                // The acknowledgement is sent before the duplicate check, so a repeated OK is
                // still acknowledged. Example: OK with id 7 arrives twice; the first sets
                // lastCallIdA to 7 and connects, the second only acknowledges and returns.
                call.callActions.onDiscarded(callId);
                if (callId == call.lastCallIdA) {
                    DebugLog.debug3(8, "CP[", call.slot, "]: okMsgInd dup: ", callId);
                    return;
                }
                call.lastCallIdA = callId;
                call.changeState(CallState2.CONNECTED, 0, 0);
                return;
            default:
                super.onOkMsgInd(callId);
                return;
        }
    }

    @Override
    public final void onRingingMsgInd(int callId) {
        switch (stateIndex) {
            case 0:
                // Same pattern as the OK handler, but lastGroupId is the duplicate guard. In
                // trying, the first ringing indication moves the call to RINGING and repeats are
                // only acknowledged.
                call.callActions.onAck(callId);
                if (callId == call.lastGroupId) {
                    DebugLog.debug3(8, "CP[", call.slot, "]: ringingMsgInd dup: ", callId);
                    return;
                }
                call.lastGroupId = callId;
                call.changeState(CallState2.RINGING, 0, 0);
                return;
            // Already ringing, so a repeated indication just refreshes supervision and is
            // acknowledged without any state change.
            case 4:
                call.supervisionTimer.kickSupervision();
                call.callActions.onAck(callId);
                return;
            default:
                super.onRingingMsgInd(callId);
                return;
        }
    }

    @Override
    public final void onKeepAlive() {
        switch (stateIndex) {
            // While ringing, a keep-alive only restarts the supervision timer. Other states use
            // the base behaviour.
            case 4:
                call.supervisionTimer.kickSupervision();
                return;
            default:
                super.onKeepAlive();
                return;
        }
    }

    @Override
    public final void cancelDelayedTask() {
        switch (stateIndex) {
            // In trying, the pending floorGrantTask is cancelled through the platform of the
            // controller that task belongs to.
            case 0: {
                TalkerNameResendTimer delayedTask = call.floorGrantTask;
                delayedTask.controller.platform.cancel(delayedTask);
                return;
            }
            default:
                super.cancelDelayedTask();
                return;
        }
    }

    @Override
    public final void onFloorIdleMsgInd(int callId) {
        switch (stateIndex) {
            case 0: {
                int callState = call.callState;
                FloorMsgResendTimer floorControl = call.floorControl;
                // Floor states 1 and 5, the ones in which a floor-taken message is reported as a
                // deny, keep the floor-message resend timer running. Any other floor state cancels
                // it.
                if (!(callState == 1 || callState == 5)) {
                    floorControl.owner.platform.cancel(floorControl);
                }
                call.supervisionTimer.kickSupervision();
                // A location is fetched only when a listener is attached. Otherwise null is passed
                // on to the reports unchanged.
                LocationInfo location = call.listener != null ? ((LocationTracker) call.listener).getCurrentLocation(false) : null;
                // The receive report goes to the session only in floor state 3, the state the
                // floor-taken handlers set when another party holds the floor.
                if (call.callState == 3) {
                    call.sendRxReport(true, location);
                }
                call.callActions.onRxReport(callId, location, call.rxReport);
                // A release deferred by onFloorRelease is completed here. The resend is stopped,
                // the flag cleared and the floor state forced to 2, so the block below resets the
                // floor to idle.
                if (call.emergencyPending) {
                    floorControl.owner.platform.cancel(floorControl);
                    call.emergencyPending = false;
                    call.callState = 2;
                }
                callState = call.callState;
                // Floor states 0, 1 and 5 are left as they are. Any other state is reset to 0 with
                // both args -1, the floor timer is cancelled and the session told. Leaving state 4
                // also advances statusU modulo 256, so 255 wraps to 0.
                if (callState != 0 && callState != 1 && callState != 5) {
                    if (callState == 4) {
                        call.statusU = (call.statusU + 1) % 256;
                    }
                    CallTimer floorTimer = call.floorTimer;
                    floorTimer.owner.platform.cancel(floorTimer);
                    call.setState(0, -1, -1);
                    call.session.floorIdleInd();
                }
                return;
            }
            default:
                super.onFloorIdleMsgInd(callId);
                return;
        }
    }

    @Override
    public final void onEmergencyStateMsgInd(int callId, EmergencyState emergencyState, int size, int[] ids) {
        // Trying and ringing handle this identically: acknowledge through onFloorIdle, then
        // forward the emergency state, count and ids to the session.
        switch (stateIndex) {
            case 0:
                call.callActions.onFloorIdle(callId);
                call.session.emergencyStateInd(emergencyState, size, ids);
                return;
            case 4:
                call.callActions.onFloorIdle(callId);
                call.session.emergencyStateInd(emergencyState, size, ids);
                return;
            default:
                super.onEmergencyStateMsgInd(callId, emergencyState, size, ids);
                return;
        }
    }

    @Override
    public final void onFloorTakenMsgInd(int callId, int priority, int uid, boolean emergency) {
        switch (stateIndex) {
            case 0: {
                FloorMsgResendTimer floorControl = call.floorControl;
                // The resend is cancelled, supervision kicked and the message acknowledged before
                // the floor state is checked, so a repeat is still acknowledged.
                floorControl.owner.platform.cancel(floorControl);
                call.supervisionTimer.kickSupervision();
                call.callActions.onFloorRelease(callId);
                // A repeat while the floor is already taken (state 3) changes nothing further.
                if (call.callState != 3) {
                    // If this side was requesting the floor (state 1 or 5), the session first gets
                    // a remote deny, then the taken indication.
                    if (call.callState == 1 || call.callState == 5) {
                        DebugLog.event("FLOOR_DENY REASON=REMOTE");
                        call.session.floorDenyInd();
                    }
                    // The priority goes in the second setState argument. A ping is then scheduled
                    // on the floor timer while the other party talks.
                    call.setState(3, priority, -1);
                    call.floorTimer.schedulePing();
                    call.session.floorTakenInd(priority, uid, emergency);
                }
                return;
            }
            default:
                super.onFloorTakenMsgInd(callId, priority, uid, emergency);
                return;
        }
    }

    @Override
    public final void onFloorTakenV13MsgInd(int callId, int priority, int uid, String floorHolderName, int floorIndicator, boolean emergencyAlert) {
        switch (stateIndex) {
            case 0: {
                FloorMsgResendTimer floorControl = call.floorControl;
                floorControl.owner.platform.cancel(floorControl);
                call.supervisionTimer.kickSupervision();
                call.callActions.onFloorRelease(callId);
                // The log compares the stored pendingArg2 with the uid of this message.
                DebugLog.debug5(8, "CP[", call.slot, "]: floorTakenV13MsgInd floorTakenUid=", call.pendingArg2, ", uid=", uid);
                if (call.callState != 3) {
                    if (call.callState == 1 || call.callState == 5) {
                        DebugLog.event("FLOOR_DENY REASON=REMOTE");
                        call.session.floorDenyInd();
                    }
                    // This variant passes uid as the third setState argument and -1 as the second,
                    // unlike the plain floor-taken handler.
                    call.setState(3, -1, uid);
                    call.floorTimer.schedulePing();
                    call.session.floorTakenV13Ind(priority, uid, floorHolderName, emergencyAlert, floorIndicator);
                } else if (call.pendingArg2 == uid && floorHolderName != null) {
                    call.session.floorTakenNameUpdateInd(floorHolderName);
                }
                return;
            }
            default:
                super.onFloorTakenV13MsgInd(callId, priority, uid, floorHolderName, floorIndicator, emergencyAlert);
                return;
        }
    }

    @Override
    public final void onFloorTakenNameMsgInd(int callId, int priority, int uid, String floorHolderName, int floorIndicator, boolean emergencyAlert) {
        switch (stateIndex) {
            case 0: {
                FloorMsgResendTimer floorControl = call.floorControl;
                floorControl.owner.platform.cancel(floorControl);
                call.supervisionTimer.kickSupervision();
                call.callActions.onFloorRelease(callId);
                // In this variant the name update is matched against pendingArg1. When the floor
                // is not yet taken, setState receives uid as its second argument.
                if (call.callState == 3) {
                    if (call.pendingArg1 == uid && floorHolderName != null) {
                        call.session.floorTakenNameUpdateInd(floorHolderName);
                    }
                } else {
                    if (call.callState == 1 || call.callState == 5) {
                        DebugLog.event("FLOOR_DENY REASON=REMOTE");
                        call.session.floorDenyInd();
                    }
                    call.setState(3, uid, -1);
                    call.floorTimer.schedulePing();
                    call.session.floorTakenNameInd(priority, uid, floorHolderName, emergencyAlert, floorIndicator);
                }
                return;
            }
            default:
                super.onFloorTakenNameMsgInd(callId, priority, uid, floorHolderName, floorIndicator, emergencyAlert);
                return;
        }
    }

    @Override
    public final void onEmergencyStateV13MsgInd(int callId, EmergencyState emergencyState, int emgId, int[] ids) {
        // Same as the older emergency handler: acknowledge through onFloorIdle in trying or
        // ringing, then forward to the session.
        switch (stateIndex) {
            case 0:
                call.callActions.onFloorIdle(callId);
                call.session.emergencyStateV13Ind(emergencyState, emgId, ids);
                return;
            case 4:
                call.callActions.onFloorIdle(callId);
                call.session.emergencyStateV13Ind(emergencyState, emgId, ids);
                return;
            default:
                super.onEmergencyStateV13MsgInd(callId, emergencyState, emgId, ids);
                return;
        }
    }

    @Override
    public final void onTryingMsgInd(int callId, int uid, int groupCallId, CallParams params, String callServer, CallTimers timers, int dataProtocol, boolean emergency) {
        switch (stateIndex) {
            case 0: {
                // protocol version 13 and later identify the call by the group call id
                boolean useGroupCallId = call.callManager.serverProtocolVersion >= 13;
                // Example: at protocol 13 with groupCallId 42 and call.callId 41, the message is
                // logged and dropped with no acknowledgement and no supervision kick. Below 13,
                // the uid is compared with floorOwnerId instead.
                if (useGroupCallId && groupCallId != call.callId || !useGroupCallId && uid != call.floorOwnerId) {
                    DebugLog.debug5(8, "CP[", call.slot, "]: CallId mismatch in tryingMsgInd: ",
                            useGroupCallId ? groupCallId : uid, " != ", useGroupCallId ? call.callId : call.floorOwnerId);
                } else {
                    call.supervisionTimer.kickSupervision();
                    call.callActions.onFloorTaken(callId);
                    // In trying, a matching message is always acknowledged. Only the id is
                    // recorded, with no state change.
                    if (callId == call.lastTryingId) {
                        DebugLog.debug3(8, "CP[", call.slot, "]: tryingMsgInd dup: ", callId);
                    } else {
                        call.lastTryingId = callId;
                    }
                }
                return;
            }
            case 3:
                // In idle, the message sets the call's identity: the uid and group call id saved
                // here are what later trying and ringing messages are matched against.
                call.floorOwnerId = uid;
                call.callId = groupCallId;
                // Timers are optional. When null, the existing call.timers stay in use; when
                // given, they are checked and logged before use.
                if (timers != null) {
                    call.timers = timers;
                    timers.sanityCheck();
                    timers.dump();
                }
                // If the session cannot start the data protocol, the call goes idle with reason 12
                // and the session gets error 3. The data protocol is started before the duplicate
                // check, even for a repeated id.
                if (!call.session.onCallStart(params, dataProtocol, callServer)) {
                    call.changeState(CallState2.IDLE, 12, 0);
                    call.session.callErrorInd(3, "Could not start data protocol");
                } else {
                    call.callActions.onFloorTaken(callId);
                    if (callId == call.lastTryingId) {
                        DebugLog.debug3(8, "CP[", call.slot, "]: tryingMsgInd dup: ", callId);
                    } else {
                        call.lastTryingId = callId;
                        call.changeState(CallState2.TRYING, 0, 0);
                        // An emergency flag is reported as EMERGENCY with a count of 0 and no ids.
                        if (emergency) {
                            call.session.emergencyStateInd(EmergencyState.EMERGENCY, 0, null);
                        }
                    }
                }
                return;
            default:
                super.onTryingMsgInd(callId, uid, groupCallId, params, callServer, timers, dataProtocol, emergency);
                return;
        }
    }

    @Override
    public final void onGroupInviteMsgInd(int callId, int uid, int groupCallId, boolean callerParty, boolean calleeParty, boolean pushRequired, CallParams params, String callServer, CallTimers timers, int dataProtocol, int trackingId, int emergencyId) {
        switch (stateIndex) {
            // Only idle accepts a group invite. It records identity and timers the same way
            // onTryingMsgInd does.
            case 3:
                call.floorOwnerId = uid;
                call.callId = groupCallId;
                if (timers != null) {
                    call.timers = timers;
                    timers.sanityCheck();
                    timers.dump();
                }
                // Unlike the trying path, a failed start only reports error 3. The state is not
                // changed.
                if (!call.session.onCallStart(params, dataProtocol, callServer)) {
                    call.session.callErrorInd(3, "Could not start data protocol");
                    return;
                }
                call.lastFloorIdA = callId;
                // lastFloorIdA keeps the invite's id for isReceiving to build its packet from. The
                // floor state -1 counts as "≤ 0" in the floor-grant handler.
                call.callState = -1;
                // The signalling packet is stored in mtSetupState with a zeroed counter, and its
                // handler is scheduled after resendTimer. The MT setup timeout logic then resends
                // it starting from a fresh count.
                Packet lastPacket = call.callActions.buildSigPacket(callId);
                MtSetupState mtSetupState = call.mtSetupState;
                mtSetupState.lastPacket = lastPacket;
                mtSetupState.counter = 0;
                call.platform.schedule(mtSetupState.handler, call.timers.resendTimer);
                mtSetupState.ringing = false;
                // callerParty is stored as answered, calleeParty as muted, trackingId as
                // sequenceNo, emergencyId as mediaCode and pushRequired as pending. The ad-hoc
                // lists are cleared because a group invite carries none.
                mtSetupState.answered = callerParty;
                mtSetupState.muted = calleeParty;
                mtSetupState.resendCount = 0;
                mtSetupState.sequenceNo = trackingId;
                mtSetupState.errorCount = 0;
                mtSetupState.groupIds = null;
                mtSetupState.memberIds = null;
                mtSetupState.payload = null;
                mtSetupState.mediaCode = emergencyId;
                mtSetupState.pending = pushRequired;
                call.changeState(CallState2.MT_SETUP, 0, 0);
                return;
            default:
                super.onGroupInviteMsgInd(callId, uid, groupCallId, callerParty, calleeParty, pushRequired, params, callServer, timers, dataProtocol, trackingId, emergencyId);
                return;
        }
    }

    @Override
    public final void onAdhocInviteMsgInd(int callId, int uid, int groupCallId, boolean muted, int emergencyState, CallParams params, String callServer, CallTimers timers, int dataProtocol, int trackingId, int errorCount, int status, int[] groupIds, int[] memberIds, byte[] payload) {
        switch (stateIndex) {
            case 3: {
                call.floorOwnerId = uid;
                call.callId = groupCallId;
                if (timers != null) {
                    call.timers = timers;
                    timers.sanityCheck();
                    timers.dump();
                }
                if (!call.session.onCallStart(params, dataProtocol, callServer)) {
                    call.session.callErrorInd(3, "Could not start data protocol");
                    return;
                }
                call.lastFloorIdA = callId;
                call.callState = -1;
                // Emergency state 1 skips MT setup entirely. mediaMode starts at 1,
                // onEmergencyState is sent with 0, the ring timer is armed for 1000 ms, the call
                // goes straight to RINGING and the invite data is handed to
                // session.call.adhocInvite.
                if (emergencyState == 1) {
                    DataPlane callActions = call.callActions;
                    call.mediaMode = 1;
                    callActions.onEmergencyState(0);
                    CallTimer ringTimer = call.ringTimer;
                    ringTimer.owner.platform.schedule(ringTimer, 1000L);
                    call.changeState(CallState2.RINGING, 0, 0);
                    call.session.call.adhocInvite(muted, emergencyState, trackingId, errorCount, groupIds, memberIds, payload, false);
                    return;
                }
                // Otherwise MT setup is prepared as for a group invite, but ringing is true,
                // answered false, and resendCount holds the emergency state. The lists and payload
                // are kept, and mediaCode and pending are cleared.
                Packet buildSigPacket = call.callActions.buildSigPacket(callId);
                MtSetupState mtSetupState = call.mtSetupState;
                mtSetupState.lastPacket = buildSigPacket;
                mtSetupState.counter = 0;
                call.platform.schedule(mtSetupState.handler, call.timers.resendTimer);
                mtSetupState.ringing = true;
                mtSetupState.answered = false;
                mtSetupState.muted = muted;
                mtSetupState.resendCount = emergencyState;
                mtSetupState.sequenceNo = trackingId;
                mtSetupState.errorCount = errorCount;
                mtSetupState.groupIds = groupIds;
                mtSetupState.memberIds = memberIds;
                mtSetupState.payload = payload;
                mtSetupState.mediaCode = 0;
                mtSetupState.pending = false;
                call.changeState(CallState2.MT_SETUP, 0, 0);
                return;
            }
            case 4: {
                // protocol version 13 and later identify the call by the group call id
                boolean useGroupCallId = call.callManager.serverProtocolVersion >= 13;
                // Same identity match as onTryingMsgInd. A mismatched repeat is only logged.
                if (useGroupCallId && groupCallId != call.callId || !useGroupCallId && uid != call.floorOwnerId) {
                    DebugLog.debug5(8, "CP[", call.slot, "]: CallId mismatch in adhocInviteMsgInd: ",
                            useGroupCallId ? groupCallId : uid, " != ", useGroupCallId ? call.callId : call.floorOwnerId);
                } else {
                    // Post-increment passes the current mediaMode and then bumps it. After the
                    // ringing path above set it to 1, the first matching repeat sends 1 and leaves
                    // 2.
                    call.callActions.onEmergencyState(call.mediaMode++);
                }
                return;
            }
            default:
                super.onAdhocInviteMsgInd(callId, uid, groupCallId, muted, emergencyState, params, callServer, timers, dataProtocol, trackingId, errorCount, status, groupIds, memberIds, payload);
                return;
        }
    }

    @Override
    public final void onByeMsgInd(int callId, int reason, boolean priority) {
        switch (stateIndex) {
            case 1:
                // In bye, a bye from the peer is acknowledged through onFloorRequest and ends the
                // call with its reason and a final argument of 1.
                DebugLog.debug3(8, "CP[", call.slot, "]: byeMsgInd: reason=", reason);
                call.callActions.onFloorRequest(callId);
                call.changeState(CallState2.IDLE, reason, 1);
                return;
            default:
                super.onByeMsgInd(callId, reason, priority);
                return;
        }
    }

    @Override
    public final void onByeAckMsgInd() {
        switch (stateIndex) {
            case 1:
                // pendingFlagR is advanced modulo 256 (255 wraps to 0) before the call returns to
                // idle.
                call.pendingFlagR = (call.pendingFlagR + 1) % 256;
                call.changeState(CallState2.IDLE, 0, 0);
                return;
            default:
                super.onByeAckMsgInd();
                return;
        }
    }

    @Override
    public final void onCancelMsgInd(int callId, int reason) {
        switch (stateIndex) {
            // In trying or ringing, a remote cancel is acknowledged, then the call goes idle with
            // the given reason and a final argument of 1.
            case 0:
            case 4:
                call.callActions.onCancel(callId);
                call.changeState(CallState2.IDLE, reason, 1);
                return;
            default:
                super.onCancelMsgInd(callId, reason);
                return;
        }
    }

    @Override
    public final void onCancelAckMsgInd() {
        switch (stateIndex) {
            case 2:
                // pendingFlagQ is advanced modulo 256. It is the same value onTimerTick passes to
                // buildPacket when it starts a cancel.
                call.pendingFlagQ = (call.pendingFlagQ + 1) % 256;
                call.changeState(CallState2.IDLE, 0, 0);
                return;
            default:
                super.onCancelAckMsgInd();
                return;
        }
    }

    @Override
    public final void onNotifyMsgInd(int callId, int uid, int[] workQueue) {
        switch (stateIndex) {
            // Notifications are passed to the controller only in trying and ringing.
            case 0:
            case 4:
                call.onNotify(callId, uid, workQueue);
                return;
            default:
                super.onNotifyMsgInd(callId, uid, workQueue);
                return;
        }
    }

    @Override
    public final void onTimeout() {
        CallState2 nextState;
        switch (stateIndex) {
            case 0:
                // Trying gets no retry. A timeout ends the call with reason 12 and detail 2 and
                // reports error 5.
                DebugLog.debug2(2, "CP[", call.slot, "]: Timeout waiting for OK");
                call.changeState(CallState2.IDLE, 12, 2);
                call.session.callErrorInd(5, null);
                return;
            case 1:
                DebugLog.debug2(2, "CP[", call.slot, "]: Timeout waiting for ByeAck");
                // counter, lastPacket and handler are inherited base-state fields. lastPacket is
                // resent with type 24 and the delay doubles each time. Example: resendTimer 1000
                // gives 2000 ms after the first resend and 4000 ms after the second.
                counter++;
                if (counter <= call.timers.maxResends) {
                    call.callActions.onPacketReceived(24, lastPacket);
                    call.platform.schedule(handler, (long) (call.timers.resendTimer * (1 << counter)));
                    return;
                }
                // Once counter exceeds maxResends (with 3, on the fourth timeout) the call goes
                // idle and error 4 is reported.
                nextState = CallState2.IDLE;
                call.changeState(nextState, 0, 0);
                call.session.callErrorInd(4, null);
                return;
            case 2:
                DebugLog.debug2(2, "CP[", call.slot, "]: Timeout waiting for CancelAck");
                counter++;
                // The cancel is resent with type 22, using the same doubling backoff, only while
                // callActions.started is true. Otherwise the call falls through to idle at once.
                if (counter <= call.timers.maxResends) {
                    DataPlane callActions = call.callActions;
                    if (callActions.started) {
                        callActions.onPacketReceived(22, lastPacket);
                        call.platform.schedule(handler, (long) (call.timers.resendTimer * (1 << counter)));
                        return;
                    }
                }
                call.changeState(CallState2.IDLE, 0, 0);
                CallController callController = call;
                // Error 4 is reported when the data plane had started and error 3 when it had not.
                if (callController.callActions.started) {
                    callController.session.callErrorInd(4, null);
                    return;
                } else {
                    callController.session.callErrorInd(3, null);
                    return;
                }
            default:
                super.onTimeout();
                return;
        }
    }

    @Override
    public final void onTimerTick(int tickDelay) {
        switch (stateIndex) {
            // In trying and ringing, a tick builds a packet from pendingFlagQ and tickDelay,
            // stores it on cancelState and moves to CANCEL with tickDelay as the reason. Other
            // states ignore the tick without calling the base class.
            case 0:
                call.cancelState.lastPacket = call.callActions.buildPacket(call.pendingFlagQ, tickDelay);
                call.changeState(CallState2.CANCEL, tickDelay, 0);
                return;
            case 4:
                call.cancelState.lastPacket = call.callActions.buildPacket(call.pendingFlagQ, tickDelay);
                call.changeState(CallState2.CANCEL, tickDelay, 0);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFloorRelease() {
        switch (stateIndex) {
            case 0:
                DebugLog.debug3(2, "CP[", call.slot, "]: floorRelease: ", FloorState.getName(call.callState));
                // In floor states 1, 5 and 2 the release cannot happen yet, so it is only recorded
                // in emergencyPending. The floor-idle and floor-grant handlers act on it later.
                // Any other floor state does nothing.
                if (call.callState == 1 || call.callState == 5 || call.callState == 2) {
                    DebugLog.debug2(8, "CP[", call.slot, "]: floor release pending");
                    call.emergencyPending = true;
                    return;
                }
                return;
            default:
                super.onFloorRelease();
                return;
        }
    }

    @Override
    public final CallState2 getState() {
        // This mapping is the same one described by the stateIndex field comment. Indexes 5 and up
        // all report STOPPED.
        switch (stateIndex) {
            case 0:
                return CallState2.TRYING;
            case 1:
                return CallState2.BYE;
            case 2:
                return CallState2.CANCEL;
            case 3:
                return CallState2.IDLE;
            case 4:
                return CallState2.RINGING;
            default:
                return CallState2.STOPPED;
        }
    }

    @Override
    public final boolean floorRequest(String floorRequested, int[] emergencyNotifiees) {
        switch (stateIndex) {
            case 0:
                CallController callController = call;
                // A request is accepted only when the floor is idle (state 0). Otherwise false is
                // returned with nothing sent.
                if (callController.callState != 0) {
                    DebugLog.debug3(8, "CP[", callController.slot, "]: Floor not IDLE in trying.floorRequest: ", FloorState.getName(call.callState));
                    return false;
                }
                DebugLog.debug2(8, "CP[", call.slot, "]: FloorRequest in Trying state");
                // This timestamp is the start point for floorRequestDuration, which
                // onFloorGrantMsgInd computes. A fresh tx report and an empty signal list are
                // started for each request.
                call.lastReportTime = System.currentTimeMillis();
                call.txReport = new VoiceQualityTxReport();
                call.signalReports.clear();
                call.pendingDescription = floorRequested;
                call.pendingIds = emergencyNotifiees;
                // The description and notifiee ids are kept on the controller and sent with the
                // current statusT.
                call.callActions.onPresenceMessage(floorRequested, call.statusT, emergencyNotifiees);
                callController = call;
                // The floor moves to state 1 and keeps both pending args, and the floor-message
                // resend starts for state 1.
                callController.setState(1, callController.pendingArg1, callController.pendingArg2);
                callController.floorControl.startResend(callController.callState);
                return true;
            default:
                // Other states run the base handler but return false whatever it does.
                super.floorRequest(floorRequested, emergencyNotifiees);
                return false;
        }
    }

    @Override
    public final boolean isReceiving() {
        switch (stateIndex) {
            // Only ringing answers. It builds a packet for lastFloorIdA, which the invite handlers
            // set, arms the connected state's resend with a zeroed counter, moves to CONNECTED and
            // returns true.
            case 4:
                call.connectedState.lastPacket = call.callActions.buildSigPacket(call.lastFloorIdA);
                BaseCallState baseCallState = call.connectedState;
                baseCallState.counter = 0;
                call.platform.schedule(baseCallState.handler, call.timers.resendTimer);
                call.changeState(CallState2.CONNECTED, 0, 0);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setEmergencyState(EmergencyState emergencyState) {
        switch (stateIndex) {
            case 0: {
                // Sends statusW, then increments it, together with the controller's stored
                // emergencyState. The reset task is then rearmed with attempts 0 to run after 500
                // ms.
                call.callActions.onEmergencyStateChange(call.statusW++, call.emergencyState);
                RetryTimer retryTimer = call.resetTask;
                retryTimer.attempts = 0;
                call.platform.schedule(retryTimer, 500L);
                return;
            }
            case 4: {
                call.callActions.onEmergencyStateChange(call.statusW++, call.emergencyState);
                RetryTimer retryTimer2 = call.resetTask;
                retryTimer2.attempts = 0;
                ((CallController) retryTimer2.owner).platform.schedule(retryTimer2, 500L);
                return;
            }
            default:
                super.setEmergencyState(emergencyState);
                return;
        }
    }

    @Override
    public final void dropCall() {
        switch (stateIndex) {
            case 0:
                // Trying and ringing both end the call at once with reason 12 and detail 5.
                DebugLog.debug2(2, "CP[", call.slot, "]: drop call with prejudice in Trying state");
                call.changeState(CallState2.IDLE, 12, 5);
                return;
            case 4:
                DebugLog.debug2(2, "CP[", call.slot, "]: drop call with prejudice in Ringing state");
                call.changeState(CallState2.IDLE, 12, 5);
                return;
            default:
                super.dropCall();
                return;
        }
    }

    @Override
    public final void onFloorGrantMsgInd(int callId, int floorId) {
        switch (stateIndex) {
            case 0: {
                // A grant while the floor is in state 4 is ignored after logging.
                if (call.callState == 4) {
                    DebugLog.debug3(2, "CP[", call.slot, "]: Unwanted FloorGrant in State/FloorState: Trying/", FloorState.getName(call.callState));
                    return;
                }
                DebugLog.debug3(8, "CP[", call.slot, "]: FloorGrant in State/FloorState: Trying/", FloorState.getName(call.callState));
                call.supervisionTimer.kickSupervision();
                FloorMsgResendTimer floorControl = call.floorControl;
                floorControl.owner.platform.cancel(floorControl);
                LocationInfo location = call.listener != null ? ((LocationTracker) call.listener).getCurrentLocation(false) : null;
                // The request duration is measured unless the floor is already granted (state 2).
                // Example: requested at 1000 ms and granted at 1350 ms gives 350.
                if (call.callState != 2) {
                    VoiceQualityTxReport vqtr = call.txReport;
                    vqtr.floorRequestDuration = (int) (System.currentTimeMillis() - call.lastReportTime);
                }
                NetworkPlatform networkInfo = (NetworkPlatform) call.networkInfo;
                SignalStrengthReport info = networkInfo.getSignalStrength();
                // Without a signal-strength report, the network type comes from the platform and
                // the strength is 0, and no sample is appended to signalReports.
                call.txReport.networkType = info != null ? info.networkType : networkInfo.getNetworkType();
                call.txReport.signalStrength = info != null ? info.signalStrength : 0;
                Vector signalReports = call.signalReports;
                if (info != null) {
                    signalReports.addElement(new SignalStrengthReport(info.timestamp, info.networkType, info.signalStrength, location));
                }
                call.session.voiceQualityReportInd(false, call.txReport, signalReports);
                call.callActions.onTxReport(callId, location, call.txReport);
                int callState = call.callState;
                // A repeated grant in state 2 still produces the reports above but changes nothing
                // else.
                if (callState != 2) {
                    // statusT is advanced modulo 256 only when the grant answers a pending request
                    // in state 1.
                    if (callState == 1) {
                        call.statusT = (call.statusT + 1) % 256;
                    }
                    // If a release is pending, or the floor state is 0 or -1, the floor moves
                    // straight to state 4 with resend started. Sending is started, then dropped
                    // and aborted, so the grant is released at once.
                    if (call.emergencyPending || callState <= 0) {
                        DebugLog.debug2(8, "CP[", call.slot, "]: Process pending floor release");
                        call.emergencyPending = false;
                        call.callActions.onTxQuality(call.statusU, call.txReport);
                        call.setState(4, call.pendingArg1, call.pendingArg2);
                        floorControl.startResend(4);
                        call.callActions.startSending(floorId);
                        call.callActions.dropPending();
                        call.callActions.abort();
                        return;
                    }
                    // Normal grant: the floor becomes state 2 with cleared args, the session is
                    // told and sending starts for floorId.
                    call.setState(2, -1, -1);
                    call.session.floorGrantInd(floorId);
                    call.callActions.startSending(floorId);
                    return;
                }
                return;
            }
            case 4: {
                if (call.callState == 4) {
                    DebugLog.debug3(2, "CP[", call.slot, "]: Unwanted FloorGrant in State/FloorState: Ringing/", FloorState.getName(call.callState));
                    return;
                }
                DebugLog.debug3(8, "CP[", call.slot, "]: FloorGrant in State/FloorState: Ringing/", FloorState.getName(call.callState));
                call.supervisionTimer.kickSupervision();
                FloorMsgResendTimer floorControl = call.floorControl;
                floorControl.owner.platform.cancel(floorControl);
                LocationInfo location = call.listener != null ? ((LocationTracker) call.listener).getCurrentLocation(false) : null;
                if (call.callState != 2) {
                    VoiceQualityTxReport vqtr = call.txReport;
                    vqtr.floorRequestDuration = (int) (System.currentTimeMillis() - call.lastReportTime);
                }
                NetworkPlatform networkInfo = (NetworkPlatform) call.networkInfo;
                SignalStrengthReport info = networkInfo.getSignalStrength();
                call.txReport.networkType = info != null ? info.networkType : networkInfo.getNetworkType();
                call.txReport.signalStrength = info != null ? info.signalStrength : 0;
                Vector signalReports = call.signalReports;
                if (info != null) {
                    signalReports.addElement(new SignalStrengthReport(info.timestamp, info.networkType, info.signalStrength, location));
                }
                call.session.voiceQualityReportInd(false, call.txReport, signalReports);
                call.callActions.onTxReport(callId, location, call.txReport);
                // In ringing, a grant while already holding the floor is revoked: the resend is
                // cancelled, the floor moves to 4 with cleared args and the session gets a revoke.
                if (call.callState == 2) {
                    DebugLog.debug2(8, "CP[", call.slot, "]: Revoke floor and release it");
                    floorControl.owner.platform.cancel(floorControl);
                    call.supervisionTimer.kickSupervision();
                    call.emergencyPending = false;
                    call.callActions.onTxQuality(call.statusU, call.txReport);
                    call.setState(4, -1, -1);
                    DebugLog.event("FLOOR_REVOKE REASON=STATE");
                    call.session.floorRevokeInd();
                    return;
                } else if (call.emergencyPending) {
                    DebugLog.debug2(8, "CP[", call.slot, "]: Process pending floor release");
                    call.emergencyPending = false;
                    call.callActions.onTxQuality(call.statusU, call.txReport);
                    call.setState(4, call.pendingArg1, call.pendingArg2);
                    floorControl.startResend(4);
                    call.callActions.startSending(floorId);
                    call.callActions.dropPending();
                    call.callActions.abort();
                    return;
                } else {
                    // Otherwise a grant in ringing is turned into a deny: statusT is advanced
                    // modulo 256, the floor moves to 4 and the session is told.
                    DebugLog.debug2(8, "CP[", call.slot, "]: Deny floor and release it");
                    call.statusT = (call.statusT + 1) % 256;
                    call.emergencyPending = false;
                    call.callActions.onTxQuality(call.statusU, call.txReport);
                    call.setState(4, -1, -1);
                    DebugLog.event("FLOOR_DENY REASON=STATE");
                    call.session.floorDenyInd();
                    return;
                }
            }
            default:
                super.onFloorGrantMsgInd(callId, floorId);
                return;
        }
    }
}
