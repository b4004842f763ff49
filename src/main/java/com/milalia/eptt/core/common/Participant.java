/*
 * Holds one call participant's identity and call state, with State defining the integer state
 * codes. State converts those codes to and from names and maps a call state onto a Presence value,
 * so a participant's state can be reported as user presence. The copy constructor builds a
 * participant from another one field by field.
 */
package com.milalia.eptt.core.common;

/**
 * Data structure to hold information about a participant (caller or callee.)
 *
 *
 */
public final class Participant {
    public int index;
    public int userId;
    public String name;
    public String firstName;
    public String lastName;
    public int state;
    public boolean listenOnly = false;

    public boolean isEmergency = false;

    /**
     * State codes run 0 to 12; getName, parseString and getInCallPresence each switch on these
     * constants, so a new code must be added to all three.
     */
    public static final class State {
        public final static int UNAVAILABLE = 0;
        public final static int WAITING_FOR_ANSWER = 1;
        public final static int JOINED = 2;
        public final static int LEFT = 3;
        public final static int SERVER_RESOURCES = 4;
        public final static int SIGNED_OUT = 5;
        public final static int NOT_RESPONDING = 6;
        public final static int BUSY = 7;
        public final static int DND = 8;
        public final static int SILENT = 9;
        public final static int CALL_DROPPED = 10;
        public final static int CIRCUIT_CALL = 11;
        public final static int OVERRIDE = 12;

        /**
         * Returns the name for a code, e.g. 10 gives "CALL_DROPPED"; any other number gives
         * "UNKNOWN".
         */
        public static String getName(int state) {
        	switch (state) {
	        	case UNAVAILABLE:
	    			return "UNAVAILABLE";
	    		case WAITING_FOR_ANSWER:
	    			return "WAITING_FOR_ANSWER";
	    		case JOINED:
	    			return "JOINED";
	    		case LEFT:
	    			return "LEFT";
	    		case SERVER_RESOURCES:
	    			return "SERVER_RESOURCES";
	    		case SIGNED_OUT:
	    			return "SIGNED_OUT";
	    		case NOT_RESPONDING:
	    			return "NOT_RESPONDING";
	    		case BUSY:
	    			return "BUSY";
	    		case DND:
	    			return "DND";
	    		case SILENT:
	    			return "SILENT";
	    		case CALL_DROPPED:
	    			return "CALL_DROPPED";
	    		case CIRCUIT_CALL:
	    			return "CIRCUIT_CALL";
	    		case OVERRIDE:
	    			return "OVERRIDE";
	    		default:
	    			return "UNKNOWN";
        	}
        }

        /**
         * Exact, case-sensitive match; unmatched text gives -1 and a null argument throws
         * NullPointerException.
         */
        public static int parseString(String state) {
        	switch (state) {
	        	case "UNAVAILABLE":
	    			return UNAVAILABLE;
	    		case "WAITING_FOR_ANSWER":
	    			return WAITING_FOR_ANSWER;
	    		case "JOINED":
	    			return JOINED;
	    		case "LEFT":
	    			return LEFT;
	    		case "SERVER_RESOURCES":
	    			return SERVER_RESOURCES;
	    		case "SIGNED_OUT":
	    			return SIGNED_OUT;
	    		case "NOT_RESPONDING":
	    			return NOT_RESPONDING;
	    		case "BUSY":
	    			return BUSY;
	    		case "DND":
	    			return DND;
	    		case "SILENT":
	    			return SILENT;
	    		case "CALL_DROPPED":
	    			return CALL_DROPPED;
	    		case "CIRCUIT_CALL":
	    			return CIRCUIT_CALL;
	    		case "OVERRIDE":
	    			return OVERRIDE;
	    		default:
	    			return -1;
        	}
        }

        /**
         * Collapses call states into presence codes: e.g. BUSY (7) and CALL_DROPPED (10) both
         * become Presence.NOT_RESPONDING, and SIGNED_OUT also maps to NOT_RESPONDING rather than
         * Presence.SIGNED_OUT.
         */
        static public int getInCallPresence(int state) {
    		switch (state) {
	    		case UNAVAILABLE:
	    		case WAITING_FOR_ANSWER:
	    		case LEFT:
	    			return Presence.UNAVAILABLE;
	    		case DND:
	    			return Presence.DND;
	    		case SERVER_RESOURCES:
	    		case SIGNED_OUT:
	    		case NOT_RESPONDING:
	    		case BUSY:
	    		case CALL_DROPPED:
	    			return Presence.NOT_RESPONDING;
	    		case SILENT:
	    			return Presence.SILENT;
	    		case CIRCUIT_CALL:
	    			return Presence.CIRCUIT_CALL;
	    		case OVERRIDE:
	    			// TODO - verify this...
	    			return Presence.IN_CALL;
	    		// JOINED and any unlisted code, including -1 from a failed parseString, land here
	    		// and report AVAILABLE.
	    		default:
	    			return Presence.AVAILABLE;
    		}
        }
    };

    public Participant() {
    }

    /**
     * Copies index, userId, the three names, state and listenOnly; a null model leaves the
     * defaults: zero ids, state 0 (UNAVAILABLE), null names and listenOnly false.
     */
    public Participant(Participant model) {
        if (model != null) {
            index = model.index;
            userId = model.userId;
            name = model.name;
            firstName = model.firstName;
            lastName = model.lastName;
            state = model.state;
            listenOnly = model.listenOnly;
        }
    }
}
