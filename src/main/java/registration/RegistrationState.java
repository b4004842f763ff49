/*
 * Implements every registration-processor state in one class, with each handler switching on
 * stateId; states 0 to 7 match REGISTERING, STOPPED, UNREGISTERED, AUTHENTICATING, CONNECTING_S,
 * DEREGISTER, IDLE and KEY_AGREEMENT, and any other id reports REGISTERING_S. All states share one
 * RegistrationProcessor and act by reading and writing its fields: sockets, server names,
 * redundancyType and retry flags. A handler may call changeState, send registers, or swap server
 * names or socket objects. start in the stopped state stores the configuration and enters
 * UNREGISTERED, and the auto-retry timer there connects the primary socket. A primary register ack
 * then moves on to the secondary server or to IDLE. Any case that a handler does not list either
 * does nothing or defers to RegistrationStateBase.
 */
package registration;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.PlatformInfo;
import com.milalia.eptt.core.common.ServiceStates;
import com.milalia.eptt.core.platform.DebugLog;

import app.signaling.SignalingConnection;

import states.RegistrationStateBase;


/**
 * Registration processor states sharing one implementation; the behaviour is selected by {@code stateId}.
 */
public final class RegistrationState extends RegistrationStateBase {
    /**
     * Selects which state this instance acts as; getState shows the id-to-state mapping, and every
     * handler branches on it.
     */
    public final int stateId;
    /**
     * Shared processor that all states read and write; it is also passed to the base constructor,
     * so both levels see the same object.
     */
    public final RegistrationProcessor context;

    /**
     * Only stores the id and context; the base constructor receives the fixed value 10 and the
     * same context.
     */
    public RegistrationState(RegistrationProcessor context, int stateId) {
        super(10, context);
        this.stateId = stateId;
        this.context = context;
    }

    /**
     * Only state 1 accepts start; any other state returns false with no effect. State 1 also
     * returns false, leaving the context untouched, if any of the three arguments is null.
     */
    @Override
    public final boolean start(Configuration config, PlatformInfo platformInfo, ServiceStates serviceStates) {
        switch (this.stateId) {
            case 1:
                DebugLog.debug0(8, "RP: start");
                if (config != null && platformInfo != null && serviceStates != null) {
                    this.context.config = config;
                    this.context.platformInfo = platformInfo;
                    this.context.serviceStates = serviceStates;
                    // The primary server name is always taken from serverName; serverNameB is
                    // optional.
                    this.context.primaryServerName = config.serverName;
                    // A null or empty serverNameB both mean no secondary server, so
                    // secondaryServerName stays null rather than empty.
                    if (config.serverNameB != null && !config.serverNameB.isEmpty()) {
                        this.context.secondaryServerName = config.serverNameB;
                    } else {
                        this.context.secondaryServerName = null;
                    }

                    DebugLog.debug3(8, "RP: start to primary=", DebugLog.beSensitive(this.context.primaryServerName), ", secondary=", DebugLog.beSensitive(this.context.secondaryServerName));
                    // redundancyType becomes 0 with a secondary and -1 without. Later handlers
                    // test >= 0 to allow server-name swaps and == 1 for socket swaps, a value
                    // start never sets.
                    if (this.context.secondaryServerName != null) {
                        this.context.redundancyType = 0;
                    } else {
                        this.context.redundancyType = -1;
                    }

                    // Registration data is reset before entering UNREGISTERED. The ExpiryTask with
                    // argument 0 is the same task that onRetryRequested queues in state 2; IDLE
                    // queues argument 1 instead.
                    this.context.resetRegistration();
                    this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                    this.context.taskExecutor.enqueue(new ExpiryTask(this.context, 0));
                    return true;
                }

                return false;
            default:
                return false;
        }
    }

