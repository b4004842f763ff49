/*
 * Queued task that records the selected transmit type and channel when the call manager isolates
 * one channel among several calls. It does nothing unless multiCallIsolation is on and the pair
 * differs from the stored isolation state. In that case it updates isolation, stores the pair and
 * logs it. With more than one call, it then either pushes the selection to the call indicator or
 * schedules the manager's singleChannelTask.
 */
package app.call2;

import com.milalia.eptt.core.platform.DebugLog;

import app.isolation.IsolationState;
import app.queue.Task;

public final class SelectTxTypeTask extends Task {

    public final int txId;
    public final int txType;
    public final boolean force;
    public final CallManager owner;

    public SelectTxTypeTask(CallManager manager, int txId, int type, boolean force) {
        this.owner = manager;
        this.txId = txId;
        this.txType = type;
        this.force = force;
    }

    @Override
    public final void process() {
        // Looked up before any change; null means there is no active call on that channel.
        CallInstance ctx = owner.findActiveCallByChannel(txId);

        if (owner.multiCallIsolation) {
            IsolationState state = owner.isolationState;
            if (state.state != txType || state.channel != txId) {
                owner.updateSingleChannelIsolation(txType, txId);
                state.state = txType;
                state.channel = txId;
                // Type 1 is logged as GROUP and every other value as NONE.
                DebugLog.event("SELECTED_TX TYPE=%s ID=%d", new Object[] {
                        state.state == 1 ? "GROUP" : "NONE",
                        state.channel});

                if (owner.getCallCount() > 1) {
                    if (ctx != null || force) {
                        // force sends 0 and 0 to the indicator instead of the stored pair.
                        owner.callIndicator.updateSelectedTx(force ? 0 : state.state, force ? 0 : state.channel);
                    } else {
                        // Neither an active call nor force: instead of updating the indicator now,
                        // schedule singleChannelTask on the manager's clock after 1000 ms.
                        final EmergencyCallRestartTimer task = owner.singleChannelTask;
                        owner.clock.schedule(task, 1000L);
                    }
                }
            }
        }
    }
}
