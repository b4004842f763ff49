/*
 * Runs the call state machine for one slot. A fixed set of state objects is built once, and
 * currentState points at one of them; alongside sit timers, sequence counters and voice-quality
 * accumulators. changeState is the hub: it tears down what the old state owned, sets up the new
 * state's timers, and then maps the new state onto the call instance's numeric state. setState
 * keeps a separate numeric callState, which decides whether leaving a state sends a transmit
 * report (2) or a receive report (3). The session field starts null and has to be set before
 * changeState, notifyConnected, onNotify or the report methods run, since each one reads through
 * it.
 */
package app.call2;

import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.android.service.CallEventDispatcher;
import com.milalia.eptt.core.common.CallTimers;
import com.milalia.eptt.core.common.EmergencyState;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.core.common.SignalStrengthReport;
import com.milalia.eptt.core.common.VoiceQualityRxReport;
import com.milalia.eptt.core.common.VoiceQualityTxReport;
import com.milalia.eptt.core.platform.ByteRingBuffer;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.PlatformMarkerE;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import com.milalia.eptt.core.platform.PlatformMarkerM;
import com.milalia.eptt.jcommon.NetworkPlatform;

import callstate.CallState2;
import app.talnedor.bridge.ListenerRegistry;
import app.voice.LogHelper;
import app.messagedb.TimerScheduler;
import app.listeners.VoiceQualityNotifier;
import app.signaling.SignalingHandler;
import app.sod.DataPlane;
import app.sod.SodDataPath;
import app.sod.SodDataPlane;
import app.support.TaskRunnable;

import java.util.Vector;

public final class CallController {
    /**
     * Starts null. It is set to NO_EMERGENCY when IDLE, OFFLINE or STOPPED is entered, and by the
     * emergency-cancel task.
     */
    public EmergencyState emergencyState;
    public final CallProcMessageRelay stateHelper;
    public final int slot;
    public final TimerScheduler platform;
    public final NetworkTypeNames networkInfo;
    public final SignalingHandler callManager;
    /**
     * When non-null, it is cast to LocationTracker to attach the current location to the final
     * quality report sent on leaving a state.
     */
    public PlatformMarkerE listener = null;
    public CallIndications session = null;
    /**
     * The state objects are created once in the constructor, and changeState only ever assigns one
     * of them to currentState.
     */
    public final ActiveCallState stoppedState;
    public final ActiveCallState defaultState;
    public final ActiveCallState tryingState;
    public final ActiveCallState ringingState;
    public final MtSetupState mtSetupState;
    public final ConnectedState connectedState;
    public final ActiveCallState byeState;
    public final ActiveCallState cancelState;
    public final OfflineState offlineState;
    public BaseCallState currentState;
    /**
     * Numeric mode written by setState. On leaving TRYING, MT_SETUP or CONNECTED, a value of 2
     * sends a transmit report, and on leaving CONNECTED a value of 3 sends a receive report.
     */
    public int callState;
    public final FloorMsgResendTimer floorControl;
    /**
     * 65535 is restored on every entry to IDLE, OFFLINE or STOPPED.
     */
    public int floorOwnerId;
    /**
     * Reset to -1 on entry to an end state.
     */
    public int callId;
    public final CallTimer supervisionTimer;
    public final CallTimer floorTimer;
    public final RetryTimer resetTask;
    public boolean pendingRelease;
    public int pendingArg1;
    public int pendingArg2;
    public boolean floorPending;
    public final CallTimer ringTimer;
    /**
     * Records whether audioPathChangeInd(true) has been sent, so the true and false indications go
     * out only when the value actually changes.
     */
    public boolean supervisionActive;
    public String pendingDescription;
    public int[] pendingIds;
    public final TalkerNameResendTimer floorGrantTask;
    public CallTimers timers;
    public DataPlane callActions;
    public int lastFloorRequestId;
    // Per-message sequence counters (0..255) sent with floor, quality, location and emergency
    // messages.
    public int statusT;
    public int statusU;
    public int statusV;
    public int statusW;
    public int pendingFlagQ;
    public int pendingFlagR;
    public int lastTryingId = -1;
    public int lastTryingSeq = -1;
    public int lastFloorIdA = -1;
    public int lastFloorIdB = -1;
    public int lastCallIdA = -1;
    public int lastFloorGrantId;
    public int mediaMode;
    public int lastGroupId;
    public int lastCallId;
    public int serialNo;
    public int retryCount;
    public int lastNotifyId;
    public int txPacketCount;
    public int txDelaySamples;
    public int txDelayTotal;
    public int txMaxDelay;
    public boolean emergencyPending;
    public VoiceQualityTxReport txReport;
    public long lastReportTime;
    public VoiceQualityRxReport rxReport;
    /**
     * Signal samples collected by both report methods; setState clears them only when callState
     * was not 3.
     */
    public final Vector signalReports;
    public long lastPacketTime;
    /**
     * Together with delayTotal and maxDelay, these feed rxReport in sendRxReport and are reset by
     * setState along with it.
     */
    public int delaySamples;
    public int delayTotal;
    public int maxDelay;

