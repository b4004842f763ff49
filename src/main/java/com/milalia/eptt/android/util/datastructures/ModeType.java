/*
 * Defines four fixed presets of timing and email settings. Each enum constant passes twelve
 * positional values to the constructor, which copies them into public final fields. Callers read a
 * preset either through those fields or through the getters, each of which returns exactly one
 * field. Nothing is mutable after the constants are built.
 */
package com.milalia.eptt.android.util.datastructures;

import com.milalia.eptt.android.service.EmergencyCallManager;

public enum ModeType {
    /**
     * DEFAULT is the only preset with enabledByDefault true. Times are milliseconds, so 30 * 1000
     * gives an intervalMs of 30000, which getDelayBetweenCallsDefault returns.
     */
    DEFAULT(
           true,
           false,
           4,
           3 * 1000,
           30 * 1000,
           5 * 1000,
           10 * 1000,
           0,
           false,
           false,
           EmergencyCallManager.AutoCallTesterEmailCondition.NONE,
           false
    ),
    /**
     * HISTORY uses one burst (pollCount 1), a 3000 ms interval and a 2000 ms duration.
     */
    HISTORY(
            false,
            false,
            1,
            3 * 1000,
            3 * 1000,
            2 * 1000,
            10 * 1000,
            0,
            false,
            false,
            EmergencyCallManager.AutoCallTesterEmailCondition.NONE,
            false
    ),
    /**
     * RECORDING has the largest pollCount (10) and durationMs (25000) of the four presets.
     */
    RECORDING(
            false,
            false,
            10,
            3 * 1000,
            2 * 1000,
            25 * 1000,
            10 * 1000,
            0,
            false,
            false,
            EmergencyCallManager.AutoCallTesterEmailCondition.NONE,
            false
    ),
    /**
     * CUSTOM is the only preset that sets customOnly, so getDisplayConfigFields is true only here.
     * It also enables the email options: priorityLevel 1, recordAudio and verboseLogging true,
     * SPECIFIED_CALL_NUMBER, and notifyOnEnd true.
     */
    CUSTOM(
            false,
            true,
            4,
            3 * 1000,
            30 * 1000,
            5 * 1000,
            10 * 1000,
            1,
            true,
            true,
            EmergencyCallManager.AutoCallTesterEmailCondition.SPECIFIED_CALL_NUMBER,
            true
    ),
    ;

    public final boolean enabledByDefault;
    public final boolean customOnly;
    public final int pollCount;
    public final int startDelayMs;
    public final int intervalMs;
    public final int durationMs;
    public final int timeoutMs;
    public final int priorityLevel;
    public final boolean recordAudio;
    public final boolean verboseLogging;
    public final EmergencyCallManager.AutoCallTesterEmailCondition emailCondition;
    public final boolean notifyOnEnd;

    // The auto-call tester's reads of each preset, in the constructor's order.
    public boolean isActiveDefault() { return enabledByDefault; }
    public boolean getDisplayConfigFields() { return customOnly; }
    public int getVoiceBurstPerCallDefault() { return pollCount; }
    /**
     * Returns startDelayMs, which is 3000 in every preset; getStartDelayDefault reads timeoutMs
     * instead.
     */
    public int getFloorIdleDurationDefault() { return startDelayMs; }
    public int getDelayBetweenCallsDefault() { return intervalMs; }
    public int getFloorGrantedDurationDefault() { return durationMs; }
    public int getStartDelayDefault() { return timeoutMs; }
    public int getEmailAfterCallNumDefault() { return priorityLevel; }
    public boolean getEmailAfterCallEnabledDefault() { return recordAudio; }
    public boolean getDisplayEmailFieldDefault() { return verboseLogging; }
    public EmergencyCallManager.AutoCallTesterEmailCondition getEmailConditionDefault() { return emailCondition; }
    public boolean getSwitchOn() { return notifyOnEnd; }

    /**
     * Arguments are positional and several share a type, so a swapped pair of ints or booleans in
     * a constant still compiles but silently changes that preset.
     */
    ModeType(boolean enabledByDefault, boolean customOnly, int pollCount, int startDelayMs, int intervalMs, int durationMs, int timeoutMs, int priorityLevel, boolean recordAudio, boolean verboseLogging, EmergencyCallManager.AutoCallTesterEmailCondition emailCondition, boolean notifyOnEnd) {
        this.enabledByDefault = enabledByDefault;
        this.customOnly = customOnly;
        this.pollCount = pollCount;
        this.startDelayMs = startDelayMs;
        this.intervalMs = intervalMs;
        this.durationMs = durationMs;
        this.timeoutMs = timeoutMs;
        this.priorityLevel = priorityLevel;
        this.recordAudio = recordAudio;
        this.verboseLogging = verboseLogging;
        this.emailCondition = emailCondition;
        this.notifyOnEnd = notifyOnEnd;
    }
}
