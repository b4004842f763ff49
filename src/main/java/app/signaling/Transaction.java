/*
 * Immutable queued request holding a packet and an immediate flag. Its id is taken from
 * TransactionManager.nextTid, which is then incremented.
 */
package app.signaling;

import com.milalia.eptt.core.common.Packet;

public final class Transaction {
    public final boolean immediate;
    public final Packet packet;
    public final int tid;

    public Transaction(Packet packet2, boolean immediate2) {
        this.packet = packet2;
        int i = TransactionManager.nextTid;
        TransactionManager.nextTid = i + 1;
        this.tid = i;
        this.immediate = immediate2;
    }
}
