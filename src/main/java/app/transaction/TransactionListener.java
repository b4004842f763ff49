/*
 * Callbacks through which a transaction returns its response bytes or its final status.
 */
package app.transaction;

public interface TransactionListener {
    void deliver(Transaction txn, byte[] data);

    void complete(Transaction txn, int status, String extra);
}
