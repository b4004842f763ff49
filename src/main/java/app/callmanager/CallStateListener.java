/*
 * Receives call-layer callbacks and applies them to the shared CoreManager: group block requests,
 * the selected transmit target, call-layer errors, call manager state changes and location refresh
 * needs. Block changes are queued as DndTask events, and the selected target goes out as a
 * SELECTED_TX presence transaction. Errors map to idle network failure, forced re-registration or
 * a service-bridge report. State changes also set whether the registration processor sends ended
 * calls.
 */
package app.callmanager;

import app.call2.CallStateCallback;
import app.client.ClientState;
import app.location.LocationReporter;
import radio.status.MessageType;
import registration.PresenceManager;
import registration.RegistrationProcessor;
import app.signaling.LocationConfig;
import com.milalia.eptt.android.service.ServiceEventHandler;
import com.milalia.eptt.core.common.CallManagerState;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.DndState;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.DebugLog;

public final class CallStateListener implements CallStateCallback {
    public final CoreManager callManager;

    public CallStateListener(CoreManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public final boolean setGroupBlock(int gid, boolean setBlocked) {
        CoreManager cm = callManager;
        // Checks run in order: feature key 22, a list manager, a group entry for gid, a blockable
        // entry, and a different current state; the first failing check returns false.
        if (!cm.configuration.featureKeys[22]) {
            DebugLog.debug0(2, "CM: user does not have FK_ALLOW_CALL_BLOCK in setGroupBlock");
            return false;
        }

        // A missing group list gives a null entry, which the later check rejects.
        GroupList.Entry gl = cm.groupList != null ? cm.groupList.getEntryByGid(gid) : null;

        if (cm.listManager == null) {
            DebugLog.debug0(2, "CM: lm null in setGroupBlock");
            return false;
        }

        if (gl == null) {
            DebugLog.debug2(2, "CM: Could not find gid=", gid, " in setGroupBlock");
            return false;
        }

        if (!gl.blockable) {
            DebugLog.debug2(2, "CM: Cannot block gid=", gid, " in setGroupBlock");
            return false;
        }

        if (gl.blocked == setBlocked) {
            DebugLog.debug4(2, "CM: Group=", gid, "  already in desired state=", setBlocked, " in setGroupBlock");
            return false;
        }

        // The change is applied later by a DndTask on the event queue, not here.
        cm.eventQueue.enqueue(new DndTask(cm, new DndState(gl, setBlocked)));

        return true;
    }


    @Override
    public final void updateSelectedTx(int activeCallType, int activeCallDestinationId) {
        DebugLog.debug3(8, "CM: update selected TX to type=", activeCallType, ", id=", activeCallDestinationId);
        PresenceManager lm = callManager.idleLocationModule;
        DebugLog.debug3(64, "IP: updateSelectedTx type=", activeCallType, ", id=", activeCallDestinationId);
        ClientState state = lm.transport.state;
        int uid = lm.context.localUid;
        // Same gate as the service-state update: a stopped transport or uid 65535 only logs.
        if (state != ClientState.STOPPED && uid != 65535) {
            MessageType type = MessageType.SELECTED_TX;
            lm.removeDuplicateTransactions(type);
            int sequence = lm.sequence;
            // The shared sequence wraps modulo 256, e.g. 255 is followed by 0.
            lm.sequence = (sequence + 1) % 256;
            Packet packet = new Packet();
            packet.pack8(49);
            packet.pack8(sequence);
            packet.pack8(5);
            packet.pack8(57);
            packet.pack32(lm.context.localUid);
            packet.pack8(6);
            packet.pack8(76);
            packet.pack8(activeCallType);
            packet.pack32(activeCallDestinationId);
            // The queue result is ignored, so a failed send produces no error report.
            lm.queueTypedTransaction(type, sequence, packet);
        } else {
            DebugLog.debug3(2, "IP: Cannot update selected tx in state=", state, " or with uid=", uid);
        }
    }

    @Override
    public final void reportError(int code, String info) {
        // Zero is not a valid code: throw null raises a NullPointerException.
        if (code == 0) {
            throw null;
        }
        int index = code - 1;
        CoreManager cm = callManager;
        // Code 1 is reported as bridge error 18, code 2 reports idle network failure with true,
        // codes 3 to 5 force a re-register, and other codes do nothing.
        if (index != 0) {
            if (index != 1) {
                if (index == 2 || index == 3 || index == 4) {
                    cm.idleProcessor.forceReRegister();
                }
            } else {
                cm.onIdleNetworkFailure(true);
            }
        } else {
            ServiceEventHandler serviceBridge = cm.serviceBridge;
            StringBuilder builder = new StringBuilder("CMI(");
            String name;
            // Reached only for code 1, so the message reads "CMI(FATAL): " plus info; a null info
            // appends the text "null".
            switch (code) {
                case 1:
                    name = "FATAL";
                    break;
                case 2:
                    name = "TRANSACTION_FAILURE";
                    break;
                case 3:
                    name = "DATA_SOCKET_FAILURE";
                    break;
                case 4:
                    name = "PACKET_TIMEOUT";
                    break;
                case 5:
                    name = "SUPERVISION_FAILURE";
                    break;
                case 6:
                    name = "EMERGENCY_NOT_SUPPORTED";
                    break;
                default:
                    name = "null";
                    break;
            }
            serviceBridge.reportError(18, builder.append(name).append("): ").append(info).toString());
        }
    }

    @Override
    public final void onCallStateChange(int newState) {
        CoreManager cm = callManager;
        DebugLog.debug5(4, "CM: CallStateChange: ", CallManagerState.getName(cm.callManagerState), "->",
                CallManagerState.getName(newState), ", deviceStopping: ", String.valueOf(cm.deviceStopping));
        // Changes are dropped while the core is not running or when the state is unchanged.
        if (!cm.coreRunning) {
            DebugLog.debug0(1, "CM: Core not running. Cannot change states.");
        } else if (newState == cm.callManagerState) {
            DebugLog.debug0(2, "CM: setCallState: newState == state");
        } else {
            // The connection check runs on every real change, though only state 0 uses its result.
            boolean connected = cm.transport.updateConnected(false);
            RegistrationProcessor ip = cm.idleProcessor;
            if (newState == 2) {
                ip.sendEndedCalls = false;
            } else if (newState == 0) {
                if (connected) {
                    int sessionState = cm.sessionState;
                    // Returning to state 0 while connected and in session states 4 to 8 asks an
                    // enabled location reporter for an update.
                    if (sessionState >= 4 && sessionState < 9) {
                        LocationReporter lp = cm.locationTracker;
                        if (lp != null) {
                            LocationConfig lc = lp.config;
                            if (lc != null && lc.enabled) {
                                lp.requestUpdate();
                            }
                        }
                    }
                }

                ip.sendEndedCalls = false;
            } else if (newState == 1) {
                ip.sendEndedCalls = true;
            }

            // Stored last, so the equality check above compares against the previous state.
            cm.callManagerState = newState;
        }
    }

    public final void setNeedLocationUpdating(boolean value) {
        CoreManager cm = callManager;
        if (cm.location != null) {
            DebugLog.debug1(8, "CM: setNeedLocationUpdating: value=", value);
            // Same shape as CallEventHandler.updateLocation, but gated by feature key 26. The idle
            // fetch is skipped while the location reporter is tracking, rather than while PTT is
            // active.
            if (value) {
                Configuration configuration = cm.configuration;
                if (configuration != null && configuration.featureKeys[26]) {
                    cm.location.updateCurrentLocation();
                    return;
                }
            }
            if (!cm.idleLocationModule.presenceActive) {
                LocationReporter lp = cm.locationTracker;
                if (lp == null || !lp.tracking) {
                    cm.location.getCurrentLocation(true);
                }
            }
        }
    }
}
