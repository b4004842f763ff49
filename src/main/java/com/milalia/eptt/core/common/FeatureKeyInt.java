/*
 * Numbers the integer-valued feature keys, gives each its allowed range and default, and names
 * them through FEATURE_KEYS indexed by key. Key ids and value constants share one naming scheme:
 * FK_DEFAULT_VIEW and FK_LOC_TRACKING_SAMPLE_PERIOD are keys, while constants with suffixes such
 * as _MIN, _MAX and _DEFAULT are values for those keys. getValidValue applies each key's range
 * check.
 */
package com.milalia.eptt.core.common;

public final class FeatureKeyInt {
    public static final int FK_INVALID_VALUE = -1;

    public static final int FK_DEFAULT_VIEW = 0;
    /**
     * Values for key FK_DEFAULT_VIEW run from 0 to 6, and FK_DEFAULT_VIEW_SIZE (7) is the count
     * that getValidValue uses as the exclusive upper bound.
     */
    public static final int FK_DEFAULT_VIEW_CONTACTS = 0;
    public static final int FK_DEFAULT_VIEW_GROUPS = 1;
    public static final int FK_DEFAULT_VIEW_MESSAGES = 2;
    public static final int FK_DEFAULT_VIEW_MAPS = 3;
    public static final int FK_DEFAULT_VIEW_RECENT = 4;
    public static final int FK_DEFAULT_VIEW_CURRENT = 5;
    public static final int FK_DEFAULT_VIEW_CHANNELS = 6;
    public static final int FK_DEFAULT_VIEW_SIZE = 7;

    public static final int FK_LOC_TRACKING_SAMPLE_PERIOD = 1;
    public static final int FK_LOC_TRACKING_SAMPLE_PERIOD_DEFAULT = 255;
    public static final int FK_LOC_TRACKING_SAMPLE_PERIOD_MIN = 30;
    /**
     * The maximum equals the default, so the accepted range is 30 to 255 inclusive, and an
     * out-of-range value is replaced by the top of that range.
     */
    public static final int FK_LOC_TRACKING_SAMPLE_PERIOD_MAX = FK_LOC_TRACKING_SAMPLE_PERIOD_DEFAULT;

    public static final int FK_LOC_TRACKING_REPORT_PERIOD = 2;
    public static final int FK_LOC_TRACKING_REPORT_PERIOD_DEFAULT = 10;
    public static final int FK_LOC_TRACKING_REPORT_PERIOD_MIN = 5;
    public static final int FK_LOC_TRACKING_REPORT_PERIOD_MAX = 12;

    // 3 is obsolete

    public static final int FK_MESSAGE_PURGE_TIME = 4;
    public static final int FK_MESSAGE_PURGE_TIME_DEFAULT = 0;

    public static final int FK_CLIENT_DEBUG_FILTER = 5;
    public static final int FK_CLIENT_DEBUG_FILTER_DEFAULT = 31;

    public static final int FK_CLIENT_SIDE_RECORDING = 6;
    public static final int FK_CLIENT_SIDE_RECORDING_DEFAULT = 0;

    /**
     * This is a literal rather than derived, so it has to match the seven entries of FEATURE_KEYS
     * by hand. getName and getValidValue bound by the array length, not by this value.
     */
    public static final int NUM_FEATURE_KEYS = 7;

    public static final String FEATURE_KEYS[] = {
            "FK_DEFAULT_VIEW",
            "FK_LOC_TRACKING_SAMPLE_PERIOD",
            "FK_LOC_TRACKING_REPORT_PERIOD",
            "OBSOLETE",
            "FK_MESSAGE_PURGE_TIME",
            "FK_CLIENT_DEBUG_FILTER",
            "FK_CLIENT_SIDE_RECORDING",
    };

    public static final String getName(int featureKey) {
        // Example: getName(3) gives "OBSOLETE" and getName(7) gives "FK_INT_UNKNOWN", while a
        // negative key throws ArrayIndexOutOfBoundsException.
        return featureKey < FEATURE_KEYS.length ? FEATURE_KEYS[featureKey] : "FK_INT_UNKNOWN";
    }

    // Returns the value if valid for the feature key, else its default; keys past the table pass the value through
    public static final int getValidValue(int featureKey, int featureKeyValue) {
        // Only keys at or above the table length pass through here. Negative keys go on into the
        // switch.
        if (featureKey >= FEATURE_KEYS.length) {
            return featureKeyValue;
        }

        switch (featureKey) {
            case FK_DEFAULT_VIEW:
                // Example: 9 or -1 becomes FK_DEFAULT_VIEW_CURRENT (5), not the contacts view at
                // 0, while 2 is kept.
                return (featureKeyValue < 0 || featureKeyValue >= FK_DEFAULT_VIEW_SIZE)
                        ? FK_DEFAULT_VIEW_CURRENT
                        : featureKeyValue;
            case FK_LOC_TRACKING_SAMPLE_PERIOD:
                // Example: 20 is below 30 and becomes 255, while 60 is kept.
                return (featureKeyValue < FK_LOC_TRACKING_SAMPLE_PERIOD_MIN ||
                        featureKeyValue > FK_LOC_TRACKING_SAMPLE_PERIOD_MAX)
                            ? FK_LOC_TRACKING_SAMPLE_PERIOD_DEFAULT
                            : featureKeyValue;
            case FK_LOC_TRACKING_REPORT_PERIOD:
                // Example: 13 exceeds 12 and becomes 10, while 5 and 12 are both kept because both
                // bounds are inclusive.
                return (featureKeyValue < FK_LOC_TRACKING_REPORT_PERIOD_MIN ||
                        featureKeyValue > FK_LOC_TRACKING_REPORT_PERIOD_MAX)
                            ? FK_LOC_TRACKING_REPORT_PERIOD_DEFAULT
                            : featureKeyValue;
            case FK_MESSAGE_PURGE_TIME:
                return featureKeyValue < 0
                        ? FK_MESSAGE_PURGE_TIME_DEFAULT
                        : featureKeyValue;
            case FK_CLIENT_DEBUG_FILTER:
                // Any value, negatives included, is returned unchanged, so
                // FK_CLIENT_DEBUG_FILTER_DEFAULT is not applied here.
                return featureKeyValue;
            case FK_CLIENT_SIDE_RECORDING:
                return featureKeyValue < 0
                        ? FK_CLIENT_SIDE_RECORDING_DEFAULT
                        : featureKeyValue;
            default:
                // Within the table only key 3 reaches this branch, and so does any negative key.
                // getValidValue(3, 10) and getValidValue(-2, 10) both give -1.
                return FK_INVALID_VALUE; // Fallback for obsolete or unmapped keys
        }
    }
}
