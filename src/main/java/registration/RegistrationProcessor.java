package registration;

import app.callmanager.CoreManager;
import app.callmanager.SessionHandler;
import app.client.ClientState;
import app.messagedb.EcDsaKeyStore;
import app.messagedb.TimerScheduler;
import app.queue.Controller;
import app.security.SignatureException;
import app.signaling.SignalingConnection;
import app.signaling.SignalingHandler;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.common.PlatformInfo;
import com.milalia.eptt.core.common.Protocol;
import com.milalia.eptt.core.common.ServiceStates;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.VoicePrivacy;
import java.security.SecureRandom;
import states.RegistrationStateBase;

/**
 * The registration processor: registers this device with the signaling server, driven by its states (RegistrationState,
 * ConnectingState, DegradedState, RetryTimer) on the core's event queue. It builds the Register and deregister
 * messages, answers the server's Authenticate with a challenge of its own, runs the key agreement of the server's
 * KeyAgreement through VoicePrivacy (after which signaling is signed), takes the RegisterAck (the link is registered
 * for the granted lifetime, re-registered when the re-register time runs out and kept alive meanwhile) and, once IDLE,
 * starts the transaction channels.
 *
 * Register (RegisterV12): type, sequence, local uid (16 bits, 0xFFFF before the first ack), 1 to register or 0 to
 * deregister, then the IEs UID (the configuration's user id, 32 bits), ServiceState (register only: dnd or silent,
 * location, duty mode) and, in the answer to an Authenticate, Challenge (48 random bytes the server is to sign).
 */
public class RegistrationProcessor {
    public final TimerScheduler scheduler;
    public final NetworkPlatform network;
    public final Controller taskExecutor;
    public final SignalingHandler packetBuilder;
    public final EcDsaKeyStore certificateManager;
    public final SignalingConnection primaryConnection;
    public final SignalingConnection secondaryConnection;
    public final ConnectionEventHandler primaryServer;
    public final ConnectionEventHandler secondaryServer;
    public SignalingConnection primarySocket;
    public SignalingConnection secondarySocket;
    public SignalingConnection lsPrimary;
    public SessionHandler stateHandler;
    public VoicePrivacy keyManager;
    public LocationTracker location;

    public Configuration config;
    public PlatformInfo platformInfo;
    public ServiceStates serviceStates;
    public String primaryServerName;
    public String secondaryServerName;
    public String primaryName;
    public String secondaryName;
    public int redundancyType = -1;
    public int lifetimeMinutes;
    public boolean lowerLayerUp;
    public boolean lowerLayerPending;
    public boolean reRequestRequired;
    public boolean serviceStatesUpdated;
    public boolean sendEndedCalls;
    public boolean sessionResetPending;
    public boolean sessionResetAfterSignout;
    public boolean keyAgreed;
    public boolean serverAuthenticated;
    public byte[] challenge;
    public int challengeSequence = -1;

    public final TimerTask2 reRegTimer = new TimerTask2(this, 4);
    public final TimerTask2 autoRetryTimer = new TimerTask2(this, 1);
    public final TimerTask2 idleKeepAliveTimer = new TimerTask2(this, 2);

    public final RegistrationStateBase stoppedState = new RegistrationState(this, 1);
    public final DegradedState disconnectedTimedState = new DegradedState(this);
    public RegistrationStateBase currentState = stoppedState;
    public RegistrationStateBase stateMachine = stoppedState;
    /** The sequence number of the next Register. */
    public int registerSequence;

    public RegistrationProcessor(TimerScheduler scheduler, NetworkPlatform network, Controller taskExecutor,
            SignalingHandler packetBuilder, EcDsaKeyStore certificateManager, SignalingConnection primaryConnection,
            SignalingConnection secondaryConnection) {
        this.scheduler = scheduler;
        this.network = network;
        this.taskExecutor = taskExecutor;
        this.packetBuilder = packetBuilder;
        this.certificateManager = certificateManager;
        this.primaryConnection = primaryConnection;
        this.secondaryConnection = secondaryConnection;
        this.primarySocket = primaryConnection;
        this.secondarySocket = secondaryConnection;
        this.lsPrimary = primaryConnection;
        this.primaryServer = new ConnectionEventHandler(this, primaryConnection);
        this.secondaryServer = new ConnectionEventHandler(this, secondaryConnection);
        primaryConnection.listener = primaryServer;
        secondaryConnection.listener = secondaryServer;
        this.keyManager = certificateManager;
        packetBuilder.configListener = new RegistrationCallbacks(this);
    }

