package com.milalia.eptt.android.model;

import com.milalia.eptt.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The status text and color ESChatChannel shows for its call's state, as the channel rows
 * (ChatChannelItem) map them: idle (0), transmitting (2), receiving (3). Idle and receiving texts
 * are chosen by ESChatChannel itself; a state without an entry shows its group's text and color
 * (blocked, listen-only or standby).
 */
public final class CallStateResources {
    /** String resource per call state. */
    public static final Map<Integer, Integer> descriptions = new HashMap<>();
    /** Color resource per call state. */
    public static final Map<Integer, Integer> colors = new HashMap<>();

    static {
        descriptions.put(2, R.string.channel_tx);
        colors.put(0, R.color.channel_idle);
        colors.put(2, R.color.channel_transmitting);
        colors.put(3, R.color.channel_receiving);
    }

    private CallStateResources() {
    }
}