    /**
     * States 0, 3 and 7 handle a primary ack with identical code, and state 8 handles a secondary
     * ack. In state 5 any response ends deregistration, and states 1, 2 and 4 ignore responses.
     */
    @Override
    public final void onRegisterResponse(int requestType, int reasonCode, boolean success, int expiryPeriod, int reRegisterTime, int transactionId, boolean pushEnabled, boolean encrypted) {
        switch (this.stateId) {
            case 0:
                // Nothing happens unless handleRegisterAck accepts the response for the primary
                // socket; a rejected or failed ack leaves the state unchanged.
                if (this.context.handleRegisterAck(this.context.primarySocket, requestType, reasonCode, success, expiryPeriod, reRegisterTime, transactionId, pushEnabled, encrypted)) {
                    this.context.resetRegistration();
                    // With a secondary configured (redundancyType 0 or 1), the client next
                    // registers there. With -1 it goes straight to IDLE, so a primary-only setup
                    // is finished after one ack.
                    if (this.context.redundancyType >= 0) {
                        // A ready secondary gets the register at once. Otherwise the branches
                        // below try to stop, then to connect, then fall back to DEGRADED.
                        if (this.context.secondarySocket.isReady(true) && this.context.sendRegister(true, this.context.secondarySocket)) {
                            this.context.changeState(radio.status.RegistrationState.REGISTERING_S);
                        } else if (this.context.currentState == this.context.stoppedState) {
                            return;
                        } else if (this.context.secondarySocket.connect(this.context.config.serverPort, true, this.context.secondaryServerName)) {
                            this.context.changeState(radio.status.RegistrationState.CONNECTING_S);
                        } else {
                            // The secondary connect could not start, but the primary is
                            // registered, so the client keeps running in DEGRADED.
                            this.context.changeState(radio.status.RegistrationState.DEGRADED);
                        }
                    } else {
                        this.context.changeState(radio.status.RegistrationState.IDLE);
                    }
                }
                break;
            case 1:
            case 2:
            case 4:
            default:
                break;
            case 3:
                // Same sequence as state 0. A register ack that arrives while authenticating is
                // processed the same way.
                if (this.context.handleRegisterAck(this.context.primarySocket, requestType, reasonCode, success, expiryPeriod, reRegisterTime, transactionId, pushEnabled, encrypted)) {
                    this.context.resetRegistration();
                    if (this.context.redundancyType >= 0) {
                        if (this.context.secondarySocket.isReady(true) && this.context.sendRegister(true, this.context.secondarySocket)) {
                            this.context.changeState(radio.status.RegistrationState.REGISTERING_S);
                        } else if (this.context.currentState == this.context.stoppedState) {
                            return;
                        } else if (this.context.secondarySocket.connect(this.context.config.serverPort, true, this.context.secondaryServerName)) {
                            this.context.changeState(radio.status.RegistrationState.CONNECTING_S);
                        } else {
                            this.context.changeState(radio.status.RegistrationState.DEGRADED);
                        }
                    } else {
                        this.context.changeState(radio.status.RegistrationState.IDLE);
                    }
                }
                break;
            // During deregistration any response, accepted or not, ends in STOPPED.
            case 5:
                this.context.changeState(radio.status.RegistrationState.STOPPED);
                break;
            case 7:
                // Same sequence as state 0, for an ack that arrives during key agreement.
                if (this.context.handleRegisterAck(this.context.primarySocket, requestType, reasonCode, success, expiryPeriod, reRegisterTime, transactionId, pushEnabled, encrypted)) {
                    this.context.resetRegistration();
                    if (this.context.redundancyType >= 0) {
                        if (this.context.secondarySocket.isReady(true) && this.context.sendRegister(true, this.context.secondarySocket)) {
                            this.context.changeState(radio.status.RegistrationState.REGISTERING_S);
                        } else if (this.context.currentState == this.context.stoppedState) {
                            return;
                        } else if (this.context.secondarySocket.connect(this.context.config.serverPort, true, this.context.secondaryServerName)) {
                            this.context.changeState(radio.status.RegistrationState.CONNECTING_S);
                        } else {
                            this.context.changeState(radio.status.RegistrationState.DEGRADED);
                        }
                    } else {
                        this.context.changeState(radio.status.RegistrationState.IDLE);
                    }
                }
                break;
            case 8:
                // Only the secondary ack is handled here, and resetRegistration is not called,
                // unlike the primary path. The next state depends on whether the primary is still
                // ready: yes gives IDLE, no gives SECONDARY_ONLY.
                if (this.context.handleRegisterAck(this.context.secondarySocket, requestType, reasonCode, success, expiryPeriod, reRegisterTime, transactionId, pushEnabled, encrypted)) {
                    if (this.context.primarySocket.isReady(true)) {
                        this.context.changeState(radio.status.RegistrationState.IDLE);
                    } else {
                        this.context.changeState(radio.status.RegistrationState.SECONDARY_ONLY);
                    }
                }
        }

    }