    /**
     * Builds every state object and timer before storing collaborators. It also installs
     * stateHelper as the data path's listener, so the passed dataPath is changed.
     */
    public CallController(int slot, TimerScheduler platformMarker, NetworkTypeNames networkMarker, SignalingHandler signaling, SodDataPath dataPath) {
        this.stateHelper = new CallProcMessageRelay(this);
        this.stoppedState = new ActiveCallState(this, 5);
        this.defaultState = new ActiveCallState(this, 3);
        this.tryingState = new ActiveCallState(this, 0);
        this.ringingState = new ActiveCallState(this, 4);
        this.mtSetupState = new MtSetupState(this);
        this.connectedState = new ConnectedState(this);
        this.byeState = new ActiveCallState(this, 1);
        this.cancelState = new ActiveCallState(this, 2);
        this.offlineState = new OfflineState(this);
        this.currentState = this.stoppedState;
        this.callState = 0;
        this.floorControl = new FloorMsgResendTimer(this);
        this.floorOwnerId = 65535;
        this.callId = -1;
        this.supervisionTimer = new CallTimer(this, 2);
        this.floorTimer = new CallTimer(this, 0);
        this.resetTask = new RetryTimer(this);
        this.pendingRelease = false;
        this.pendingArg1 = -1;
        this.pendingArg2 = -1;
        this.floorPending = false;
        this.emergencyPending = false;
        this.ringTimer = new CallTimer(this, 1);
        this.supervisionActive = false;
        this.pendingDescription = null;
        this.pendingIds = null;
        this.floorGrantTask = new TalkerNameResendTimer(this);
        this.lastFloorRequestId = -1;
        this.lastFloorGrantId = -1;
        this.mediaMode = 0;
        this.lastGroupId = -1;
        this.lastCallId = -1;
        this.serialNo = 0;
        this.retryCount = 0;
        this.lastNotifyId = -1;
        this.txPacketCount = 0;
        this.txDelaySamples = 0;
        this.txDelayTotal = 0;
        this.txMaxDelay = 0;
        this.txReport = new VoiceQualityTxReport();
        this.lastReportTime = 0L;
        this.rxReport = new VoiceQualityRxReport();
        this.signalReports = new Vector();
        this.lastPacketTime = 0L;
        this.delaySamples = 0;
        this.delayTotal = 0;
        this.maxDelay = 0;
        this.slot = slot;
        this.platform = platformMarker;
        this.networkInfo = networkMarker;
        this.callManager = signaling;
        this.callActions = dataPath;
        // Events from the data path are routed into this controller through stateHelper.
        dataPath.listener = this.stateHelper;
        this.timers = new CallTimers();
    }

    /**
     * Moves to CONNECTED first and then starts the upper-layer call from the parameters saved in
     * mtSetupState. The ringing flag chooses between an ad hoc invite and a group call. The call
     * counts as established from here, as a call this device started does from its Trying.
     */
    public final void notifyConnected() {
        this.session.call.callEstablished = true;
        changeState(CallState2.CONNECTED, 0, 0);
        // The emergency indication can only follow the group-call path, because the ad hoc path
        // returns first.
        if (this.mtSetupState.ringing) {
            this.session.call.adhocInvite(this.mtSetupState.muted, this.mtSetupState.resendCount, this.mtSetupState.sequenceNo, this.mtSetupState.errorCount, this.mtSetupState.groupIds, this.mtSetupState.memberIds, this.mtSetupState.payload, false);
            return;
        }
        this.session.call.startGroupCall(this.mtSetupState.sequenceNo, this.mtSetupState.mediaCode, this.mtSetupState.answered, this.mtSetupState.muted, false);
        if (this.mtSetupState.pending) {
            this.session.emergencyStateInd(EmergencyState.EMERGENCY, 0, null);
        }
    }

