package states;

import app.signaling.DebugEvent;
import app.signaling.SignalingConnection;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.PlatformInfo;
import com.milalia.eptt.core.common.ServiceStates;

/**
 * Base of the registration and list-sync state machines: every event is ignored unless the current state handles it.
 * {@code type} tells which machine the state belongs to, {@code owner} is that machine.
 */
public abstract class RegistrationStateBase {
    public final int type;
    public final Object owner;

    public RegistrationStateBase(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    public abstract Object getState();

    public boolean start(Configuration config, PlatformInfo platformInfo, ServiceStates serviceStates) {
        return false;
    }

    public boolean start() {
        return false;
    }

    public boolean deregister() {
        return false;
    }

    public boolean forceRegister() {
        return false;
    }

    /** A state that sends no register now leaves the new service states for the next one: nothing fails. */
    public boolean updateServiceStates() {
        return true;
    }

    public boolean cancel() {
        return false;
    }

    public boolean stop() {
        return false;
    }

    public void schedule() {
    }

    public void scheduleReRegistration() {
    }

    public void onRegisterResponse(int requestType, int reasonCode, boolean success, int expiryPeriod, int reRegisterTime,
            int transactionId, boolean pushEnabled, boolean encrypted) {
    }

    public void onKeyAgreementResult(int result, int mode, byte[] signingKeyToDevice, byte[] signingKeyFromDevice,
            byte[] nonce) {
    }

    public void onAuthChallenge(int method, byte[] challenge, int iterations) {
    }

    public void onConnected(SignalingConnection connection) {
    }

    public void onDisconnected(SignalingConnection connection) {
    }

    public void onReRegTimerExpired() {
    }

    public void onAutoRetryTimerExpired() {
    }

    public void onResponseExpired() {
    }

    public void onRetryRequested() {
    }

    public void onCheckIn() {
    }

    // The list-sync machine's events (app.listsync.ListMessageRouter hands them to the current state).
    public void listCompleteInd(int listId, int rows) {
    }

    public void listRowBundleInd(int listId, DebugEvent[] rows) {
    }

    public void listRowBundleAdhocInd(DebugEvent[] rows) {
    }
}