    /**
     * In state 0 a failed key agreement is ignored and success moves to KEY_AGREEMENT. States 3
     * and 7 treat failure as fatal: they stop and report failure code 9 to stateHandler, while
     * state 7 stays put on success.
     */
    @Override
    public final void onKeyAgreementResult(int result, int mode, byte[] signingKeyToDevice, byte[] signingKeyFromDevice, byte[] nonce) {
        switch (this.stateId) {
            case 0:
                if (this.context.handleKeyAgreement(result, mode, signingKeyToDevice, signingKeyFromDevice, nonce)) {
                    this.context.changeState(radio.status.RegistrationState.KEY_AGREEMENT);
                }
                break;
            case 3:
                if (this.context.handleKeyAgreement(result, mode, signingKeyToDevice, signingKeyFromDevice, nonce)) {
                    this.context.changeState(radio.status.RegistrationState.KEY_AGREEMENT);
                } else {
                    this.context.changeState(radio.status.RegistrationState.STOPPED);
                    this.context.stateHandler.reportFailure(9, null);
                }
                break;
            case 7:
                if (!this.context.handleKeyAgreement(result, mode, signingKeyToDevice, signingKeyFromDevice, nonce)) {
                    this.context.changeState(radio.status.RegistrationState.STOPPED);
                    this.context.stateHandler.reportFailure(9, null);
                }
        }

    }

    /**
     * State 0 moves to AUTHENTICATING only if handleAuthenticate succeeds. State 3 passes a
     * repeated challenge on and ignores the result, staying where it is.
     */
    @Override
    public final void onAuthChallenge(int method, byte[] challenge, int iterations) {
        switch (this.stateId) {
            case 0:
                if (this.context.handleAuthenticate(method, challenge, iterations)) {
                    this.context.changeState(radio.status.RegistrationState.AUTHENTICATING);
                }
                break;
            case 3:
                this.context.handleAuthenticate(method, challenge, iterations);
        }

    }

    /**
     * Only CONNECTING_S handles a connect event itself; every other state passes it to the base
     * class.
     */
    @Override
    public final void onConnected(SignalingConnection connection) {
        switch (this.stateId) {
            case 4:
                if (connection == this.context.secondarySocket) {
                    // The secondary copies keyAgreed into signingEnabled before its first
                    // register, so its signing follows whether key agreement has completed.
                    this.context.secondarySocket.signingEnabled = this.context.keyAgreed;
                    if (this.context.sendRegister(true, this.context.secondarySocket)) {
                        this.context.changeState(radio.status.RegistrationState.REGISTERING_S);
                    } else if (this.context.currentState != this.context.stoppedState) {
                        this.context.changeState(radio.status.RegistrationState.DEGRADED);
                    }
                } else {
                    // A connect from any socket other than the secondary is only logged, and the
                    // state stays CONNECTING_S.
                    DebugLog.debug0(2, "RP: Unexpected connection source in ConnectingSecondaryState.connected");
                }
                break;
            default:
                super.onConnected(connection);
        }

    }

