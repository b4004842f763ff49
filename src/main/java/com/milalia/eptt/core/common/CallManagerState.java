/*
 * Int constants for the core call manager's three states, 0 to 2, and getName, which returns each
 * state's upper-case label; any other int, such as 3 or -1, gives "Unknown".
 */
package com.milalia.eptt.core.common;

/**
 * States of the core call manager (CoreManager.callManagerState).
 */
public final class CallManagerState {
    public static final int IDLE = 0;
    public static final int ACTIVE = 1;
    public static final int STOPPED = 2;

    public static final String getName(int state) {
        switch (state) {
            case IDLE:
                return "IDLE";
            case ACTIVE:
                return "ACTIVE";
            case STOPPED:
                return "STOPPED";
            default:
                return "Unknown";
        }
    }
}
