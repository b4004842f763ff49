/*
 * Serializes signaling transactions over a primary connection, with a secondary as fallback.
 * processNext() takes the head of the queue and moves to BUSY. doTransaction() then sends it and
 * arms a timeout unless the transaction is immediate. transactionComplete() cancels the timer and
 * advances the queue, which returns to IDLE when empty. Send failures go through
 * failPrimarySocket(), which swaps in a ready secondary or else goes OFFLINE; listeners hear about
 * state changes, failed ids and requests to come online.
 */
package app.signaling;

import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.NetworkPlatform;

import java.util.Iterator;
import java.util.Vector;

import app.messagedb.TimerScheduler;
import app.client.ClientState;
import app.voice.ServiceTimer;

public final class TransactionManager {
    /**
     * Static, so it is shared by all managers; each new Transaction reads it and increments it by
     * one.
     */
    public static int nextTid = 0;
    public final TimerScheduler clock;
    public final NetworkPlatform environment;
    /**
     * Scheduled by doTransaction for non-immediate sends; it is cancelled on completion or when
     * leaving BUSY.
     */
    public final ServiceTimer timeoutCallback = new ServiceTimer(this);
    /**
     * Pending transactions in FIFO order; the one in flight is held in current, not here.
     */
    public final Vector queue = new Vector(10, 1);
    public Transaction current = null;
    /**
     * Starts as STOPPED, and queueTransaction refuses work until setState moves it on.
     */
    public ClientState state = ClientState.STOPPED;
    public final Vector listeners = new Vector(5);
    public String tag = "STP";
    /**
     * doTransaction sends only via primary, and failPrimarySocket and swapSockets exchange the
     * two. Both must be set before any transaction runs.
     */
    public SignalingConnection primary;
    public SignalingConnection secondary;

    public TransactionManager(NetworkPlatform environment2, TimerScheduler clock2) {
        this.environment = environment2;
        this.clock = clock2;
    }

    /**
     * Returns the new tid, or -1 when STOPPED. The transaction is appended first. IDLE then starts
     * processing at once, OFFLINE asks listeners to come online, and other states such as BUSY
     * leave it for processNext.
     */
    public final int queueTransaction(Packet packet, boolean immediate) {
        if (this.state == ClientState.STOPPED) {
            DebugLog.debug2(2, this.tag, ": ignore queue transaction in state ", this.state);
            return -1;
        }
        Transaction t = new Transaction(packet, immediate);
        DebugLog.debug2(8, this.tag, ": queueTransaction: tid=", t.tid);
        this.queue.addElement(t);
        DebugLog.debug4(64, this.tag, ": queued transaction, tid=", t.tid, ", count=", this.queue.size());
        if (this.state == ClientState.IDLE) {
            if (this.current != null) {
                DebugLog.debug1(2, this.tag, ": currentTransaction not null in IDLE state. fixing.");
                this.current = null;
            }
            processNext();
        } else if (this.state == ClientState.OFFLINE) {
            DebugLog.debug1(8, this.tag, ": offline. request go online.");
            for (Object listener : this.listeners) {
                ((TransactionListener) listener).onOnline();
            }
        } else {
            DebugLog.debug2(8, this.tag, ": not calling process in state ", this.state);
        }
        return t.tid;
    }

    public final void cancelTransaction(int tid) {
        DebugLog.debug2(8, this.tag, ": cancelTransaction: tid=", tid);
        // Removes a queued transaction, or drops the in-flight one and moves on without notifying
        // listeners; unknown tids are ignored.
        if (this.current == null || this.current.tid != tid) {
            Iterator iterator = this.queue.iterator();
            while (iterator.hasNext()) {
                Transaction t = (Transaction) iterator.next();
                if (t.tid == tid) {
                    this.queue.remove(t);
                    return;
                }
            }
            return;
        }
        this.current = null;
        processNext();
    }