    /**
     * Each state picks its next state from socket readiness, in the order shown in each branch.
     * States 0, 3 and 7 react only to the primary; states 4 and 8 treat the secondary specially.
     */
    @Override
    public final void onDisconnected(SignalingConnection connection) {
        switch (this.stateId) {
            case 0:
                // A drop of the secondary while registering on the primary is ignored.
                if (connection == this.context.primarySocket) {
                    this.context.reportDisconnect(connection);
                    String previousPrimary;
                    // When this flag is set, the client skips all failover checks and returns to
                    // UNREGISTERED to start over.
                    if (this.context.sessionResetAfterSignout) {
                        DebugLog.debug0(4, "RP: socket disconnect during network change re-register");
                        this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                    } else if (this.context.secondarySocket.isReady(true)) {
                        this.context.changeState(radio.status.RegistrationState.SECONDARY_ONLY);
                        this.context.currentState.onReRegTimerExpired();
                    } else if (this.context.primarySocket.isReady(false)) {
                        this.context.changeState(radio.status.RegistrationState.DISCONNECTED);
                    } else if (this.context.redundancyType >= 0) {
                        DebugLog.debug0(4, "RP: Registering.disconnected, swap server names");
                        previousPrimary = this.context.primaryServerName;
                        this.context.primaryServerName = this.context.secondaryServerName;
                        this.context.secondaryServerName = previousPrimary;
                        this.context.stateHandler.onConnectionSwapped(this.context.primarySocket);
                        this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                    } else {
                        this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                    }
                }
                break;
            case 3:
                // Same decision order as state 0, but there is no check of
                // sessionResetAfterSignout, and the SECONDARY_ONLY state is not prompted to
                // re-register at once.
                if (connection == this.context.primarySocket) {
                    this.context.reportDisconnect(connection);
                    String previousPrimary;
                    if (this.context.secondarySocket.isReady(true)) {
                        this.context.changeState(radio.status.RegistrationState.SECONDARY_ONLY);
                    } else if (this.context.primarySocket.isReady(false)) {
                        this.context.changeState(radio.status.RegistrationState.DISCONNECTED);
                    } else if (this.context.redundancyType >= 0) {
                        DebugLog.debug0(4, "RP: Authenticating.disconnected, swap server names");
                        previousPrimary = this.context.primaryServerName;
                        this.context.primaryServerName = this.context.secondaryServerName;
                        this.context.secondaryServerName = previousPrimary;
                        this.context.stateHandler.onConnectionSwapped(this.context.primarySocket);
                        this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                    } else {
                        this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                    }
                }
                break;
            case 4:
                // While connecting to the secondary, losing it sends the client to DEGRADED,
                // DISCONNECTED or UNREGISTERED, depending on what the primary can still do.
                if (connection == this.context.secondarySocket) {
                    this.context.reportDisconnect(connection);
                    if (this.context.primarySocket.isReady(true)) {
                        this.context.changeState(radio.status.RegistrationState.DEGRADED);
                    } else if (this.context.primarySocket.isReady(false)) {
                        this.context.changeState(radio.status.RegistrationState.DISCONNECTED);
                        long currentTimeMillis = System.currentTimeMillis();
                        // Only this path stamps degradedSince with the current wall-clock time
                        // when entering DISCONNECTED; the other paths into DISCONNECTED leave it
                        // unchanged.
                        this.context.disconnectedTimedState.degradedSince = currentTimeMillis;
                    } else {
                        this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                    }
                } else if (!this.context.primarySocket.isReady(false)) {
                    this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                }
                break;
            case 5:
                // During deregistration any disconnect is final, and the processor stops.
                this.context.changeState(radio.status.RegistrationState.STOPPED);
                break;
            case 6:
                if (connection == this.context.primarySocket) {
                    // With redundancyType 1 the socket objects themselves are swapped, not just
                    // the names. The former secondary becomes primary, and the new primary's
                    // readiness picks DEGRADED, DISCONNECTED or UNREGISTERED.
                    if (this.context.redundancyType == 1) {
                        DebugLog.debug0(4, "RP: primary disconnected, swap sockets");
                        SignalingConnection tempSocket = this.context.primarySocket;
                        this.context.primarySocket = this.context.secondarySocket;
                        this.context.secondarySocket = tempSocket;
                        this.context.stateHandler.onConnectionSwapped(this.context.primarySocket);
                        if (this.context.primarySocket.isReady(true)) {
                            this.context.changeState(radio.status.RegistrationState.DEGRADED);
                        } else if (this.context.primarySocket.isReady(false)) {
                            this.context.changeState(radio.status.RegistrationState.DISCONNECTED);
                        } else {
                            this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                        }
                    } else if (this.context.secondarySocket.isReady(true)) {
                        DebugLog.debug0(4, "RP: primary disconnected, check-in with secondary");
                        this.context.changeState(radio.status.RegistrationState.SECONDARY_ONLY);
                        this.context.currentState.onReRegTimerExpired();
                        this.context.resetRegistration();
                    } else if (this.context.primarySocket.isReady(false)) {
                        this.context.changeState(radio.status.RegistrationState.DISCONNECTED);
                    } else {
                        this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                    }
                } else {
                    // A secondary drop while idle picks the next state from the primary's
                    // readiness alone, in the order DEGRADED, DISCONNECTED, UNREGISTERED.
                    DebugLog.debug0(4, "RP: secondary disconnected");
                    if (this.context.primarySocket.isReady(true)) {
                        this.context.changeState(radio.status.RegistrationState.DEGRADED);
                    } else if (this.context.primarySocket.isReady(false)) {
                        this.context.changeState(radio.status.RegistrationState.DISCONNECTED);
                    } else {
                        this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                    }
                }
                break;
            case 7:
                // Same decision order as state 3, applied during key agreement.
                if (connection == this.context.primarySocket) {
                    this.context.reportDisconnect(connection);
                    String previousPrimary;
                    if (this.context.secondarySocket.isReady(true)) {
                        this.context.changeState(radio.status.RegistrationState.SECONDARY_ONLY);
                    } else if (this.context.primarySocket.isReady(false)) {
                        this.context.changeState(radio.status.RegistrationState.DISCONNECTED);
                    } else if (this.context.redundancyType >= 0) {
                        DebugLog.debug0(4, "RP: KeyAgreement.disconnected, swap server names");
                        previousPrimary = this.context.primaryServerName;
                        this.context.primaryServerName = this.context.secondaryServerName;
                        this.context.secondaryServerName = previousPrimary;
                        this.context.stateHandler.onConnectionSwapped(this.context.primarySocket);
                        this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                    } else {
                        this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                    }
                }
                break;
            case 8:
                // Same as state 4, except that entering DISCONNECTED does not record
                // degradedSince.
                if (connection == this.context.secondarySocket) {
                    this.context.reportDisconnect(connection);
                    if (this.context.primarySocket.isReady(true)) {
                        this.context.changeState(radio.status.RegistrationState.DEGRADED);
                    } else if (this.context.primarySocket.isReady(false)) {
                        this.context.changeState(radio.status.RegistrationState.DISCONNECTED);
                    } else {
                        this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                    }
                } else if (!this.context.primarySocket.isReady(false)) {
                    this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                }
                break;
            default:
                super.onDisconnected(connection);
        }

    }

