/*
 * Runs one core-manager operation per queued task, chosen by the action number: 0 updates
 * presence, 1 sends service states, 2 forces re-registration, 3 handles the lower layer coming up,
 * and any other value handles a network change. Actions 0 to 2 first require the core to be
 * running, a configuration to be present and the device not to be stopping. They report failures
 * through the service bridge's reportError. Action 3 and the network-change path work on the
 * registration processor and its primary and secondary signaling connections; action 3 also works
 * on the call manager's calls.
 */
package app.callmanager;

import app.call2.CallInstance;
import app.call2.CallManager;
import app.client.ClientState;
import app.packets.PacketFields;
import radio.status.MessageType;
import radio.status.RegistrationState;
import registration.ExpiryTask;
import registration.PresenceManager;
import registration.RegistrationProcessor;
import app.signaling.SignalingConnection;
import app.queue.Task;
import com.milalia.eptt.android.service.ManagerTask;
import com.milalia.eptt.android.service.ServiceEventHandler;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.common.ServiceStates;
import com.milalia.eptt.core.common.SessionState;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

public final class CallManagerTask extends Task {
    public final int action;
    public final CoreManager cm;

    public CallManagerTask(CoreManager cm, int action) {
        this.action = action;
        this.cm = cm;
    }

    @Override
    public final void process() {
        CoreManager cm;
        Packet packet;
        RegistrationProcessor registrationProcessor;
        int sessionState;
        switch (this.action) {
            case 0:
                cm = this.cm;
                if (cm.coreRunning && cm.configuration != null && !cm.deviceStopping) {
                    if (!cm.transport.updateConnected(false)) {
                        // A failed connectivity check is reported as code 19 and presence is not
                        // attempted; a failed presence update is reported as code 13.
                        cm.serviceBridge.reportError(19, (String)null);
                    } else if (!cm.idleLocationModule.updatePresence()) {
                        cm.serviceBridge.reportError(13, (String)null);
                    }
                } else {
                    DebugLog.debug0(2, "CM: Cannot updatePresence when not running, stopping or with no config");
                }
                break;
            case 1:
                cm = this.cm;
                if (cm.coreRunning && cm.configuration != null && !cm.deviceStopping) {
                    // updateReadyState() runs first. Only if it returns true and the server
                    // protocol is 14 or newer is the packet built here; otherwise the registration
                    // state's own updateServiceStates() is used.
                    if (cm.updateReadyState() && cm.networkLayer.serverProtocolVersion >= 14) {
                        DebugLog.debug0(8, "CM: Use IP for service state update");
                        PresenceManager lm = cm.idleLocationModule;
                        ServiceStates states = cm.serviceStates;
                        DebugLog.debug0(64, "IP: updateServiceStates");
                        ClientState state = lm.transport.state;
                        int uid = lm.context.localUid;
                        // A stopped transport or a local uid of 65535 skips the packet and falls
                        // through to error 12.
                        if (state != ClientState.STOPPED && uid != 65535) {
                            MessageType type = MessageType.SERVICE_STATES;
                            lm.removeDuplicateTransactions(type);
                            // The sequence byte wraps modulo 256, so after 255 the next packet
                            // uses 0.
                            int sequence = lm.sequence;
                            lm.sequence = (sequence + 1) % 256;
                            packet = new Packet();
                            packet.pack8(49);
                            packet.pack8(sequence);
                            packet.pack8(5);
                            packet.pack8(57);
                            packet.pack32(lm.context.localUid);
                            packet.pack8(3);
                            packet.pack8(41);
                            packet.pack8(2);
                            // DND and silent are OR-ed into one field, followed by the location
                            // field and the raw duty mode byte.
                            PacketFields.packField(packet, states.dnd | states.silent, 3, 41, 0);
                            PacketFields.packField(packet, states.location, 3, 41, 1);
                            packet.pack8(states.dutyMode);
                            // A successfully queued transaction returns at once; a failed queue
                            // falls through to error 12.
                            if (lm.queueTypedTransaction(type, sequence, packet)) {
                                return;
                            }
                        } else {
                            DebugLog.debug3(2, "IP: Cannot update service states in state=", state, " or with uid=", uid);
                        }
                        cm.serviceBridge.reportError(12, (String)null);
                    } else if (!cm.idleProcessor.currentState.updateServiceStates()) {
                        cm.serviceBridge.reportError(12, (String)null);
                    }
                } else {
                    DebugLog.debug0(2, "CM: Cannot updateServiceStates when not running, stopping or with no config");
                }
                break;
            case 2:
                cm = this.cm;
                if (cm.coreRunning && cm.configuration != null && !cm.deviceStopping) {
                    sessionState = cm.sessionState;
                    // Session states 11, 12 and 13 defer re-registration; action 3 later moves the
                    // session out of these states.
                    if (sessionState != 11 && sessionState != 12 && sessionState != 13) {
                        cm.idleProcessor.forceReRegister();
                    } else {
                        DebugLog.debug0(2, "CM: Offline in ForceRegister. Waiting");
                    }
                } else {
                    DebugLog.debug0(2, "CM: Cannot re-register when not running, stopping or with no config");
                }
                break;
            case 3:
                DebugLog.debug3(8, "CM: LowerLayerUp: ", SessionState.getName(this.cm.sessionState), ": ", SessionState.getName(this.cm.lastOfflineState));
                cm = this.cm;
                sessionState = cm.sessionState;
                // Leaving states 11 to 13 restores the state saved in lastOfflineState; other
                // states are kept.
                if (sessionState == 11 || sessionState == 12 || sessionState == 13) {
                    cm.setSessionState(cm.lastOfflineState);
                }

                registrationProcessor = this.cm.idleProcessor;
                registrationProcessor.lowerLayerUp = true;
                // Registration ordinal 8 forces a re-register, and ordinals 1, 9, 11 and 12 queue
                // an ExpiryTask with argument 0; any other state waits.
                int ordinal = ((RegistrationState) registrationProcessor.currentState.getState()).ordinal();
                if (ordinal == 8) {
                    registrationProcessor.forceReRegister();
                } else if (ordinal == 1 || ordinal == 9 || ordinal == 11 || ordinal == 12) {
                    registrationProcessor.taskExecutor.enqueue(new ExpiryTask(registrationProcessor, 0));
                }

                CallManager callManager = this.cm.callManager;
                DebugLog.debug0(8, "CMI: lowerLayerUp");
                CallInstance[] calls;
                CallInstance[] pendingCalls;
                // Both call collections are copied under the activeChannels lock, and
                // handleLowerLayerUp runs on the copies outside it, so the lock is not held during
                // the callbacks; channel calls are notified before pending ones.
                synchronized (callManager.activeChannels) {
                    calls = callManager.channelCalls.toArray(new CallInstance[0]);
                    pendingCalls = callManager.activeChannels.toArray(new CallInstance[0]);
                }
                for (CallInstance call : calls) {
                    call.handleLowerLayerUp();
                }
                for (CallInstance call : pendingCalls) {
                    call.handleLowerLayerUp();
                }

                ServiceEventHandler serviceBridge = this.cm.serviceBridge;
                // Once the bridge is released, no ManagerTask is posted to its handler.
                if (!serviceBridge.released) {
                    Debugger.i("MO", "lowerLayerUp");
                    serviceBridge.handler.post(new ManagerTask(serviceBridge, 0));
                }
                break;
            default:
                registrationProcessor = this.cm.idleProcessor;
                // Primary readiness is read before the DNS data is cleared or any socket is
                // touched, and it picks the recovery path below.
                boolean isPrimaryAlive = registrationProcessor.primarySocket.isReady(false);
                DebugLog.debug3(8,
                        "RP: networkChanged state=", registrationProcessor.currentState.getState(),
                        ", primaryReady=", isPrimaryAlive ? "Yes" : "No");
                // A stopped registration ignores the network change entirely.
                if (registrationProcessor.currentState.getState() != RegistrationState.STOPPED) {
                    SignalingConnection primary = registrationProcessor.primarySocket;
                    DebugLog.debug2(8, "SC[", primary.connectionId, "]: Clear DNS");
                    // The cached hostname and addresses are dropped on both connections.
                    primary.hostname = null;
                    primary.addresses = null;
                    SignalingConnection secondary = registrationProcessor.secondarySocket;
                    DebugLog.debug2(8, "SC[", secondary.connectionId, "]: Clear DNS");
                    secondary.hostname = null;
                    secondary.addresses = null;
                    registrationProcessor.sessionResetAfterSignout = true;
                    // With a ready primary, both links are closed (the secondary is disconnected
                    // if ready, else reset) and the state becomes DISCONNECTED. Otherwise both are
                    // reset, the state becomes UNREGISTERED and an ExpiryTask is queued.
                    if (isPrimaryAlive) {
                        registrationProcessor.primarySocket.disconnect(false);
                        if (registrationProcessor.secondarySocket.isReady(false)) {
                            registrationProcessor.secondarySocket.disconnect(false);
                        } else {
                            registrationProcessor.secondarySocket.reset();
                        }

                        registrationProcessor.changeState(RegistrationState.DISCONNECTED);
                    } else {
                        registrationProcessor.primarySocket.reset();
                        registrationProcessor.secondarySocket.reset();
                        registrationProcessor.changeState(RegistrationState.UNREGISTERED);
                        ExpiryTask task = new ExpiryTask(registrationProcessor, 0);
                        registrationProcessor.taskExecutor.enqueue(task);
                    }
                }
        }

    }
}
