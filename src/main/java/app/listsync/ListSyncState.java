/*
 * Handles list messages while a list sync is running. Each new row bundle is acknowledged with the
 * pending request sequence, recorded as the current list and passed to the call handler, and a 10
 * 000 ms rows timer is armed. A completion cancels that timer, records the result and notifies the
 * list controller.
 */
package app.listsync;

import app.signaling.DebugEvent;
import app.signaling.SignalingHandler;
import app.voice.ServiceTimer;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.DebugLog;
import org.jetbrains.annotations.NotNull;
import states.RegistrationStateBase;
import sync.SyncState;

public final class ListSyncState extends RegistrationStateBase {
    
    public final ListProtocol protocol;
    public final ServiceTimer rowsTask = new ServiceTimer(this);
    
    public ListSyncState(@NotNull ListProtocol protocol) {
        super(11, protocol);
        this.protocol = protocol;
    }
    
    @Override
    @NotNull
    public SyncState getState() {
        return SyncState.LIST_SYNC;
    }
    
    @Override
    public void listCompleteInd(int listId, int rows) {
        // Cancelled first so the rows timer cannot fire after the list has completed.
        this.protocol.context.cancel(this.rowsTask);
        ListProtocol p = this.protocol;
        p.completedList = listId;
        p.completedRows = rows;
        p.timeoutTask.expired();
        p.machine.callManager.listController.onListSyncComplete();
    }
    
    @Override
    public void listRowBundleInd(int listId, @NotNull DebugEvent[] rows) {
        DebugLog.debug0(8, "LP: ListRows");
        ListProtocol p = this.protocol;
        SignalingHandler ss = p.listConfig;
        ss.getClass();
        Packet pk = new Packet();
        pk.pack8(20);
        pk.pack8(listId);
        pk.pack16(ss.localUid);
        // The pending sequence is used for this one ack and then cleared to -1.
        int seq = p.pendingSeq;
        p.transport.sendTransactionResponse(null, pk, seq);
        this.protocol.pendingSeq = -1;
        // A bundle for the same list id is acknowledged, but its rows are dropped.
        if (listId == this.protocol.listId) {
            DebugLog.debug1(8, "LP: listRowBundleInd dup: ", listId);
        } else {
            this.protocol.listId = listId;
            this.protocol.context.schedule(this.rowsTask, 10000L);
            this.protocol.machine.processAdhocListRows(rows);
        }
    }
}
