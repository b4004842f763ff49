/*
 * Callbacks TransactionManager fires to ask to go online, report state changes, and report failed
 * ids.
 */
package app.signaling;

import app.client.ClientState;

public interface TransactionListener {
    void onOnline();

    void onStateChanged(ClientState clientState);

    void onTransactionFailed(int i);
}