    /**
     * While connecting to or registering on the secondary, the timer is not acted on. It only sets
     * reRequestRequired. IDLE re-registers on the primary, and other states defer to the base
     * class.
     */
    @Override
    public final void onReRegTimerExpired() {
        switch (this.stateId) {
            case 4:
                DebugLog.debug2(2, "RP: ", radio.status.RegistrationState.CONNECTING_S, ".reRegTimerExpired");
                this.context.reRequestRequired = true;
                break;
            case 6:
                DebugLog.debug2(2, "RP: ", radio.status.RegistrationState.IDLE, ".reRegTimerExpired");
                // The re-register goes to the primary first. Only a failed send, with the
                // processor not stopped, leads into the failover branches below.
                if (this.context.sendRegister(true, this.context.primarySocket)) {
                    this.context.changeState(radio.status.RegistrationState.REGISTERING);
                } else if (this.context.currentState != this.context.stoppedState) {
                    // With redundancyType 1 the sockets swap, and the old primary, now secondary,
                    // is reset. The register is then retried once on the new primary. If that
                    // fails and the processor is not stopped, the primary's readiness picks
                    // DISCONNECTED or UNREGISTERED.
                    if (this.context.redundancyType == 1) {
                        DebugLog.debug0(4, "RP: reRegTimerExpired, register failed, swap sockets");
                        SignalingConnection tempSocket = this.context.primarySocket;
                        this.context.primarySocket = this.context.secondarySocket;
                        this.context.secondarySocket = tempSocket;
                        this.context.secondarySocket.reset();
                        this.context.stateHandler.onConnectionSwapped(this.context.primarySocket);
                        if (this.context.primarySocket.isReady(true) && this.context.sendRegister(true, this.context.primarySocket)) {
                            this.context.changeState(radio.status.RegistrationState.REGISTERING);
                        } else if (this.context.currentState != this.context.stoppedState) {
                            if (this.context.primarySocket.isReady(false)) {
                                this.context.changeState(radio.status.RegistrationState.DISCONNECTED);
                            } else {
                                this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                            }
                        }
                    } else if (this.context.secondarySocket.isReady(true)) {
                        this.context.changeState(radio.status.RegistrationState.SECONDARY_ONLY);
                        this.context.currentState.onReRegTimerExpired();
                    } else if (this.context.primarySocket.isReady(false)) {
                        this.context.changeState(radio.status.RegistrationState.DISCONNECTED);
                    } else {
                        this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                    }
                }
                break;
            case 8:
                DebugLog.debug2(2, "RP: ", radio.status.RegistrationState.REGISTERING_S, ".reRegTimerExpired");
                this.context.reRequestRequired = true;
                break;
            default:
                super.onReRegTimerExpired();
        }

    }

