/*
 * Receives list messages from the signaling handler, logs each one and forwards it to whichever
 * state the protocol holds at that moment. The same message is therefore handled differently in
 * the idle, sync, stopped and offline states.
 */
package app.listsync;

import app.signaling.DebugEvent;
import com.milalia.eptt.core.platform.DebugLog;
import org.jetbrains.annotations.NotNull;

public final class ListMessageRouter {
    
    public final ListProtocol protocol;
    
    public ListMessageRouter(@NotNull ListProtocol protocol) {
        this.protocol = protocol;
    }
    
    public final void listCompleteMsgInd(int listId, int rows) {
        DebugLog.debug3(8, "LP: listCompleteMsgInd: ", listId, ":", rows);
        // protocol.state is read on every call, so a transition made while handling one message
        // applies to the next message.
        this.protocol.state.listCompleteInd(listId, rows);
    }
    
    public final void listRowBundleMsgInd(int listId, @NotNull DebugEvent[] rows) {
        DebugLog.debug3(8, "LP: listRowBundleMsgInd: ", listId, ":", rows.length);
        this.protocol.state.listRowBundleInd(listId, rows);
    }
    
    public final void listRowBundleAdhocIeInd(@NotNull DebugEvent[] rows) {
        DebugLog.debug1(8, "LP: listRowBundleAdhocIeInd: ", rows.length);
        this.protocol.state.listRowBundleAdhocInd(rows);
    }
}
