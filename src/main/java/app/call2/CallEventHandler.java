package app.call2;

import com.milalia.eptt.core.common.AutoCallState;
import com.milalia.eptt.core.common.CallDropReason;
import com.milalia.eptt.core.common.CallState;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.SignalStrengthReport;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.PlatformMarkerE;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.android.common.LocationTracker;
import app.autocall.AutoCallController;
import app.isolation.IsolationState;
import registration.PresenceManager;
import app.signaling.RxStats;

/**
 * Outward-facing event layer of CallManager. Reactions to call lifecycle and
 * talker-selection changes (selectTx, onCallStateChange, onCallEnded).
 *
 * Holds a reference to the parent CallManager and operates on its fields
 * directly, so CallManager's other methods keep seeing identical state.
 */
public final class CallEventHandler {
    /**
     * Shared with CallManager, so any field this handler changes is the same state the manager's
     * own methods read.
     */
    public final CallManager callManager;

    public CallEventHandler(CallManager parent) {
        this.callManager = parent;
    }

    /**
     * Talker-tx change while isolation mode is on.
     *
     * type = 1 (GROUP) for a group TX, anything else is logged as CALL;
     * id   = gid for GROUP or the call id for CALL.
     *
     * No-op if isolation mode is off or the new selection matches the current
     * one. On change: updates the channel isolation, stores the new tx and
     * emits a SELECTED_TX log line.
     */
    public final void selectTx(int type, int id) {
        if (callManager.multiCallIsolation) {
            final IsolationState sel = callManager.isolationState;
            // Repeating the current selection does nothing: no isolation update, no log line and
            // no highlight refresh.
            if (sel.state != type || sel.channel != id) {
                // Listen-only groups never get the TX highlight
                final GroupList.Entry gEntry = (callManager.groups != null && type == 1)
                        ? callManager.groups.getEntryByGid(id) : null;
                // Only a group entry can be listen-only; a CALL selection, or a missing or null
                // group list, leaves this false.
                final boolean isListenOnlyGid = gEntry != null && gEntry.listenOnly;

                // The isolation is updated before the stored selection changes, so at this point
                // the old type and id can still be read from the state.
                callManager.updateSingleChannelIsolation(type, id);
                sel.state = type;
                sel.channel = id;

                // Log selected TX change
                DebugLog.event("SELECTED_TX TYPE=%s ID=%d",
                                type == 1 ? "GROUP" : "CALL", id);

                // Update the TX highlight only when multiple calls exist.
                if (callManager.getCallCount() > 1) {
                    // A listen-only group is shown as type 0, id 0, so the highlight is cleared
                    // while the stored selection still keeps the real gid.
                    callManager.callIndicator.updateSelectedTx(isListenOnlyGid ? 0 : sel.state, isListenOnlyGid ? 0 : sel.channel);
                }
            }
        }
    }

    // ---- listener -> manager callbacks ----

    public final void onCallStateChange(final CallInstance call, final int newState) {
        DebugLog.debug3(4, "CMI: Call[", call.instanceId, "].stateChange: ", CallState.getName(newState));
        // If we're still in the active participant list, return to the pool when Idle.
        if (newState == 0 && callManager.activeChannels.contains(call)) {
            // Removing, resetting and returning to the pool happen under one lock, so
            // CallActionTask's snapshot never sees the call in both lists or in neither.
            synchronized (callManager.activeChannels) {
                callManager.activeChannels.remove(call);
                call.reset();
                callManager.channelCalls.add(call);
            }
            // Last call ended -> transition to Idle
            if (callManager.activeChannels.size() == 0 && callManager.connectionState == 1) {
                callManager.connectionState = 0;
                if (callManager.serviceCallback != null) callManager.serviceCallback.stateChange(callManager.connectionState);
                callManager.callIndicator.onCallStateChange(callManager.connectionState);
            }
        }
    }

    public final void onCallEnded(final CallInstance call, final int reason, final int probableCause) {
        final CallController processor = call.callProcessor;
        final int callId = processor.callId;
        // Remember the ended call ID with its end time
        callManager.endedCallIds.put(System.currentTimeMillis(), callId);
        // Old entries are pruned on each call end, which keeps the map bounded without a separate
        // timer.
        callManager.expireEndedCallIds();
        DebugLog.debug0(8, "CM: do call drop report");
        if (reason == 12) {
            final PresenceManager reporter = callManager.callIndicator.callManager.idleLocationModule;
            final int reportCallId = processor.callId;
            final int queued = reporter.pendingSqms.size();
            // Sent and queued reports together are capped at 10; once full, further drops are only
            // logged.
            if (reporter.packedSqms.size() + queued < 10) {
                DebugLog.debug3(8, "IP: addCallDropReport, callid=", reportCallId, ", dropreason=",
                        CallDropReason.getName(probableCause));
                // All the extended fields are zeroed first, so a report for a protocol version
                // below 14 carries 0 for dropReason and callId.
                final RxStats report = new RxStats();
                report.count = 0;
                report.bytes = 0;
                report.errors = 0;
                report.drops = 0;
                report.packets = (int) (System.currentTimeMillis() / 1000L);
                final NetworkPlatform platform = reporter.clock;
                SignalStrengthReport signal = platform.getSignalStrength();
                report.retries = signal != null ? signal.networkType : platform.getNetworkType();
                report.window = signal != null ? signal.signalStrength : 0;
                report.bytes = 12;
                // Newer protocol versions carry the drop reason and call id
                if (reporter.context.serverProtocolVersion >= 14) {
                    report.count = 1;
                    report.errors = probableCause;
                    report.drops = reportCallId;
                }
                final PlatformMarkerE locationSource = reporter.locationSource;
                if (locationSource != null) {
                    report.location = ((LocationTracker) locationSource).getCurrentLocation(false);
                    if (signal != null) {
                        // The signal report is rebuilt with the location; with no signal reading,
                        // the location goes only into the drop report.
                        signal = new SignalStrengthReport(signal, report.location);
                    }
                }
                if (signal != null) {
                    signal.outputEvent();
                }
                reporter.pendingSqms.add(report);
            } else {
                DebugLog.debug0(2, "IP: drop call drop report");
            }
        }
        // Return the auto-call tester to INTER_CALL when its own call ends.
        if (call == callManager.pendingCall) {
            final AutoCallController autoCall = callManager.callEvents;
            DebugLog.debug1(8, "ACT", " AutoCallTester call ended");
            final AutoCallState current = autoCall.state;
            if (current != AutoCallState.INTER_CALL) {
                autoCall.setState(AutoCallState.INTER_CALL);
            }
            callManager.pendingCall = null;
        }
    }
}
