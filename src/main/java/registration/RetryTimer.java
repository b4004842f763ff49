/*
 * Implements two registration states in one class, chosen by variant: 0 is secondary-only
 * operation and any other value is disconnected. Timer expiries, disconnects, cancel and stop are
 * dispatched on the variant. They drive the owning RegistrationProcessor through changeState,
 * connection attempts on the primary socket, or a restart of the auto-retry timer. Both variants
 * enqueue the same RegistrationTask when scheduled.
 */
package registration;

import com.milalia.eptt.core.platform.DebugLog;
import radio.status.RegistrationState;
import app.signaling.SignalingConnection;
import states.RegistrationStateBase;

/**
 * Registration states for secondary-only and disconnected operation.
 *
 * @see RegistrationProcessor
 */
public final class RetryTimer extends RegistrationStateBase {
    public final RegistrationProcessor owner;
    public long lastRetryTime = 0L;

    /**
     * Only 0 and 1 are treated specially: getState maps every non-zero value to DISCONNECTED, but
     * cancel and stop special-case 1 alone.
     */
    public final int variant;

    public RetryTimer(RegistrationProcessor owner, int variant) {
        super(10, owner);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public RegistrationState getState() {
        switch (variant) {
        case 0: return RegistrationState.SECONDARY_ONLY;
        default: return RegistrationState.DISCONNECTED;
        }
    }

    @Override
    public boolean cancel() {
        switch (variant) {
        case 1:
            // don't actually cancel the state, just change state to STOPPED
            owner.changeState(RegistrationState.STOPPED);
            // False is returned even though the processor has already moved to STOPPED.
            return false;
        default: return super.cancel();
        }
    }

    @Override
    public void onAutoRetryTimerExpired() {
        switch (variant) {
        case 0:
            DebugLog.debug2(2, "RP: ", RegistrationState.SECONDARY_ONLY, ".autoRetryTimerExpired");
            // A successful primary connect moves on to CONNECTING, and a failed one re-arms the
            // auto-retry timer so the attempt repeats.
            if (owner.primarySocket.connect(owner.config.serverPort, true, owner.primaryServerName)) {
                owner.changeState(RegistrationState.CONNECTING);
            } else {
                owner.startAutoRetryTimer();
            }
            break;
        default:
            if (owner.primarySocket.connect(owner.config.serverPort, true, owner.primaryServerName)) {
                owner.changeState(RegistrationState.CONNECTING);
            } else {
                owner.startAutoRetryTimer();
            }
            break;
        }
    }

    @Override
    public void onReRegTimerExpired() {
        switch (variant) {
        case 0:
            DebugLog.debug2(2, "RP: ", RegistrationState.SECONDARY_ONLY, ".reRegTimerExpired");
            // Re-registration goes over the secondary socket, and success moves to REGISTERING_S.
            if (owner.sendRegister(true, owner.secondarySocket)) {
                owner.changeState(RegistrationState.REGISTERING_S);
            } else {
                // No fallback state is chosen once the processor has reached its stopped state.
                // Otherwise a ready primary socket leads to DISCONNECTED and a socket that is not
                // ready leads to UNREGISTERED.
                if (owner.currentState != owner.stoppedState) {
                    if (owner.primarySocket.isReady(false)) {
                        owner.changeState(RegistrationState.DISCONNECTED);
                    } else {
                        owner.changeState(RegistrationState.UNREGISTERED);
                    }
                }
            }
            break;
        default:
            DebugLog.debug2(2, "RP: ", RegistrationState.DISCONNECTED, ".reRegTimerExpired");
            owner.changeState(RegistrationState.UNREGISTERED);
            break;
        }
    }

    @Override
    public void onDisconnected(SignalingConnection connection) {
        switch (variant) {
        // Secondary-only ignores the disconnect of any connection other than the secondary socket.
        case 0:
            // this connection is our secondary connection.
            if (connection == owner.secondarySocket) {
                if (owner.primarySocket.isReady(false)) {
                    owner.changeState(RegistrationState.DISCONNECTED);
                } else {
                    owner.changeState(RegistrationState.UNREGISTERED);
                }
            }
            break;
        default:
            DebugLog.debug2(2, "RP: ", RegistrationState.DISCONNECTED, ".disconnected is weird");
            // A primary socket that is not ready gives up to UNREGISTERED, and a ready one keeps
            // retrying through the auto-retry timer.
            if (!owner.primarySocket.isReady(false)) {
                owner.changeState(RegistrationState.UNREGISTERED);
            } else {
                owner.startAutoRetryTimer();
            }
            break;
        }
    }

    @Override
    public void schedule() {
        switch (variant) {
        case 0:
            owner.taskExecutor.enqueue(new RegistrationTask(owner, 0));
            break;
        default:
            owner.taskExecutor.enqueue(new RegistrationTask(owner, 0));
            break;
        }
    }

    @Override
    public boolean stop() {
        switch (variant) {
        case 1:
            // The disconnected variant flags a pending session reset and queues the registration
            // task instead of calling the base stop; both paths return true.
            owner.sessionResetPending = true;
            schedule();
            return true;
        default:
            super.stop();
            return true;
        }
    }
}
