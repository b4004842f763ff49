/*
 * Builds two lookup tables that map enum constants, by ordinal, to 1-based case numbers: one for
 * ModeType and one for ActFragment.Field. Each slot is filled in its own try block. If a constant
 * is missing at runtime, the NoSuchFieldError is caught and leaves that slot at 0 while the rest
 * still fill.
 */
package com.milalia.eptt.android.fragment;

import com.milalia.eptt.android.util.datastructures.ModeType;

public abstract class FragmentSwitchMaps {
    public static final int[] $SwitchMap$com$milalia$eptt$android$util$datastructures$ModeType;
    public static final int[] $SwitchMap$com$milalia$eptt$android$fragment$ActFragment$Field;

    static {
        // Sized by the enum's constant count at runtime. For example, the slot at
        // ModeType.RECORDING's ordinal holds 3, and any constant not listed here keeps 0.
        int[] modeTypes = new int[ModeType.values().length];
        try {
            modeTypes[ModeType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeTypes[ModeType.HISTORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeTypes[ModeType.RECORDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modeTypes[ModeType.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$util$datastructures$ModeType = modeTypes;
        int[] fields = new int[ActFragment.Field.values().length];
        try {
            fields[ActFragment.Field.VOICE_BURSTS_PER_CALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fields[ActFragment.Field.FLOOR_IDLE_DURATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fields[ActFragment.Field.DELAY_BETWEEN_CALLS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fields[ActFragment.Field.FLOOR_GRANTED_DURATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            fields[ActFragment.Field.START_DELAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            fields[ActFragment.Field.EMAIL_NUM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$fragment$ActFragment$Field = fields;
    }
}