    /**
     * Records the new numeric state and arguments and clears floorPending. The floor grant task is
     * cancelled unless the new state is 2.
     */
    public final void setState(int state, int arg1, int arg2) {
        if (state != 2) {
            this.floorGrantTask.controller.platform.cancel(this.floorGrantTask);
        }
        this.pendingArg1 = arg1;
        this.pendingArg2 = arg2;
        this.floorPending = false;
        // The test uses the previous callState: moving from 0 to 3 starts fresh receive
        // statistics, while 3 to 3 or 3 to 0 keeps them.
        if (this.callState != 3) {
            this.rxReport = new VoiceQualityRxReport();
            this.signalReports.clear();
            this.lastPacketTime = 0L;
            this.delaySamples = 0;
            this.delayTotal = 0;
            this.maxDelay = 0;
        }
        this.callState = state;
    }

    /**
     * Every notify kicks supervision and passes its serial to callActions.onBye, duplicates
     * included; only forwarding to the call is skipped when the serial equals lastNotifyId.
     */
    public final void onNotify(int serial, int type, int[] groups) {
        DebugLog.debug5(8, "CP[", this.slot, "]: notify version=", type, ", count=", groups.length);
        this.supervisionTimer.kickSupervision();
        this.callActions.onBye(serial);
        if (this.lastNotifyId == serial) {
            DebugLog.debug3(8, "CP[", this.slot, "]: notifyMsgInd dup: ", serial);
        } else {
            // lastNotifyId is reset to -1 on leaving IDLE, so a new call's notifies are not
            // matched against the previous call's last serial.
            this.lastNotifyId = serial;
            this.session.call.processNotify(type, groups, true);
        }
    }

