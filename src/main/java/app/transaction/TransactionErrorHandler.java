/*
 * Queued task that settles the processor's current transaction after a request error. Errors 2, 5,
 * 4 and 3 always complete the listener with statuses 5, 7, 3 and 6 and move on to the next
 * transaction. Any other error requeues the transaction at the front if it allows retries.
 * Otherwise it completes with status 2 for error 0, 8 for error 6, and 1 for the rest.
 */
package app.transaction;

import app.queue.Task;

import com.milalia.eptt.core.platform.DebugLog;

public final class TransactionErrorHandler extends Task {
    public final int code, error;
    public final String extra;
    public final TransactionProcessor processor;

    public TransactionErrorHandler(TransactionProcessor processor, int error, int code, String extra) {
        this.processor = processor;
        this.error = error;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public final void process() {
        DebugLog.debug6(1, "TP", ": error=", error, ", code=", code, ", extra=", extra);

        Transaction txn = processor.current;
        // With no current transaction there is nothing to report to, so the error is dropped.
        if (txn == null) {
            DebugLog.debug1(1, "TP", ": currentTransaction null. ignore error");
            return;
        }

        TransactionListener listener = txn.listener;
        if (error == 2) {
            listener.complete(txn, 5, extra);
            processor.current = null;
            processor.processNext();
        } else if (error == 5) {
            listener.complete(txn, 7, extra);
            processor.current = null;
            processor.processNext();
        } else if (error == 4) {
            listener.complete(txn, 3, extra);
            processor.current = null;
            processor.processNext();
        } else if (error == 3) {
            listener.complete(txn, 6, extra);
            processor.current = null;
            processor.processNext();
        } else if (txn.retryOnFailure) {

            processor.queue.add(0, txn);
            processor.current = null;
            processor.retryCount++;

            // retryCount is incremented first, so the first and second failures retry after 2000
            // ms and the third switches to the growing delay from startBackoffTimer.
            if (processor.retryCount <= 2) {
                // retry 2 more times
                DebugLog.debug1(8, "TP", ": Start backoff timer (auto retry)");
                processor.scheduler.schedule(processor.backoffTask, 2000L);
            } else {
                // start exponential backoff
                processor.startBackoffTimer();
            }
        } else if (error == 0) {
            listener.complete(txn, 2, extra);
            processor.current = null;
            processor.processNext();
        } else if (error == 6) {
            listener.complete(txn, 8, extra);
            processor.current = null;
            processor.processNext();
        } else {
            listener.complete(txn, 1, extra);
            processor.current = null;
            processor.processNext();
        }
    }
}