    /**
     * Moves to the state object that reports {@code state}. Entering IDLE starts the transaction channels that are not
     * busy on the registered link; a state that waits to connect again arms the auto-retry timer; STOPPED ends the session (timers,
     * keys, connections) and, when it ends a deregister of a stopping device, forgets the uid the server gave and resets the core.
     */
    public void changeState(radio.status.RegistrationState state) {
        RegistrationStateBase next;
        switch (state) {
            case STOPPED: next = stoppedState; break;
            case REGISTERING: next = new RegistrationState(this, 0); break;
            case UNREGISTERED: next = new RegistrationState(this, 2); break;
            case AUTHENTICATING: next = new RegistrationState(this, 3); break;
            case CONNECTING_S: next = new RegistrationState(this, 4); break;
            case DEREGISTER: next = new RegistrationState(this, 5); break;
            case IDLE: next = new RegistrationState(this, 6); break;
            case KEY_AGREEMENT: next = new RegistrationState(this, 7); break;
            case REGISTERING_S: next = new RegistrationState(this, 8); break;
            case CONNECTING: next = new ConnectingState(this); break;
            case DEGRADED: next = disconnectedTimedState; break;
            case SECONDARY_ONLY: next = new RetryTimer(this, 0); break;
            default: next = new RetryTimer(this, 1); break;
        }
        RegistrationStateBase previous = currentState;
        DebugLog.debug4(4, "RP: StateChange: ", previous.getState(), "->", state, "");
        currentState = next;
        stateMachine = next;
        switch (state) {
            case IDLE:
                CoreManager manager = stateHandler.manager;
                if (manager.stpPrimaryChannel.state != ClientState.BUSY) {
                    manager.stpPrimaryChannel.processNext();
                }
                if (manager.stpSecondaryChannel.state != ClientState.BUSY) {
                    manager.stpSecondaryChannel.processNext();
                }
                break;
            case UNREGISTERED:
            case DISCONNECTED:
            case SECONDARY_ONLY:
            case DEGRADED:
                startAutoRetryTimer();
                break;
            case STOPPED:
                scheduler.cancel(reRegTimer);
                scheduler.cancel(autoRetryTimer);
                scheduler.cancel(idleKeepAliveTimer);
                keyAgreed = false;
                packetBuilder.securityEnabled = false;
                primaryConnection.reset();
                secondaryConnection.reset();
                if (previous.getState() == radio.status.RegistrationState.DEREGISTER && stateHandler.manager.deviceStopping) {
                    packetBuilder.localUid = 0xFFFF;
                    stateHandler.manager.reset();
                }
                break;
            default:
                break;
        }
    }

    public void setRegistrationState(radio.status.RegistrationState state) {
        changeState(state);
    }

    /** Clears the bookkeeping of one registration attempt: its challenge, the pending retry and the auto-retry timer. */
    public void resetRegistration() {
        serverAuthenticated = false;
        challenge = null;
        challengeSequence = -1;
        reRequestRequired = false;
        scheduler.cancel(autoRetryTimer);
    }

    public void startAutoRetryTimer() {
        scheduler.cancel(autoRetryTimer);
        scheduler.schedule(autoRetryTimer, 20000L);
    }

    public void forceReRegister() {
        scheduler.cancel(reRegTimer);
        currentState.onReRegTimerExpired();
    }

    public void reportDisconnect(SignalingConnection connection) {
        if (connection == primarySocket) {
            lowerLayerUp = false;
        }
    }

    /**
     * Sends a Register ({@code register}) or a deregister on the connection: false when it can't be sent (not
     * connected, or signing failed).
     */
    public boolean sendRegister(boolean register, SignalingConnection connection) {
        Packet packet = new Packet();
        packet.pack8(Protocol.PROTOCOL_MSG_REGISTER_V12);
        packet.pack8(registerSequence);
        registerSequence = (registerSequence + 1) % 256;
        packet.pack16(packetBuilder.localUid);
        packet.pack8(register ? 1 : 0);
        packet.pack8(5);
        packet.pack8(Protocol.PROTOCOL_IE_UID);
        packet.pack32(config.userId);
        if (register) {
            packet.pack8(4);
            packet.pack8(Protocol.PROTOCOL_IE_SERVICE_STATE);
            packet.pack8(serviceStates.dnd | serviceStates.silent);
            packet.pack8(serviceStates.location);
            packet.pack8(serviceStates.dutyMode);
            serviceStatesUpdated = false;
        }
        // An Authenticate not yet answered: the second half of the challenge is this device's, for the server to sign.
        if (challengeSequence >= 0) {
            packet.pack8(49);
            packet.pack8(Protocol.PROTOCOL_IE_CHALLENGE);
            packet.packData(challenge, 48, 48);
        }
        DebugLog.debug4(8, "RP: send ", register ? "register" : "deregister", ", signed=", connection.signingEnabled, "");
        try {
            return connection.sendSignaling(packet);
        } catch (SignatureException e) {
            DebugLog.exception(e);
            return false;
        }
    }

