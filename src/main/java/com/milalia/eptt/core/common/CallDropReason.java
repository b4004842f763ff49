/*
 * Maps call-drop reason codes between their int constants and their upper-case names: getValue
 * parses a name and getName formats a code, and any name or code outside the five known ones falls
 * back to UNKNOWN, which is 0.
 */
package com.milalia.eptt.core.common;

public final class CallDropReason {
    public static final int UNKNOWN           = 0;
    public static final int REMOTE            = 1;
    public static final int SUPERVISION       = 2;
    public static final int PACKET_TIMEOUT    = 3;
    public static final int NETWORK_OFFLINE   = 4;
    public static final int ORPHANED          = 5;

    /**
     * Matching ignores case, so "remote" gives 1; null or an unmatched string, including "UNKNOWN"
     * itself, falls through to 0.
     */
    public static int getValue(String reason) {
        if ("REMOTE".equalsIgnoreCase(reason)) {
            return REMOTE;
        }
        if ("SUPERVISION".equalsIgnoreCase(reason)) {
            return SUPERVISION;
        }
        if ("PACKET_TIMEOUT".equalsIgnoreCase(reason)) {
            return PACKET_TIMEOUT;
        }
        if ("NETWORK_OFFLINE".equalsIgnoreCase(reason)) {
            return NETWORK_OFFLINE;
        }
        if ("ORPHANED".equalsIgnoreCase(reason)) {
            return ORPHANED;
        }

        return UNKNOWN;
    }

    /**
     * Any code outside 1 to 5, such as -1 or 6, is printed as "UNKNOWN".
     */
    public static String getName(int reason) {
        switch (reason) {
            case REMOTE:            return "REMOTE";
            case SUPERVISION:       return "SUPERVISION";
            case PACKET_TIMEOUT:    return "PACKET_TIMEOUT";
            case NETWORK_OFFLINE:   return "NETWORK_OFFLINE";
            case ORPHANED:          return "ORPHANED";
            default:                return "UNKNOWN";
        }
    }
}
