package app.transaction;

/**
 * Told of each state change of the transaction processor (a TransactionProcessorState value).
 */
public interface TransactionObserver {

    void onTransactionStateChanged(int newState);
}
