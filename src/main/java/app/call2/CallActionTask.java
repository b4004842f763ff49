/*
 * Queued call-management work whose action is chosen by kind when the task queue runs process().
 * Kind 0 ends one CallInstance with arg as the end reason. Kind 1 cancels a group call on a
 * CallManager and schedules its timeout task. Any other kind, including the kind 2 built by the
 * CoreManager constructor, handles the lower layer going down with arg as the reason: it sets the
 * offline failure type, logs every channel and active call, and moves the session into offline
 * state 11, 12 or 13.
 */
package app.call2;

import app.callmanager.CoreManager;
import app.queue.Task;
import com.milalia.eptt.core.common.SessionState;
import com.milalia.eptt.core.common.SignalStrengthReport;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import registration.RegistrationProcessor;

/**
 * Deferred call-management tasks, selected by kind.
 */
public final class CallActionTask extends Task {

    public final int kind;
    public final Object target;
    public final int arg;

    /**
     * arg comes before kind here, and target must have the type that kind's branch in process()
     * casts it to.
     */
    public CallActionTask(final int arg, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Shortcut for the lower-layer-down task: kind 2 falls into the default branch, with reason as
     * arg.
     */
    public CallActionTask(final CoreManager coreManager, final int reason) {
        this(reason, 2, coreManager);
    }

    @Override
    public final void process() {
        switch (kind) {
            case 0:
                ((CallInstance) target).endCall(arg, true, false);
                break;
            case 1: {
                final CallManager callManager = (CallManager) target;
                callManager.serviceCallback.groupCallCanceled(arg, 0, true);
                callManager.activeChannelIndex = arg;
                // arg is stored as activeChannelIndex, the field EmergencyCallRestartTimer mode 0
                // reads as the gid; timeoutTask then runs after 1000 ms.
                callManager.clock.schedule(callManager.timeoutTask, 1000L);
                break;
            }
            default: {
                // arg: 0 = normal offline, 1 = offline for voicecall, 2 = radio off
                DebugLog.debug5(8, "CM: LowerLayerDown: ", SessionState.getName(((CoreManager) target).sessionState), ": ", SessionState.getName(((CoreManager) target).lastOfflineState), ": ", arg);
                // States 11, 12 and 13 are the offline states set below, so a repeated down event
                // keeps the last online state: from state 5 the first event records 5 and sets 11,
                // and a second event leaves 5 in place.
                if (((CoreManager) target).sessionState != 12
                        && ((CoreManager) target).sessionState != 11
                        && ((CoreManager) target).sessionState != 13) {
                    ((CoreManager) target).lastOfflineState = ((CoreManager) target).sessionState;
                }

                final CoreManager coreManager = (CoreManager) target;
                final RegistrationProcessor idleProcessor = coreManager.idleProcessor;
                DebugLog.debug3(8, "RP: lowerLayerDown state=", idleProcessor.stateMachine.getState(), ", reason=", arg);
                idleProcessor.lowerLayerUp = false;

                // Map the lowerLayerDown reason to a network failure type
                int failureType = 2;
                // Reason to failure type: 1 (voicecall) gives 3, 2 (radio off) gives 4, and 0 or
                // any other value gives 2.
                if (arg == 1) {
                    failureType = 3;
                } else if (arg == 2) {
                    failureType = 4;
                }
                idleProcessor.initNetworkFailureReport();
                // The type is written after initNetworkFailureReport, onto the report held in
                // networkFailureReport at that point.
                idleProcessor.networkFailureReport.failureType = failureType;

                final CallManager callManager = coreManager.callManager;
                DebugLog.debug0(8, "CMI: lowerLayerDown");

                // Notify both channel calls and active calls of lower layer down
                CallInstance[] channels;
                final CallInstance[] active;
                // Both lists are copied under the same lock onCallStateChange holds while moving
                // calls between them, so a call cannot appear in both copies or in neither. The
                // logging loops then run on the copies without holding the lock.
                synchronized (callManager.activeChannels) {
                    channels = callManager.channelCalls.toArray(new CallInstance[0]);
                    active = callManager.activeChannels.toArray(new CallInstance[0]);
                }

                for (final CallInstance ci : channels) { DebugLog.debug2(8, "DP[", ci.callProcessor.callActions.channelId, "]: lowerLayerDown"); }
                for (final CallInstance ci : active)   { DebugLog.debug2(8, "DP[", ci.callProcessor.callActions.channelId, "]: lowerLayerDown"); }


                final int networkType = coreManager.transport.getNetworkType();
                if (arg == 1) {
                    DebugLog.debug0(2, "CM: Going offline for voicecall");
                    DebugLog.event("NETWORK_OFFLINE NETWORK=%s REASON=VOICECALL",
                            NetworkTypeNames.networkTypeName(networkType));
                    coreManager.setSessionState(12);
                } else if (arg == 2) {
                    DebugLog.debug0(2, "CM: Going offline, radio turned off");
                    DebugLog.event("NETWORK_OFFLINE NETWORK=%s REASON=RADIO_OFF",
                            NetworkTypeNames.networkTypeName(networkType));
                    coreManager.setSessionState(13);
                } else {
                    DebugLog.debug0(2, "CM: Going offline");
                    DebugLog.event("NETWORK_OFFLINE NETWORK=%s REASON=OTHER",
                            NetworkTypeNames.networkTypeName(networkType));
                    // The signal event is written only when sensitive logging is on and the
                    // transport has a report. With a location source, the report is combined with
                    // the current location first.
                    if (DebugLog.hasSensitive()) {
                        final SignalStrengthReport yeni = coreManager.transport.getSignalStrength();
                        if (yeni != null) {
                            (coreManager.location != null ? new SignalStrengthReport(yeni, coreManager.location.getCurrentLocation(false)) : yeni).outputEvent();
                        }
                    }
                    // Normal offline gives 11; reasons 1 and 2 above give 12 and 13, the same set
                    // the check before lastOfflineState skips.
                    coreManager.setSessionState(11);
                }
                break;
            }
        }
    }
}
