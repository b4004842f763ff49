/*
 * Common state of a queued HTTP request: the processor assigned by enqueue, the listener, the URL,
 * the body parameters, and the retry, signing and timeout options. Subclasses build the request in
 * prepare.
 */
package app.transaction;

import com.milalia.eptt.jcommon.HttpRequest;

import java.util.Hashtable;

public abstract class Transaction {

    public TransactionProcessor processor;

    public final TransactionListener listener;
    public final Hashtable params;
    public int type = -1;
    public final String url;
    public Hashtable headers;
    public boolean retryOnFailure = true;

    public boolean signed = false;
    public int timeout = 60000;

    public Transaction(String url, Hashtable params, TransactionListener listener) {
        this.params = params;
        this.listener = listener;
        this.url = url;

    }

    /**
     * Returns 0 when the request is ready, else a negative code.
     */
    public abstract int prepare(HttpRequest connection);

    public abstract void handleResponse(byte[] data);

}
