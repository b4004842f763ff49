/*
 * Converts call states between four int codes and their names, in both directions.
 */
package com.milalia.eptt.core.common;

public final class CallState {
    public static final int IDLE        = 0;
    public static final int TRYING      = 1;
    public static final int RINGING     = 2;
    public static final int IN_CALL     = 3;

    /**
     * Requires an exact, case-sensitive match; any other string gives -1, and a null state throws
     * NullPointerException because a switch on a String dereferences it.
     */
    public static int parseString(String state) {

        switch (state) {
            case "IDLE":
                return IDLE;

            case "TRYING":
                return TRYING;

            case "RINGING":
                return RINGING;

            case "IN_CALL":
                return IN_CALL;

            default:
                return -1;
        }
    }

    /**
     * Unlisted codes, including the -1 returned by parseString, print as "Unknown", in mixed case
     * unlike the state names.
     */
    public static String getName(int state) {

        switch (state) {
            case IDLE:
                return "IDLE";

            case TRYING:
                return "TRYING";

            case RINGING:
                return "RINGING";

            case IN_CALL:
                return "IN_CALL";

            default:
                return "Unknown";
        }
    }
}
