package registration;

import app.callmanager.SessionHandler;
import app.messagedb.EcDsaKeyStore;
import app.messagedb.TimerScheduler;
import app.queue.Controller;
import app.signaling.SignalingConnection;
import app.signaling.SignalingHandler;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.PlatformInfo;
import com.milalia.eptt.core.common.ServiceStates;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.VoicePrivacy;
import states.RegistrationStateBase;

/**
 * Stand-in for the registration processor, the Java side of the native registration, authentication and key-agreement
 * library, which is not available here. It keeps the plain bookkeeping (servers, sockets, current state, timers) but holds
 * no keys: authentication and key agreement are refused, so registration never reaches IDLE with signing on.
 * Stays in src/pending with the signaling classes it names until they enter the build; then it belongs in stubs/registration.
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

    public final TimerTask2 reRegTimer = new TimerTask2(this, 0);
    public final TimerTask2 autoRetryTimer = new TimerTask2(this, 1);
    public final TimerTask2 idleKeepAliveTimer = new TimerTask2(this, 2);

    public final RegistrationStateBase stoppedState = new RegistrationState(this, 1);
    public final DegradedState disconnectedTimedState = new DegradedState(this);
    public RegistrationStateBase currentState = stoppedState;
    public RegistrationStateBase stateMachine = stoppedState;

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
    }

    /** Moves to the state object that reports {@code state}. */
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
        currentState = next;
        stateMachine = next;
    }

    public void setRegistrationState(radio.status.RegistrationState state) {
        changeState(state);
    }

    /** Clears the per-registration bookkeeping. */
    public void resetRegistration() {
        keyAgreed = false;
        serverAuthenticated = false;
        challenge = null;
        challengeSequence = -1;
        reRequestRequired = false;
        scheduler.cancel(reRegTimer);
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

    /** Registering needs the native authentication library; the stand-in refuses. */
    public boolean sendRegister(boolean primary, SignalingConnection connection) {
        return false;
    }

    /** Answering an authentication challenge needs the native library's keys; refused. */
    public boolean handleAuthenticate(int method, byte[] challenge, int iterations) {
        this.challenge = challenge;
        serverAuthenticated = false;
        return false;
    }

    /** A register acknowledgement is only taken with the native library's signature check; the stand-in refuses it. */
    public boolean handleRegisterAck(SignalingConnection connection, int requestType, int reasonCode, boolean success,
            int expiryPeriod, int reRegisterTime, int transactionId, boolean pushEnabled, boolean encrypted) {
        return false;
    }

    /** Key agreement needs the native library; it fails, so no signing keys exist. */
    public boolean handleKeyAgreement(int result, int mode, byte[] signingKeyToDevice, byte[] signingKeyFromDevice, byte[] nonce) {
        keyAgreed = false;
        return false;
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

    /** What the last lower-layer loss was, for the network failure report; the stand-in sends no report. */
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
