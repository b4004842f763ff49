/*
 * Wraps one CallInstance for the emergency call manager. User actions become tasks queued on the
 * instance's taskRunner, and call details are read from its callData. Reads of callData,
 * participants and the current talker hold the CallInstance monitor, while the action methods only
 * enqueue a task and return. Transmit is gated by the manager's selectedTxCall and pulls RX
 * selection along with it. Ordering and equality come from compareCalls, which ranks by instance
 * id and then by title.
 */
package com.milalia.eptt.android.service;

import app.call2.CallActionTask;
import app.call2.CallActionTask2;
import app.call2.CallInstance;
import app.call2.CallSession;
import app.call2.DeferredAction;
import app.call2.EscalateToEmergencyTask;
import com.milalia.eptt.android.common.EmergencyMode;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Comparator;

/*
 * Each CallCollector (Wrapper) instance wraps a call instance
 *
 */
public class CallCollector implements Comparator<CallCollector> {

    /**
     * Shared manager whose selectedTxCall, selectedRxCall and audioController decide whether
     * transmit is allowed and which tone plays.
     */
    public final EmergencyCallManager callManager;
    /**
     * Not set by the constructor, so it must be assigned before startTransmit can be denied,
     * because the deny path calls floorDenied on it.
     */
    public CallEventDispatcher floorControl;
    public final CallInstance callState;
    /**
     * Starts as NONE and is set to INITIATOR only by startInitiator in this class.
     */
    public EmergencyMode emergencyMode = EmergencyMode.NONE;

    public CallCollector(final EmergencyCallManager callManager, final CallInstance instance) {
        this.callManager = callManager;
        this.callState = instance;
    }

    /**
     * The mode is set before the escalation is queued, so it already reads INITIATOR when the task
     * runs.
     */
    public void startInitiator() {
        emergencyMode = EmergencyMode.INITIATOR;
        CallInstance callInstance = callState;
        callInstance.taskRunner.enqueue(new EscalateToEmergencyTask(callInstance, false, false));
    }

    /**
     * Queues CallActionTask2 with code 2 on the instance's runner and leaves emergencyMode
     * unchanged.
     */
    public void cancelEmergency() {
        CallInstance callInstance = callState;
        callInstance.taskRunner.enqueue(new CallActionTask2(callInstance, 2));
    }

    public void startTransmit() {
        // Only the manager's selected TX call may talk. Any other call gets a local deny: it is
        // logged, the deny tone plays and the floor listener is told, and no task is queued.
        if (this != callManager.selectedTxCall) {
            Debugger.w("ESCCall", "Call not selected for TX");
            DebugLog.event("FLOOR_DENY REASON=LOCAL");
            callManager.audioController.playDenyTone();
            floorControl.floorDenied();
            return;
        }
        // Talking on a call also selects it for receiving. The cast requires this wrapper to be an
        // EmergencyCall, or a ClassCastException is thrown.
        if (callManager.selectedRxCall != this) {
            Debugger.i("ESCCall", "Auto selecting this call for RX");
            callManager.setSelectedRxCall((EmergencyCall) this, false);
        }

        CallInstance callInstance = callState;
        // The transmit itself happens later, when the runner executes DeferredAction.
        callInstance.taskRunner.enqueue(new DeferredAction(callInstance));
    }

    /**
     * Request Floor for this Call
     */
    public void requestFloor(final int action) {
        CallInstance callInstance = callState;
        // In call mode 1 the manager's endless alert is started if needed, before the floor
        // request is queued.
        if (callInstance.getCallMode() == 1) {
            callManager.audioController.startEndlessAlertIfNeeded(false, false);
        }
        // The action code is passed through unchanged, with 0 as the second task argument.
        callInstance.taskRunner.enqueue(new CallActionTask(action, 0, callInstance));
    }

    public int getCapacity() {
        return callState.callProcessor.callId;
    }

    /*
     * Return a value representing the state of the call instance
     */
    public int getState() {
        CallInstance callInstance = callState;
        return callInstance.getCallMode();
    }

    /*
     * Return the participant currently talking, or null if none
     */
    public Participant getActiveParticipant() {
        CallInstance callInstance = callState;
        // Reads the talker under the instance monitor, as the other callData readers in this class
        // do.
        synchronized (callInstance) {
            return callInstance.currentTalker;
        }
    }

    /*
     * Negative values are reported as 0.
     */
    public int getNumber() {
        CallInstance callInstance = callState;
        int number = callInstance.callProcessor.callState;
        // Example: a stored value of -1 is reported as 0, while 7 stays 7.
        if (number < 0) {
            return 0;
        }
        return number;
    }

    /*
     * Return the Group entry for the call.
     */
    public GroupList.Entry getGroupEntry() {
        CallInstance callInstance = callState;
        synchronized (callInstance) {
            CallSession info = callInstance.callData;
            // Only group calls that have call data and a group list can map to an entry, and a
            // group id of 0 or below gives null without a lookup.
            if (info != null && callInstance.groups != null && info.groupCall) {
                if (info.groupId <= 0) {
                    return null;
                }
                return callInstance.groups.getEntryByGid(info.groupId);
            }
            return null;
        }
    }

