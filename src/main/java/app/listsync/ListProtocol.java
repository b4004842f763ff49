/*
 * Runs the list-sync state machine. It owns one instance of each state, keeps the current one in
 * state, and holds the data the states share: the current and completed list ids, the row count,
 * the pending response sequence and the timeout timer. Construction registers a message router
 * with the signaling handler and a failure handler with the transaction manager, so incoming list
 * messages reach the current state. setState swaps the state object and then adjusts the call
 * manager's session state.
 */
package app.listsync;

import app.call2.FailureHandler;
import app.callmanager.CallEventHandler;
import app.messagedb.TimerScheduler;
import app.signaling.SignalingHandler;
import app.signaling.TransactionManager;
import app.voice.ServiceTimer;
import com.milalia.eptt.core.platform.DebugLog;
import org.jetbrains.annotations.NotNull;
import states.RegistrationStateBase;
import sync.SyncState;

public final class ListProtocol {
    
    public final TimerScheduler context;
    public CallEventHandler machine = null;
    public final SignalingHandler listConfig;
    /**
     * The state objects are built in field initializers that receive this before the constructor
     * body runs. The machine starts in the stopped state.
     */
    public final IdleOrStoppedListState stoppedState = new IdleOrStoppedListState(this, 1);
    public final IdleOrStoppedListState idleState = new IdleOrStoppedListState(this, 0);
    public final ListSyncState listSyncState = new ListSyncState(this);
    public final OfflineListState offlineState = new OfflineListState(11, this);
    public RegistrationStateBase state = stoppedState;
    /**
     * -1 means no list id yet. A row bundle whose id equals this value is treated as a duplicate.
     */
    public int listId = -1;
    public int completedList = -1;
    public int completedRows = 0;
    /**
     * -1 means no pending sequence. ListSyncState sends its ack with this value and then resets
     * it.
     */
    public int pendingSeq = -1;
    public final ServiceTimer timeoutTask = new ServiceTimer(this);
    public final TransactionManager transport;
    
    public ListProtocol(@NotNull TimerScheduler context, @NotNull SignalingHandler listConfig, @NotNull TransactionManager transport) {
        this.context = context;
        this.listConfig = listConfig;
        this.listConfig.adhocListener = new ListMessageRouter(this);
        this.transport = transport;
        this.transport.listeners.add(new FailureHandler(2, this));
    }
    
    /**
     * A SyncState other than the four handled here leaves the current state unchanged, but the
     * session update below still runs.
     */
    public void setState(@NotNull SyncState state) {
        DebugLog.debug3(4, "LP: State change: ", this.state.getState(), "->", state);
        if (state == SyncState.STOPPED) {
            this.state = stoppedState;
        } else if (state == SyncState.IDLE) {
            this.state = idleState;
        } else if (state == SyncState.LIST_SYNC) {
            this.state = listSyncState;
        } else if (state == SyncState.OFFLINE) {
            this.state = offlineState;
        }
        CallEventHandler cs = this.machine;
        // machine starts null and getClass() throws on null, so machine must be assigned before
        // any state change.
        cs.getClass();
        // Ordinal 1 moves session state 8 to 4 unless the list controller's state id is 3. Ordinal
        // 2 moves 4 back to 8. Other ordinals change nothing.
        switch (state.ordinal()) {
            case 1: {
                if (cs.callManager.sessionState == 8 && cs.callManager.listController.state.stateId() != 3) {
                    cs.callManager.setSessionState(4);
                }
                break;
            }
            case 2: {
                if (cs.callManager.sessionState == 4) {
                    cs.callManager.setSessionState(8);
                }
                break;
            }
        }
    }
}
