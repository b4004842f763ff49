/*
 * Int constants for the transaction processor's five states, numbered 0 to 4, and getName, which
 * returns each state's upper-case label.
 */
package com.milalia.eptt.core.common;

/**
 * States of the transaction processor (app.transaction.TransactionProcessor).
 */
public final class TransactionProcessorState {
    public static final int IDLE = 0;
    public static final int PROCESSING = 1;
    public static final int PAUSED = 2;
    /** Paused while a transaction is still running. */
    public static final int PAUSING = 3;
    public static final int BACKOFF = 4;

    /**
     * Only the five constants have a case, so any other int, such as 7 or -1, returns "Unknown"; a
     * state added above needs its own case here to get a label.
     */
    public static final String getName(int state) {
        switch (state) {
            case IDLE:
                return "IDLE";
            case PROCESSING:
                return "PROCESSING";
            case PAUSED:
                return "PAUSED";
            case PAUSING:
                return "PAUSING";
            case BACKOFF:
                return "BACKOFF";
            default:
                return "Unknown";
        }
    }
}
