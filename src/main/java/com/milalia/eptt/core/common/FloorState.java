package com.milalia.eptt.core.common;

/**
 * Floor states of a call processor, as set by the call states in app.call2.
 */
public final class FloorState {
    public static final int IDLE = 0;
    public static final int REQUESTING = 1;
    public static final int GRANTED = 2;
    public static final int TAKEN = 3;
    public static final int RELEASING = 4;
    /** A floor request outstanding while another talker holds the floor. */
    public static final int REQUESTING_OVERRIDE = 5;

    public static final String getName(int state) {
        switch (state) {
            case IDLE:
                return "IDLE";
            case REQUESTING:
                return "REQUESTING";
            case GRANTED:
                return "GRANTED";
            case TAKEN:
                return "TAKEN";
            case RELEASING:
                return "RELEASING";
            case REQUESTING_OVERRIDE:
                return "REQUESTING_OVERRIDE";
            default:
                return "Unknown";
        }
    }
}