    public final void changeState(CallState2 newState, int reason, int extra) {
        // finished only affects TRYING and RINGING exits. Leaving CONNECTED always reports the
        // call end, and leaving MT_SETUP, BYE or CANCEL never does.
        boolean finished;
        CallState2 previous = this.currentState.getState();
        if (newState == CallState2.IDLE || newState == CallState2.CANCEL || newState == CallState2.OFFLINE || newState == CallState2.STOPPED) {
            finished = true;
        } else {
            finished = false;
        }
        DebugLog.debug7(4, "CP[", this.slot, "]: State Change: ", previous, "->", newState, ", Reason=", reason);
        if (previous == CallState2.IDLE) {
            this.lastCallId = -1;
            this.lastNotifyId = -1;
        } else if (previous == CallState2.TRYING) {
            this.platform.cancel(this.tryingState.handler);
            // A final transmit report with location goes out before the end indication, while
            // callState still holds the old mode.
            if (this.callState == 2) {
                sendTxReport(true, this.listener != null ? ((LocationTracker) this.listener).getCurrentLocation(false) : null);
            }
            if (finished) {
                this.session.callEndedInd(reason, extra);
            }
        } else if (previous == CallState2.RINGING) {
            this.ringTimer.owner.platform.cancel(this.ringTimer);
            this.platform.cancel(this.ringingState.handler);
            if (finished) {
                this.session.callEndedInd(reason, extra);
            }
        } else if (previous == CallState2.MT_SETUP) {
            this.platform.cancel(this.mtSetupState.handler);
            if (this.mtSetupState.lastPacket != null) {
                this.mtSetupState.lastPacket = null;
            }
            this.floorTimer.owner.platform.cancel(this.floorTimer);
            this.supervisionTimer.owner.platform.cancel(this.supervisionTimer);
            if (this.callState == 2) {
                sendTxReport(true, this.listener != null ? ((LocationTracker) this.listener).getCurrentLocation(false) : null);
            }
        } else if (previous == CallState2.CONNECTED) {
            this.platform.cancel(this.connectedState.handler);
            if (this.connectedState.lastPacket != null) {
                this.connectedState.lastPacket = null;
            }
            this.floorTimer.owner.platform.cancel(this.floorTimer);
            this.supervisionTimer.owner.platform.cancel(this.supervisionTimer);
            this.floorControl.owner.platform.cancel(this.floorControl);
            if (this.callState == 2) {
                sendTxReport(true, this.listener != null ? ((LocationTracker) this.listener).getCurrentLocation(false) : null);
            } else if (this.callState == 3) {
                sendRxReport(true, this.listener != null ? ((LocationTracker) this.listener).getCurrentLocation(false) : null);
            }
            this.session.callEndedInd(reason, extra);
        } else if (previous == CallState2.BYE) {
            this.platform.cancel(this.byeState.handler);
            if (this.byeState.lastPacket != null) {
                this.byeState.lastPacket = null;
            }
        } else if (previous == CallState2.CANCEL) {
            this.platform.cancel(this.cancelState.handler);
            if (this.cancelState.lastPacket != null) {
                this.cancelState.lastPacket = null;
            }
        }
        // End states get a full teardown: every timer is stopped, the data path is halted,
        // identifiers and arguments go back to their idle values, and the emergency state is
        // cleared. IDLE selects defaultState.
        if (newState == CallState2.IDLE || newState == CallState2.OFFLINE || newState == CallState2.STOPPED) {
            if (this.supervisionActive) {
                this.supervisionActive = false;
                this.session.audioPathChangeInd(false);
            }
            ((CallController) this.resetTask.owner).platform.cancel(this.resetTask);
            this.floorTimer.owner.platform.cancel(this.floorTimer);
            this.supervisionTimer.owner.platform.cancel(this.supervisionTimer);
            this.floorControl.owner.platform.cancel(this.floorControl);
            this.floorGrantTask.controller.platform.cancel(this.floorGrantTask);
            // The data path is stopped through its concrete class, checked as SodDataPlane first.
            if (this.callActions instanceof SodDataPlane) {
                ((SodDataPlane) this.callActions).stop();
            } else {
                ((SodDataPath) this.callActions).stop();
            }
            this.floorOwnerId = 65535;
            this.callId = -1;
            // setState runs after the reports above were sent, so it resets statistics without
            // losing the final report.
            setState(0, -1, -1);
            this.emergencyState = EmergencyState.NO_EMERGENCY;
            this.emergencyPending = false;
            if (newState == CallState2.STOPPED) {
                this.currentState = this.stoppedState;
            } else if (newState == CallState2.OFFLINE) {
                this.currentState = this.offlineState;
            } else {
                this.currentState = this.defaultState;
            }
        } else if (newState == CallState2.TRYING) {
            // Each non-end state schedules supervision for timers.supervisionTimer; MT_SETUP and
            // CONNECTED also raise the audio path once.
            this.supervisionTimer.owner.platform.schedule(this.supervisionTimer, this.supervisionTimer.owner.timers.supervisionTimer);
            this.currentState = this.tryingState;
        } else if (newState == CallState2.RINGING) {
            this.supervisionTimer.owner.platform.schedule(this.supervisionTimer, this.supervisionTimer.owner.timers.supervisionTimer);
            this.currentState = this.ringingState;
        } else if (newState == CallState2.MT_SETUP) {
            if (!this.supervisionActive) {
                this.supervisionActive = true;
                this.session.audioPathChangeInd(true);
            }
            this.supervisionTimer.owner.platform.schedule(this.supervisionTimer, this.supervisionTimer.owner.timers.supervisionTimer);
            this.currentState = this.mtSetupState;
        } else if (newState == CallState2.CONNECTED) {
            if (!this.supervisionActive) {
                this.supervisionActive = true;
                this.session.audioPathChangeInd(true);
            }
            this.supervisionTimer.owner.platform.schedule(this.supervisionTimer, this.supervisionTimer.owner.timers.supervisionTimer);
            this.currentState = this.connectedState;
        } else if (newState == CallState2.BYE) {
            this.floorTimer.owner.platform.cancel(this.floorTimer);
            this.floorControl.owner.platform.cancel(this.floorControl);
            this.floorGrantTask.controller.platform.cancel(this.floorGrantTask);
            this.byeState.counter = 0;
            this.platform.schedule(this.byeState.handler, this.timers.resendTimer);
            this.currentState = this.byeState;
        } else if (newState == CallState2.CANCEL) {
            this.floorTimer.owner.platform.cancel(this.floorTimer);
            this.floorControl.owner.platform.cancel(this.floorControl);
            this.floorGrantTask.controller.platform.cancel(this.floorGrantTask);
            this.cancelState.counter = 0;
            this.platform.schedule(this.cancelState.handler, this.timers.resendTimer);
            this.currentState = this.cancelState;
        }
        // The instance state becomes 0 for end states, 1 for TRYING, 2 for RINGING and 3 for
        // CONNECTED. BYE and CANCEL, like MT_SETUP, leave it unchanged.
        CallInstance call = this.session.call;
        if (newState == CallState2.STOPPED || newState == CallState2.IDLE || newState == CallState2.OFFLINE) {
            if (call.state != 0) {
                ByteRingBuffer platformSystem = call.platformSystem;
                int instanceId = call.instanceId;
                // grow is read as a bit mask: bit 1 runs hashOf and bit 2 runs peekByte, so a
                // result of 3 runs both. This happens only when the instance was not already in
                // state 0.
                if ((platformSystem.grow(instanceId) & 1) == 1) {
                    platformSystem.hashOf(instanceId);
                }
                if ((platformSystem.grow(instanceId) & 2) == 2) {
                    platformSystem.peekByte(instanceId);
                }
            }
            call.changeState(0);
        } else if (newState == CallState2.TRYING) {
            call.changeState(1);
        } else if (newState == CallState2.RINGING) {
            call.changeState(2);
        } else if (newState == CallState2.MT_SETUP) {
            // MT_SETUP leaves the call instance state unchanged
        } else {
            if (newState == CallState2.CONNECTED) {
                call.changeState(3);
            }
        }
    }