    /**
     * States 0, 3 and 7 force the primary closed, and state 8 the secondary. A socket that passes
     * isReady(false) is disconnected; any other socket is reset.
     */
    @Override
    public final void onCheckIn() {
        switch (this.stateId) {
            case 0:
                if (this.context.primarySocket.isReady(false)) {
                    this.context.primarySocket.disconnect(false);
                } else {
                    this.context.primarySocket.reset();
                }

                // Calling onDisconnected directly runs this state's disconnect logic now. The next
                // state is then chosen from readiness at once, without depending on any event from
                // the socket.
                this.onDisconnected(this.context.primarySocket);
                break;
            case 3:
                if (this.context.primarySocket.isReady(false)) {
                    this.context.primarySocket.disconnect(false);
                } else {
                    this.context.primarySocket.reset();
                }

                this.onDisconnected(this.context.primarySocket);
                break;
            case 5:
                this.context.changeState(radio.status.RegistrationState.STOPPED);
                break;
            case 7:
                if (this.context.primarySocket.isReady(false)) {
                    this.context.primarySocket.disconnect(false);
                } else {
                    this.context.primarySocket.reset();
                }

                this.onDisconnected(this.context.primarySocket);
                break;
            case 8:
                if (this.context.secondarySocket.isReady(false)) {
                    // State 8 closes the secondary in the same way, so its onDisconnected takes
                    // the secondary branch.
                    this.context.secondarySocket.disconnect(false);
                } else {
                    this.context.secondarySocket.reset();
                }

                this.onDisconnected(this.context.secondarySocket);
                break;
            default:
                super.onCheckIn();
        }

    }