    /**
     * Sends a reply directly when IDLE or BUSY and the link is ready. When OFFLINE the reply is
     * queued as an immediate transaction instead. Any other case fails the primary socket: another
     * state, an unready link, a failed send, or a refused queue. A null conn means primary, and on
     * success a non-negative tid is marked complete.
     */
    public final void sendTransactionResponse(SignalingConnection conn, Packet packet, int tid) {
        DebugLog.debug2(8, this.tag, ": sendTransactionResponse: tid=", tid);
        if (conn == null) {
            DebugLog.debug1(8, this.tag, ": conn null. send to primary");
            conn = this.primary;
        }
        if ((this.state == ClientState.IDLE || this.state == ClientState.BUSY) && conn.isReady(true)) {
            if (!conn.sendSignaling(packet)) {
                failPrimarySocket();
                return;
            }
        } else if (this.state != ClientState.OFFLINE) {
            DebugLog.debug5(2, this.tag, ": transaction response in state=", this.state, ", socket state=", conn.state, ". Dropping.");
            failPrimarySocket();
            return;
        } else {
            DebugLog.debug1(8, this.tag, ": need to queue response since we are offline right now.");
            if (queueTransaction(packet, true) < 0) {
                failPrimarySocket();
                return;
            }
        }
        if (tid >= 0) {
            transactionComplete(tid);
        }
    }

    /**
     * The timeout is 15000 ms when getNetworkType() returns 20 and 6000 ms otherwise. An immediate
     * transaction completes as soon as the socket takes it, which pulls the next one at once.
     */
    public final void doTransaction(Transaction t) {
        long timeout;
        if (this.environment.getNetworkType() == 20) {
            timeout = 15000;
        } else {
            timeout = 6000;
        }
        DebugLog.debug4(4, this.tag, ": doTransaction: tid=", t.tid, ", timeout=", timeout);
        this.current = t;
        if (this.primary.sendSignaling(t.packet)) {
            if (t.immediate) {
                transactionComplete(t.tid);
            } else {
                this.clock.schedule(this.timeoutCallback, timeout);
            }
        } else {
            failPrimarySocket();
        }
    }

    /**
     * Repeating the current state does nothing. Leaving BUSY cancels the timeout and fails the
     * in-flight transaction. Entering STOPPED fails and clears the whole queue, then listeners get
     * one onStateChanged call.
     */
    public final void setState(ClientState newState) {
        DebugLog.debug4(4, this.tag, ": StateChange: ", this.state, "->", newState);
        if (newState != this.state) {
            if (this.state == ClientState.BUSY) {
                this.clock.cancel(this.timeoutCallback);
                if (this.current != null) {
                    int failingTid = this.current.tid;
                    this.current = null;
                    DebugLog.debug2(1, this.tag, ": failTransaction: tid=", failingTid);
                    for (Object listener : this.listeners) {
                        ((TransactionListener) listener).onTransactionFailed(failingTid);
                    }
                }
            }
            this.state = newState;
            if (newState == ClientState.STOPPED) {
                DebugLog.debug1(8, this.tag, ": reset");
                clearQueue(true);
                if (!(this.state == ClientState.STOPPED || this.state == ClientState.OFFLINE)) {
                    setState(ClientState.OFFLINE);
                }
            }
            for (Object listener : this.listeners) {
                ((TransactionListener) listener).onStateChanged(this.state);
            }
        }
    }

    /**
     * The current transaction is failed first, then each queued one in order. With notifyFailures
     * false, all of them are dropped silently.
     */
    public final void clearQueue(boolean notifyFailures) {
        DebugLog.debug1(8, this.tag, ": clearTransactionQueue");
        if (this.current != null) {
            int failingTid = this.current.tid;
            this.current = null;
            if (notifyFailures) {
                DebugLog.debug2(1, this.tag, ": failTransaction: tid=", failingTid);
                for (Object listener : this.listeners) {
                    ((TransactionListener) listener).onTransactionFailed(failingTid);
                }
            }
        }
        synchronized (this.queue) {
            for (Object queued : this.queue) {
                Transaction t = (Transaction) queued;
                if (notifyFailures) {
                    DebugLog.debug2(1, this.tag, ": failTransaction: tid=", t.tid);
                    for (Object listener : this.listeners) {
                        ((TransactionListener) listener).onTransactionFailed(t.tid);
                    }
                }
            }
            this.queue.clear();
        }
    }

