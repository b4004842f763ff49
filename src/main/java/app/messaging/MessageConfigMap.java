/*
 * Builds a table at class load, indexed by MessageConfig ordinal, in which MULTI maps to 1, NORMAL
 * maps to 2 and any other constant stays 0.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.MessageConfig;

// Maps MessageConfig ordinals to switch case numbers.
public abstract class MessageConfigMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$messaging$MessageConfig;

    static {
        int[] mapping = new int[MessageConfig.values().length];
        // Each entry has its own catch, so a constant missing from the MessageConfig loaded at
        // runtime leaves its slot at 0 instead of failing class initialization.
        try {
            mapping[MessageConfig.MULTI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageConfig.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$messaging$MessageConfig = mapping;
    }
}
