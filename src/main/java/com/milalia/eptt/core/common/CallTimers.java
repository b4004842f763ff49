/*
 * Holds the resend, supervision, ping and jitter-buffer settings for calls as public fields that
 * start at built-in defaults. After the fields are overwritten, sanityCheck restores the default
 * for any that came in zero or negative. dump writes each value to the debug log when its category
 * is enabled.
 */
package com.milalia.eptt.core.common;

import com.milalia.eptt.core.platform.DebugLog;

public class CallTimers {
    private static final int DEFAULT_RESEND_TIMER = 500;
    /**
     * Shared by maxResends and maxFloorResends, so changing it changes the fallback for both.
     */
    private static final int DEFAULT_MAX_RESENDS = 2;
    private static final int DEFAULT_FLOOR_RESEND_TIMER = 300;
    private static final int DEFAULT_SUPERVISION_TIMER = 10000;
    private static final int DEFAULT_FLOOR_TAKEN_PING_TIMER = 1000;
    private static final int DEFAULT_HELLO_RESEND_TIMER = 500;
    private static final int DEFAULT_MAX_HELLO_RESENDS = 4;

    public int resendTimer = DEFAULT_RESEND_TIMER;
    public int floorResendTimer = DEFAULT_FLOOR_RESEND_TIMER;
    public int supervisionTimer = DEFAULT_SUPERVISION_TIMER;
    public int floorTakenPingTimer = DEFAULT_FLOOR_TAKEN_PING_TIMER;
    public int helloResendTimer = DEFAULT_HELLO_RESEND_TIMER;
    public int maxResends = DEFAULT_MAX_RESENDS;
    public int maxHelloResends = DEFAULT_MAX_HELLO_RESENDS;
    public int maxFloorResends = DEFAULT_MAX_RESENDS;
    /**
     * Has no default and starts at 0; sanityCheck does not touch it, so a 0 or negative value
     * passes through unchanged.
     */
    public int jitterBufferDuration;

    public void dump() {
        // Logs only when bit 0x40 is set in the current filter, and each line is then logged under
        // that same category, 64.
        if ((DebugLog.getFilter() & 0x40) == 64) {
            DebugLog.debug1(64, "resendTimer: ", resendTimer);
            DebugLog.debug1(64, "floorResendTimer: ", floorResendTimer);
            DebugLog.debug1(64, "supervisionTimer: ", supervisionTimer);
            DebugLog.debug1(64, "floorTakenPingTimer: ", floorTakenPingTimer);
            DebugLog.debug1(64, "helloResendTimer: ", helloResendTimer);
            DebugLog.debug1(64, "maxResends: ", maxResends);
            DebugLog.debug1(64, "maxHelloResends: ", maxHelloResends);
            DebugLog.debug1(64, "maxFloorResends: ", maxFloorResends);
            DebugLog.debug1(64, "jitterBufferDuration: ", jitterBufferDuration);
        }
    }

    // replaces non-positive values with the defaults
    public void sanityCheck() {
        if (resendTimer <= 0) {
            resendTimer = DEFAULT_RESEND_TIMER;
        }
        if (maxResends <= 0) {
            maxResends = DEFAULT_MAX_RESENDS;
        }
        if (floorResendTimer <= 0) {
            floorResendTimer = DEFAULT_FLOOR_RESEND_TIMER;
        }
        if (maxFloorResends <= 0) {
            maxFloorResends = DEFAULT_MAX_RESENDS;
        }
        if (floorTakenPingTimer <= 0) {
            floorTakenPingTimer = DEFAULT_FLOOR_TAKEN_PING_TIMER;
        }
        // For example, a supervisionTimer of -5 or 0 becomes 10000 while 1 is kept; there is no
        // upper bound on any field.
        if (supervisionTimer <= 0) {
            supervisionTimer = DEFAULT_SUPERVISION_TIMER;
        }
        if (helloResendTimer <= 0) {
            helloResendTimer = DEFAULT_HELLO_RESEND_TIMER;
        }
        if (maxHelloResends <= 0) {
            maxHelloResends = DEFAULT_MAX_HELLO_RESENDS;
        }
    }
}
