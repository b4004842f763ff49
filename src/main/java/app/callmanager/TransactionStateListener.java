/*
 * Forwards transaction processor state changes to the registered PTT listeners, posting one
 * dispatch task per listener on the service bridge's handler. Only observer type 0 does this;
 * other types ignore every change.
 */
package app.callmanager;

import app.talnedor.bridge.ListenerRegistry;
import app.transaction.TransactionObserver;
import com.milalia.eptt.android.service.PttListener;
import com.milalia.eptt.android.service.SdkEventDispatchTask;
import com.milalia.eptt.android.service.ServiceEventHandler;
import com.milalia.eptt.core.common.TransactionProcessorState;
import com.milalia.eptt.jcommon.Debugger;

public final class TransactionStateListener implements TransactionObserver {
    public final int type;
    public final CoreManager callManager;

    public TransactionStateListener(CoreManager callManager, int type) {
        this.type = type;
        this.callManager = callManager;
    }

    @Override
    public final void onTransactionStateChanged(int newState) {
        switch (type) {
            case 0: {
                ServiceEventHandler eh = callManager.serviceBridge;
                // Nothing is sent when the bridge is missing or released.
                if (eh != null && !eh.released) {
                    Debugger.i("MO", "transactionProcessorStateChange: " + TransactionProcessorState.getName(newState));
                    ListenerRegistry registry = eh.listeners;
                    Object[] listeners;
                    // Listeners are copied under the registry lock and the tasks are posted
                    // afterwards, so delivery happens later on the handler, outside the lock.
                    synchronized (registry) {
                        listeners = registry.snapshotItems().toArray(new PttListener[0]);
                    }
                    PttListener[] callbacks = (PttListener[]) listeners;

                    for (PttListener l : callbacks) {
                        // Each task carries the new state and the value 1.
                        eh.handler.post(new SdkEventDispatchTask(l, newState, 1));
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
