/*
 * Numbers the kinds of messaging transaction 0 through 7 and converts between each number and its
 * constant name, with "UNKNOWN" and -1 as the fallbacks in the two directions.
 */
package com.milalia.eptt.core.common;

public final class MessagingTransactionType {

	static public final int GET_MESSAGE_LIST = 0;
	static public final int GET_MESSAGE = 1;
	static public final int SEND_MESSAGE = 2;
	static public final int STATUS_MESSAGE = 3;
	static public final int MARK_ALL_AS_READ = 4;
	static public final int DELETE_ALL = 5;
	static public final int GET_STATUS_LIST = 6;
	static public final int GET_MESSAGE_STATE = 7;

	/**
	 * Returns the name for a type, e.g. 6 gives "GET_STATUS_LIST"; anything outside 0 to 7 gives
	 * "UNKNOWN".
	 */
	static public String getName(int transactionType) {
		switch (transactionType) {
    		case GET_MESSAGE_LIST:
    			return "GET_MESSAGE_LIST";
    		case GET_MESSAGE:
    			return "GET_MESSAGE";
    		case SEND_MESSAGE:
    			return "SEND_MESSAGE";
    		case STATUS_MESSAGE:
    			return "STATUS_MESSAGE";
    		case MARK_ALL_AS_READ:
    			return "MARK_ALL_AS_READ";
    		case DELETE_ALL:
    			return "DELETE_ALL";
    		case GET_STATUS_LIST:
    			return "GET_STATUS_LIST";
    		case GET_MESSAGE_STATE:
    			return "GET_MESSAGE_STATE";
    		default:
    			return "UNKNOWN";
		}
	}

	/**
	 * Exact, case-sensitive match; unmatched text gives -1, which is not a valid type, and null
	 * throws NullPointerException.
	 */
	static public int parseString(String transactionType) {
		switch (transactionType) {
    		case "GET_MESSAGE_LIST":
    			return GET_MESSAGE_LIST;
    		case "GET_MESSAGE":
    			return GET_MESSAGE;
    		case "SEND_MESSAGE":
    			return SEND_MESSAGE;
    		case "STATUS_MESSAGE":
    			return STATUS_MESSAGE;
    		case "MARK_ALL_AS_READ":
    			return MARK_ALL_AS_READ;
    		case "DELETE_ALL":
    			return DELETE_ALL;
    		case "GET_STATUS_LIST":
    			return GET_STATUS_LIST;
    		case "GET_MESSAGE_STATE":
    			return GET_MESSAGE_STATE;
    		default:
    			return -1;
		}
	}

}
