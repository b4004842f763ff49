/*
 * Maps transaction client state changes from the STP channel onto the core session state, and
 * answers coming online with a forced re-registration.
 */
package app.callmanager;

import app.client.ClientState;
import app.signaling.TransactionListener;
import app.signaling.TransactionManager;

public final class StateListener implements TransactionListener {
    public final CoreManager callManager;
    public final TransactionManager expectedHolder;

    public StateListener(CoreManager callManager, TransactionManager expectedHolder) {
        this.callManager = callManager;
        this.expectedHolder = expectedHolder;
    }

    @Override
    public final void onStateChanged(ClientState state) {
        CoreManager cm = callManager;
        TransactionManager current = cm.stpPrimaryChannel;
        // Only the primary STP channel's events move the session state; the secondary channel's
        // are ignored.
        if (expectedHolder == current) {
            // BUSY sets session state 7 and IDLE sets 4; other states change nothing.
            if (state == ClientState.BUSY) {
                cm.setSessionState(7);
            } else if (state == ClientState.IDLE) {
                cm.setSessionState(4);
            }
        }
    }

    @Override
    public final void onOnline() {
        callManager.idleProcessor.forceReRegister();
    }

    @Override
    public final void onTransactionFailed(int transactionId) {
    }
}
