/*
 * Registration state DEGRADED. Timer expiries arrive through ExpiryTask: re-registration sends a
 * register on the primary, and auto-retry tries to connect the secondary until ten minutes after
 * degradedSince, re-arming itself on each refused connect. When forceRegister or the
 * re-registration timer cannot send, the processor moves to DISCONNECTED if the primary is ready
 * and UNREGISTERED otherwise, unless it is already stopped. Deregistration instead ends in
 * DEREGISTER or STOPPED.
 */
package registration;

import com.milalia.eptt.core.platform.DebugLog;

import radio.status.RegistrationState;
import app.signaling.SignalingConnection;
import states.RegistrationStateBase;

public final class DegradedState extends RegistrationStateBase {
    public final RegistrationProcessor owner;
    public int retryCount = 0;
    /**
     * Start time that onAutoRetryTimerExpired measures against; at its default of zero any current
     * clock value is past the ten-minute limit, so no retry is made until it is set.
     */
    public long degradedSince = 0L;
    public boolean autoRetryEnabled = true;

    public DegradedState(RegistrationProcessor registrationProcessor) {
        super(10, registrationProcessor);
        this.owner = registrationProcessor;
    }

    @Override // states.RegistrationStateBase
    public final boolean deregister() {
        RegistrationProcessor registrationProcessor = this.owner;
        // A deregister is a register sent with false; if it cannot be sent the processor goes
        // straight to STOPPED and the call returns false.
        if (registrationProcessor.sendRegister(false, registrationProcessor.primarySocket)) {
            registrationProcessor.changeState(RegistrationState.DEREGISTER);
            return true;
        }
        registrationProcessor.changeState(RegistrationState.STOPPED);
        return false;
    }

    @Override // states.RegistrationStateBase
    public final RegistrationState getState() {
        return RegistrationState.DEGRADED;
    }

    @Override // states.RegistrationStateBase
    public final boolean forceRegister() {
        RegistrationProcessor registrationProcessor = this.owner;
        // The session-reset flag is set before the send and stays set even when the send fails.
        registrationProcessor.sessionResetPending = true;
        if (registrationProcessor.sendRegister(true, registrationProcessor.primarySocket)) {
            registrationProcessor.changeState(RegistrationState.REGISTERING);
            return true;
        }
        // A failed send that already left the processor stopped is not overridden by the fallback.
        if (registrationProcessor.currentState != registrationProcessor.stoppedState) {
            if (registrationProcessor.primarySocket.isReady(false)) {
                registrationProcessor.changeState(RegistrationState.DISCONNECTED);
            } else {
                registrationProcessor.changeState(RegistrationState.UNREGISTERED);
            }
        }
        return false;
    }

    @Override // states.RegistrationStateBase
    public final void onAutoRetryTimerExpired() {
        DebugLog.debug2(2, "RP: ", RegistrationState.DEGRADED, ".autoRetryTimerExpired");
        RegistrationProcessor registrationProcessor = this.owner;
        registrationProcessor.scheduler.getClass();
        // Example: degradedSince 1,000,000 and now 1,600,000 gives exactly 600000, so the retry is
        // skipped; the timer is not re-armed on this path, so auto-retry ends here.
        if (System.currentTimeMillis() - this.degradedSince >= 600000L) {
            DebugLog.debug0(2, "RP: Not doing auto retry connect in degraded state because ten minutes has elapsed");
            return;
        }
        SignalingConnection signalingConnection = registrationProcessor.secondarySocket;
        String str = registrationProcessor.secondaryServerName;
        // A started secondary connect moves to CONNECTING_S; a refused one re-arms the auto-retry
        // timer so the attempt repeats later.
        if (signalingConnection.connect(registrationProcessor.config.serverPort, true, str)) {
            registrationProcessor.changeState(RegistrationState.CONNECTING_S);
        } else {
            registrationProcessor.startAutoRetryTimer();
        }
    }

    @Override // states.RegistrationStateBase
    public final void onReRegTimerExpired() {
        DebugLog.debug2(2, "RP: ", RegistrationState.DEGRADED, ".reRegTimerExpired");
        RegistrationProcessor registrationProcessor = this.owner;
        if (registrationProcessor.sendRegister(true, registrationProcessor.primarySocket)) {
            registrationProcessor.changeState(RegistrationState.REGISTERING);
        } else if (registrationProcessor.currentState != registrationProcessor.stoppedState) {
            if (registrationProcessor.primarySocket.isReady(false)) {
                registrationProcessor.changeState(RegistrationState.DISCONNECTED);
            } else {
                registrationProcessor.changeState(RegistrationState.UNREGISTERED);
            }
        }
    }

    @Override // states.RegistrationStateBase
    public final void onDisconnected(SignalingConnection connection) {
        RegistrationProcessor registrationProcessor = this.owner;
        SignalingConnection signalingConnection = registrationProcessor.primarySocket;
        if (connection == signalingConnection) {
            // A primary drop leaves DEGRADED at once, with no disconnect report and no secondary
            // check, unlike ConnectingState.
            if (signalingConnection.isReady(false)) {
                registrationProcessor.changeState(RegistrationState.DISCONNECTED);
            } else {
                registrationProcessor.changeState(RegistrationState.UNREGISTERED);
            }
        }
    }

    @Override // states.RegistrationStateBase
    public final void scheduleReRegistration() {
        RegistrationProcessor registrationProcessor = this.owner;
        // Action 1 selects the re-registration path, which runs when the task executor processes
        // the task.
        ExpiryTask task = new ExpiryTask(registrationProcessor, 1);
        registrationProcessor.taskExecutor.enqueue(task);
    }
}
