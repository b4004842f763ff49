/*
 * Maps the integer result codes of messaging operations to their constant names and back. getName
 * and parseString invert each other for each of the twelve defined codes. An undefined code yields
 * "UNKNOWN" and any unmatched string yields -1, so "UNKNOWN" does not round-trip.
 */
package com.milalia.eptt.core.common;

public final class MessagingResult {

    static public final int SUCCESS = 0;
    static public final int AUTHENTICATION_FAILURE = 1;
    static public final int COMMAND_FAILURE = 2;
    static public final int INVALID_PARAMS = 3;
    static public final int INVALID_MID = 4;
    static public final int NOT_ALLOWED = 5;
    /**
     * Codes fall in two ranges, 0 to 5 and 100 to 105. A new code needs a distinct value, since
     * both switches below use these constants as case labels and a duplicate label would not
     * compile.
     */
    static public final int BAD_RESPONSE = 100;
    static public final int UNKNOWN_FAILURE = 101;
    static public final int NOT_FOUND = 102;
    static public final int NO_RECIPIENTS = 103;
    static public final int NO_VALID_RECIPIENTS = 104;
    static public final int GROUP_BLOCKED = 105;

    /**
     * Looks the code up in the switch, e.g. 104 gives "NO_VALID_RECIPIENTS"; values such as 6 or
     * -1 fall through to "UNKNOWN".
     */
    static public String getName(int result) {
    	switch (result) {
        	case SUCCESS:
    			return "SUCCESS";
    		case AUTHENTICATION_FAILURE:
    			return "AUTHENTICATION_FAILURE";
    		case COMMAND_FAILURE:
    			return "COMMAND_FAILURE";
    		case INVALID_PARAMS:
    			return "INVALID_PARAMS";
    		case INVALID_MID:
    			return "INVALID_MID";
    		case NOT_ALLOWED:
    			return "NOT_ALLOWED";
    		case BAD_RESPONSE:
    			return "BAD_RESPONSE";
    		case UNKNOWN_FAILURE:
    			return "UNKNOWN_FAILURE";
    		case NOT_FOUND:
    			return "NOT_FOUND";
    		case NO_RECIPIENTS:
    			return "NO_RECIPIENTS";
    		case NO_VALID_RECIPIENTS:
    			return "NO_VALID_RECIPIENTS";
    		case GROUP_BLOCKED:
    			return "GROUP_BLOCKED";
    		default:
    			return "UNKNOWN";
    	}
    }

    /**
     * Matching is exact and case-sensitive, so "success" gives -1; a null argument throws
     * NullPointerException because a switch on a String dereferences it.
     */
    static public int parseString(String result) {
    	switch (result) {
        	case "SUCCESS":
    			return SUCCESS;
    		case "AUTHENTICATION_FAILURE":
    			return AUTHENTICATION_FAILURE;
    		case "COMMAND_FAILURE":
    			return COMMAND_FAILURE;
    		case "INVALID_PARAMS":
    			return INVALID_PARAMS;
    		case "INVALID_MID":
    			return INVALID_MID;
    		case "NOT_ALLOWED":
    			return NOT_ALLOWED;
    		case "BAD_RESPONSE":
    			return BAD_RESPONSE;
    		case "UNKNOWN_FAILURE":
    			return UNKNOWN_FAILURE;
    		case "NOT_FOUND":
    			return NOT_FOUND;
    		case "NO_RECIPIENTS":
    			return NO_RECIPIENTS;
    		case "NO_VALID_RECIPIENTS":
    			return NO_VALID_RECIPIENTS;
    		case "GROUP_BLOCKED":
    			return GROUP_BLOCKED;
    		default:
    			return -1;
    	}
    }


}