    public final void sendRxReport(boolean force, LocationInfo location) {
        SignalStrengthReport signal = ((NetworkPlatform) this.networkInfo).getSignalStrength();
        // Without a signal report, the network type is read directly and the strength defaults to
        // 0.
        this.rxReport.networkType = signal != null ? signal.networkType : ((NetworkPlatform) this.networkInfo).getNetworkType();
        this.rxReport.signalStrength = signal != null ? signal.signalStrength : 0;
        // The average uses integer division: a delayTotal of 300 over 4 samples gives 75. With no
        // samples, valid and the delay fields keep their earlier values.
        if (this.delaySamples > 0) {
            this.rxReport.valid = (byte) 1;
            this.rxReport.avgDelay = this.delayTotal / this.delaySamples;
            this.rxReport.maxDelay = this.maxDelay;
        }
        if (signal != null) {
            this.signalReports.addElement(new SignalStrengthReport(signal.timestamp, signal.networkType, signal.signalStrength, location));
        }
        VoiceQualityRxReport report = this.rxReport;
        CallInstance call = this.session.call;
        // A call without data drops the report before logging or delivery, but the signal sample
        // appended above stays in signalReports.
        if (call.callData == null) {
            DebugLog.debug2(2, "CI[", call.instanceId, "]: Drop voiceQualityReport on invalid call");
            return;
        }
        // Only forced reports write the event line and output the collected signal reports; the
        // average and maximum are logged as 0 unless valid is set.
        if (force) {
            Participant participant = call.currentTalker;
            DebugLog.event("CALL_RX CALLID=%d UID=%d COUNT=%d DROP=%d AVG=%d MAX=%d UNDERFLOW=%d NETWORK=%s VOLUME=%d%%",
                    new Object[]{
                            call.callProcessor.callId,
                            participant != null ? participant.userId : 0,
                            report.packetCount,
                            report.dropCount,
                            report.valid > 0 ? report.avgDelay : 0,
                            report.valid > 0 ? report.maxDelay : 0,
                            call.platformSystem.countOf(call.instanceId),
                            NetworkTypeNames.networkTypeName(((NetworkPlatform) call.platformNetwork).getNetworkType()),
                            call.platformSystem.capacity()});
            CallInstance.outputSignalReports(this.signalReports);
        }
        CallEventDispatcher dispatcher = call.callUi;
        if (dispatcher != null) {
            ListenerRegistry registry = dispatcher.listeners;
            Object[] snapshot;
            // The listener list is copied under the registry lock, and posting happens outside it.
            // The same report object is passed to every listener through the dispatcher's handler.
            synchronized (registry) {
                snapshot = registry.snapshotItems().toArray(new VoiceQualityNotifier[0]);
            }
            VoiceQualityNotifier[] notifiers = (VoiceQualityNotifier[]) snapshot;
            LogHelper.appendLogInt(new StringBuilder("deliver to "), notifiers.length, "CallO");
            for (VoiceQualityNotifier notifier : notifiers) {
                dispatcher.handler.post(new TaskRunnable(notifier, 27, report));
            }
        }
    }

    public final void sendTxReport(boolean force, LocationInfo location) {
        SignalStrengthReport signal = ((NetworkPlatform) this.networkInfo).getSignalStrength();
        this.rxReport.networkType = signal != null ? signal.networkType : ((NetworkPlatform) this.networkInfo).getNetworkType();
        this.rxReport.signalStrength = signal != null ? signal.signalStrength : 0;
        if (signal != null) {
            this.signalReports.addElement(new SignalStrengthReport(signal.timestamp, signal.networkType, signal.signalStrength, location));
        }
        // The force flag is passed through, and the accumulated signal samples go along with
        // txReport.
        this.session.voiceQualityReportInd(force, this.txReport, this.signalReports);
    }
}
