package app.transaction;

import app.callmanager.TransactionStateListener;
import app.messagedb.EcDsaKeyStore;
import app.messagedb.TimerScheduler;
import app.queue.Controller;
import app.voice.ServiceTimer;
import app.wrapper.ConnectionWrapper;

import com.milalia.eptt.core.common.TransactionProcessorState;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.HttpRequest;
import com.milalia.eptt.jcommon.NetworkPlatform;

import java.util.Iterator;
import java.util.Vector;

/**
 * Issues async Http requests one at a time.  Takes care of possible retries and being paused.
 */
public final class TransactionProcessor {

    /**
     * FIFO of pending transactions; retries are put back at index 0.
     */
    public final Vector queue = new Vector(20, 1); // initial, incr

    public final Controller context;
    public final NetworkPlatform connectionFactory;
    public final TimerScheduler scheduler;

    public Transaction current = null;

    public HttpRequest connection = null;

    // States: 0 idle, 1 running, 2 paused, 3 pausing while running, 4 backing off
    public int state = 2;
    public TransactionObserver stateListener = null;

    /**
     * Listener on every HTTP request this processor creates.
     */
    public final ConnectionWrapper processorTask = new ConnectionWrapper(4, this);

    // exponential backoff
    private static final int BACKOFF_INITIAL = 1 * 1000;
    /**
     * Despite the name, this is the cap backoff delay can reach.
     */
    private static final int BACKOFF_MIN = 4 * 15 * 1000;
    private static final int BACKOFF_MAX = 4 * 60 * 1000;
    /**
     * Fixed 2-second retries allowed before exponential backoff.
     */
    private static final int AUTO_RETRIES = 2;

    public String deviceToken = null;
    public final EcDsaKeyStore signer;
    public final ServiceTimer backoffTask = new ServiceTimer(this);
    public int backoffDelay = BACKOFF_INITIAL;
    public int retryCount = 0;

    public TransactionProcessor(Controller context, NetworkPlatform connectionFactory, TimerScheduler scheduler,
                         EcDsaKeyStore signer) {
        this.context = context;
        this.connectionFactory = connectionFactory;
        this.scheduler = scheduler;
        this.signer = signer;
    }

    /**
     * Starts the next queued transaction; completion and error paths call back here, so it must
     * tolerate reentry. The map enqueues its location requests on the UI thread while the core's
     * thread runs the rest, so this and enqueue hold the processor's lock.
     */
    public synchronized void processNext() {

        DebugLog.debug2(2, "TP", ": ProcessTransactions: ",
                TransactionProcessorState.getName(state));

        // Sanity checks
        // 1. If a pause was requested while running, we are now paused
        if (state == 3) {
            state = 2;
            ((TransactionStateListener) stateListener).onTransactionStateChanged(2);
            return;
        }
        // 2. If we are paused
        else if (state == 2) {
            return;
        }

        // If no connection then new connection
        if (connection == null) {
            connection = new HttpRequest(connectionFactory);
            // Set the listener
            connection.listener = processorTask;
        }
        // Reset the connection for another request
        connection.url = null;
        connection.method = 0;
        connection.cancelled = false;
        connection.response = null;
        connection.properties.clear();
        connection.postData = null;
        connection.postParams.clear();
        if (connection.transaction != null) {
            DebugLog.debug0(1, "HTTP: transaction not null. clearing anyways.");
            connection.transaction = null;
        }

        Transaction transaction = null;

        // Pull a queued request off the queue stack
        try {
            // firstElement throws on an empty queue; the catch leaves transaction null.
            transaction = (Transaction) queue.firstElement();
            queue.removeElement(transaction);
        } catch (Exception ignored) {
        } // squelch throw on empty

        if (transaction == null) { // nothing, exit
            if (state != 0) {
                state = 0;
                ((TransactionStateListener) stateListener).onTransactionStateChanged(0);
            }
            return;
        }

        if (state != 1) {
            state = 1;
            // Notify changes to state
            ((TransactionStateListener) stateListener).onTransactionStateChanged(1);
        }

        // Initiate the new request
        current = transaction;

        int ret = current.prepare(connection);
        if (ret < 0) {
            DebugLog.debug2(1, "TP", ": Failed to setup transaction, ret=", ret);
            // A failed prepare is final, never retried; the negated code becomes the status.
            current.listener.complete(current, -ret, null);
            current = null;
            // Recursion depth grows with consecutive failing transactions.
            processNext(); // recursive
            return;
        }

        if (connection.submit()) {
            if (state != 1) {
                state = 1;
                // Notify changes to state
                ((TransactionStateListener) stateListener).onTransactionStateChanged(1);
            }
        } else {
            // Problem submitting the transaction
            DebugLog.debug1(1, "TP", ": Failed to start transaction");
            if (transaction.retryOnFailure) {
                // Don't lose this transaction!
                queue.add(0, current);

                retryCount++;
                if (retryCount <= AUTO_RETRIES) {
                    // retry few more times
                    DebugLog.debug1(8, "TP", ": Start backoff timer (auto retry)");
                    scheduler.schedule(backoffTask, 2000L);
                } else {
                    // start exponential backoff
                    startBackoffTimer();
                    // Only this path marks state 4 so enqueue and pause can cancel the timer.
                    state = 4;
                    // Notify changes to state
                    ((TransactionStateListener) stateListener).onTransactionStateChanged(4);
                }
            } else {
                // no retries
                current.listener.complete(current, 2, null);
                current = null;
                processNext(); // recursive
            }
        }
    }