    /**
     * Only UNREGISTERED acts on the auto-retry timer. Each expiry either starts a primary connect
     * or restarts the timer.
     */
    @Override
    public final void onAutoRetryTimerExpired() {
        switch (this.stateId) {
            case 2:
                DebugLog.debug2(2, "RP: ", radio.status.RegistrationState.UNREGISTERED, ".autoRetryTimerExpired");
                // The network is asked again only while lowerLayerUp is false. Once it is true,
                // the cached value is used without another query.
                if (!this.context.lowerLayerUp) {
                    this.context.lowerLayerUp = this.context.network.updateConnected(true);
                }

                if (this.context.lowerLayerUp) {
                    // Both socket fields are bound again to the fixed connection objects. This
                    // undoes any earlier socket swap, so each retry begins with the original
                    // pairing.
                    this.context.primarySocket = this.context.primaryConnection;
                    this.context.secondarySocket = this.context.secondaryConnection;
                    DebugLog.debug1(8, "RP: connect to primary=", DebugLog.beSensitive(this.context.primaryServerName));
                    // The primary connects with false as the second argument, where secondary
                    // connects pass true. Success returns at once, and the timer is not restarted.
                    if (this.context.primarySocket.connect(this.context.config.serverPort, false, this.context.primaryServerName)) {
                        this.context.changeState(radio.status.RegistrationState.CONNECTING);
                        return;
                    }
                }

                // The timer restarts whenever the lower layer is still down or the connect could
                // not start.
                this.context.startAutoRetryTimer();
                break;
            default:
                super.onAutoRetryTimerExpired();
        }

    }

    /**
     * States 4, 6 and 8 send a deregister, sendRegister with false, on the primary socket. States
     * 4 and 8 reset the secondary first. A failed send stops the processor and returns false.
     */
    @Override
    public final boolean deregister() {
        boolean result;
        switch (this.stateId) {
            case 4:
                this.context.secondarySocket.reset();
                if (this.context.sendRegister(false, this.context.primarySocket)) {
                    this.context.changeState(radio.status.RegistrationState.DEREGISTER);
                    result = true;
                } else {
                    this.context.changeState(radio.status.RegistrationState.STOPPED);
                    result = false;
                }
                break;
            case 5:
                // Already deregistering, so the request counts as accepted without sending again.
                result = true;
                break;
            case 6:
                if (this.context.sendRegister(false, this.context.primarySocket)) {
                    this.context.changeState(radio.status.RegistrationState.DEREGISTER);
                    result = true;
                } else {
                    this.context.changeState(radio.status.RegistrationState.STOPPED);
                    result = false;
                }
                break;
            case 8:
                this.context.secondarySocket.reset();
                if (this.context.sendRegister(false, this.context.primarySocket)) {
                    this.context.changeState(radio.status.RegistrationState.DEREGISTER);
                    result = true;
                } else {
                    this.context.changeState(radio.status.RegistrationState.STOPPED);
                    result = false;
                }
                break;
            default:
                // Every other state takes the base class result.
                result = super.deregister();
        }

        return result;
    }

    @Override
    public final void onRetryRequested() {
        // States 0, 3, 4, 7 and 8 only set reRequestRequired. State 2 queues ExpiryTask 0, state 6
        // queues ExpiryTask 1, and states 1 and 5 do nothing.
        switch (this.stateId) {
            case 0:
                this.context.reRequestRequired = true;
                break;
            case 1:
            default:
                // result is never used
                boolean isConnecting = (Object) this instanceof ConnectingState;
                break;
            case 2:
                this.context.taskExecutor.enqueue(new ExpiryTask(this.context, 0));
                break;
            case 3:
                this.context.reRequestRequired = true;
                break;
            case 4:
                this.context.reRequestRequired = true;
                break;
            case 5:
                break;
            case 6:
                this.context.taskExecutor.enqueue(new ExpiryTask(this.context, 1));
                break;
            case 7:
                this.context.reRequestRequired = true;
                break;
            case 8:
                this.context.reRequestRequired = true;
        }

    }

