/*
 * Defines user presence codes 0 to 8 and converts each between its number and constant name.
 * Undefined numbers give "UNKNOWN" and unmatched names give -1.
 * Participant.State.getInCallPresence produces these codes from call states.
 */
package com.milalia.eptt.core.common;

/** 
 * Presence states of a user
 * 
 * 
 */
public final class Presence {
    public static final int UNAVAILABLE = 0;
    public static final int AVAILABLE = 1;
    public static final int IN_CALL = 2;
    public static final int DND = 3;
    public static final int NOT_RESPONDING = 4;
    public static final int SILENT = 5;
    public static final int URGENT_COMM_ONLY = 6;
    public static final int CIRCUIT_CALL = 7;
    public static final int SIGNED_OUT = 8;

    /**
     * One more than the largest code, SIGNED_OUT (8), so it equals the number of states and fits
     * as the length of an array indexed by presence code.
     */
    public static final int PRESENCE_MAX = 9;

    /**
     * Looks the code up in the switch, e.g. 5 gives "SILENT"; 9 or any negative number gives
     * "UNKNOWN".
     */
    public static String getName(int presence) {
    	switch (presence) {
    		case UNAVAILABLE:
    			return "UNAVAILABLE";
    		case AVAILABLE:
    			return "AVAILABLE";
    		case IN_CALL:
    			return "IN_CALL";
    		case DND:
    			return "DND";
    		case NOT_RESPONDING:
    			return "NOT_RESPONDING";
    		case SILENT:
    			return "SILENT";
    		case URGENT_COMM_ONLY:
    			return "URGENT_COMM_ONLY";
    		case CIRCUIT_CALL:
    			return "CIRCUIT_CALL";
    		case SIGNED_OUT:
    			return "SIGNED_OUT";
    		default:
    			return "UNKNOWN";
    	}
    }
    
    /**
     * Exact, case-sensitive match; unmatched text gives -1 and null throws NullPointerException.
     */
    public static int parseString(String presence) {
    	switch (presence) {
	    	case "UNAVAILABLE":
				return UNAVAILABLE;
			case "AVAILABLE":
				return AVAILABLE;
			case "IN_CALL":
				return IN_CALL;
			case "DND":
				return DND;
			case "NOT_RESPONDING":
				return NOT_RESPONDING;
			case "SILENT":
				return SILENT;
			case "URGENT_COMM_ONLY":
				return URGENT_COMM_ONLY;
			case "CIRCUIT_CALL":
				return CIRCUIT_CALL;
			case "SIGNED_OUT":
				return SIGNED_OUT;
			default:
				return -1;
    	}
    }
}