    public final void swapSockets(boolean swap, SignalingConnection conn) {
        // swapSockets(true, secondary) promotes the secondary; swapSockets(true, primary) changes
        // nothing.
        if (swap && this.primary != conn) {
            DebugLog.debug1(4, this.tag, ": swap sockets");
            SignalingConnection temp = this.primary;
            this.primary = this.secondary;
            this.secondary = temp;
        }
    }

    public final void goOffline() {
        // Does nothing when already OFFLINE or STOPPED, so STOPPED is never overridden here.
        if (this.state != ClientState.OFFLINE && this.state != ClientState.STOPPED) {
            DebugLog.debug1(4, this.tag, ": offline");
            setState(ClientState.OFFLINE);
        }
    }

    public final void processNext() {
        DebugLog.debug2(2, this.tag, ": ProcessTransactions in state=", this.state);
        if (this.current != null) {
            DebugLog.debug2(2, this.tag, ": Transaction already in progress, state=", this.state);
        }
        // An unready primary sends the manager OFFLINE even when the queue is empty.
        if (!this.primary.isReady(true)) {
            DebugLog.debug3(2, this.tag, ": Primary socket in state ", this.primary.state, ". Going offline");
            setState(ClientState.OFFLINE);
            return;
        }
        Transaction t = null;
        try {
            // firstElement throws on an empty Vector; the empty catch turns that into t == null,
            // which means IDLE.
            t = (Transaction) this.queue.firstElement();
            this.queue.removeElement(t);
        } catch (Exception e) {
        }
        if (t == null) {
            setState(ClientState.IDLE);
            return;
        }
        if (this.state != ClientState.BUSY) {
            setState(ClientState.BUSY);
        }
        doTransaction(t);
    }

    /**
     * Disconnects the primary and notifies the UI. If the secondary is ready, the two swap and the
     * in-flight transaction is resent on the new primary, or the queue is processed. Otherwise the
     * manager goes OFFLINE, which fails the current transaction when coming from BUSY. A second
     * failure right after a swap finds the old primary disconnected and not ready, so it ends at
     * OFFLINE.
     */
    public final void failPrimarySocket() {
        DebugLog.debug1(2, this.tag, ": failPrimarySocket");
        this.primary.disconnect(true);
        if (this.secondary.isReady(true)) {
            SignalingConnection temp = this.primary;
            this.primary = this.secondary;
            this.secondary = temp;
            if (this.current != null) {
                doTransaction(this.current);
            } else {
                processNext();
            }
        } else {
            setState(ClientState.OFFLINE);
        }
    }

    /**
     * Completing the current tid cancels its timeout and advances the queue. A tid that is still
     * queued is removed without advancing, and unknown tids are ignored.
     */
    public final void transactionComplete(int tid) {
        DebugLog.debug2(8, this.tag, ": transactionComplete: tid=", tid);
        if (this.current != null && this.current.tid == tid) {
            this.clock.cancel(this.timeoutCallback);
            this.current = null;
            processNext();
            return;
        }
        synchronized (this.queue) {
            Iterator iterator = this.queue.iterator();
            while (iterator.hasNext()) {
                Transaction t = (Transaction) iterator.next();
                if (t.tid == tid) {
                    DebugLog.debug1(2, "STP: a transaction is marked complete that has not been sent yet. remove tid=", tid);
                    iterator.remove();
                }
            }
        }
    }
}
