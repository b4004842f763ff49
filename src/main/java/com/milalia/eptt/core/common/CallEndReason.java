/*
 * Translates call-end reason codes between int constants and upper-case names, covering 28 known
 * codes from 1 to 28, with 0 as UNKNOWN. getValue turns a name into a code, and getName turns a
 * code back into its canonical name, so getName(getValue(s)) yields the upper-case form of any
 * known s. The two methods are parallel lists with no shared table. A new code has to be added to
 * the constants and to both methods. A code left out of either method is read or printed as
 * UNKNOWN.
 */
package com.milalia.eptt.core.common;

public final class CallEndReason {
    /**
     * The codes run densely from 0 to 28 and each is distinct, so a new one would take 29.
     */
    public static final int UNKNOWN                 = 0;
    public static final int NO_RESOURCES            = 1;
    public static final int USER_INITIATED          = 2;
    public static final int UNAVAILABLE             = 3;
    public static final int SIGNED_OUT              = 4;
    public static final int NOT_RESPONDING          = 5;
    public static final int BUSY                    = 6;
    public static final int LIST_NOT_SYNCED         = 7;
    public static final int GROUP_FULL              = 8;
    public static final int NO_PRIVS                = 9;
    public static final int DND                     = 10;
    public static final int CIRCUIT_CALL            = 11;
    public static final int CALL_DROPPED            = 12;
    public static final int CRYPTO_ERROR            = 13;
    public static final int SILENT                  = 14;
    public static final int USER_REJECT             = 15;
    public static final int NO_ANSWER               = 16;
    public static final int OVERRIDE                = 17;
    /**
     * Both getValue and getName still recognise this code, so DUPLICATE_GROUP keeps mapping to 18
     * rather than to UNKNOWN.
     */
    @Deprecated(since="server 5.0")
    public static final int DUPLICATE_GROUP         = 18;
    public static final int REMOVED_FROM_GROUP      = 19;
    public static final int NOT_SUPPORTED           = 20;
    public static final int AMBIGUOUS_NAME          = 21;
    public static final int EXTERNAL_NETWORK_UNAVAILABLE = 22;
    public static final int LISTEN_ONLY             = 23;
    public static final int TRY_AGAIN               = 24;
    public static final int IDLE_TIMEOUT            = 25;
    public static final int TARGET_NOT_FOUND        = 26;
    public static final int RECONFIGURED            = 27;
    /**
     * Holds 28, the highest code; getName lists it right after USER_INITIATED, which is harmless
     * because switch cases are matched by value, not by their order.
     */
    public static final int USER_INITIATED_WITH_BLOCK = 28;