    /**
     * Reports the externally visible state for this id. The default branch covers state 8 and also
     * any id not listed.
     */
    @Override
    public final radio.status.RegistrationState getState() {
        radio.status.RegistrationState result;
        switch (this.stateId) {
            case 0:
                result = radio.status.RegistrationState.REGISTERING;
                break;
            case 1:
                result = radio.status.RegistrationState.STOPPED;
                break;
            case 2:
                result = radio.status.RegistrationState.UNREGISTERED;
                break;
            case 3:
                result = radio.status.RegistrationState.AUTHENTICATING;
                break;
            case 4:
                result = radio.status.RegistrationState.CONNECTING_S;
                break;
            case 5:
                result = radio.status.RegistrationState.DEREGISTER;
                break;
            case 6:
                result = radio.status.RegistrationState.IDLE;
                break;
            case 7:
                result = radio.status.RegistrationState.KEY_AGREEMENT;
                break;
            default:
                result = radio.status.RegistrationState.REGISTERING_S;
        }

        return result;
    }

    /**
     * Only IDLE acts here. It marks service states as updated, then re-registers on the primary,
     * falling back the same way as the re-register timer.
     */
    @Override
    public final boolean updateServiceStates() {
        // result stays true when a register is sent somewhere or the secondary takes over. It
        // becomes false when the primary send fails and neither fallback takes over, and also when
        // the processor is already stopped.
        boolean result = true;
        switch (this.stateId) {
            case 6:
                this.context.serviceStatesUpdated = true;
                if (this.context.sendRegister(true, this.context.primarySocket)) {
                    this.context.changeState(radio.status.RegistrationState.REGISTERING);
                } else {
                    if (this.context.currentState != this.context.stoppedState) {
                        if (this.context.redundancyType == 1) {
                            DebugLog.debug0(4, "RP: updateServiceStates, swap sockets");
                            SignalingConnection tempSocket = this.context.primarySocket;
                            this.context.primarySocket = this.context.secondarySocket;
                            this.context.secondarySocket = tempSocket;
                            // tempSocket now holds the old primary, which has just become the
                            // secondary, so this reset matches the one in the timer handler.
                            tempSocket.reset();
                            this.context.stateHandler.onConnectionSwapped(this.context.primarySocket);
                            if (this.context.primarySocket.isReady(true) && this.context.sendRegister(true, this.context.primarySocket)) {
                                this.context.changeState(radio.status.RegistrationState.REGISTERING);
                                return result;
                            }
                            if (this.context.currentState != this.context.stoppedState) {
                                if (this.context.primarySocket.isReady(false)) {
                                    this.context.changeState(radio.status.RegistrationState.DISCONNECTED);
                                } else {
                                    this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                                }
                            }
                        } else {
                            if (this.context.secondarySocket.isReady(true)) {
                                this.context.changeState(radio.status.RegistrationState.SECONDARY_ONLY);
                                // The secondary takes over and its timer handler runs at once;
                                // this path still returns true.
                                this.context.currentState.onReRegTimerExpired();
                                return result;
                            }
                            if (this.context.primarySocket.isReady(false)) {
                                this.context.changeState(radio.status.RegistrationState.DISCONNECTED);
                            } else {
                                this.context.changeState(radio.status.RegistrationState.UNREGISTERED);
                            }
                        }
                    }
                    result = false;
                }
                return result;
            default:
                // Other states pass the call to the base class but ignore its result and always
                // report true.
                super.updateServiceStates();
                return true;
        }
    }
}
