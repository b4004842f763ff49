package com.milalia.eptt.jcommon;

import com.milalia.eptt.core.platform.DebugLog;

import java.util.Vector;

/**
 * Processes queued HTTP transactions one after another on its own thread.
 */
public final class TransactionProcessor implements Runnable {
        /**
         * Shared queue; the producer in HttpRequest.submit adds and notifies while holding this
         * same lock.
         */
        public final Vector< HttpTransaction > transactions = new Vector<>();
        public boolean running = false;

        /**
         * Process transactions. 
         * If none pending wait
         * 
         */
        public final void run() {
            DebugLog.debug0(8, "HTTP: start transaction processor");

            running = true;

            // The loop only ends when an interrupt clears running; after that a later submit
            // starts a new thread.
            while (running == true) {
                // Any kind of blocking socket/stream operations MUST occur outside the synchronized() block.
                synchronized (transactions) {
                    // get the first transaction in the queue
                    while (transactions.isEmpty()) {
                        // no transactions, don't waste the CPU
                        try {
                            transactions.wait();
                        } catch (InterruptedException e) {
                            DebugLog.exception(e);
                            running = false;
                        }
                    } // end while tlist empty loop
                } // end synchronized block
                  // unlocked while doing blocking operations
                DebugLog.debug2(8, "HTTP: Wake up to process ", transactions.size(), " transactions.");

                HttpTransaction tt = null;
                // The queue is checked again under the lock because it may have changed after the
                // wait block was left.
                if (running == true && !transactions.isEmpty()) {
                    synchronized (transactions) {
                        if (transactions.size() > 0) {
                            tt = transactions.firstElement();
                            transactions.remove(0);
                        }
                    }
                }

                if (tt != null) {
                    // execute
                    tt.execute();
                }
            }

            DebugLog.debug0(8, "HTTP: exit transaction processor");
        }
}
