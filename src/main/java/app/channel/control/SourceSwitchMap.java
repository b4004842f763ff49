/*
 * Maps each Source ordinal to a case label for a switch. Only ordinal 1 maps to label 1; every
 * other ordinal stays 0 and takes the default branch. The array length follows Source.values().
 */
package app.channel.control;

import com.milalia.eptt.android.service.ESChatChannelSelectorListener$Source;

// Switch table over the ordinals of ESChatChannelSelectorListener.Source.
public abstract class SourceSwitchMap {
    public static final int[] $SwitchMap$com$milalia$eptt$android$service$ESChatChannelSelectorListener$Source;

    static {
        int[] map = new int[ESChatChannelSelectorListener$Source.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$milalia$eptt$android$service$ESChatChannelSelectorListener$Source = map;
    }
}
