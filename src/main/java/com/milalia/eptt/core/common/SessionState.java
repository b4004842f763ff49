/*
 * Integer codes for the states of the connection to the server, with conversions between a code
 * and its text name. Codes 5 and 6 are unassigned. getName and parseString must stay in step: each
 * of the 14 names getName returns parses back to the same code, so a new state needs a case in
 * both.
 */
package com.milalia.eptt.core.common;

/**
 * Different states for the connection to the EPTT server.
 */
public final class SessionState {
    public static final int STOPPED = 0;
    public static final int UNREGISTERED = 1;
    public static final int REGISTERING = 2;
    public static final int AUTHENTICATING = 3;
    public static final int IDLE = 4;
    public static final int UPDATE = 7;
    public static final int LIST_SYNC = 8;
    public static final int CONFIG_UPDATE = 9;
    public static final int PROVISION = 10;
    public static final int NETWORK_OFFLINE = 11;
    public static final int NETWORK_OFFLINE_VOICECALL = 12;
    public static final int NETWORK_OFFLINE_RADIO_OFF = 13;
    public static final int DEREGISTERING = 14;
    public static final int USER_AUTHENTICATION = 15;

    /**
     * Unassigned codes such as 5 or 6, and any negative value, fall to the default and return
     * "Unknown" instead of throwing.
     */
    public static final String getName(int state) {
        switch (state) {
            case STOPPED:
                return "STOPPED";
            case UNREGISTERED:
                return "UNREGISTERED";
            case REGISTERING:
                return "REGISTERING";
            case DEREGISTERING:
                return "DEREGISTERING";
            case AUTHENTICATING:
                return "AUTHENTICATING";
            case IDLE:
                return "IDLE";
            case UPDATE:
                return "UPDATE";
            case LIST_SYNC:
                return "LIST_SYNC";
            case CONFIG_UPDATE:
                return "CONFIG_UPDATE";
            case PROVISION:
                return "PROVISION";
            case NETWORK_OFFLINE:
                return "NETWORK_OFFLINE";
            case NETWORK_OFFLINE_VOICECALL:
                return "NETWORK_OFFLINE_VOICECALL";
            case NETWORK_OFFLINE_RADIO_OFF:
                return "NETWORK_OFFLINE_RADIO_OFF";
            case USER_AUTHENTICATION:
                return "USER_AUTHENTICATION";
            default:
                return "Unknown";
        }
    }

    /**
     * Matches the exact, case-sensitive names getName produces, so parseString(getName(IDLE))
     * returns 4. Any other text, including "Unknown" or "idle", returns -1, which no state uses; a
     * null argument makes the switch throw NullPointerException.
     */
    public static final int parseString(String state) {
        return switch (state) {
            case "STOPPED" -> STOPPED;
            case "UNREGISTERED" -> UNREGISTERED;
            case "REGISTERING" -> REGISTERING;
            case "AUTHENTICATING" -> AUTHENTICATING;
            case "IDLE" -> IDLE;
            case "UPDATE" -> UPDATE;
            case "LIST_SYNC" -> LIST_SYNC;
            case "CONFIG_UPDATE" -> CONFIG_UPDATE;
            case "PROVISION" -> PROVISION;
            case "USER_AUTHENTICATION" -> USER_AUTHENTICATION;
            case "NETWORK_OFFLINE" -> NETWORK_OFFLINE;
            case "NETWORK_OFFLINE_VOICECALL" -> NETWORK_OFFLINE_VOICECALL;
            case "NETWORK_OFFLINE_RADIO_OFF" -> NETWORK_OFFLINE_RADIO_OFF;
            case "DEREGISTERING" -> DEREGISTERING;
            default -> -1;
        };
    }
}
