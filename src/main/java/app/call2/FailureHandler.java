/*
 * Transaction listener that forwards transport state changes and transaction failures to an owner
 * chosen by kind: 0 a CallManager, 1 a PresenceManager, 2 a ListProtocol. For a failed transaction
 * id the call and presence owners find the matching pending work, remove it and report the failure
 * upward, while any other kind resets list sync. State changes are acted on only for kinds 0 and
 * 2, and onOnline does nothing for any kind.
 */
package app.call2;

import java.util.Iterator;

import app.callmanager.PresenceHandler;
import app.client.ClientState;
import app.listsync.ListProtocol;
import app.signaling.TransactionListener;
import com.milalia.eptt.core.platform.DebugLog;
import registration.PresenceManager;
import registration.Transaction;
import sync.SyncState;

public final class FailureHandler implements TransactionListener {
    /**
     * Chooses the owner type and branch; failures treat any value other than 0 and 1 as the list
     * protocol.
     */
    public final int kind;
    public final Object owner;

    public FailureHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // app.signaling.TransactionListener
    public final void onStateChanged(ClientState clientState) {
        // The list protocol follows its transport: idle once the transport is up, offline when it
        // goes offline; the presence owner and a stopped protocol are left as they are.
        if (this.kind == 2) {
            ListProtocol listProtocol = (ListProtocol) this.owner;
            Object syncState = listProtocol.state.getState();
            if (syncState == SyncState.OFFLINE && (clientState == ClientState.IDLE || clientState == ClientState.BUSY)) {
                listProtocol.setState(SyncState.IDLE);
            } else if (clientState == ClientState.OFFLINE && (syncState == SyncState.IDLE || syncState == SyncState.LIST_SYNC)) {
                // Before switching to OFFLINE the pending rows task is cancelled, so it does not
                // run against an offline sync.
                listProtocol.context.cancel(listProtocol.listSyncState.rowsTask);
                listProtocol.setState(SyncState.OFFLINE);
            }
        } else if (this.kind == 0) {
            // Calls follow their transport the same way: online once it is up, offline when it goes offline.
            CallManager callManager = (CallManager) this.owner;
            if (clientState == ClientState.IDLE || clientState == ClientState.BUSY) {
                callManager.goOnline();
            } else if (clientState == ClientState.OFFLINE) {
                callManager.goOffline();
            }
        }
    }

    @Override // app.signaling.TransactionListener
    public final void onTransactionFailed(int tid) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                CallManager callManager = (CallManager) owner;
                CallSession callSession = null;
                // Takes the first pending invite whose callId equals the failed tid; the loop
                // stops at that match.
                synchronized (callManager.pendingInvites) {
                    Iterator it = callManager.pendingInvites.iterator();
                    while (it.hasNext() && callSession == null) {
                        CallSession candidate = (CallSession) it.next();
                        if (candidate.callId == tid) {
                            callSession = candidate;
                        }
                    }
                }
                // A tid with no pending invite is ignored and nothing is reported.
                if (callSession != null) {
                    synchronized (callManager.pendingInvites) {
                        callManager.pendingInvites.remove(callSession);
                    }
                    int activeChannelIndex = callManager.activeChannelIndex;
                    // When a positive activeChannelIndex equals the failed session's group, the
                    // timeout task is rescheduled with a delay of 1000, which the log calls
                    // restarting the emergency call timer.
                    if (activeChannelIndex > 0 && callSession.groupId == activeChannelIndex) {
                        DebugLog.debug0(2, "CMI: Failed to setup call. Restart emergency call timer");
                        callManager.clock.schedule(callManager.timeoutTask, 1000L);
                    }
                    // Group and private invites are reported with different event codes, 16 and
                    // 15.
                    if (callSession.groupCall) {
                        callManager.serviceCallback.deliverEvent(-1, 16, "Invite failure");
                        return;
                    } else {
                        callManager.serviceCallback.deliverEvent(-1, 15, "Invite failure");
                        return;
                    }
                }
                return;
            case 1:
                PresenceManager presenceManager = (PresenceManager) owner;
                // Every transaction with the failed tid is handled, not just the first; removal
                // goes through the iterator so the loop can continue, and null entries are
                // skipped.
                synchronized (presenceManager.transactions) {
                    Iterator transactionIterator = presenceManager.transactions.iterator();
                    while (transactionIterator.hasNext()) {
                        Transaction transaction = (Transaction) transactionIterator.next();
                        if (transaction != null && transaction.tid == tid) {
                            DebugLog.debug1(2, "IP: Transaction Failure, tid=", tid);
                            PresenceHandler presenceHandler = presenceManager.registrar;
                            int msgId = transaction.msgId;
                            int gid = transaction.gid;
                            // msgId 16 reports error 13, msgId 56 reports a presence failure for
                            // the transaction's group, and any other id only triggers the idle
                            // network failure.
                            if (msgId == 16) {
                                presenceHandler.manager.serviceBridge.reportError(13, null);
                            } else if (msgId == 56) {
                                presenceHandler.manager.serviceBridge.reportMemberPresenceFailure(gid);
                            }
                            presenceHandler.manager.onIdleNetworkFailure(false);
                            transactionIterator.remove();
                        }
                    }
                }
                // Called whether or not any transaction matched the tid.
                presenceManager.onTransactionsEmpty();
                return;
            default:
                // The tid is not examined: any failure returns sync to IDLE and feeds action 2 to
                // the machine.
                ListProtocol listProtocol = (ListProtocol) owner;
                listProtocol.setState(SyncState.IDLE);
                listProtocol.machine.handleAction(2);
                return;
        }
    }

    @Override // app.signaling.TransactionListener
    public final void onOnline() {
    }
}
