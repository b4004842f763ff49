/*
 * Drives registration while the primary signaling connection is being set up, using the sockets
 * and flags held on the shared RegistrationProcessor. When the primary comes up, the agreed-key
 * flag becomes the connection's signing switch and a register is sent on it; a sent register moves
 * the processor to REGISTERING. A failed send, or a drop of the primary, falls back in a fixed
 * order: secondary ready gives SECONDARY_ONLY, primary ready gives DISCONNECTED, otherwise
 * UNREGISTERED.
 */
package registration;

import com.milalia.eptt.core.platform.DebugLog;

import radio.status.RegistrationState;
import app.signaling.SignalingConnection;
import states.RegistrationStateBase;

public final class ConnectingState extends RegistrationStateBase {
    public final RegistrationProcessor owner;

    public ConnectingState(RegistrationProcessor registrationProcessor) {
        super(10, registrationProcessor);
        this.owner = registrationProcessor;
    }

    @Override // states.RegistrationStateBase
    public final void onConnected(SignalingConnection connection) {
        RegistrationProcessor registrationProcessor = this.owner;
        SignalingConnection signalingConnection = registrationProcessor.primarySocket;
        // Only the primary socket can finish this state; a connect event from any other connection
        // is logged and otherwise ignored.
        if (connection == signalingConnection) {
            // Signing is set before the send, so when key agreement has already succeeded the
            // register itself goes out signed.
            connection.signingEnabled = registrationProcessor.keyAgreed;
            if (registrationProcessor.sendRegister(true, signalingConnection)) {
                registrationProcessor.changeState(RegistrationState.REGISTERING);
                return;
            }
            // A failed send that left the processor in its stopped state ends here; the fallback
            // below would otherwise move it out of STOPPED.
            if (registrationProcessor.currentState == registrationProcessor.stoppedState) {
                return;
            }
            // The secondary is checked first, so with both sockets ready the result is
            // SECONDARY_ONLY, not DISCONNECTED.
            if (registrationProcessor.secondarySocket.isReady(true)) {
                registrationProcessor.changeState(RegistrationState.SECONDARY_ONLY);
                return;
            } else if (registrationProcessor.primarySocket.isReady(false)) {
                registrationProcessor.changeState(RegistrationState.DISCONNECTED);
                return;
            } else {
                registrationProcessor.changeState(RegistrationState.UNREGISTERED);
                return;
            }
        }
        DebugLog.debug0(2, "RP: Unexpected connection source in ConnectingState.connected");
    }

    @Override // states.RegistrationStateBase
    public final void onDisconnected(SignalingConnection connection) {
        RegistrationProcessor registrationProcessor = this.owner;
        if (connection == registrationProcessor.primarySocket) {
            registrationProcessor.reportDisconnect(connection);
            if (registrationProcessor.secondarySocket.isReady(true)) {
                registrationProcessor.changeState(RegistrationState.SECONDARY_ONLY);
                return;
            }
            if (registrationProcessor.primarySocket.isReady(false)) {
                registrationProcessor.changeState(RegistrationState.DISCONNECTED);
                registrationProcessor.scheduler.getClass();
                // The drop time is stamped on disconnectedTimedState.degradedSince right after
                // entering DISCONNECTED.
                long currentTimeMillis = System.currentTimeMillis();
                registrationProcessor.disconnectedTimedState.degradedSince = currentTimeMillis;
                return;
            }
            RegistrationState nextState = RegistrationState.UNREGISTERED;
            // With a negative redundancyType no server swap is made and the processor just becomes
            // UNREGISTERED.
            if (registrationProcessor.redundancyType < 0) {
                registrationProcessor.changeState(nextState);
                return;
            }
            DebugLog.debug0(4, "RP: Connecting.disconnected, swap server names");
            // Otherwise primary and secondary server names trade places and the state handler is
            // told, so names A and B become B and A before UNREGISTERED is entered.
            String temp = registrationProcessor.primaryServerName;
            registrationProcessor.primaryServerName = registrationProcessor.secondaryServerName;
            registrationProcessor.secondaryServerName = temp;
            registrationProcessor.stateHandler.onServerNamesSwapped(registrationProcessor.primarySocket);
            registrationProcessor.changeState(nextState);
        }
    }

    @Override // states.RegistrationStateBase
    public final RegistrationState getState() {
        return RegistrationState.CONNECTING;
    }
}