    /**
     * Delay doubles each call: 1, 2, 4, 8, 16, 32 s, then held at 60 s. The MAX branch is
     * unreachable after the cap.
     */
    public void startBackoffTimer() {
        DebugLog.debug2(8, "TP", ": startBackoffTimer=", backoffDelay);
        scheduler.schedule(backoffTask, backoffDelay);
        // exponential backoff
        backoffDelay *= 2;

        if (backoffDelay == BACKOFF_MAX) {
            backoffDelay = BACKOFF_MAX * 2;
        }
        if (backoffDelay > BACKOFF_MIN) {
            backoffDelay = BACKOFF_MIN;
        }
    }

    void cancelBackoffTimer() {
        DebugLog.debug1(8, "TP", ": cancelBackoffTimer");
        // Reset so the next failure series starts at 1 second.
        backoffDelay = BACKOFF_INITIAL;
        scheduler.cancel(backoffTask);
    }

    /**
     * Idle or backing-off processors start at once; running or paused ones pick it up later.
     */
    public synchronized void enqueue(Transaction transaction) {
        transaction.processor = this;
        queue.addElement(transaction);
        if (state == 0 || state == 4) {
            // If we were idle or backing off, we need to start it up
            DebugLog.debug1(8, "TP", ": kick transaction processor");
            cancelBackoffTimer();
            processNext();
        } else {
            DebugLog.debug2(8, "TP", ": transaction processor is ", TransactionProcessorState.getName(state));
        }
    }

    /**
     * Drops queued transactions whose type is not listed and detaches the connection; true if any
     * queued one was kept.
     */
    public boolean retainTypes(int[] acceptedTypes) {

        boolean hadSomeKept = false;
        boolean keepLatest = false;
        int currentType = -1;
        if (current != null) {
            for (int j : acceptedTypes) {
                if (j == current.type) {
                    keepLatest = true;
                    break;
                }
            }

            currentType = current.type;
        }

        for (Iterator e = queue.iterator(); e.hasNext(); ) {
            Transaction m = (Transaction) e.next();

            boolean okToKeep = false;
            for (int j : acceptedTypes) {
                if (j == m.type) {
                    okToKeep = true;
                    hadSomeKept = true;
                    break;
                }
            }
            if (okToKeep == false) {
                DebugLog.debug1(8, "TP: Remove non-kept message transaction: ", m.type);
                e.remove();
            }
        }

        if (connection != null) {
            // The kept current request keeps its connection; a new one is made next time.
            if (keepLatest) {
                // Don't kill it, this one could be important
                DebugLog.debug1(2, "TP: Keep current transaction. We might leak this socket. Type=", currentType);
            } else {
                // kill the current transaction
                connection.cancelled = true;
            }
            connection = null;
        }

        // Forced idle whatever the prior state, without notifying the listener.
        state = 0;

        return hadSomeKept;
    }

    /**
     * Running requests are allowed to finish; state 3 becomes paused in processNext.
     */
    public void pause() {
        // Keep current transaction
        DebugLog.debug2(8, "TP", ": pause processing in state ", TransactionProcessorState.getName(state));
        if (state == 0) {
            state = 2;
            // Notify changes to state
            ((TransactionStateListener) stateListener).onTransactionStateChanged(2);
        } else if (state == 1) {
            state = 3;
            // Notify changes to state
            ((TransactionStateListener) stateListener).onTransactionStateChanged(3);
        } else if (state == 4) {
            cancelBackoffTimer();
            state = 2;
            // Notify changes to state
            ((TransactionStateListener) stateListener).onTransactionStateChanged(2);
        }
        // else currently in paused, do nothing
    }

    public void resume() {
        DebugLog.debug2(8, "TP", ": resume processing in state ", TransactionProcessorState.getName(state));
        if (state == 3) {
            // Keep current transaction
            state = 1;
            // Notify changes to state
            ((TransactionStateListener) stateListener).onTransactionStateChanged(1);
        } else { // paused or backing off
            // Fire off the next transaction
            if (current != null && state == 1) {
                return;
            } else if (state != 2 && state != 4) {
                DebugLog.debug2(1, "TP", ": Invalid state in resuming processing: ",
                        TransactionProcessorState.getName(state));
            }

            if (state == 4) {
                cancelBackoffTimer();
            }
            if (queue.size() > 0) {
                if (state != 1) {
                    state = 1;
                    // Notify changes to state
                    ((TransactionStateListener) stateListener).onTransactionStateChanged(1);
                }
                processNext(); // recursive
            } else {
                if (state != 0) {
                    state = 0;
                    // Notify changes to state
                    ((TransactionStateListener) stateListener).onTransactionStateChanged(0);
                }
            }
        }
    }

    /**
     * Drops the queued transactions of the listed types; a running one of those types loses its
     * connection.
     */
    public void cancelTransactions(int[] types) {
        for (Iterator e = queue.iterator(); e.hasNext(); ) {
            Transaction m = (Transaction) e.next();
            for (int j : types) {
                if (j == m.type) {
                    DebugLog.debug1(8, "TP: cancel transaction of type ", m.type);
                    e.remove();
                    break;
                }
            }
        }
        if (current != null && connection != null) {
            for (int j : types) {
                if (j == current.type) {
                    connection.cancelled = true;
                    connection = null;
                    break;
                }
            }
        }
    }

    /** The device token sent with the requests queued from now on. */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