    /**
     * Compares the name against each known name in turn with equalsIgnoreCase and returns on the
     * first hit, so "Busy" and "BUSY" both give 6. Because the literal is the receiver, a null
     * reason never throws; it matches nothing and the method returns 0.
     */
    public static int getValue(String reason) {
        if ("NO_RESOURCES".equalsIgnoreCase(reason)) {
            return NO_RESOURCES;
        }
        if ("USER_INITIATED".equalsIgnoreCase(reason)) {
            return USER_INITIATED;
        }
        if ("UNAVAILABLE".equalsIgnoreCase(reason)) {
            return UNAVAILABLE;
        }
        if ("SIGNED_OUT".equalsIgnoreCase(reason)) {
            return SIGNED_OUT;
        }
        if ("NOT_RESPONDING".equalsIgnoreCase(reason)) {
            return NOT_RESPONDING;
        }
        if ("BUSY".equalsIgnoreCase(reason)) {
            return BUSY;
        }
        if ("LIST_NOT_SYNCED".equalsIgnoreCase(reason)) {
            return LIST_NOT_SYNCED;
        }
        if ("GROUP_FULL".equalsIgnoreCase(reason)) {
            return GROUP_FULL;
        }
        if ("NO_PRIVS".equalsIgnoreCase(reason)) {
            return NO_PRIVS;
        }
        if ("DND".equalsIgnoreCase(reason)) {
            return DND;
        }
        if ("CIRCUIT_CALL".equalsIgnoreCase(reason)) {
            return CIRCUIT_CALL;
        }
        if ("CALL_DROPPED".equalsIgnoreCase(reason)) {
            return CALL_DROPPED;
        }
        if ("CRYPTO_ERROR".equalsIgnoreCase(reason)) {
            return CRYPTO_ERROR;
        }
        if ("SILENT".equalsIgnoreCase(reason)) {
            return SILENT;
        }
        if ("USER_REJECT".equalsIgnoreCase(reason)) {
            return USER_REJECT;
        }
        if ("NO_ANSWER".equalsIgnoreCase(reason)) {
            return NO_ANSWER;
        }
        if ("OVERRIDE".equalsIgnoreCase(reason)) {
            return OVERRIDE;
        }
        if ("DUPLICATE_GROUP".equalsIgnoreCase(reason)) {
            return DUPLICATE_GROUP;
        }
        if ("REMOVED_FROM_GROUP".equalsIgnoreCase(reason)) {
            return REMOVED_FROM_GROUP;
        }
        if ("NOT_SUPPORTED".equalsIgnoreCase(reason)) {
            return NOT_SUPPORTED;
        }
        if ("AMBIGUOUS_NAME".equalsIgnoreCase(reason)) {
            return AMBIGUOUS_NAME;
        }
        if ("EXTERNAL_NETWORK_UNAVAILABLE".equalsIgnoreCase(reason)) {
            return EXTERNAL_NETWORK_UNAVAILABLE;
        }
        if ("LISTEN_ONLY".equalsIgnoreCase(reason)) {
            return LISTEN_ONLY;
        }
        if ("TRY_AGAIN".equalsIgnoreCase(reason)) {
            return TRY_AGAIN;
        }
        if ("IDLE_TIMEOUT".equalsIgnoreCase(reason)) {
            return IDLE_TIMEOUT;
        }
        if ("TARGET_NOT_FOUND".equalsIgnoreCase(reason)) {
            return TARGET_NOT_FOUND;
        }
        if ("RECONFIGURED".equalsIgnoreCase(reason)) {
            return RECONFIGURED;
        }
        if ("USER_INITIATED_WITH_BLOCK".equalsIgnoreCase(reason)) {
            return USER_INITIATED_WITH_BLOCK;
        }

        // Reached for null, an empty string, a name with extra spaces such as " BUSY", or the text
        // "UNKNOWN"; all of these give 0.
        return UNKNOWN;
    }

    /**
     * Formats a code as its constant name in upper case; the order of the cases has no effect on
     * the result.
     */
    public static String getName(int reason) {
        switch (reason) {
            case NO_RESOURCES:              return "NO_RESOURCES";
            case USER_INITIATED:            return "USER_INITIATED";
            case USER_INITIATED_WITH_BLOCK: return "USER_INITIATED_WITH_BLOCK";
            case UNAVAILABLE:               return "UNAVAILABLE";
            case SIGNED_OUT:                return "SIGNED_OUT";
            case NOT_RESPONDING:            return "NOT_RESPONDING";
            case BUSY:                      return "BUSY";
            case LIST_NOT_SYNCED:           return "LIST_NOT_SYNCED";
            case GROUP_FULL:                return "GROUP_FULL";
            case NO_PRIVS:                  return "NO_PRIVS";
            case DND:                       return "DND";
            case CIRCUIT_CALL:              return "CIRCUIT_CALL";
            case CALL_DROPPED:              return "CALL_DROPPED";
            case CRYPTO_ERROR:              return "CRYPTO_ERROR";
            case SILENT:                    return "SILENT";
            case USER_REJECT:               return "USER_REJECT";
            case NO_ANSWER:                 return "NO_ANSWER";
            case OVERRIDE:                  return "OVERRIDE";
            case DUPLICATE_GROUP:           return "DUPLICATE_GROUP";
            case REMOVED_FROM_GROUP:        return "REMOVED_FROM_GROUP";
            case NOT_SUPPORTED:             return "NOT_SUPPORTED";
            case AMBIGUOUS_NAME:            return "AMBIGUOUS_NAME";
            case EXTERNAL_NETWORK_UNAVAILABLE: return "EXTERNAL_NETWORK_UNAVAILABLE";
            case LISTEN_ONLY:               return "LISTEN_ONLY";
            case TRY_AGAIN:                 return "TRY_AGAIN";
            case IDLE_TIMEOUT:              return "IDLE_TIMEOUT";
            case TARGET_NOT_FOUND:          return "TARGET_NOT_FOUND";
            case RECONFIGURED:              return "RECONFIGURED";
            // Covers 0 as well as any out-of-range value such as 29 or -3, so the result is never
            // null.
            default: return "UNKNOWN";
        }
    }
}
