/*
 * Lookup tables turning the ordinals of ESChatChannel.TxState and RxState into case numbers 1 to
 * 5. A switch over either enum can then index an int array instead of comparing constants. Both
 * arrays are built once, when the class initializes.
 */
package app.chat;

import com.milalia.eptt.android.model.ESChatChannel;

public abstract class ChannelStateSwitchMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$model$ESChatChannel$TxState;
    public static final int[] $SwitchMap$com$milalia$eptt$android$model$ESChatChannel$RxState;

    static {
        // Sized by the enum's constant count at run time. Any ordinal not listed below keeps 0,
        // which no case number uses. Example: if SELECTED had ordinal 2, txMapping[2] would become
        // 4.
        int[] txMapping = new int[ESChatChannel.TxState.values().length];
        // Each assignment has its own try, so a constant missing from the enum at run time raises
        // NoSuchFieldError. That error skips only its own entry instead of failing class
        // initialization.
        try {
            txMapping[ESChatChannel.TxState.NOT_SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            txMapping[ESChatChannel.TxState.DWELL_TIMER_ACTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            txMapping[ESChatChannel.TxState.MONITOR_ONLY_SELECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            txMapping[ESChatChannel.TxState.SELECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            txMapping[ESChatChannel.TxState.MONITOR_ONLY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$model$ESChatChannel$TxState = txMapping;
        // Built the same way as txMapping, numbering the RxState constants 1 to 5 in the order
        // listed.
        int[] rxMapping = new int[ESChatChannel.RxState.values().length];
        try {
            rxMapping[ESChatChannel.RxState.SINGLE_CHANNEL_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            rxMapping[ESChatChannel.RxState.INITIATE_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            rxMapping[ESChatChannel.RxState.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            rxMapping[ESChatChannel.RxState.ENABLED_UNPRESSABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            rxMapping[ESChatChannel.RxState.ENABLED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$model$ESChatChannel$RxState = rxMapping;
    }
}