    /**
     * The server's Authenticate: the session starts again unsigned, and the Register that answers it carries a
     * challenge of this device's. The server's signature over both challenges (its ChallengeResponse) is checked when it
     * arrives.
     */
    public boolean handleAuthenticate(int sequence, byte[] serverChallenge, int uid) {
        serverAuthenticated = false;
        keyAgreed = false;
        primarySocket.signingEnabled = false;
        packetBuilder.securityEnabled = false;
        challenge = new byte[96];
        System.arraycopy(serverChallenge, 0, challenge, 0, 48);
        byte[] own = new byte[48];
        new SecureRandom().nextBytes(own);
        System.arraycopy(own, 0, challenge, 48, 48);
        challengeSequence = sequence;
        return sendRegister(true, primarySocket);
    }

    /**
     * A RegisterAck: a GOOD one (signed once keys are agreed) registers the link for its lifetime (minutes), arms the
     * re-register timer (seconds) and the keep-alive; any other result stops registration and is reported with its
     * reason.
     */
    public boolean handleRegisterAck(SignalingConnection connection, int result, int uid, boolean uidChanged, int lifetime,
            int reRegisterTime, int redundancyType, boolean isPrimary, boolean signed) {
        DebugLog.debug4(8, "RP: RegisterAck result=", result, ", signed=", signed, "");
        if (result != Protocol.REGISTER_STATUS_GOOD) {
            // Results 1 to 5 (auth fail, busy, config update, invalid software, untrusted) are the failures 2 to 6
            // the session handler reads; a failed key agreement is 9, voice privacy required 10, any other 1 (fatal).
            int reason = result >= Protocol.REGISTER_STATUS_AUTH_FAIL && result <= Protocol.REGISTER_STATUS_UNTRUSTED ? result + 1
                    : result == Protocol.REGISTER_STATUS_KEY_AGREE_FAILED ? 9 : result == Protocol.REGISTER_STATUS_VP_REQUIRED ? 10 : 1;
            changeState(radio.status.RegistrationState.STOPPED);
            stateHandler.reportFailure(reason, "register result " + result);
            return false;
        }
        if (keyAgreed && !signed) {
            DebugLog.debug0(1, "RP: RegisterAck not signed. Dropped");
            return false;
        }
        packetBuilder.localUid = uid;
        packetBuilder.securityEnabled = keyAgreed;
        lifetimeMinutes = lifetime;
        connection.registered = true;
        connection.registrationExpiry = System.currentTimeMillis() + lifetime * 60000L;
        scheduler.cancel(reRegTimer);
        scheduler.schedule(reRegTimer, reRegisterTime * 1000L);
        scheduler.cancel(idleKeepAliveTimer);
        if (platformInfo.idleKeepAlive > 0) {
            scheduler.schedule(idleKeepAliveTimer, platformInfo.idleKeepAlive * 1000L);
        }
        return true;
    }

    /**
     * The server's KeyAgreement, once its ChallengeResponse was checked: the session keys are agreed through
     * VoicePrivacy from the server's ephemeral public key, its key confirmation and salt, and a signed Register confirms
     * them to the server.
     */
    public boolean handleKeyAgreement(int sequence, int uid, byte[] serverPublicKey, byte[] keyConfirmation, byte[] salt) {
        if (!serverAuthenticated || !keyManager.establishKeys(keyConfirmation, salt, serverPublicKey, serverPublicKey.length, true)) {
            DebugLog.debug2(1, "RP: key agreement failed, server authenticated=", serverAuthenticated, "");
            keyAgreed = false;
            return false;
        }
        keyAgreed = true;
        primarySocket.signingEnabled = true;
        packetBuilder.securityEnabled = true;
        return sendRegister(true, primarySocket);
    }

    /**
     * The server's redundancy status for a connection: the redundancy type is kept (negative means
     * no redundancy), and whether the server counts the connection as primary is logged.
     */
    public void onRedundancyStatus(int type, boolean isPrimary, SignalingConnection connection) {
        com.milalia.eptt.core.platform.DebugLog.debug3(8, "RP: redundancy status type=", type, ", isPrimary=", isPrimary);
        redundancyType = type;
    }

    /** Set by the service once the core is built. */
    public boolean enabled;

    /** What the last lower-layer loss was: its failure type. */
    public static final class NetworkFailureReport {
        public int failureType;
    }

    /** The network failure report of the current loss; null until the first one begins. */
    public NetworkFailureReport networkFailureReport;

    /** Begins a fresh network failure report, which the caller then fills in. */
    public void initNetworkFailureReport() {
        networkFailureReport = new NetworkFailureReport();
    }
}