    @Override
    public int compare(CallCollector lhs, CallCollector rhs) {
        // Delegates to the static compareCalls; the receiving instance plays no part in the
        // result.
        return compareCalls(lhs, rhs);
    }

    public int getPriority() {
        CallInstance callInstance = callState;
        return callInstance.getGroupId();
    }

    /**
     * A null wrapper counts as id -1. Different ids order numerically, so ids 3 and 5 give -1.
     * Equal non-negative ids fall back to title order, and two ids of -1 (for example, both null)
     * compare as 0 without reading titles.
     */
    public static int compareCalls(CallCollector lhs, CallCollector rhs) {
        final int id1 = null != lhs ? lhs.getId() : -1;
        final int id2 = null != rhs ? rhs.getId() : -1;

        if (id1 == id2) {
            // id1 >= 0 means both sides are non-null here, because a null side always yields -1.
            // getTitle never returns null, so compareTo has a value on both sides.
            return id1 >= 0 ? lhs.getTitle().compareTo(rhs.getTitle()) : 0;
        } else {
            return id1 > id2 ? 1 : -1;
        }
    }

    /*
     * Id of the underlying call instance.
     */
    public int getId() {
        CallInstance callInstance = callState;
        return callInstance.instanceId;
    }

    /**
     * Return the participant who is the originator of the call
     */
    public Participant getOriginator() {
        CallInstance callInstance = callState;
        synchronized (callInstance) {
            CallSession info = callInstance.callData;
            if (info != null) {
                if (info.participants != null) {
                    int length = info.participants.length;
                    // Find the participant matching the originator id OR, in a
                    // two-party non-group call, the participant that is not this user
                    for (int i = 0; i < length; i++) {
                        Participant p = info.participants[i];
                        // A positive originatorId takes priority, and the participant with that
                        // userId is returned.
                        if (callInstance.callData.originatorId > 0) {
                            if (p.userId == callInstance.callData.originatorId) {
                                return p;
                            }
                        } else if (!callInstance.callData.groupCall) {
                            if (callInstance.callData.participants.length == 2) {
                                if (p.userId != callInstance.myUserId) {
                                    return p;
                                }
                            }
                        }
                    }
                }

                // Callinstance originator field might be set, return a fake participant
                if (callInstance.callData.originatorId > 0) {
                    DebugLog.debug2(2, "CI[", callInstance.instanceId, "]: Return fake participant for originator");
                    Participant p = new Participant();
                    p.index = -1;
                    p.userId = callInstance.callData.originatorId;
                    p.state = 2;
                    return p;
                }
            }
            return null;
        }
    }

    /*
     * Array of Participants that are found in the call
     */
    public Participant[] getParticipants() {
        CallInstance callInstance = callState;
        synchronized (callInstance) {
            CallSession info = callInstance.callData;
            // Returns the session's own array, not a copy, so changes the caller makes land in the
            // call data.
            return info != null ? info.participants : null;
        }
    }

    public int getLevel() {
        CallInstance callInstance = callState;
        return callInstance.state;
    }

    /**
     * Return the title of the call, or "Unknown" if there is none
     */
    public String getTitle() {
        CallInstance callInstance = callState;
        synchronized (callInstance) {
            String title;
            CallSession info = callInstance.callData;
            // A missing session and a null title both give "Unknown", which keeps compareCalls
            // from dereferencing a null title.
            if ((info == null || (title = info.title) == null)) {
                DebugLog.debug2(2, "CI[", callInstance.instanceId, "]: null call data or title");
                return "Unknown";
            }
            return title;
        }
    }

    public boolean isRecording() {
        CallInstance callInstance = callState;
        return callInstance.isUnderway();
    }

    public boolean isSpeaking() {
        CallInstance callInstance = callState;
        return callInstance.isGroupCall();
    }

    public boolean isDuplex() {
        CallInstance callInstance = callState;
        return callInstance.isEmergency();
    }

    /*
     * Whether the call is a Group call
     */
    public boolean isGroupCall() {
        CallInstance callInstance = callState;
        synchronized (callInstance) {
            CallSession info = callInstance.callData;
            if (info != null) {
                return info.groupCall;
            }
            return false;
        }
    }

    public boolean isMuted() {
        CallInstance callInstance = callState;
        return callInstance.isAdhocCall();
    }

    /*
     * Whether the call is held
     */
    public boolean isHeld() {
        CallInstance callInstance = callState;
        synchronized (callInstance) {
            boolean b = false;
            CallSession callData = callInstance.callData;
            // Defaults to false when there is no call data.
            if (callData != null && callData.held) {
                b = true;
            }
            return b;
        }
    }

    @Override
    public boolean equals(final Object obj) {
        // Equality follows compareCalls, so two different wrappers with the same instance id and
        // title are equal.
        return obj instanceof CallCollector && compareCalls(this, (CallCollector) obj) == 0;
    }

    public boolean isSelectedForRx() {
        // Identity comparison, true only when the manager holds this exact wrapper.
        return callManager.selectedRxCall == this;
    }
}
