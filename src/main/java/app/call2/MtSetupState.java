/*
 * Handles call events while a call controller is in the MT_SETUP state. A timeout resends the last
 * packet with a doubling delay until the controller's resend limit is passed. After that it drops
 * to IDLE and reports an error to the session. An ack, and the floor, emergency and notify
 * indications, first call notifyConnected on the owning controller. The floor and emergency
 * indications are then passed on to its connectedState handler. Cancel, bye, invites, timer ticks
 * and location updates go to that handler without notifyConnected.
 */
package app.call2;

import com.milalia.eptt.core.common.CallTimers;
import com.milalia.eptt.core.common.EmergencyState;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.platform.DebugLog;

import app.callparams.CallParams;
import callstate.CallState2;
import app.messagedb.TimerScheduler;

public final class MtSetupState extends BaseCallState {

    /**
     * Kept with its concrete type so this state can reach the controller's slot, timers, platform,
     * session and connectedState.
     */
    public final CallController owner;

    public MtSetupState(CallController controller) {
        super(controller);
        owner = controller;
    }

    public byte[] payload = null;
    public int[] groupIds = null;
    public int[] memberIds = null;
    public int mediaCode = 0;
    public boolean ringing = false;
    public boolean answered = false;
    public boolean muted = false;
    public int resendCount = 0;
    public int sequenceNo = 0;
    public int errorCount = 0;
    public boolean pending = false;

    @Override
    public final CallState2 getState() {
        return CallState2.MT_SETUP;
    }

    @Override
    public final void dropCall() {
        // Goes straight to IDLE with no resend and no session error; the timeout path passes 3 to
        // changeState instead of 5.
        DebugLog.debug2(2, "CP[", owner.slot, "]: drop call with prejudice in MtSetup state");
        owner.changeState(CallState2.IDLE, 12, 5);
    }

    @Override
    public final void onTimeout() {
        DebugLog.debug2(2, "CP[", owner.slot, "]: Timeout waiting for Ack");
        // The pre-increment makes the first timeout count as resend 1. With maxResends 3, timeouts
        // 1 to 3 resend and the fourth gives up.
        if (++counter <= owner.timers.maxResends) {
            owner.callActions.onPacketReceived(26, lastPacket);
            // back off exponentially with each resend
            long timer = owner.timers.resendTimer * (1 << counter);
            owner.platform.schedule(handler, timer);

        } else {
            // Past the limit: return to IDLE first, then report error 4 to the session with no
            // extra data.
            owner.changeState(CallState2.IDLE, 12, 3);
            owner.session.callErrorInd(4, null);
        }
    }

    @Override
    public final void onAckMsgInd() {
        DebugLog.debug2(8, "CP[", owner.slot, "]: ackMsgInd in MtSetup state");
        // An ack in this state only calls notifyConnected on the controller.
        owner.notifyConnected();
    }

    @Override
    public final void onCancelMsgInd(int instanceId, int causeCode) {
        // Cancel and bye are handled exactly as in the connected state, without calling
        // notifyConnected first.
        owner.connectedState.onCancelMsgInd(instanceId, causeCode);
    }

    @Override
    public final void onByeMsgInd(int instanceId, int floorId, boolean isEmergency) {
        owner.connectedState.onByeMsgInd(instanceId, floorId, isEmergency);
    }

    @Override
    public final void onFloorTakenMsgInd(int instanceId, int txIdx, int userId, boolean isEmergency) {
        // notifyConnected runs before forwarding, so the controller is told before the connected
        // handler acts on the floor event.
        owner.notifyConnected();
        owner.connectedState.onFloorTakenMsgInd(instanceId, txIdx, userId, isEmergency);
    }

    @Override
    public final void onFloorIdleMsgInd(int instanceId) {
        owner.notifyConnected();
        owner.connectedState.onFloorIdleMsgInd(instanceId);
    }

    @Override
    public final void onFloorTakenNameMsgInd(int instanceId, int txId, int userId, String userName, int subscriptionId, boolean isAudioOnly) {
        owner.notifyConnected();
        owner.connectedState.onFloorTakenNameMsgInd(instanceId, txId, userId, userName, subscriptionId, isAudioOnly);
    }

    @Override
    public final void onAdhocInviteMsgInd(int instanceId, int sourceId, int callId, boolean isEmergency, int mediaDirection, CallParams callParams, String sessionId, CallTimers timerValues, int callType, int msid, int inviteId, int ghidCount, int[] groupIds, int[] memberIds, byte[] payload) {
        // Invite arguments, arrays and payload included, are forwarded unchanged and are not
        // copied into this state's fields of the same names.
        owner.connectedState.onAdhocInviteMsgInd(instanceId, sourceId, callId, isEmergency, mediaDirection, callParams, sessionId, timerValues, callType, msid, inviteId, ghidCount, groupIds, memberIds, payload);
    }

    @Override
    public final void onGroupInviteMsgInd(int instanceId, int callInstanceId, int sourceId, boolean isEmergency, boolean hasPrecedence, boolean isHalfDuplex, CallParams callParams, String callId, CallTimers timerValues, int callType, int msid, int inviteId) {
        owner.connectedState.onGroupInviteMsgInd(instanceId, callInstanceId, sourceId, isEmergency, hasPrecedence, isHalfDuplex, callParams, callId, timerValues, callType, msid, inviteId);
    }

    @Override
    public final void onEmergencyStateMsgInd(int instanceId, EmergencyState state, int type, int[] groupIds) {
        owner.notifyConnected();
        owner.connectedState.onEmergencyStateMsgInd(instanceId, state, type, groupIds);
    }

    @Override
    public final void setEmergencyState(EmergencyState state) {
        owner.connectedState.setEmergencyState(state);
    }

    @Override
    public final void onFloorTakenV13MsgInd(int instanceId, int userId, int subscriberId, String userName, int groupId, boolean isAudioOnly) {
        owner.notifyConnected();
        owner.connectedState.onFloorTakenV13MsgInd(instanceId, userId, subscriberId, userName, groupId, isAudioOnly);
    }

    @Override
    public final void onEmergencyStateV13MsgInd(int instanceId, EmergencyState state, int type, int[] groupIds) {
        owner.notifyConnected();
        owner.connectedState.onEmergencyStateV13MsgInd(instanceId, state, type, groupIds);
    }

    @Override
    public final void onTimerTick(int ticks) {
        // Ticks are forwarded as is, with no notifyConnected.
        owner.connectedState.onTimerTick(ticks);
    }

    @Override
    public final void onNotifyMsgInd(int instanceId, int changeId, int[] userIds) {
        owner.notifyConnected();
        // Notify goes to the controller's own onNotify, not to connectedState.
        owner.onNotify(instanceId, changeId, userIds);
    }

    @Override
    public final void onLocationMsgInd(int callId, LocationInfo location) {
        owner.connectedState.onLocationMsgInd(callId, location);
    }

    @Override
    public final void onLocationV13MsgInd(int callId, LocationInfo location) {
        owner.connectedState.onLocationV13MsgInd(callId, location);
    }
}
