package com.milalia.eptt.android.common;

import com.milalia.eptt.core.common.CallHistEntry;

/**
 * A single entry in the call history.
 *
 */
public abstract class BaseCallHistEntry extends CallHistEntry {
    public long startTime;
    public int status = 0;

    /**
     * Subclasses return their entry type code.
     */
    public abstract int getType();

    /**
     * The call's participant count: the recents store keeps it in status (its participantCount
     * column), and a count without loaded participants means they are read from the store.
     */
    public int getCount() {
        return status;
    }
}
