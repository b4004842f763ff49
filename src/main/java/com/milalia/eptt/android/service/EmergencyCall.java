package com.milalia.eptt.android.service;

import app.call2.CallActionTask2;
import app.call2.CallInstance;
import app.call2.CallSession;
import com.milalia.eptt.core.common.Participant;

/**
 * A call as the service and the screens see it. CallCollector wraps the core call instance; this
 * adds the other queries and actions the callers use, all read from or queued on that instance.
 */
public final class EmergencyCall extends CallCollector {

    public EmergencyCall(final EmergencyCallManager callManager, final CallInstance instance) {
        super(callManager, instance);
    }

    public int getIndex() {
        return getId();
    }

    /** The server's call id, as carried in the CALL_ID extra. */
    public int getCallId() {
        return getCapacity();
    }

    public int getGroupId() {
        return callState.getGroupId();
    }

    public boolean isGroup() {
        return callState.isGroupCall();
    }

    /** A group call on a channel, not an ad hoc call. */
    public boolean isChannel() {
        return callState.isGroupCall() && !callState.isAdhocCall();
    }

    public boolean isEmergency() {
        return callState.isEmergency();
    }

    public boolean isActive() {
        return callState.isUnderway();
    }

    public boolean isMobileOriginated() {
        synchronized (callState) {
            CallSession info = callState.callData;
            return info != null && info.mobileOriginated;
        }
    }

    public boolean isListenOnly() {
        synchronized (callState) {
            CallSession info = callState.callData;
            return info != null && info.listenOnly;
        }
    }

    /** The call mode (1 = alert call). */
    public int getType() {
        return getState();
    }

    public int getCallType() {
        return getState();
    }

    public Participant getTalker() {
        return getActiveParticipant();
    }

    public Participant getInitiator() {
        return getOriginator();
    }

    public int getFloorState() {
        return getNumber();
    }

    /** The floor state; 1, 2 and 5 mean this device holds or is requesting the floor. */
    public int getEmergencyState() {
        return getNumber();
    }

    public void end(final int reason) {
        requestFloor(reason);
    }

    public void requestFloor() {
        startTransmit();
    }

    public void releaseFloor() {
        callState.taskRunner.enqueue(new CallActionTask2(callState, 1));
    }

    /** The call's index and title, for the log. */
    public String describe() {
        return "Call[" + getIndex() + "](" + getTitle() + ")";
    }

    public boolean isEmergencyCall() {
        return isEmergency();
    }

    /** True once the server's emergency state indication has put the call in emergency. */
    public boolean isEmergencyAcknowledged() {
        synchronized (callState) {
            CallSession info = callState.callData;
            return info != null && info.emergencyActive;
        }
    }

    /** True once the call was accepted and set up (the call instance's callEstablished). */
    public boolean isAnswered() {
        synchronized (callState) {
            return callState.callEstablished;
        }
    }

    /** The call mode (1 = alert call), as getType gives it. */
    public int getMode() {
        return callState.getCallMode();
    }

    /** Rejects the call: it is ended with the given reason. */
    public void reject(final int reason) {
        end(reason);
    }
}
