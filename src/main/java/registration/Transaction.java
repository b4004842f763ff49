/*
 * Records the message id, sequence, request id and group id of one pending transaction so
 * PresenceManager can match and complete it. Each constructor logs the new entry.
 */
package registration;

import com.milalia.eptt.core.platform.DebugLog;
import radio.status.MessageType;

/**
 * Holds the identifiers of a single pending transaction.
 *
 * @see PresenceManager#completeTransactions(int, MessageType, int, int)
 */
public final class Transaction {
    /**
     * Set only by the typed constructor; the other two leave it null.
     */
    public final MessageType type;
    public final int msgId;
    public final int seq;
    public final int gid;
    public final int tid;

    public Transaction(int msgId, int seq, int tid, int gid) {
        DebugLog.debug7(8, "IP: new Transaction for msgid=", msgId, ", seq=", seq, ", tid=", tid, ", gid=", gid);
        this.msgId = msgId;
        this.type = null;
        this.seq = seq;
        this.tid = tid;
        this.gid = gid;
    }

    public Transaction(MessageType type, int seq, int tid) {
        DebugLog.debug5(8, "IP: new Transaction for type=", type, ", seq=", seq, ", tid=", tid);
        // Typed transactions always use msgId 49, the id that refreshServiceStates completes
        // together with SERVICE_STATES.
        this.msgId = 49;
        this.type = type;
        this.seq = seq;
        this.tid = tid;
        // A value of -1 marks no group, matching the -1 that the non-group completeTransactions
        // calls pass.
        this.gid = -1;
    }

    public Transaction(int msgId, int seq, int tid) {
        DebugLog.debug5(8, "IP: new Transaction for msgid=", msgId, ", seq=", seq, ", tid=", tid);
        this.msgId = msgId;
        this.type = null;
        this.seq = seq;
        this.tid = tid;
        this.gid = -1;
    }
}
