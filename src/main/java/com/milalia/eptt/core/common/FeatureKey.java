/*
 * Assigns fixed int keys to named feature flags and keeps FEATURE_KEYS as a name table whose index
 * is the key, so getName is one array lookup. Retired numbers keep a slot filled with "OBSOLETE",
 * which keeps every later key at its own index.
 */
package com.milalia.eptt.core.common;

public final class FeatureKey {
    /**
     * Key 0 is deprecated but keeps its value and its name at index 0, so no later slot shifts.
     */
    @Deprecated(since = "3.4.0")
    public static final int FK_REPORT_LOCATION = 0;
    public static final int FK_SHOW_MAP = 1;
    public static final int FK_ALLOW_USER_DEACTIVATE = 2;
    public static final int FK_ALLOW_LM_CONTACTS = 3;
    public static final int FK_ALLOW_LM_GROUPS = 4;
    public static final int FK_MESSAGING = 7;
    public static final int FK_ALLOW_LOCATION_DISABLE = 9;
    public static final int FK_FORCE_DUTY_MODE = 10;
    public static final int FK_SHOW_CONTACTS = 11;
    public static final int FK_SHOW_GROUPS = 12;
    public static final int FK_SHOW_RECENT = 13;
    public static final int FK_SHOW_SETTINGS = 14;
    public static final int FK_ALLOW_REFRESH = 17;
    public static final int FK_ALLOW_DND = 18;
    public static final int FK_LOC_TRACKING_ENABLED = 19;
    public static final int FK_SEND_DEBUG_LOG = 21;
    public static final int FK_ALLOW_CALL_BLOCK = 22;
    public static final int FK_SHOW_CHANNELS = 23;
    public static final int FK_SINGLE_CHANNEL_ISOLATION = 24;
    public static final int FK_DEFAULT_CALLEE_AUTO_SELECT = 25;
    public static final int FK_REPORT_LOCATION_CALL = 26;
    public static final int FK_REPORT_LOCATION_IDLE_PERIODIC = 27;
    public static final int FK_ALLOW_GROUP_MESSAGE_BLOCK = 28;

    /**
     * Derived from the last key, this gives 29, equal to the length of FEATURE_KEYS. A key past 28
     * needs this reference moved and a table entry at its index.
     */
    public static final int NUM_FEATURE_KEYS = FK_ALLOW_GROUP_MESSAGE_BLOCK + 1;

    /**
     * Slots 5, 6, 8, 15, 16 and 20 are "OBSOLETE" fillers. Removing one would shift every later
     * name onto the wrong key.
     */
    public static final String FEATURE_KEYS[] = {
            "FK_REPORT_LOCATION",
            "FK_SHOW_MAP",
            "FK_ALLOW_USER_DEACTIVATE",
            "FK_ALLOW_LM_CONTACTS",
            "FK_ALLOW_LM_GROUPS",
            "OBSOLETE",
            "OBSOLETE",
            "FK_MESSAGING",
            "OBSOLETE",
            "FK_ALLOW_LOCATION_DISABLE",
            "FK_FORCE_DUTY_MODE",
            "FK_SHOW_CONTACTS",
            "FK_SHOW_GROUPS",
            "FK_SHOW_RECENT",
            "FK_SHOW_SETTINGS",
            "OBSOLETE",
            "OBSOLETE",
            "FK_ALLOW_REFRESH",
            "FK_ALLOW_DND",
            "FK_LOC_TRACKING_ENABLED",
            "OBSOLETE",
            "FK_SEND_DEBUG_LOG",
            "FK_ALLOW_CALL_BLOCK",
            "FK_SHOW_CHANNELS",
            "FK_SINGLE_CHANNEL_ISOLATION",
            "FK_DEFAULT_CALLEE_AUTO_SELECT",
            "FK_REPORT_LOCATION_CALL",
            "FK_REPORT_LOCATION_IDLE_PERIODIC",
            "FK_ALLOW_GROUP_MESSAGE_BLOCK",
    };

    /**
     * Only the upper bound is checked. getName(7) gives "FK_MESSAGING", getName(5) gives
     * "OBSOLETE" and getName(29) gives "FK_UNKNOWN", while a negative key throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getName(int featureKey) {
        return featureKey < FEATURE_KEYS.length ? FEATURE_KEYS[featureKey] : "FK_UNKNOWN";
    }
}
