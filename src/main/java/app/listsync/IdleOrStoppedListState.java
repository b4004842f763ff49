/*
 * One list-sync state class serves two protocol states, chosen by mode: 0 behaves as IDLE and any
 * other value as STOPPED. In idle mode it records list completions, acknowledges new row bundles
 * and starts a sync for them, and passes ad hoc rows straight on; in stopped mode those calls fall
 * to the base state. Only mode 1 handles start, and it moves the protocol to OFFLINE.
 */
package app.listsync;

import app.signaling.DebugEvent;
import app.signaling.SignalingHandler;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.DebugLog;
import org.jetbrains.annotations.NotNull;
import states.RegistrationStateBase;
import sync.SyncState;

public final class IdleOrStoppedListState extends RegistrationStateBase {
    
    public final int mode;
    public final ListProtocol protocol;
    
    public IdleOrStoppedListState(@NotNull ListProtocol protocol, int mode) {
        super(11, protocol);
        this.mode = mode;
        this.protocol = protocol;
    }
    
    @Override
    @NotNull
    public SyncState getState() {
        switch (this.mode) {
            case 0:
                return SyncState.IDLE;
            default:
                return SyncState.STOPPED;
        }
    }
    
    @Override
    public void listCompleteInd(int listId, int rows) {
        switch (this.mode) {
            case 0: {
                DebugLog.debug3(8, "LP: listCompleteInd in IDLE state: ", listId, ": ", rows);
                // Stores the completed list id and row count on the shared protocol, then fires
                // the protocol timer's expiry at once instead of waiting for it to run out.
                ListProtocol p = this.protocol;
                p.completedList = listId;
                p.completedRows = rows;
                p.timeoutTask.expired();
                break;
            }
            default:
                super.listCompleteInd(listId, rows);
                break;
        }
    }
    
    @Override
    public void listRowBundleInd(int listId, @NotNull DebugEvent[] rows) {
        switch (this.mode) {
            case 0: {
                ListProtocol p = this.protocol;
                SignalingHandler ss = p.listConfig;
                // getClass() serves only as a null check on listConfig before its uid is read.
                ss.getClass();
                Packet pk = new Packet();
                // The acknowledgement is the byte 20, the list id as one byte and the local uid as
                // 16 bits. It is sent with sequence -1 because idle mode holds no pending request
                // sequence.
                pk.pack8(20);
                pk.pack8(listId);
                pk.pack16(ss.localUid);
                p.transport.sendTransactionResponse(null, pk, -1);
                // The ack goes out before this check, so a repeated bundle for the current list id
                // is still answered, but its rows are not processed again.
                if (listId == this.protocol.listId) {
                    DebugLog.debug1(8, "LP: listRowBundleInd dup: ", listId);
                } else {
                    ListProtocol p2 = this.protocol;
                    p2.listId = listId;
                    // Switching to LIST_SYNC first routes later bundles to the sync state. That
                    // state's 10 000 ms rows timer is then armed before these rows are handed on.
                    p2.setState(SyncState.LIST_SYNC);
                    ListSyncState syncState = p2.listSyncState;
                    syncState.protocol.context.schedule(syncState.rowsTask, 10000L);
                    p2.machine.processAdhocListRows(rows);
                }
                break;
            }
            default:
                super.listRowBundleInd(listId, rows);
                break;
        }
    }
    
    @Override
    public void listRowBundleAdhocInd(@NotNull DebugEvent[] rows) {
        switch (this.mode) {
            case 0:
                // Ad hoc rows get no acknowledgement and do not touch the tracked list id.
                this.protocol.machine.processAdhocListRows(rows);
                break;
            default:
                super.listRowBundleAdhocInd(rows);
                break;
        }
    }
    
    @Override
    public boolean start() {
        switch (this.mode) {
            // Only mode 1 reacts: start moves the protocol to OFFLINE and returns true. Mode 0
            // defers to the base state.
            case 1:
                DebugLog.debug0(8, "LP: start");
                this.protocol.setState(SyncState.OFFLINE);
                return true;
            default:
                return super.start();
        }
    }
}
