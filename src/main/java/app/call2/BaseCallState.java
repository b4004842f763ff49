/*
 * Base for the per-state objects of a call state machine: each subclass names its state through
 * getState() and overrides only the events that matter in that state. Every other event falls
 * through to a default here that logs the controller slot, the event and the state. The only
 * default that acts is dropCall(), which moves the controller to IDLE. Each instance holds its
 * controller, its own timer, the last packet and a counter, all public for subclasses and callers.
 */
package app.call2;

import app.callparams.CallParams;
import com.milalia.eptt.android.service.ExpiryTimer;
import com.milalia.eptt.core.common.CallTimers;
import com.milalia.eptt.core.common.EmergencyState;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.DebugLog;

import callstate.CallState2;

public abstract class BaseCallState {

    /**
     * Shared back-reference to the owning controller: its slot tags every log line, and dropCall()
     * uses it to switch state.
     */
    public final CallController callProcessor;
    /**
     * Created once per state object in the constructor, so no two state instances share a timer.
     */
    public final ExpiryTimer handler;
    /**
     * Starts null and is never assigned in this class, so any use of it must come from a subclass.
     */
    public Packet lastPacket;
    public int counter;

    /**
     * Its value tags every default log line and is passed to the timer at construction, so it must
     * be fixed per subclass.
     */
    public abstract CallState2 getState();

    public BaseCallState(CallController p) {
        callProcessor = p;
        // getState() runs here, inside the base constructor and before any subclass constructor
        // body, so an override must return its value without relying on subclass fields.
        handler = new ExpiryTimer(this, getState());
        counter = 0;
        lastPacket = null;
    }

    /**
     * Default behavior for every handler below. Each default logs the
     * event and the current state, so a handler missing in a state shows
     * up in the log.
     */

    public void onOkMsgInd(int callId) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: okMsgInd in state ", getState());
    }

    public void onByeMsgInd(int callId, int reason, boolean answered) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: byeMsgInd in state ", getState());
    }

    public void onByeAckMsgInd() {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: byeAckMsgInd in state ", getState());
    }

    public void onCancelMsgInd(int callId, int reason) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: cancelMsgInd in state ", getState());
    }

    public void onCancelAckMsgInd() {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: cancelAckMsgInd in state ", getState());
    }

    public void onFloorGrantMsgInd(int callId, int ownerNetId) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: floorGrantMsgInd in state ", getState());
    }

    public void onFloorDenyMsgInd(int callId) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: floorDenyMsgInd in state ", getState());
    }

    public void onFloorIdleMsgInd(int callId) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: floorIdleMsgInd in state ", getState());
    }

    public void onFloorTakenMsgInd(int callId, int ownerNetId, int rtpStreamPort, boolean update) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: floorTakenMsgInd in state ", getState());
    }

    public void onFloorTakenNameMsgInd(int callId, int ownerNetId, int rtpStreamPort, String ownerName, int audioMode, boolean emergency) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: floorTakenNameMsgInd in state ", getState());
    }

    public void onFloorTakenV13MsgInd(int callId, int ownerNetId, int rtpStreamPort, String ownerName, int audioMode, boolean emergency) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: floorTakenV13MsgInd in state ", getState());
    }

    public void onFloorRevokeMsgInd(int callId) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: floorRevokeMsgInd in state ", getState());
    }

    public void onAckMsgInd() {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: ackMsgInd in state ", getState());
    }

    public void onVoiceActivityInd() {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: voiceActivityInd in state ", getState());
    }

    public void onNotifyMsgInd(int callId, int reason, int netId[] ) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: notifyMsgInd in state ", getState());
    }

    /**
     * Only logs by default, so a state that needs to act on expiry must override this.
     */
    public void onTimeout() {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: timeout in state ", getState());
    }

    public void onRingingMsgInd(int callId) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: ringingMsgInd in state ", getState());
    }

    public void onRingingAckMsgInd() {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: ringingAckMsgInd in state ", getState());
    }

    /**
     * The parameter shadows the counter field, so inside an override a bare counter means the tick
     * value, and the field needs this.counter.
     */
    public void onTimerTick(int counter) {
        /**
         * Nothing to do on a timer tick by default, so no logging.
         */
    }

    /**
     * Unlike the other defaults this one acts: after logging, it always sends the controller to
     * IDLE with both extra arguments 0, so a state that does not override it can still be torn
     * down.
     */
    public void dropCall() {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: dropCallWithPrejudice in state ", getState());
        callProcessor.changeState(CallState2.IDLE, 0, 0);
    }
    /**
     * Logs, sends nothing and returns false, so a caller sees a failed request in any state
     * without its own floorRequest.
     */
    public boolean floorRequest(String objectName, int callIds[]) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: floorRequest in state ", getState());
        return false;
    }

    public void onEmergencyStateMsgInd(int callId, EmergencyState state, int emergencyStamp, int networkIds[]) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: emergencyStateMsgInd in state ", getState());
    }
    public void onEmergencyStateV13MsgInd(int callId, EmergencyState state, int emergencyStamp, int networkIds[]) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: emergencyStateV13MsgInd in state ", getState());
    }

    public void onLocationMsgInd(int callId, LocationInfo locationInfo) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: locationMsgInd in state ", getState());
    }
    public void onLocationV13MsgInd(int callId, LocationInfo locationInfo) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: locationV13MsgInd in state ", getState());
    }
    /**
     * Every argument, including the public key and port range, is ignored here; a state that
     * accepts ad hoc invites must override this to use them.
     */
    public void onAdhocInviteMsgInd(int callId, int method, int protocol, boolean emergency, int serverPort, CallParams params, String objectName, CallTimers timers, int localIp, int remoteIp, int minPorts, int maxPorts, int netIds[], int appCfg[], byte[] publicKey) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: adhocInviteMsgInd in state ", getState());
    }

    /**
     * Invite fields such as priority and ipVersion are dropped unless the state overrides this
     * method.
     */
    public void onGroupInviteMsgInd(int sessionId, int audioMode, int userLogId, boolean chatEnabled, boolean muteMode, boolean persistAudio, CallParams params, String objectName, CallTimers timers, int inviteGroupId, int priority, int ipVersion) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: groupInviteMsgInd in state ", getState());
    }
    public void onTryingMsgInd(int callId, int trying, int error, CallParams params, String errorString, CallTimers timers, int needGroupInvite, boolean ipv6) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: tryingMsgInd in state ", getState());
    }
    /**
     * Returns false without logging, unlike the event handlers, so a state that overrides neither
     * this nor isTransmitting() reports no audio in either direction.
     */
    public boolean isReceiving() {
        return false;
    }

    public boolean isTransmitting() {
        return false;
    }

    /**
     * A requested emergency change is only logged here, so it has no effect in a state that does
     * not override this.
     */
    public void setEmergencyState(EmergencyState req) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: BaseState: setEmergencyState in state: ", getState());
    }

    public void onFloorRelease() {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: BaseState: floorRelease in state: ", getState());
    }

    public void onTalkerNameAckMsgInd() {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: talkerNameAckMsgInd in state ", getState());
    }

    public void onEndCallMsgInd(int callId, int reason) {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: endCallMsgInd in state ", getState());
    }

    public void onKeepAlive() {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: keepAlive in state ", getState());
    }

    /**
     * Only logs, and leaves the handler timer untouched, so a state that schedules work must
     * override this to cancel it.
     */
    public void cancelDelayedTask() {
        DebugLog.debug3(8, "CP[", callProcessor.slot, "]: cancelDelayedTask in state ", getState());
    }
}
